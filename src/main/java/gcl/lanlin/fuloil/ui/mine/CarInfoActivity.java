/*
 * Edits one vehicle: it loads the record whose id arrives in the intent, lets the user pick car
 * type and length from server-supplied options in a popup, gets a licence image reference from
 * DriverPicActivity, and posts every field back. initView parses a bundled province/city JSON
 * asset and fills the form from the record. getCar fills carTypeBeans and conductorBeans, which
 * popWindow1 reads each time it opens. driverUrl is shared state written by the record load and by
 * onActivityResult and required by postSubmit. On a successful save the screen sets result 88 and
 * finishes, so the caller reloads.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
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
import gcl.lanlin.fuloil.sever.CarInfoBean;
import gcl.lanlin.fuloil.sever.CarList_Data;
import gcl.lanlin.fuloil.sever.City_Bean;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.ui.home.DriverPicActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CarInfoActivity extends BaseActivity {

    @BindView(R.id.et_carNumber)
    EditText et_carNumber;
    @BindView(R.id.tv_carType)
    TextView tv_carType;
    @BindView(R.id.btn_driverPic)
    Button btn_driverPic;
    @BindView(R.id.tv_carlength)
    TextView tv_carlength;
    /**
     * Both are rebuilt on every popWindow1 call; hidePopupWindow checks the latest instance.
     */
    PopupWindow popupWindow;
    ListView lv_list;
    private String carType;
    private String conductor;
    private String token;
    /**
     * Reference to the licence image; it comes from the loaded record or from the picker's result,
     * and submit refuses to run while it is empty.
     */
    private String driverUrl;

    ArrayAdapter<String> adapter;
    /**
     * Filled by postCarList; its names go to spinnerAdapter in the same order.
     */
    private List<CarList_Data.DataBean> dataBeans = new ArrayList<>();
    private SpinnerAdapter spinnerAdapter;
    /**
     * Record id from the intent, 0 when the extra is absent, sent with both the load and the
     * submit.
     */
    int id;


    @Override
    protected void initView() {
        setEvent();
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        spinnerAdapter = new SpinnerAdapter();
        id = getIntent().getIntExtra("id", 0);
        dialog.show();
        // Loads the existing record so the form opens pre-filled; the loading dialog shown just
        // above is dismissed in both callbacks.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/editCarInfo")
                .addParams("accessToken", token)
                .addParams("id", id + "")
                .build()
                .execute(new GenericsCallback<CarInfoBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplication(),ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(CarInfoBean response, int i) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            CarInfoBean.DataBean data = response.getData();
                            et_carNumber.setText(data.getCarNumber());
                            tv_carType.setText(data.getCarType());
                            driverUrl = data.getDrivingLicense();
                            tv_carlength.setText(data.getConductor());
                            // The button label changes only when the record already has a licence,
                            // so the user can see one is set.
                            if (!TextUtils.isEmpty(driverUrl)) {
                                btn_driverPic.setText("驾驶证已选择（点击更换）");
                            }
                        } else {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                        }
                    }
                });


    }

    @Override
    protected void loadData() {
        getCar();
    }

    /**
     * Fetches the option lists for the type and length popups. Success is judged by a non-null map
     * rather than by a status field.
     */
    private void getCar() {
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/car-info")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<CarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(CarBean response, int i) {
                        dialog.dismiss();
                        // Without a map the server message is shown and the option lists keep
                        // their previous contents, which start out empty.
                        if (response.getMap() == null) {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                            return;
                        }
                        // The lists are replaced, not merged, so each response fully defines the
                        // popup choices.
                        conductorBeans = response.getMap().getConductor();
                        carTypeBeans = response.getMap().getCarType();
                    }
                });
    }


    /**
     * Loads the car type list into dataBeans and passes its names to the spinner adapter, behind
     * the loading dialog.
     */
    private void postCarList() {
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/carTypeList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<CarList_Data>(new JsonGenericsSerializator()) {
                     @Override
                    public void onError(Call call, Exception e, int i) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplication(),ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(CarList_Data response, int i) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            dataBeans.clear();
                            dataBeans.addAll(response.getData());
                            List<String> list = new ArrayList<>();
                            // Names are copied in dataBeans order, so index j in the spinner list
                            // matches dataBeans.get(j).
                            for (int j = 0; j < dataBeans.size(); j++) {
                                list.add(dataBeans.get(j).getName());
                            }
                            spinnerAdapter.SpinnerAdapter(list);
                        } else {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * The type and length fields both open the same popup; popWindow1 tells them apart by the
     * clicked view's id.
     */
    @OnClick({R.id.btn_submit, R.id.btn_driverPic, R.id.tv_carType, R.id.tv_carlength})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                postSubmit();
                break;
            case R.id.btn_driverPic:
                // The current reference is passed along so the picker can start from the existing
                // image.
                Intent intent = new Intent(getApplicationContext(), DriverPicActivity.class);
                intent.putExtra("driverUrl",driverUrl);
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_carType:
                popWindow1(view);
                break;
            case R.id.tv_carlength:
                popWindow1(view);
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its own toast and returns, so
     * nothing is sent until all four fields are filled.
     */
    private void postSubmit() {
        // Trimmed first, so a plate of only spaces counts as empty.
        String carNumber = et_carNumber.getText().toString().trim();
        if (TextUtils.isEmpty(carNumber)) {
            ToastUtils.showToast(getApplication(), "车牌号不能为空");
            return;
        }
        if (TextUtils.isEmpty(tv_carType.getText().toString())) {
            ToastUtils.showToast(getApplication(), "请选择汽车类型");
            return;
        }
        if (TextUtils.isEmpty(tv_carlength.getText().toString())) {
            ToastUtils.showToast(getApplication(), "请选择车长");
            return;
        }
        if (TextUtils.isEmpty(driverUrl)) {
            ToastUtils.showToast(getApplication(), "驾驶证不能为空");
            return;
        }

        dialog.show();
        // Sending the record id makes this an update of that record. Type and length are taken
        // from the displayed text, which holds either the loaded value or the last popup choice.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/carInfoAdd")
                .addParams("accessToken", token)
                .addParams("id", id + "")
                .addParams("carNumber", carNumber)
                .addParams("carType", tv_carType.getText().toString())
                .addParams("conductor", tv_carlength.getText().toString())
                .addParams("drivingLicense", driverUrl)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplication(),ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int i) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplication(), "修改成功");
                            // 88 is the code CarActivity checks to reload its list.
                            setResult(88);
                            finish();
                        } else {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                        }
                    }
                });
    }


    /**
     * Builds a fresh popup on every call and fills it with type names or length names depending on
     * the anchor's id. Both cases drop down under tv_carType.
     */
    private void popWindow1(final View anchorView) {
        View popView = LayoutInflater.from(this).inflate(R.layout.item_list, null);
        // Created focusable, so the popup takes input focus while it is shown.
        popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        lv_list = (ListView) popView.findViewById(R.id.lv_list);
        adapter = new ArrayAdapter<>(this, R.layout.item_filter_option);
        lv_list.setAdapter(adapter);
        List<String> list = new ArrayList<>();
        // Both name lists are built every time, but only the one matching the anchor is added to
        // the adapter.
        for (int j = 0; j < carTypeBeans.size(); j++) {
            list.add(carTypeBeans.get(j).getName());
        }
        List<String> list1 = new ArrayList<>();
        for (int j = 0; j < conductorBeans.size(); j++) {
            list1.add(conductorBeans.get(j).getName());
        }
        adapter.clear();
        if (anchorView.getId() == R.id.tv_carType) {
            adapter.addAll(list);
        } else {
            adapter.addAll(list1);
        }
        adapter.notifyDataSetChanged();
        // A background drawable is set because PopupWindow relies on one to close on outside
        // touches in older platform releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 on, limit the popup to the space left below the car type field
            Rect rect = new Rect();
            CarInfoActivity.this.tv_carType.getGlobalVisibleRect(rect);
            // Height is the screen height minus the field's bottom edge, for example 1920 - 600 =
            // 1320 px when the field ends at y = 600.
            int h = tv_carType.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(tv_carType, 0, 0);
        } else {
            popupWindow.showAsDropDown(tv_carType, 0, 0);
        }
        // Position indexes carTypeBeans or conductorBeans directly, because the adapter was filled
        // from them in the same order.
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hidePopupWindow();
                if (anchorView.getId() == R.id.tv_carType) {
                    tv_carType.setText(carTypeBeans.get(position).getName());
                    carType = carTypeBeans.get(position).getName();
                } else {
                    tv_carlength.setText(conductorBeans.get(position).getName());
                    conductor = conductorBeans.get(position).getName();
                }


            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }


    /**
     * Returns true only when a popup was showing and has been dismissed; false if none was created
     * or it was already closed.
     */
    private boolean hidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 88 means the picker returned a new reference in the driverUrl extra;
        // any other code keeps the current value and label.
        if (resultCode == 88) {
            driverUrl = data.getStringExtra("driverUrl");
            btn_driverPic.setText("驾驶证已选择（点击更换）");
        }
    }

    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        // Same bar setup as the list screen, with this screen's title and a back icon that
        // finishes.
        actionBar.isShowBottemLine(false)
                .setBarCenter("修改车辆信息", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_carinfo;
    }


    CityViewAdapter cityViewAdapter;
    ProvinceViewAdapter provinceViewAdapter;
    ListView listView;
    ListView plistView;
    ListView clistView;
    Button btn_cancel;
    List<City_Bean> province_beans;
    City_Bean provincebean = new City_Bean();
    List<City_Bean.CityBean> city_Beans = new ArrayList<>();
    List<City_Bean.CityBean.AreaBean> area_Beans = new ArrayList<>();

    public int cityPosition;
    public int provincePosition;
    String img_url;
    String provincename;
    String cityname;
    String cityid;
    /**
     * Start as empty lists, so opening the popup before getCar returns shows no rows.
     */
    List<CarBean.MapBean.ConductorBean> conductorBeans = new ArrayList<>();
    List<CarBean.MapBean.CarTypeBean> carTypeBeans = new ArrayList<>();

    /**
     * Reads the city.json asset, joins it into one string and parses it with Gson into
     * province_beans. The nested loops reassign city_Beans and area_Beans on each pass, so
     * afterwards they hold the last province's cities and that province's last city's areas.
     */
    private void setEvent() {
        try {
            InputStream isProvinceCity = getApplicationContext().getAssets().open("city.json");
            String jsonString = convertStraemToString(isProvinceCity);
            // The anonymous TypeToken subclass keeps the generic List<City_Bean> type, which Gson
            // needs because erasure would otherwise lose the element type.
            Type listType = new TypeToken<List<City_Bean>>() {
            }.getType();
            province_beans = new Gson().fromJson(jsonString, listType);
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
     * Joins the stream's lines with no separators, because readLine strips line endings; JSON
     * parsing is unaffected since line breaks between tokens are only whitespace. On a read error
     * it returns whatever was read before the failure.
     */
    public String convertStraemToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();

        } finally {
            // Both the raw stream and the reader are closed in the finally block, even after a
            // read error.
            try {
                is.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
