/*
 * Lets the user register a vehicle: a plate number, a type and a length picked from lists fetched
 * from the server, a driver's licence image obtained from DriverPicActivity, and start and end
 * cities picked from a province/city list parsed from the bundled city.json asset. initView parses
 * the city data and reads the access token before loadData fetches the type and length options, so
 * both pickers depend on those steps having run. Picker and result callbacks write their choices
 * into fields (carType, conductor, driverUrl) and into the address TextViews. postSubmit reads
 * those back, validates them and posts them. On a successful post the activity returns result code
 * 88 and finishes.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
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

public class AddCarActivity extends BaseActivity {

    @BindView(R.id.et_carNumber)
    EditText et_carNumber;
    @BindView(R.id.tv_carType)
    TextView tv_carType;
    @BindView(R.id.tv_carlength)
    TextView tv_carlength;
    @BindView(R.id.btn_driverPic)
    Button btn_driverPic;
    @BindView(R.id.tv_fromaddress)
    TextView tv_fromaddress;
    @BindView(R.id.tv_toaddress)
    TextView tv_toaddress;


    /**
     * Receives the car-type names, in order, each time postCarList gets a successful response.
     */
    private SpinnerAdapter spinnerAdapter;
    private String token;
    /**
     * Holds the type entries from the last successful postCarList response; it is cleared and
     * refilled on each one.
     */
    private List<CarList_Data.DataBean> dataBeans = new ArrayList<>();
    /**
     * Licence image value returned by DriverPicActivity under the "driverUrl" extra; postSubmit
     * requires it, and it is passed back to DriverPicActivity when that screen is reopened.
     */
    private String driverUrl;
    /**
     * Shared by both pickers and replaced on every opening, so hidePopupWindow closes whichever
     * popup was built last.
     */
    PopupWindow popupWindow;
    ListView lv_list;

    ArrayAdapter<String> adapter;

    /**
     * Last picked city and its province name, which are combined as "province city" into the
     * address label.
     */
    String cityname;
    String provincename;
    String cityid;
    ListView plistView;
    ListView clistView;
    Button btn_cancel;
    /**
     * Names chosen in the type and length popup; they stay null until chosen, and postSubmit
     * rejects that.
     */
    private String carType;
    private String conductor;
    /**
     * Indexes of the last tapped province row and city row.
     */
    public int provincePosition;
    public int cityPosition;
    CityViewAdapter cityViewAdapter;
    ProvinceViewAdapter provinceViewAdapter;
    /**
     * Parsed from city.json by setEvent; popwindow inserts the shared "全国" entry at index 0.
     */
    List<City_Bean> province_beans;
    /**
     * Cities of the province currently shown in the city list; both city click listeners index
     * into it.
     */
    List<City_Bean.CityBean> city_Beans = new ArrayList<>();
    List<City_Bean.CityBean.AreaBean> area_Beans = new ArrayList<>();
    /**
     * Single reusable "全国" entry; together with the first-name check in popwindow, this keeps it
     * from being inserted twice across openings.
     */
    City_Bean provincebean = new City_Bean();
    /**
     * Length and type options set by getCar; they start empty, so the popup lists nothing until
     * the response arrives.
     */
    List<CarBean.MapBean.ConductorBean> conductorBeans = new ArrayList<>();
    List<CarBean.MapBean.CarTypeBean> carTypeBeans = new ArrayList<>();


    @Override
    protected void initView() {
        // Parses city.json before anything else so province_beans is filled before an address
        // picker can open.
        setEvent();
        initActionBar(R.id.myActionBar);
        // Token saved earlier under "accessToken", or an empty string if absent; every request in
        // this class sends it.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        spinnerAdapter = new SpinnerAdapter();
    }

    @Override
    protected void loadData() {
        getCar();
    }

    /**
     * Posts the token to carTypeList. On status "0" it replaces dataBeans with the response data
     * and hands their names, in the same order, to spinnerAdapter; any other status shows the
     * server message and leaves dataBeans unchanged.
     */
    private void postCarList() {
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/carTypeList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<CarList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(CarList_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                            return;
                        }
                        dataBeans.clear();
                        dataBeans.addAll(response.getData());
                        List<String> mDatasets = new ArrayList<>();
                        for (int i = 0; i < dataBeans.size(); i++) {
                            mDatasets.add(dataBeans.get(i).getName());
                        }
                        spinnerAdapter.SpinnerAdapter(mDatasets);

                    }
                });
    }

    /**
     * Fetches the length (conductor) and type option lists. A response without a map only shows
     * its message; otherwise both lists are replaced by the server's, and popWindow1 reads them
     * again each time it opens.
     */
    private void getCar() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/car-info")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<CarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(CarBean response, int id) {
                        dialog.dismiss();
                        if (response.getMap() == null) {
                            ToastUtil.show(getApplication(), response.getMessage());
                            return;
                        }
                        conductorBeans = response.getMap().getConductor();
                        carTypeBeans = response.getMap().getCarType();
                    }
                });
    }


    /**
     * Type and length share one popup builder, and both address labels share the province/city
     * picker; each builder receives the tapped view so it writes back to the matching field.
     */
    @OnClick({R.id.btn_driverPic,
            R.id.btn_submit,
            R.id.tv_carType,
            R.id.tv_carlength,
            R.id.tv_fromaddress,
            R.id.tv_toaddress,
    })
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_driverPic://驾驶证
                Intent intent = new Intent(getApplicationContext(), DriverPicActivity.class);
                intent.putExtra("driverUrl", driverUrl);
                // Request code 0; onActivityResult ignores it and checks only for result code 88.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_submit://提交
                postSubmit();
                break;
            case R.id.tv_carType://车长 车型选择
                popWindow1(view);
                break;
            case R.id.tv_carlength:
                popWindow1(view);
                break;
            case R.id.tv_fromaddress:
                popwindow(view);
                break;
            case R.id.tv_toaddress:
                popwindow(view);
                break;
        }

    }

    /**
     * Builds a fresh list popup for the tapped label: car-type names when v is tv_carType,
     * otherwise length names. Row i maps back to index i of the same source list, so rows and
     * stored names stay aligned.
     */
    private void popWindow1(View v) {
        //加载布局
        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        final View cityView = inflater.inflate(R.layout.item_list, null);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(cityView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        lv_list = (ListView) cityView.findViewById(R.id.lv_list);

        adapter = new ArrayAdapter<String>(this, R.layout.item_filter_option);
        lv_list.setAdapter(adapter);

        List<String> mDatasets = new ArrayList<>();
        for (int i = 0; i < carTypeBeans.size(); i++) {
            mDatasets.add(carTypeBeans.get(i).getName());
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < conductorBeans.size(); i++) {
            list.add(conductorBeans.get(i).getName());
        }
        adapter.clear();
        if (v.getId() == R.id.tv_carType) {
            adapter.addAll(mDatasets);
        } else {
            adapter.addAll(list);
        }
        adapter.notifyDataSetChanged();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // From API 24 the popup is sized to the space below tv_carType. For example, a 1920 px
        // tall screen with the label's bottom at 400 px gives a height of 1520 px. Both branches
        // anchor to tv_carType even when the length label was tapped.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect rect = new Rect();
            tv_carType.getGlobalVisibleRect(rect);
            int h = tv_carType.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);
            popupWindow.showAsDropDown(tv_carType, 0, 0);
        } else {
            popupWindow.showAsDropDown(tv_carType, 0, 0);
        }
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                hidePopupWindow();
                // Stores the display name itself, not an id; postSubmit sends this name as carType
                // or conductor.
                if (v.getId() == R.id.tv_carType) {
                    tv_carType.setText(carTypeBeans.get(i).getName());
                    carType = carTypeBeans.get(i).getName();
                } else {
                    tv_carlength.setText(conductorBeans.get(i).getName());
                    conductor = conductorBeans.get(i).getName();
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
     * Checks plate, type, length and licence in that order and stops with a toast at the first
     * missing one; only after all four pass does it show the dialog and post.
     */
    private void postSubmit() {
        String carNumber = et_carNumber.getText().toString().trim();
        if (TextUtils.isEmpty(carNumber)) {
            ToastUtils.showToast(getApplication(), "车牌号不能为空");
            return;
        }
        if (TextUtils.isEmpty(carType)) {
            ToastUtils.showToast(getApplication(), "请选择汽车类型");
            return;
        }
        if (TextUtils.isEmpty(conductor)) {
            ToastUtils.showToast(getApplication(), "请选择车长");
            return;
        }
        if (TextUtils.isEmpty(driverUrl)) {
            ToastUtils.showToast(getApplication(), "驾驶证不能为空");
            return;
        }
        dialog.show();
        String fromaddress;
        String toaddress;
        // "全国" is sent as a single space for the start city but as an empty string for the end
        // city; any other label text, such as "A B", is sent exactly as shown.
        if (tv_fromaddress.getText().toString().equals("全国")) {
            fromaddress = " ";
        } else {
            fromaddress = tv_fromaddress.getText().toString();
        }
        if (tv_toaddress.getText().toString().equals("全国")) {
            toaddress = "";
        } else {
            toaddress = tv_toaddress.getText().toString();
        }
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/carInfoAdd")
                .addParams("accessToken", token)
                .addParams("carNumber", carNumber)
                .addParams("carType", carType)
                .addParams("drivingLicense", driverUrl)
                .addParams("conductor", conductor)
                .addParams("startCity", fromaddress)
                .addParams("endCity", toaddress)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                            return;
                        }
                        ToastUtils.showToast(getApplication(), "添加成功");
                        // Returns result code 88 to the starting activity before closing.
                        setResult(88);
                        finish();
                    }
                });
    }

    //城市三级联动开始
    private void popwindow(View c) {
        //加载布局
        LayoutInflater inflater = LayoutInflater.from(this);
        // 引入窗口配置文件
        final View cityView = inflater.inflate(R.layout.pop_city, null);
        // 创建PopupWindow对象
        popupWindow = new PopupWindow(cityView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Builds the picker for the tapped address label c. Tapping province row 0 writes "全国"
        // straight to the label and closes. Tapping another province swaps in that province's
        // cities, and tapping a city then writes "province city" to the label and closes.
        plistView = (ListView) cityView.findViewById(R.id.lv_province);
        clistView = (ListView) cityView.findViewById(R.id.lv_city);
        btn_cancel = (Button) cityView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();
            }
        });
        //-------------加载省列表数据----------

        provinceViewAdapter = new ProvinceViewAdapter(province_beans, this);
        plistView.setAdapter(provinceViewAdapter);


        // Reuses one bean; the name check below keeps repeated openings from inserting it again.
        provincebean.setName("全国");
        provincebean.setName_id("0");

        if (!"全国".equals(province_beans.get(0).getName())) {
            province_beans.add(0, provincebean);
        }

        // Marks row 0 as selected and starts the city list with row 0's cities.
        provinceViewAdapter.setSelectedPositionNoNotify(0, province_beans);
        city_Beans = province_beans.get(0).getCity();
        //--------------加载市列表数据----------------

        cityViewAdapter = new CityViewAdapter(city_Beans, this);
        clistView.setAdapter(cityViewAdapter);

        provinceViewAdapter.setOnItemClickListener(new ProvinceViewAdapter.OnItemClickListener() {
            //设置点击回调事件
            @Override
            public void onItemClick(View view, int Position) {
                Log.e("Adapter", "1111111111111");
                provincePosition = Position;
                // Row 0 is the inserted nationwide entry, which has no city step.
                if (Position == 0) {
                    if (c.getId() == R.id.tv_fromaddress) {
                        tv_fromaddress.setText("全国");
                    } else {
                        tv_toaddress.setText("全国");
                    }
                    hidePopupWindow();
                } else {
                    provinceViewAdapter.setSelectedPositionNoNotify(provincePosition, province_beans);
                    plistView.requestFocusFromTouch();
                    provincename = province_beans.get(Position).getName();
                    // Each new CityViewAdapter needs its own click listener; the one set further
                    // down only covers the adapter built when the popup opens.
                    city_Beans = province_beans.get(Position).getCity();
                    cityViewAdapter = new CityViewAdapter(city_Beans, AddCarActivity.this);
                    clistView.setAdapter(cityViewAdapter);
                    cityViewAdapter.setSelectedPosition(0);
                    cityViewAdapter.setOnItemClickListener(new CityViewAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int Position) {
                            Log.e("Adapter", "2222222");
                            cityPosition = Position;
                            cityViewAdapter.setSelectedPositionNoNotify(cityPosition, city_Beans);
                            clistView.requestFocusFromTouch();
                            cityid = city_Beans.get(Position).getName_id();
                            cityname = city_Beans.get(Position).getName();
                            if (c.getId() == R.id.tv_fromaddress) {
                                // For province "A" and city "B" the label becomes "A B";
                                // postSubmit sends this text as the city.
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
        //设置点击回调事件
        cityViewAdapter.setOnItemClickListener(new CityViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int Position) {
                cityPosition = Position;
                cityViewAdapter.setSelectedPositionNoNotify(cityPosition, city_Beans);
                clistView.requestFocusFromTouch();
                cityid = city_Beans.get(Position).getName_id();
                cityname = city_Beans.get(Position).getName();
                if (c.getId() == R.id.tv_fromaddress) {
                    tv_fromaddress.setText(provincename + " " + cityname);
                } else {
                    tv_toaddress.setText(provincename + " " + cityname);
                }

                hidePopupWindow();

            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        // Uses the same sizing as the type popup, measured below tv_toaddress: the height is the
        // screen height minus the label's bottom. Both address labels anchor to tv_toaddress.
        if (Build.VERSION.SDK_INT >= 24) {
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
     * 隐藏下拉菜单
     */
    private boolean hidePopupWindow() {
        // Returns true only when a popup was open and is now dismissed; it returns false when none
        // exists or none is showing.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

//城市三级联动结束

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns result code 88 is treated as the licence picker. Its
        // "driverUrl" extra becomes the value postSubmit requires, and the button text changes to
        // confirm the choice.
        if (resultCode == 88) {
            driverUrl = data.getStringExtra("driverUrl");
            btn_driverPic.setText("驾驶证已选择（点击更换）");
        }
    }

    @Override
    protected void initActionBar(int actionBar) {
        super.initActionBar(actionBar);
        // Title bar with the screen title and a back icon that finishes the activity.
        this.actionBar.isShowBottemLine(false)
                .setBarCenter("添加车辆", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    //开始城市选择事件
    private void setEvent() {
        // Reads city.json from assets into province_beans through Gson. On an IOException only the
        // stack trace is printed, and province_beans stays null.
        try {
            //获取assets资源管理器
            AssetManager assetManager = getApplicationContext().getAssets();
            //通过管理器打开文件并读取
            InputStream in = assetManager.open("city.json");
            String result = convertStraemToString(in);
            Type listType = new TypeToken<List<City_Bean>>() {
            }.getType();

            Gson gson = new Gson();
            province_beans = gson.fromJson(result, listType);

            // The loops only assign values: afterwards city_Beans holds the last province's cities
            // and area_Beans the last city's areas. popwindow reassigns city_Beans before using
            // it.
            for (int i = 0; i < province_beans.size(); i++) {//遍历省份
                city_Beans = province_beans.get(i).getCity();
                for (int p = 0; p < city_Beans.size(); p++) {//遍历城市  
                    area_Beans = city_Beans.get(p).getArea();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenates the lines without separators, so line breaks are dropped. On a read error the
     * trace is printed and the text read so far is returned. The stream and the reader are both
     * closed in finally.
     */
    public String convertStraemToString(InputStream inputStream) {
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        try {
            String lineString;
            while ((lineString = bufferedReader.readLine()) != null) {
                stringBuilder.append(lineString);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
                bufferedReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return stringBuilder.toString();
    }
    //结束城市选择事件

    @Override
    protected int getLayout() {
        return R.layout.activity_add_car;
    }
}
