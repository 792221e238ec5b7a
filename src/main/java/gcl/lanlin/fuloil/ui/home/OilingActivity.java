/*
 * Shows nearby fuel stations on a map and in a sortable list. When the map turns on its location
 * layer it asks for one high-accuracy fix. That fix stores the user's coordinates, draws an
 * accuracy circle and marker, and starts a pull-to-refresh. Each refresh sends the selected
 * fuel-type tab and the search text to the station endpoint, measures each station's distance from
 * the stored fix, sorts by the radio-selected mode and refills the adapter's list. A separate
 * request with an empty fuel type redraws the station markers, and fuel-type tabs come from a
 * petroleum-list request.
 */
package gcl.lanlin.fuloil.ui.home;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.AllOilingAdapter;
import gcl.lanlin.fuloil.adapter.OilingAdapter;
import gcl.lanlin.fuloil.adapter.OilingAdapter2;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.AllStationListBean;
import gcl.lanlin.fuloil.sever.OilingBean;
import gcl.lanlin.fuloil.sever.PetroleumList_Data;
import gcl.lanlin.fuloil.sever.StationBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyScrollView;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.SensorEventHelper;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * 加油
 */
public class OilingActivity extends BaseActivity implements LocationSource, AMapLocationListener,
        AMap.OnMarkerClickListener, OnRefreshLoadMoreListener, OilingAdapter.gotToMapInterface {

    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.et_condition)
    EditText et_condition;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.ptr)
    SmartRefreshLayout ptr;
    @BindView(R.id.lv_oil)
    ListView lv_oil;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.rg_oil)
    RadioGroup rgOil;

    /**
     * Created once, on the first fix. Its title "我的位置" keeps it on the map when station markers
     * are cleared, and it makes clicks on it skip the info window.
     */
    private Marker mLocMarker;
    private SensorEventHelper mSensorHelper;
    private Circle mCircle;
    private AMap aMap;
    private MapView mapView;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private MarkerOptions markerOption;
    private MyScrollView scroller;
    /**
     * False until a fix has drawn the circle and marker. onPause resets it, so the next fix draws
     * them again.
     */
    private boolean mFirstFix = false;
    /**
     * Accuracy-circle colours: a blue outline with alpha 180 of 255 and a fill with alpha 10 of
     * 255, so the fill is almost transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * Fuel types in server order. Index i matches tab i, which is how onTabSelected finds the
     * chosen name.
     */
    private List<PetroleumList_Data.DataBean> titleList = new ArrayList<>();
    private String token;
    private List<OilingBean.MapBean.List1Bean> stationData1 = new ArrayList<>();
    private List<OilingBean.MapBean.List2Bean> stationData2 = new ArrayList<>();
    private List<AllStationListBean> allStationListBeans = new ArrayList<>();
    /**
     * Filters sent with the station request. Both are null until set and are turned into "" before
     * sending.
     */
    private String petroleum;
    private String condition;
    private OilingAdapter oilingAdapter;
    private OilingAdapter2 oilingAdapter2;
    private AllOilingAdapter allOilingAdapter;

    /**
     * Both stay 0 until the first successful fix, so any distance computed before then is measured
     * from latitude 0, longitude 0.
     */
    private double latLocation;// 纬度
    private double longLocation;//  经度
    private LatLng location;
    /**
     * Set true when the last processed station list had entries and false when it was empty.
     * Nothing in the shown code reads them.
     */
    boolean isSign;
    boolean isSign1;

    /**
     * The list handed to the adapter in initView. It is cleared and refilled from List1Bean, and
     * then the adapter is notified.
     */
    private List<StationBean.MapBean.ListBean> list1Beans = new ArrayList<>();
    AllStationListBean listBean;
    /**
     * Station list from the latest response. It is sorted in place by distance or price before
     * being copied into list1Beans.
     */
    List<StationBean.MapBean.ListBean> List1Bean = new ArrayList<>();
    /**
     * Sort mode: 1 sorts by distance and 2 by price. The radio group sets it, and PreProcessData
     * reapplies it to every new response.
     */
    int type =1;

    @Override
    protected int getLayout() {
        return R.layout.activity_oiling;
    }

    @Override
    protected void initView() {
        // Sent as accessToken with every request; it defaults to an empty string when nothing is
        // stored.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");

        mapView = findViewById(R.id.map);
        initActionBar(R.id.myActionBar);
        // MapView needs its lifecycle calls forwarded, starting here with the saved state. The
        // other calls are in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(getSave());
        // Configures the map only once per instance. setUpMap also turns on the location layer,
        // which leads to activate.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            setUpMap();
        }
        mSensorHelper = new SensorEventHelper(this);
        mSensorHelper.registerSensorListener();

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab position indexes titleList because the tabs were built from it in the
                // same order. autoRefresh leads to onRefresh, which refetches the stations with
                // the new fuel type.
                PetroleumList_Data.DataBean dataBean = titleList.get(tab.getPosition());
                petroleum = dataBean.getName();
                ptr.autoRefresh();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The adapter gets the shared list and this activity as its navigation callback, which
        // ends in navigateTo.
        oilingAdapter = new OilingAdapter();
        oilingAdapter.OilingAdapter(list1Beans);
        oilingAdapter.setGtToMap(this);
        lv_oil.setAdapter(oilingAdapter);

        lv_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        // Pull-to-refresh and load-more both report back to this activity.
        ptr.setOnRefreshLoadMoreListener(this);
        initListener();
    }

    private void initListener() {
        rgOil.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Re-sorts the last response in place and then copies it into the adapter's list.
                // Any other checked id keeps the current order but still refills the list.
                switch (checkedId) {
                    case R.id.rb_oil1:
                        type = 1;
                        getSortList1();
                        break;
                    case R.id.rb_oil2:
                        type = 2;
                        getSortList2();
                        break;
                }
                // list1Beans is a separate list from List1Bean, so the new order is only visible
                // after this copy and the notify.
                list1Beans.clear();
                list1Beans.addAll(List1Bean);
                oilingAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Ascending by the stored distance. For example, stations at 1200 and 350 end up as 350 first.
     * Double.compare also orders NaN values last.
     */
    private void getSortList1() {
        Collections.sort(List1Bean, new Comparator<StationBean.MapBean.ListBean>() {
            @Override
            public int compare(StationBean.MapBean.ListBean t1, StationBean.MapBean.ListBean t2) {
                double distance1 = t1.getDistance();
                double distance2 = t2.getDistance();
                return Double.compare(distance1, distance2);
            }
        });
    }

    /**
     * Ascending by price, with the cheapest station first.
     */
    private void getSortList2() {
        Collections.sort(List1Bean, new Comparator<StationBean.MapBean.ListBean>() {
            @Override
            public int compare(StationBean.MapBean.ListBean t1, StationBean.MapBean.ListBean t2) {
                double price1 = t1.getPrice();
                double price2 = t2.getPrice();
                return Double.compare(price1, price2);
            }
        });
    }

    @Override
    protected void loadData() {
        // autoRefresh leads to onRefresh and the station fetch. The tab request runs alongside it.
        ptr.autoRefresh();
        getPetroleumList();
    }

    /**
     * Loads the fuel types and rebuilds the tabs from them.
     */
    private void getPetroleumList() {
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/petroleumList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PetroleumList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PetroleumList_Data response, int id) {
                        // Status "0" means success. Any other status only shows the server message
                        // and leaves the tabs as they were.
                        if ("0".equals(response.getStatus())) {
                            titleList.clear();
                            titleList.addAll(response.getData());
                            // Clearing first keeps repeated calls from stacking duplicate tabs.
                            mTabLayout.removeAllTabs();
                            for (int i = 0; i < titleList.size(); i++) {
                                mTabLayout.addTab(mTabLayout.newTab().setText(titleList.get(i).getName()));
                            }
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * 定位回调函数
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // mListener is null after deactivate, so a fix that arrives after onPause is ignored.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null && amapLocation.getErrorCode() == 0) {

                latLocation = amapLocation.getLatitude();
                longLocation = amapLocation.getLongitude();

                location = new LatLng(latLocation, longLocation);

                // Concatenating with "" turns a null city into the text "null" instead of
                // throwing.
                tv_location.setText("" + amapLocation.getCity());

                // The first fix creates the circle and marker. Later fixes only move them and
                // resize the circle to the new accuracy.
                if (!mFirstFix) {
                    mFirstFix = true;
                    addCircle(location, amapLocation.getAccuracy());//添加定位精度圆
                    addMarker(location);//添加定位图标
                    mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
                } else {
                    mCircle.setCenter(location);
                    mCircle.setRadius(amapLocation.getAccuracy());
                    mLocMarker.setPosition(location);
                }
                // Centres the map on the fix at zoom 8. It then refreshes the list so the
                // distances use the new coordinates.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 8));
                ptr.autoRefresh();
            } else {
                // A failed fix is only logged: the coordinates, map and list are left unchanged.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }


    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The map calls this once its location layer is enabled, and deactivate undoes it.
        mListener = listener;
        // The null check keeps repeat activations from creating a second client. deactivate nulls
        // the client, so the next activation builds a new one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mLocationClient.setLocationListener(this);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);//单次定位
            mLocationClient.setLocationOption(mLocationOption);
            // 启动定位
            mLocationClient.startLocation();
        }
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // The location source must be set before setMyLocationEnabled(true), which is what makes
        // the map call activate.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // Runs before any fix has arrived, so location may still be null at this point.
        addMarkersToMap();// 往地图上添加marker

    }

    @OnClick({R.id.tv_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The trimmed search text becomes the condition for both the map markers and the
                // list. Both are refreshed, and then the keyboard is hidden.
                condition = et_condition.getText().toString().trim();
                addMarkersToMap();
                ptr.autoRefresh();
                MyUtils.hideInput(OilingActivity.this, et_condition);
                break;
        }
    }

    /**
     * Replaces the station markers with those matching condition across all fuel types. The camera
     * zooms out around the user's position first.
     */
    private void addMarkersToMap() {
        if (TextUtils.isEmpty(condition)) {
            condition = "";
        }

        // Zoom 3 is wide, so stations far from the user stay in view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 3));

        // Removes every on-screen marker except the one titled "我的位置", so only the user's own
        // marker survives a redraw.
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (int i = 0; i < markers.size(); i++) {
            Marker marker = markers.get(i);
            if (!marker.getTitle().equals("我的位置")) {
                marker.remove();
            }
        }

        // Sends an empty petroleum value, so every fuel type is included, unlike the tab-filtered
        // list request.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/stationList")
                .addParams("accessToken", token)
                .addParams("petroleum", "")
                .addParams("condition", condition)
                .build()
                .execute(new GenericsCallback<OilingBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(OilingBean response, int id) {
                        Log.e("OilingActivity", "response:" + response.toString());

                        if ("0".equals(response.getStatus())) {
                            List<OilingBean.MapBean.List1Bean> list1BeanList = new ArrayList<>();
                            list1BeanList = response.getMap().getList1();
                            List<OilingBean.MapBean.List2Bean> list2BeanList = new ArrayList<>();
                            list2BeanList = response.getMap().getList2();

                            // The two response lists name their coordinates differently. list1
                            // uses latitude and longitude, list2 uses lat and lng, and list2 takes
                            // its title from stationName.
                            if (list1BeanList.size() > 0) {
                                for (int i = 0; i < list1BeanList.size(); i++) {
                                    OilingBean.MapBean.List1Bean bean2 = list1BeanList.get(i);
                                    double longitude = bean2.getLongitude();
                                    double latitude = bean2.getLatitude();
                                    markerOption = new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_oil_station))
                                            .position(new LatLng(latitude, longitude))
                                            .title(bean2.getName())
                                            .snippet(bean2.getAddress())
                                            .draggable(true);
                                    // 往地图上添加marker
                                    aMap.addMarker(markerOption);
                                }
                            }

                            if (list2BeanList.size() > 0) {
                                for (int i = 0; i < list2BeanList.size(); i++) {
                                    OilingBean.MapBean.List2Bean bean = list2BeanList.get(i);
                                    double lng = bean.getLng();
                                    double lat = bean.getLat();
                                    markerOption = new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_oil_station))
                                            .position(new LatLng(lat, lng))
                                            .title(bean.getStationName())
                                            .snippet(bean.getAddress())
                                            .draggable(true);
                                    // 往地图上添加marker
                                    aMap.addMarker(markerOption);
                                }
                            }
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });

        // Setting the listener again on each call replaces the earlier one. Tapping a station's
        // info window opens MapDialog at that marker's position.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                LatLng lat = marker.getPosition();
                double latiude = lat.latitude;
                double longitude = lat.longitude;
                new MapDialog(OilingActivity.this, latiude, longitude, "").show();
            }
        });
    }

    /**
     * Fetches the station list for the chosen fuel type and search text, then hands it to
     * PreProcessData.
     */
    private void getOilingList() {
        if (TextUtils.isEmpty(petroleum)) {
            petroleum = "";
        }
        if (TextUtils.isEmpty(condition)) {
            condition = "";
        }
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/stationList")
                .addParams("accessToken", token)
                .addParams("petroleum", petroleum)
                .addParams("condition", condition)
                .build()
                .execute(new GenericsCallback<StationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Oil", "e:" + e.getMessage());
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        ptr.finishRefresh();
                    }

                    @Override
                    public void onResponse(StationBean response, int id) {
                        Log.e("Oil", "e:" + response.toString());
                        if ("0".equals(response.getStatus())) {
                            // onRefresh already scheduled the spinner to close after 500 ms; this
                            // closes it as soon as data arrives.
                            ptr.finishRefresh();
                            allStationListBeans.clear();
                            // The same list object goes to PreProcessData. Sorting List1Bean there
                            // therefore also reorders list3 before it is copied.
                            List1Bean = response.getMap().getList();

                            PreProcessData(List1Bean);
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * For each station, parses the coordinate strings, stores the distance from the last fix and
     * toggles the empty view. It then sorts by the current mode and refills the adapter's list.
     */
    private void PreProcessData(List<StationBean.MapBean.ListBean> list3) {
        if (list3.size() != 0) {
            for (int i = 0; i < list3.size(); i++) {
                StationBean.MapBean.ListBean listBean = list3.get(i);

                // Coordinates arrive as strings. A non-numeric value makes parseDouble throw
                // NumberFormatException, and a null one throws NullPointerException.
                double lat = Double.parseDouble(listBean.getLatitude());
                double lng = Double.parseDouble(listBean.getLongitude());

                LatLng latLng1 = new LatLng(lat, lng);
                // Uses the stored fix, not a fresh one, so the distances are only as current as
                // the last onLocationChanged.
                LatLng latLng2 = new LatLng(latLocation, longLocation);
                listBean.setDistance(AMapUtils.calculateLineDistance(latLng1, latLng2));
            }
            tv_empty.setVisibility(View.GONE);
            isSign=true;
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            isSign=false;
        }

        // Sorts List1Bean, which is the same list as list3 when it is called from getOilingList.
        if (type == 1) {
            getSortList1();
        } else {
            getSortList2();
        }

        list1Beans.clear();
        list1Beans.addAll(list3);

        oilingAdapter.notifyDataSetChanged();
    }

    /**
     * Turns each list2 station into an AllStationListBean with its distance from the last fix and
     * type 2. It then sorts the shared allStationListBeans list by distance.
     */
    private void PreProcessData2(List<OilingBean.MapBean.List2Bean> list2BeanList2) {
        if (list2BeanList2.size() != 0) {
            for (int i = 0; i < list2BeanList2.size(); i++) {
                OilingBean.MapBean.List2Bean stationBean = list2BeanList2.get(i);

                double lat = stationBean.getLat();
                double lng = stationBean.getLng();

                LatLng latLng1 = new LatLng(lat, lng);
                LatLng latLng2 = new LatLng(latLocation, longLocation);
                stationBean.setDistance(AMapUtils.calculateLineDistance(latLng1, latLng2));

                // A new bean on each pass; the field only keeps the last one created.
                listBean = new AllStationListBean();
                listBean.setStatus(stationBean.getStatus());
                listBean.setCityName(stationBean.getCityName());
                listBean.setPictures(stationBean.getPictures());
                listBean.setLng(stationBean.getLng());
                listBean.setProvinceName(stationBean.getProvinceName());
                listBean.setCity(stationBean.getCity());
                listBean.setId(stationBean.getId());
                listBean.setDistrictName(stationBean.getDistrictName());
                listBean.setZhaoyouStationId(stationBean.getZhaoyouStationId());
                listBean.setAddress(stationBean.getAddress());
                listBean.setProvince(stationBean.getProvince());
                listBean.setDistrict(stationBean.getDistrict());
                listBean.setStationName(stationBean.getStationName());
                listBean.setOpentime(stationBean.getOpentime());
                listBean.setLat(stationBean.getLat());
                listBean.setLvPrice(stationBean.getLvPrice());
                listBean.setDistance(AMapUtils.calculateLineDistance(latLng1, latLng2));
                listBean.setType(2);
                allStationListBeans.add(listBean);
            }
            Log.e("Oll", "allStationListBeans:--2" + allStationListBeans.toString());
            isSign1=true;
        }else {
            isSign1=false;
        }

        // Nearest station first, using the same ascending rule as getSortList1.
        Collections.sort(allStationListBeans, new Comparator<AllStationListBean>() {
            @Override
            public int compare(AllStationListBean t1, AllStationListBean t2) {
                double distance1 = t1.getDistance();
                double distance2 = t2.getDistance();
                return Double.compare(distance1, distance2);
            }
        });

    }

    /**
     * There is no paging, so load-more only closes its indicator after 100 ms.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        ptr.finishLoadMore(100);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Schedules the spinner to close after 500 ms even if the request is still running.
        // getOilingList may close it sooner.
        ptr.finishRefresh(500);
        getOilingList();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker click handling in place. Only station
        // markers also show their info window.
        if ("我的位置".equals(marker.getTitle())) {
            return false;
        }
        marker.showInfoWindow();
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // onPause drops the helper, so it has to be rebuilt before its sensor listener is
        // registered again.
        if (mSensorHelper == null) {
            mSensorHelper = new SensorEventHelper(this);
        }
        mSensorHelper.registerSensorListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorHelper != null) {
            // Detaches the marker and releases the helper so the sensor stops delivering while
            // paused.
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
        mapView.onPause();
        // Stops location updates and resets mFirstFix. After resuming, the next activation and fix
        // redraw the circle, while addMarker keeps the existing marker.
        deactivate();
        mFirstFix = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the map keep its state across recreation; the state comes back through getSave in
        // initView.
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client may already be null here because onPause runs deactivate first.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }

    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener first makes onLocationChanged ignore any fix still on its way.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // Nulling the client lets the next activate create a new one.
        mLocationClient = null;
    }

    /**
     * 添加一个圆形区域
     */
    private void addCircle(LatLng latlng, double radius) {
        // The radius is the fix accuracy reported by the location client.
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }

    /**
     * 添加图标
     */
    private void addMarker(LatLng latlng) {
        // Only one location marker is ever created; later fixes move it in onLocationChanged.
        if (mLocMarker != null) {
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.navi_map_gps_locked);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);

        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        // Anchoring at the icon's centre puts the middle of the icon on the fix instead of its
        // bottom edge.
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);

        // Other code finds the user's marker by this title.
        mLocMarker.setTitle("我的位置");
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        // Title "油站列表" with no bottom line, and a back icon that closes the screen.
        actionBar
                .isShowBottemLine(false)
                .setBarCenter("油站列表", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * Callback from OilingAdapter that opens the same MapDialog as a marker's info-window tap.
     */
    @Override
    public void navigateTo(double lat, double lng) {
        new MapDialog(this, lat, lng, "").show();
    }
}
