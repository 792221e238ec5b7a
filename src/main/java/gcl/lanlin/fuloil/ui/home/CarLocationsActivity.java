/*
 * Shows a map where the user enters a plate number, confirms a per-query price and enters a
 * payment password, then sees either the vehicle's last reported position as a marker or its track
 * over a chosen time window as a textured polyline. initView sets up the map, the location dot,
 * and the plate field with its custom keyboard and search-history list. loadData fetches the query
 * price and the user's balance. Each query button stores type (1 for position, 2 for track) and
 * opens a confirmation dialog or popup that checks the balance and the stored password. payDia
 * then calls getLocation or getData according to type, while the lifecycle overrides forward every
 * activity callback to the MapView.
 */
package gcl.lanlin.fuloil.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.PolylineOptions;
import com.bigkoo.pickerview.TimePickerView;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.HistoryAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.actionbar.ActionBar;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.VHisTrack24Bean;
import gcl.lanlin.fuloil.sever.VLastLocationV3Bean;
import gcl.lanlin.fuloil.sever.ZhiYunPriceBean;
import gcl.lanlin.fuloil.ui.mine.ForgetPayActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.KeyboardUtil;
import gcl.lanlin.fuloil.utils.MyDialog;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/*
*  车辆查询
*/
public class CarLocationsActivity extends BaseActivity implements AMap.OnMyLocationChangeListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Bound by ButterKnife and also used as the anchor below which the track popup is shown.
     */
    @BindView(R.id.myActionBar)
    ActionBar actionBar;
    PopupWindow popupWindow;
    TextView tv_startTime, tv_endTime;
    TimePickerView pvTime;
    private EditText et_car;
    private MapView mapView;
    MyLocationStyle myLocationStyle;
    private String token;
    private String vclN;
    private Marker marker;
    /**
     * Set by OnClick before any dialog opens and read only in payDia, where 1 selects getLocation
     * and any other value selects getData.
     */
    int type;
    /**
     * Price text from the getZhiYun response, still null until that response arrives; it is both
     * concatenated into the dialog texts and parsed with Double.parseDouble on confirm.
     */
    String price;
    /**
     * Balance filled by getPayUser and compared with price before the password dialog; it stays
     * 0.0 if that request fails or reports an error.
     */
    double userMoney;
    @BindView(R.id.rg_map)
    RadioGroup rg_map;
    private double latLocation;
    private double longLocation;
    /**
     * Last vehicle position decoded by getLocation, used for its marker and camera move.
     */
    private LatLng location;
    MyDialog mMyDialog;
    private AMap aMap;
    private KeyboardUtil keyboardUtil;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Reused across track queries, so addPolylinesWithTexture clears it before filling it again.
     */
    List<LatLng> latLngList = new ArrayList<>();

    HistoryAdapter historyAdapter;
    /**
     * The same list object is handed to HistoryAdapter, so the del and sel positions index into
     * it.
     */
    private List<String> list_hostory = new ArrayList<>();
    /**
     * One picker serves both the start and end fields, and each field swaps in its own select
     * listener before showing it.
     */
    TimePickerView mTimePickerView;
    /**
     * paypwd is re-read from preferences just before payDia and is the value the entered password
     * must match.
     */
    String paypwd, passWord;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initView() {
        // Map-type radio changes go to onCheckedChanged.
        rg_map.setOnCheckedChangeListener(this);
        mTimePickerView = new TimePickerView(this, TimePickerView.Type.ALL);
        mTimePickerView.setCyclic(true);
        initActionBar(R.id.myActionBar);
        // Falls back to an empty string when no token is stored, and is sent with every request in
        // this class.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        mapView = (MapView) findViewById(R.id.map);
        // 在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mapView.onCreate(getSave());
        //初始化地图控制器对象
        if (aMap == null) {
            // getMap is only valid after mapView.onCreate above, and setUpMap and the listener
            // below both need aMap, so this order must be kept.
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        //自定义系统定位小蓝点
        setUpMap();
        aMap.setOnMyLocationChangeListener(this);
        et_car = (EditText) findViewById(R.id.et_car);
        // Each touch rebuilds the history list from MyUtils, so plates saved by earlier queries
        // appear, and shows the list above the custom keyboard.
        et_car.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                initRecycle();//搜索历史车牌
                recycleview.setVisibility(View.VISIBLE);
                // The custom keyboard is created once on the first touch, which also suppresses
                // the system soft input for this field; later touches only show it again.
                if (keyboardUtil == null) {
                    keyboardUtil = new KeyboardUtil(CarLocationsActivity.this, et_car);
                    keyboardUtil.hideSoftInputMethod();
                    keyboardUtil.showKeyboard();
                } else {
                    keyboardUtil.showKeyboard();
                }
                // Returning false lets the EditText still handle the touch itself, for example to
                // place the cursor.
                return false;
            }
        });
        // The watcher only logs the text changes and does not filter or validate the plate.
        et_car.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Log.i("字符变换前", s + "-" + start + "-" + count + "-" + after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("字符变换中", s + "--" + start + "-" + before + "-" + count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i("字符变换后", "afterTextChanged");
            }
        });

        List<String> list = MyUtils.getSearchHistory();
        Log.e("Car", " MyUtils.getSearchHistory()--:" + MyUtils.getSearchHistory());

    }


    private void setUpMap() {
        myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.navi_map_gps_locked));
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // Enabling the my-location layer is what makes AMap deliver onMyLocationChange to the
        // listener registered in initView.
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(1));
    }

    /**
     * The price and balance requests run independently, with no ordering between them; each
     * response dismisses the shared progress dialog.
     */
    @Override
    protected void loadData() {
        getPayUser();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getZhiYun")
                .addParams("accessToken", token)
                .build().execute(new GenericsCallback<ZhiYunPriceBean>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(ZhiYunPriceBean bean, int id) {
                dialog.dismiss();
                // A status of "0" is treated as success here and in the other three requests;
                // anything else shows the server message.
                if ("0".equals(bean.getStatus())) {
                    price = bean.getData();
                } else {
                    ToastUtil.show(getApplication(), bean.getMessage());
                }
            }
        });
    }


    /**
     * Position and track share the empty-plate check and the history save; they differ only in
     * type and in which dialog opens next.
     */
    @OnClick({R.id.img_delete, R.id.img_location, R.id.img_trajectory, R.id.tv_sure})
    public void OnClick(View view) {
        Intent intent = new Intent();
        int msg = view.getId();
        switch (msg) {
            case R.id.img_delete:

                // Clearing happens only when there is text, and the keyboard is then told the
                // field changed.
                if (!TextUtils.isEmpty(et_car.getText().toString())) {
                    et_car.setText("");
                    keyboardUtil.ischange(false);
                }

                break;
            case R.id.img_location:
                if(TextUtils.isEmpty(et_car.getText().toString())){
                    ToastUtil.show(getApplication(),"请先输入车牌号");
                    return;
                }
                type = 1;
                // The plate is saved to history before payment, so a query abandoned later still
                // appears in the list.
                MyUtils.saveSearchHistory(et_car.getText().toString());
                remindDialog();

                break;
            case R.id.img_trajectory:
                if(TextUtils.isEmpty(et_car.getText().toString())){
                    ToastUtil.show(getApplication(),"请先输入车牌号");
                    return;
                }
                //车辆轨迹
                type = 2;
                MyUtils.saveSearchHistory(et_car.getText().toString());

                searchdialog();
                break;
            case R.id.tv_sure:
                // The confirm key closes the custom keyboard and the history list together, and
                // only when the keyboard exists and is showing.
                if (keyboardUtil != null && keyboardUtil.isShow()) {
                    recycleview.setVisibility(View.GONE);
                    keyboardUtil.hideKeyboard();
                }
                break;
        }


    }

    //历史记录显示


    private void initRecycle() {
        // A new layout manager, adapter and click listener are built on every touch of the plate
        // field.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recycleview.setLayoutManager(linearLayoutManager);
        list_hostory = initData();
        historyAdapter = new HistoryAdapter(this, list_hostory);
        recycleview.setAdapter(historyAdapter);
        recycleview.setItemAnimator(new DefaultItemAnimator());
        historyAdapter.setOnItemClickLister(new HistoryAdapter.OnItemClickListener() {
            @Override
            public void del(int position) {
                // The entry is removed from stored history by its text first, and then the adapter
                // drops the row at the same position.
                MyUtils.removeSearchHistory(list_hostory.get(position));
                historyAdapter.removeData(position);
            }

            @Override
            public void sel(int position) {
                // Selecting a history entry fills the field, saves the plate to history again,
                // puts the cursor at its end and hides the list and keyboard.
                et_car.setText(list_hostory.get(position));
                MyUtils.saveSearchHistory(et_car.getText().toString());
                et_car.setSelection(et_car.getText().toString().length());
                recycleview.setVisibility(View.GONE);
                if(keyboardUtil.isShow()){
                    recycleview.setVisibility(View.GONE);
                    keyboardUtil.hideKeyboard();
                }
            }
        });
    }

    /**
     * Returns the history list from MyUtils as is; the new ArrayList is replaced at once.
     */
    protected List<String> initData() {
        List<String> list = new ArrayList<>();
        list = MyUtils.getSearchHistory();
        return list;


    }

    //最后位置信息
    private void getLocation() {
        // Sends the plate exactly as typed, together with the token.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/vLastLocationV3")
                .addParams("accessToken", token)
                .addParams("vclN", et_car.getText().toString())
                .build().execute(new GenericsCallback<VLastLocationV3Bean>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();

            }

            @Override
            public void onResponse(VLastLocationV3Bean bean, int id) {
                dialog.dismiss();
                if ("0".equals(bean.getStatus())) {
                    // The server values are divided by 600000.0 before use; for example, lat
                    // "18000000" gives 30.0 and lon "72000000" gives 120.0.
                    location =
                            new LatLng(Double.parseDouble(bean.getData().getLat()) / 600000.0,
                                    Double.parseDouble(bean.getData().getLon()) / 600000.0);
                    Log.e("CarLocation", "location---:" + String.valueOf(location));
                    // The marker is placed first and the camera then jumps without animation to
                    // the position at zoom level 10.
                    addMarkersToMap(location, bean.getData().getAdr());
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 10f);
                    aMap.moveCamera(cameraUpdate);
                } else {
                    ToastUtil.show(getApplication(), bean.getMessage());
                }
            }
        });
    }

    //初始化弹窗
    private void remindDialog() {
        // Builds the confirmation dialog for a position query, showing the plate and the price
        // text.
        View view = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        TextView tv_carnum = (TextView) view.findViewById(R.id.tv_carnum);
        tv_carnum.setText(et_car.getText().toString());
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price.setText("2.为了验证您的身份，查询需要您输入支付密码，系统返回车辆定位或轨迹信息将会扣费"
                +price+"元，查询无结果系统不会收取任何费用。");
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);

        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMyDialog.dismiss();
                // For example, a balance of 5.0 and a price of "10" gives 5.0 < 10.0, so the toast
                // is shown and no password is asked for.
                if(userMoney<Double.parseDouble(price)){
                    ToastUtil.show(getApplication(),"余额不足");
                    return;
                }
                // Removes the markers and polylines of the previous query before the new one;
                // clear(true) is the variant that keeps the my-location layer.
                aMap.clear(true);
                paypwd = PreferencesUtils.getString(CarLocationsActivity.this, "paypwd");
                // Without a stored payment password, the user is sent to ForgetPayActivity to set
                // one instead of being asked for it.
                if (TextUtils.isEmpty(paypwd)) {
                    ToastUtil.show(getApplication(), "系统升级，请设置支付密码");
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ForgetPayActivity.class);
                    startActivity(intent);

                } else {
                    payDia();
                }
            }
        });
        //初始化Dialog
        mMyDialog = new MyDialog(this, 0.85, 0.6, view, R.style.dialog);
        // Not cancelable, so only the close icon or the confirm button dismisses it.
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }

    //初始化弹窗弹窗车辆轨迹弹窗
    private void searchdialog() {
        // Builds the track popup with start and end time fields, anchored below the action bar at
        // the end of this method.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_change, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price.setText("3.为了验证您的身份，查询需要您输入支付密码，系统返回车辆定位或轨迹信息将会扣费"
                +price+"元，查询无结果系统不会收取任何费用。");
        tv_startTime = (TextView) view.findViewById(R.id.tv_startTime);
        tv_endTime = (TextView) view.findViewById(R.id.tv_endTime);
        ImageView img_close = (ImageView) view.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePopupWindow();

            }
        });
        tv_startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open picker is dismissed before its listener is replaced, so a pick can only
                // update the field that was tapped.
                if (mTimePickerView.isShowing()) {
                    mTimePickerView.dismiss();
                }
                mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {
                        // Picking a start time also fills the end field with
                        // MyUtils.getSpecifiedDayAfter of that start text, so both fields are set
                        // after one pick.
                        tv_startTime.setText(MyUtils.getTimes(date));
                        tv_endTime.setText(MyUtils.getSpecifiedDayAfter(tv_startTime.getText().toString()));
                    }
                });

                mTimePickerView.show();

            }
        });
        tv_endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTimePickerView.isShowing()) {
                    mTimePickerView.dismiss();
                }
                mTimePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date) {

                        // Picking an end time changes only the end field; the window is checked on
                        // confirm, not here.
                        tv_endTime.setText(MyUtils.getTimes(date));
                    }
                });
                mTimePickerView.show();

            }
        });
        TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window is rejected when MyUtils.isSameData returns false for the start and
                // end texts, and the toast asks for an end within 24 hours.
                if (!MyUtils.isSameData(tv_startTime.getText().toString(), tv_endTime.getText().toString())) {
                    ToastUtil.show(getApplication(), "截止日期需24小时以内");
                    Log.e("Car", "sss:" + MyUtils.isSameData(tv_startTime.getText().toString(), tv_endTime.getText().toString()));
                    return;
                }
                Log.e("Car", "111:" + MyUtils.isSixMONTH(tv_startTime.getText().toString()));
                // A start time for which isSixMONTH returns true is rejected, and the toast limits
                // tracks to the last half year.
                if (MyUtils.isSixMONTH(tv_startTime.getText().toString()) == true) {
                    ToastUtil.show(getApplication(), "只可查近半年的车辆行驶轨迹");
                    return;
                }
                // The popup is closed before the balance check, so after an insufficient-balance
                // toast the user must reopen it to try again.
                hidePopupWindow();
                if(userMoney<Double.parseDouble(price)){
                    ToastUtil.show(getApplication(),"余额不足");
                    return;
                }
                // The same clear-and-password sequence as in remindDialog, reached only after both
                // date checks pass.
                aMap.clear(true);
                paypwd = PreferencesUtils.getString(CarLocationsActivity.this, "paypwd");
                if (TextUtils.isEmpty(paypwd)) {
                    ToastUtil.show(getApplication(), "系统升级，请设置支付密码");
                    Intent intent = new Intent();
                    intent.setClass(getApplicationContext(), ForgetPayActivity.class);
                    startActivity(intent);

                } else {
                    payDia();
                }

            }
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(actionBar);
    }

    //获取车辆轨迹
    private void getData() {
        // Sends the trimmed plate and the start and end field texts; those fields exist only after
        // searchdialog has run, which is the only path that sets type to 2.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/vHisTrack24")
                .addParams("accessToken", token)
                .addParams("vclN", et_car.getText().toString().trim())
                .addParams("qryBtm", tv_startTime.getText().toString().trim())
                .addParams("qryEtm", tv_endTime.getText().toString().trim())
                .build().execute(new GenericsCallback<VHisTrack24Bean>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();

            }

            @Override
            public void onResponse(VHisTrack24Bean bean, int id) {
                dialog.dismiss();
                if ("0".equals(bean.getStatus())) {
                    addPolylinesWithTexture(bean.getData());
                } else {
                    ToastUtil.show(getApplication(), bean.getMessage());
                }
            }
        });
    }

    /**
     * Clears the previous points, converts each server point by dividing lat and lon by 600000.0,
     * fits the camera, and draws the end markers and the polyline.
     */
    private void addPolylinesWithTexture(List<VHisTrack24Bean.DataBean> list) {
        // 清除上一次查询的轨迹点
        latLngList.clear();
        // An empty result returns after the clear, so nothing is drawn and the camera stays where
        // it was.
        if (list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            latLngList.add(new LatLng(Double.parseDouble(list.get(i).getLat()) / 600000.0,
                    Double.parseDouble(list.get(i).getLon()) / 600000.0));
        }
        // The bounds include only the first and last points with 100 pixels of padding, so points
        // between them that lie outside that box may be off screen.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        // 视野包含轨迹的起点和终点
        builder.include(new LatLng(Double.parseDouble(list.get(0).getLat()) / 600000.0,
                Double.parseDouble(list.get(0).getLon()) / 600000.0));
        builder.include(new LatLng(Double.parseDouble(list.get(list.size() - 1).getLat()) / 600000.0,
                Double.parseDouble(list.get(list.size() - 1).getLon()) / 600000.0));

        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));


        // The car icon marks the last point and the start icon marks the first, which come from
        // the same converted list as the line.
        aMap.addMarker(new MarkerOptions()

                .position(latLngList.get(latLngList.size() - 1))

                .icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.img_car_left)
                )
        );
        aMap.addMarker(new MarkerOptions()

                .position(latLngList.get(0))

                .icon(
                        BitmapDescriptorFactory.fromResource(R.mipmap.img_start1)
                )
        );


        // All converted points are drawn as one polyline using the custom texture.
        aMap.addPolyline(new PolylineOptions().
                addAll(latLngList)
                .width(5f)
                .width(40)
                .setCustomTexture(BitmapDescriptorFactory
                        .fromResource(R.drawable.map_alr_night)));
    }

    //获取用户余额
    private void getPayUser() {
        // Fills userMoney and passWord from the account response; queries compare the balance
        // against price.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getPayUser")
                .addParams("accessToken", token)
                .build().execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(PayUser_Data data, int id) {
                dialog.dismiss();
                if ("0".equals(data.getStatus())) {
                    PayUser_Data.DataBean dataBean = data.getData();
                    passWord = dataBean.getUser().getPayPassword();
                    userMoney = dataBean.getMoney();

                } else {
                    ToastUtil.show(getApplication(), data.getMessage());
                }
            }
        });
    }

    //支付弹窗
    private void payDia() {
        // Shows a password pad configured to sit at the bottom of the screen and not close on
        // outside touch.
        final PayPassDialog dialog = new PayPassDialog(this, R.style.dialog);
        //设置Dialog属性（不设置不影响使用）
        dialog.setAlertDialog(false).setWindowSize(-1,-2,0.4f).setOutColse(false).setGravity(R.style.anim_menu_bottombar, Gravity.BOTTOM);
        //获取PayViewPass实例
        final PayPassView payViewPass = dialog.getPayViewPass();

        payViewPass.setForgetText("忘记密码?");
        payViewPass.setForgetColor(getResources().getColor(R.color.colorTitleBar));
        payViewPass.setForgetSize(16);
        payViewPass.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                //passContent为用户输入完成的密码
                if (passContent.equals(paypwd)) {
                    dialog.dismiss();
                    if (type == 1) {
                        getLocation();
                    } else {
                        getData();
                    }

                } else {
                    ToastUtil.show(getApplication(), "支付密码错误");
                }
            }

            @Override
            public void onPayClose() {
                //用户左上角被点击
                dialog.dismiss();

            }

            @Override
            public void onPayForget() {
                //点击忘记密码后处理
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), ForgetPayActivity.class);
                startActivity(intent);


                dialog.dismiss();

            }

        });

    }

    //手机的物理键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the custom keyboard if it is showing; otherwise it finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (keyboardUtil != null && keyboardUtil.isShow()) {
                keyboardUtil.hideKeyboard();
            } else {
                finish();
            }
        }

        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_car_locations;
    }


    //头部设置
    @Override
    protected void initActionBar(int layoutId) {
        super.initActionBar(layoutId);
        // Centers the title without a bottom line and makes the left icon finish the activity.
        actionBar.isShowBottemLine(false)
                .setBarCenter("货车定位", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

//    #############################图层设置###############################

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap(LatLng latlng, String adr) {

        // The car icon is decoded from resources on each call, and the marker shows the address as
        // its snippet.
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.img_carlocation));

        MarkerOptions markerOption = new MarkerOptions();
        markerOption.icon(bdA);

        markerOption.title("当前位置：");
        markerOption.snippet(adr);


        // Centers the icon on the position.
        markerOption.anchor(0.5f, 0.5f);
        markerOption.draggable(true);
        markerOption.position(latlng);

        // The field keeps only the newest marker, and its info window opens at once without a tap.
        marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();
    }
    //#############################定位设置###############################

    //    当位置改变执行的回调函数
    @Override
    public void onMyLocationChange(Location location) {
        // 定位回调监听
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            // Only stores and logs the device position, plus any error code, info and location
            // type found in the extras.
            latLocation = location.getLatitude();
            longLocation = location.getLongitude();

            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等，具体可以参考官网的定位SDK介绍
                int locationType = bundle.getInt("locationType");
                /*
                errCode等于0代表定位成功，其他的为定位失败，具体的可以参照官网定位错误码说明
                */
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            Log.e("amap", "定位失败");
        }
    }


    //##############################资源的返回###############################
    @Override
    protected void onResume() {
        super.onResume();
        // Each activity lifecycle call is forwarded to the MapView in the same callback, as the
        // map requires.
        mapView.onResume();

    }

    //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();

    }

    //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，保存地图当前的状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();

    }

    /**
     * 隐藏
     */
    private boolean hidePopupWindow() {
        // Returns true only when a showing popup was actually dismissed.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();

            return true;
        }

        return false;
    }

    //地图类型切换
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // Only the normal and satellite buttons change the map type; any other id is ignored.
        switch (checkId) {
            case R.id.rb_basicmap://切换正常
                aMap.setMapType(AMap.MAP_TYPE_NORMAL);


                break;

            case R.id.rb_rsmap://切换卫星
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);

                break;
        }
    }

}
