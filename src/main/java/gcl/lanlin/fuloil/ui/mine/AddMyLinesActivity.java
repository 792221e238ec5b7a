/*
 * Lets the user pick a start and an end region for a route and posts it to the server, either as a
 * new line or as an edit of an existing one. At startup a province and city list is parsed from
 * the bundled city.json asset. That list feeds a popup with two lists, and the chosen entry is
 * written into whichever address field was tapped. Submitting reads those field texts back, turns
 * the nationwide choice into a blank value, and posts them with the stored access token. A nonzero
 * id extra switches from adding to editing, and on status "0" the screen returns result code 88
 * and closes.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.CityViewAdapter;
import gcl.lanlin.fuloil.adapter.ProvinceViewAdapter;
import gcl.lanlin.fuloil.adapter.SpinnerAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CarBean;
import gcl.lanlin.fuloil.sever.CarList_Data;
import gcl.lanlin.fuloil.sever.City_Bean;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddMyLinesActivity extends BaseActivity {

    @BindView(R.id.tv_fromaddress)
    TextView tv_fromaddress;
    @BindView(R.id.tv_toaddress)
    TextView tv_toaddress;
    /**
     * Access token read from shared preferences in initView; it is an empty string when none is
     * stored.
     */
    private String token;
    int id;//如果id==0，代表添加线路，否则编辑线路
    String startCity;
    String endCity;
    private SpinnerAdapter spinnerAdapter;
    private List<CarList_Data.DataBean> dataBeans = new ArrayList<>();

    /**
     * Filled once by setEvent from city.json. popwindow may insert the nationwide entry at index
     * 0, and that insertion stays in the list for later popups.
     */
    List<City_Bean> province_beans;
    /**
     * Holds the city list of the province currently shown; the city click handlers look rows up in
     * it by position.
     */
    List<City_Bean.CityBean> city_Beans = new ArrayList<>();
    List<City_Bean.CityBean.AreaBean> area_Beans = new ArrayList<>();
    List<CarBean.MapBean.ConductorBean> conductorBeans = new ArrayList<>();
    List<CarBean.MapBean.CarTypeBean> carTypeBeans = new ArrayList<>();

    PopupWindow popupWindow;
    Button btn_cancel;
    ListView listView;
    ListView lv_list;
    ListView plistView;
    ListView clistView;
    ArrayAdapter<String> adapter;
    public int provincePosition;
    public int cityPosition;

    ProvinceViewAdapter provinceViewAdapter;
    CityViewAdapter cityViewAdapter;
    /**
     * The single shared nationwide entry; the index-0 check in popwindow keeps it from being
     * inserted more than once.
     */
    City_Bean provincebean = new City_Bean();
    String provincename;
    String cityname;
    String cityid;

    @Override
    protected int getLayout() {
        return R.layout.activity_addmylines;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        // Runs before any popup can open. popwindow reads province_beans, which stays null if the
        // asset cannot be read.
        setEvent();

        id = getIntent().getIntExtra("id", 0);
        startCity = getIntent().getStringExtra("startCity");
        endCity = getIntent().getStringExtra("endCity");

        // When editing, the fields are prefilled with the existing cities, so submitting without
        // changes resends them as they are.
        if (id != 0) {
            tv_fromaddress.setText(startCity);
            tv_toaddress.setText(endCity);
        }

        // Called after id is read, because initActionBar picks its title from id.
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        spinnerAdapter = new SpinnerAdapter();

    }

    @OnClick({R.id.tv_fromaddress, R.id.tv_toaddress, R.id.btn_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fromaddress:
                popwindow(view);
                break;
            case R.id.tv_toaddress:
                popwindow(view);
                break;
            case R.id.btn_submit:
                postSubmit();
                break;
        }
    }

    private void postSubmit() {

        // The dialog is shown before validation, so each early return below dismisses it again.
        dialog.show();

        String fromcity;
        String tocity;
        // A nationwide start is sent as a single space and a nationwide destination as an empty
        // string. Any other text, a province and a city joined by a space, is sent as shown.
        if (tv_fromaddress.getText().toString().equals("全国")) {
            fromcity = " ";

        } else {
            fromcity = tv_fromaddress.getText().toString();
        }

        if (tv_toaddress.getText().toString().equals("全国")) {
            tocity = "";

        } else {
            tocity = tv_toaddress.getText().toString();
        }
        // Validation checks the raw field text, not fromcity or tocity, so a nationwide pick
        // passes even though the value posted for it is blank.
        if (TextUtils.isEmpty(tv_fromaddress.getText().toString())) {
            dialog.dismiss();
            ToastUtils.showToast(getApplication(), "请选择起始地");
            return;
        }
        if (TextUtils.isEmpty(tv_toaddress.getText().toString())) {
            dialog.dismiss();
            ToastUtils.showToast(getApplication(), "请选择目的地");
            return;
        }
        // id 0 adds a line. Any other id posts to the same endpoint with an extra id parameter, so
        // the server updates that record.
        if (id == 0) {
            OkHttpUtils.post()
                    .url("http://203.0.113.10/api/cx/mywayAdd")
                    .addParams("accessToken", token)
                    .addParams("startCity", fromcity)
                    .addParams("endCity", tocity)
                    .build()
                    .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Network and parsing failures are turned into a user-facing message
                            // by ExceptionHandle.
                            dialog.dismiss();
                            ToastUtils.showToast(getApplication(), (ExceptionHandle.handleException(e)).message);

                        }

                        @Override
                        public void onResponse(PostSuccess_Data response, int id) {
                            dialog.dismiss();
                            // Status "0" means success. Any other status shows the server's
                            // message and leaves the screen open for another try.
                            if ("0".equals(response.getStatus())) {
                                ToastUtils.showToast(getApplication(), "添加成功");
                                // Result code 88 goes back to the caller on success;
                                // AffinityListActivity below reloads its own list on the same
                                // code.
                                setResult(88);
                                finish();
                            } else {
                                ToastUtils.showToast(getApplication(), response.getMessage());
                            }
                        }
                    });
        } else {
            OkHttpUtils.post()
                    .url("http://203.0.113.10/api/cx/mywayAdd")
                    .addParams("accessToken", token)
                    .addParams("id", id + "")
                    .addParams("startCity", fromcity)
                    .addParams("endCity", tocity)
                    .build()
                    .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialog.dismiss();
                            ToastUtils.showToast(getApplication(), (ExceptionHandle.handleException(e)).message);

                        }

                        @Override
                        public void onResponse(PostSuccess_Data response, int id) {
                            dialog.dismiss();
                            if ("0".equals(response.getStatus())) {
                                ToastUtils.showToast(getApplication(), "编辑成功");
                                setResult(88);
                                finish();
                            } else {
                                ToastUtils.showToast(getApplication(), response.getMessage());
                            }
                        }
                    });
        }

    }

    /**
     * Builds a new full-screen, focusable popup on each tap of an address field. view1 is kept
     * only to decide which field receives the selection.
     */
    private void popwindow(View view1) {
        final View anchorView = view1;
        View view = LayoutInflater.from(this).inflate(R.layout.pop_city, null);
        popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        plistView = (ListView) view.findViewById(R.id.lv_province);
        clistView = (ListView) view.findViewById(R.id.lv_city);
        btn_cancel = (Button) view.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
            }
        });

        provinceViewAdapter = new ProvinceViewAdapter(province_beans, this);
        plistView.setAdapter(provinceViewAdapter);
        provincebean.setName("全国");
        provincebean.setName_id("0");
        // The nationwide entry is prepended only when index 0 is not already it, so reopening the
        // popup does not add it again.
        if (!"全国".equals(province_beans.get(0).getName())) {
            province_beans.add(0, provincebean);
        }
        // Row 0, the nationwide entry, starts highlighted, and its city list is the one shown
        // first.
        provinceViewAdapter.setSelectedPositionNoNotify(0, province_beans);
        city_Beans = province_beans.get(0).getCity();
        cityViewAdapter = new CityViewAdapter(city_Beans, this);
        clistView.setAdapter(cityViewAdapter);
        provinceViewAdapter.setOnItemClickListener(new ProvinceViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.e("Adapter", "1111111111111");

                provincePosition = position;

                // Position 0 is nationwide: it writes 全国 into the tapped field and closes without
                // asking for a city.
                if (position == 0) {
                    if (anchorView.getId() == R.id.tv_fromaddress) {
                        tv_fromaddress.setText("全国");
                    } else {
                        tv_toaddress.setText("全国");
                    }
                    hidePopupWindow();
                } else {
                    // For any other province, a new city adapter is built for that province, its
                    // first row is preselected, and a listener is attached that writes the
                    // province and city into the tapped field.
                    provinceViewAdapter.setSelectedPositionNoNotify(provincePosition, province_beans);
                    plistView.requestFocusFromTouch();
                    provincename = province_beans.get(position).getName();
                    city_Beans = province_beans.get(position).getCity();
                    cityViewAdapter = new CityViewAdapter(city_Beans, AddMyLinesActivity.this);
                    clistView.setAdapter(cityViewAdapter);
                    cityViewAdapter.setSelectedPosition(0);
                    cityViewAdapter.setOnItemClickListener(new CityViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Log.e("Adapter", "2222222");

                            cityPosition = position;
                            cityViewAdapter.setSelectedPositionNoNotify(cityPosition, city_Beans);
                            clistView.requestFocusFromTouch();
                            cityid = city_Beans.get(position).getName_id();
                            cityname = city_Beans.get(position).getName();
                            if (anchorView.getId() == R.id.tv_fromaddress) {
                                tv_fromaddress.setText(provincename + " " + cityname);
                            } else {
                                tv_toaddress.setText(provincename + " " + cityname);
                            }
                            hidePopupWindow();
                        }
                    });

                }

            }
        });

        // Listener for the first city list, shown before any province is tapped; it is replaced
        // once a province is picked.
        cityViewAdapter.setOnItemClickListener(new CityViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                cityPosition = position;
                cityViewAdapter.setSelectedPositionNoNotify(cityPosition, city_Beans);
                clistView.requestFocusFromTouch();
                cityid = city_Beans.get(position).getName_id();
                cityname = city_Beans.get(position).getName();
                if (anchorView.getId() == R.id.tv_fromaddress) {
                    tv_fromaddress.setText(provincename + " " + cityname);
                } else {
                    tv_toaddress.setText(provincename + " " + cityname);
                }
                hidePopupWindow();
            }
        });

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // On API 24 and up the height is capped to the space below tv_toaddress. With a 1920-pixel
        // screen and the field's bottom at 400, the popup is 1520 pixels tall. Both branches
        // anchor under tv_toaddress, whichever field was tapped.
        if (Build.VERSION.SDK_INT >= 24) {
            //7.0以上系统特判
            Rect rect = new Rect();
            tv_toaddress.getGlobalVisibleRect(rect);
            int h = tv_toaddress.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(tv_toaddress, 0, 0);
        } else {
            popupWindow.showAsDropDown(tv_toaddress, 0, 0);
        }

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }

        });

    }

    /**
     * Returns true only when a popup existed and was showing and has now been dismissed, otherwise
     * false.
     */
    private boolean hidePopupWindow() {

        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        // The title depends on id, so id must be set before this runs.
        String title = "添加线路";
        if (id != 0)
            title = "编辑线路";

        actionBar.isShowBottemLine(false)
                .setBarCenter(title, 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void setEvent() {
        // Reads the whole city.json asset and parses it with Gson into the province list. An
        // IOException only prints a trace and leaves province_beans null.
        try {

            // 获取assets资源管理器
            AssetManager assetManager = getApplicationContext().getAssets();
            // 通过管理器打开文件并读取
            InputStream is = assetManager.open("city.json");
            String json = convertStraemToString(is);
            Type listType = new TypeToken<List<City_Bean>>() {}.getType();
            Gson gson = new Gson();
            province_beans = gson.fromJson(json, listType);
            // Visits every province and city. Afterwards city_Beans holds the last province's
            // cities and area_Beans the areas of that province's last city; popwindow reassigns
            // city_Beans before using it.
            for (int i = 0; i < province_beans.size(); i++) {
                city_Beans = province_beans.get(i).getCity();
                for (int j = 0; j < city_Beans.size(); j++) {
                    area_Beans = city_Beans.get(j).getArea();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the stream line by line and joins the lines without their breaks. JSON content is
     * unaffected, because raw line breaks cannot appear inside JSON strings. On a read error it
     * prints a trace and returns whatever was read; both readers are closed in every case.
     */
    public String convertStraemToString(InputStream inputStream) {
        BufferedReader stringBuilderReader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder stringBuilder = new StringBuilder();
        String line;
        try {
            while ((line = stringBuilderReader.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                stringBuilderReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }

}
