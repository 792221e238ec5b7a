/*
 * Finds stations that sell a chosen fuel near the device and shows them both as map markers and as
 * a sortable list. Loading starts two things at once: a request for the fuel names, which become
 * tabs, and a single location fix. The fix, a tab selection and a submitted search each call
 * reload(), which starts the pull-to-refresh; its listener sends the station request. Each
 * successful response replaces List1Bean, which drives the markers, and showList copies it,
 * sorted, into list1Beans for the adapter. A reload asked for while a request is still out is
 * remembered in reloadPending, so the stale result is dropped and the request is sent again with
 * the current criteria.
 */
package gcl.lanlin.fuloil.oil;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.OilingAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.NewOilBean;
import gcl.lanlin.fuloil.sever.StationBean;
import gcl.lanlin.fuloil.ui.home.GasStationActivity;
import gcl.lanlin.fuloil.ui.home.NewOilDetailActivity;
import gcl.lanlin.fuloil.ui.home.StationDetailActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;
import okhttp3.Call;

/**
 * 找油: 按油品在地图和列表上查找附近油站
 */
public class NewOilingActivity extends BaseActivity implements AMapLocationListener, OilingAdapter.gotToMapInterface {
    /**
     * Shows the city of the last fix, or a failure text when the fix fails.
     */
    @BindView(R.id.tv_location)
    TextView tv_location;
    /**
     * Read only when the submit button is clicked, never as the user types.
     */
    @BindView(R.id.et_condition)
    EditText et_condition;
    /**
     * Holds one tab per entry of oilNames, in the same order, so a tab position is also an index
     * into oilNames.
     */
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.ptr)
    SmartRefreshLayout ptr;
    @BindView(R.id.lv_oil)
    ListView lv_oil;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Chooses the sort order: rb_oil2 sorts by price, and any other checked id sorts by distance.
     */
    @BindView(R.id.rg_oil)
    RadioGroup rgOil;
    @BindView(R.id.img_tj)
    ImageView img_tj;

    private MapView mapView;
    private AMap aMap;
    private AMapLocationClient mLocationClient;
    /**
     * Read once in initView and sent with every station request, so a token stored later is not
     * seen by this screen.
     */
    private String token;
    /**
     * Selected fuel name, first taken from the saved "oilname" preference ("0#" when none is
     * saved) and afterwards from the selected tab.
     */
    private String petroleum;
    /**
     * Trimmed search text, sent as the "condition" parameter; it starts empty.
     */
    private String condition = "";
    /**
     * The latitude and longitude fields keep the last successful fix; 0 means no fix yet, and then
     * empty strings are sent instead of coordinates.
     */
    private double latLocation;
    private double longLocation;
    /**
     * Camera zoom, kept between 3 and 19 by the zoom buttons and reset to 12 by the locate button.
     */
    private float zoom = 12;
    /**
     * 1 sorts the list by distance, 2 by price.
     */
    private int type = 1;
    private boolean reloadPending;//刷新中又换了油品/搜索/位置, 本次结果作废, 刷新结束前重新加载
    /**
     * Diesel names come first and gas names after them, with dieselCount marking the split.
     */
    private List<String> oilNames = new ArrayList<>();
    /**
     * Count of leading diesel names in oilNames, so any index below it is diesel.
     */
    private int dieselCount;
    /**
     * The list the adapter holds; showList clears and refills it in place so the adapter keeps
     * seeing the same list object.
     */
    private List<StationBean.MapBean.ListBean> list1Beans = new ArrayList<>();
    /**
     * Latest station result from the server, replaced on each successful response and sorted in
     * place by showList.
     */
    private List<StationBean.MapBean.ListBean> List1Bean = new ArrayList<>();
    private OilingAdapter oilingAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_newoiling;
    }

    @Override
    protected void initView() {
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        petroleum = (String) SharePreferencesUtils.get(this, "oilname", "0#");
        initActionBar(R.id.myActionBar);
        actionBar.isShowBottemLine(false).setBarCenter("找油", 0, null).setBarLeft("", R.drawable.fh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mapView = findViewById(R.id.map);
        // MapView needs the activity lifecycle forwarded to it; onResume, onPause,
        // onSaveInstanceState and onDestroy below forward the rest.
        mapView.onCreate(getSave());
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // Tapping a marker's info window opens the navigation dialog for that marker's
                // position.
                navigateTo(marker.getPosition().latitude, marker.getPosition().longitude);
            }
        });

        oilingAdapter = new OilingAdapter();
        // The adapter gets list1Beans itself, which is why showList mutates that list and never
        // reassigns it.
        oilingAdapter.OilingAdapter(list1Beans);
        oilingAdapter.setGtToMap(this);
        lv_oil.setAdapter(oilingAdapter);
        lv_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is used as an index into list1Beans, the same list the
                // adapter shows.
                StationBean.MapBean.ListBean bean = list1Beans.get(position);
                Intent intent = new Intent();
                // Station type picks the detail screen: 2 opens NewOilDetailActivity with the fuel
                // name and fuel category, 1 opens StationDetailActivity, and any other value opens
                // GasStationActivity.
                if (bean.getType() == 2) {
                    intent.setClass(getApplicationContext(), NewOilDetailActivity.class);
                    intent.putExtra("petroleum", petroleum);
                    // Category 2 when the selected fuel sits among the leading diesel names,
                    // otherwise 3. For example, with oilNames [0#, -10#, LNG] and dieselCount 2,
                    // "LNG" is at index 2 and gives 3, while "0#" is at index 0 and gives 2. A
                    // name missing from oilNames has index -1 and so also gives 2.
                    intent.putExtra("oilTypeName", oilNames.indexOf(petroleum) < dieselCount ? 2 : 3);
                } else if (bean.getType() == 1) {
                    intent.setClass(getApplicationContext(), StationDetailActivity.class);
                } else {
                    intent.setClass(getApplicationContext(), GasStationActivity.class);
                }
                intent.putExtra("id", bean.getId());
                intent.putExtra("oilType", bean.getType());
                startActivity(intent);
            }
        });
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Valid because the tabs are built in oilNames order.
                petroleum = oilNames.get(tab.getPosition());
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        rgOil.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the sort only re-sorts the current result on the client; no request is
                // sent.
                type = checkedId == R.id.rb_oil2 ? 2 : 1;
                showList();
            }
        });
        ptr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every refresh, whether pulled by the user or started by reload(), sends the
                // station request.
                getOilingList();
            }
        });
    }

    @Override
    protected void loadData() {
        // The fuel-name request and the location fix run independently and either may finish
        // first; both end in reload(), and a reload made during a running refresh is queued
        // through reloadPending.
        getOilNames();
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // A one-time fix means onLocationChanged runs once, so the position never updates while
        // the screen is open.
        option.setOnceLocation(true);
        mLocationClient.setLocationListener(this);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    @OnClick({R.id.img_tj, R.id.tv_submit, R.id.iv_zoom_small, R.id.iv_zoom_large})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_tj:
                //回到我的位置
                zoom = 12;
                moveCamera();
                break;
            case R.id.tv_submit:
                // The search only takes effect on submit, and surrounding spaces are removed
                // first.
                condition = et_condition.getText().toString().trim();
                MyUtils.hideInput(this, et_condition);
                reload();
                break;
            case R.id.iv_zoom_small:
                // Zoom out is clamped at 3, so at zoom 3 the camera stays at 3.
                zoom = Math.max(3, zoom - 1);
                moveCamera();
                break;
            case R.id.iv_zoom_large:
                // Zoom in is clamped at 19.
                zoom = Math.min(19, zoom + 1);
                moveCamera();
                break;
        }
    }

    // 正在刷新时 autoRefresh 不再刷新, 记下等这次请求回来后按当前条件重新加载
    private void reload() {
        // When autoRefresh does start a refresh, the refresh listener sends the request; otherwise
        // the flag makes the running request's callback resend it.
        if (!ptr.autoRefresh()) {
            reloadPending = true;
        }
    }

    // 刷新中记下的重新加载: 本次结果作废, 按当前条件再请求, 刷新继续
    private boolean reloadIfPending() {
        // Both station callbacks call this first, so a stale result never reaches the markers or
        // the list.
        if (!reloadPending) {
            return false;
        }
        reloadPending = false;
        // Resent with the current fuel, search text and coordinates; finishRefresh is skipped so
        // the indicator keeps spinning until this request returns.
        getOilingList();
        return true;
    }

    private void moveCamera() {
        // With no fix yet the coordinates are 0, so the camera moves to latitude 0, longitude 0.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLocation, longLocation), zoom));
    }

    // 油品: 柴油和天然气
    private void getOilNames() {
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/typetroleumList").build()
                .execute(new GenericsCallback<NewOilBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(NewOilBean response, int id) {
                        // Status "0" means success; any other status shows the server message and
                        // leaves the tabs as they were.
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getApplication(), response.getMessage());
                            return;
                        }
                        // Cleared first so a repeated response does not duplicate names.
                        oilNames.clear();
                        oilNames.addAll(response.getMap().get_$2());
                        // Counted after only the diesel names have been added, so it marks where
                        // the gas names begin.
                        dieselCount = oilNames.size();
                        oilNames.addAll(response.getMap().get_$3());
                        // Adding the first tab to an emptied TabLayout selects it, so
                        // onTabSelected runs, sets petroleum to the first name and reloads. The
                        // saved fuel name is therefore replaced by the first tab.
                        mTabLayout.removeAllTabs();
                        for (int i = 0; i < oilNames.size(); i++) {
                            mTabLayout.addTab(mTabLayout.newTab().setText(oilNames.get(i)));
                        }
                    }
                });
    }

    private void getOilingList() {
        // Coordinates go out as empty strings while no fix exists, and "tycondition" is always
        // sent empty.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/nearestGasMore")
                .addParams("accessToken", token)
                .addParams("petroleum", petroleum)
                .addParams("tycondition", "")
                .addParams("condition", condition)
                .addParams("longitude", longLocation == 0 ? "" : (longLocation + ""))
                .addParams("latitude", latLocation == 0 ? "" : (latLocation + ""))
                .build()
                .execute(new GenericsCallback<StationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A pending reload wins over the error: no toast is shown and the refresh
                        // keeps running.
                        if (reloadIfPending()) {
                            return;
                        }
                        ptr.finishRefresh();
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(StationBean response, int id) {
                        if (reloadIfPending()) {
                            return;
                        }
                        // The indicator stops before the status check, so it also stops when the
                        // server reports a failure.
                        ptr.finishRefresh();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getApplication(), response.getMessage());
                            return;
                        }
                        // On a failed status this line is not reached, so the previous result,
                        // markers and list stay on screen.
                        List1Bean = response.getMap().getList();
                        // Markers and rows both come from the same List1Bean, so the map and the
                        // list always show the same stations.
                        addMarkersToMap();
                        showList();
                    }
                });
    }

    private void addMarkersToMap() {
        // clear() removes every previous marker before the new ones are drawn.
        aMap.clear();
        for (StationBean.MapBean.ListBean bean : List1Bean) {
            aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_oil_station))
                    .position(new LatLng(Double.parseDouble(bean.getLatitude()), Double.parseDouble(bean.getLongitude())))
                    .title(bean.getName())
                    .snippet(bean.getAddress()));
        }
    }

    private void showList() {
        // Sorts List1Bean in place in ascending order. For example, with type 2 and prices 6.8 and
        // 6.6, the 6.6 station comes first; with type 1 the nearest station comes first.
        Collections.sort(List1Bean, new Comparator<StationBean.MapBean.ListBean>() {
            @Override
            public int compare(StationBean.MapBean.ListBean o1, StationBean.MapBean.ListBean o2) {
                return type == 1 ? Double.compare(o1.getDistance(), o2.getDistance()) : Double.compare(o1.getPrice(), o2.getPrice());
            }
        });
        list1Beans.clear();
        list1Beans.addAll(List1Bean);
        oilingAdapter.notifyDataSetChanged();
        // The empty text is shown only when no rows are left after the copy.
        tv_empty.setVisibility(list1Beans.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 means success: the coordinates and city are stored and the camera moves
        // there. On failure the earlier coordinates are kept, which are 0 before any fix.
        if (aMapLocation.getErrorCode() == 0) {
            latLocation = aMapLocation.getLatitude();
            longLocation = aMapLocation.getLongitude();
            tv_location.setText(aMapLocation.getCity());
            moveCamera();
        } else {
            tv_location.setText("定位失败");
        }
        // Reloads even when the fix fails, so the list still loads without a position.
        reload();
    }

    @Override
    public void navigateTo(double lat, double lng) {
        // Reached from a marker's info window and from the adapter's go-to-map callback.
        new MapDialog(this, lat, lng, "").show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // Releases the location client created in loadData.
        mLocationClient.onDestroy();
    }
}
