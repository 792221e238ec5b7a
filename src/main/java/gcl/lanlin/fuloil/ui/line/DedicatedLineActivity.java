/*
 * Shows one dedicated line on a map, together with the filling stations along it. initView builds
 * the list, the map, the route search and the sensor helper. loadData then starts two independent
 * chains. getRoadMap fetches the line, parses its start, end and up to three via points, marks
 * them, and asks for a driving route whose callback draws the path. initLocation takes a single
 * position fix, then getOilingStation fetches the stations, and PreProcessData sorts them by
 * straight-line distance from that fix, refills the shared stationData list behind the adapter and
 * adds a marker per station.
 */
package gcl.lanlin.fuloil.ui.line;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.LineOilAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.OilingStation_Data;
import gcl.lanlin.fuloil.sever.RoadMap_Data;
import gcl.lanlin.fuloil.ui.home.GasStationActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.AMapUtil;
import gcl.lanlin.fuloil.utils.map.SensorEventHelper;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.utils.rout.DrivingRouteOverLay;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * Serves as the map's marker-click listener, the route-search listener (only the driving callback
 * does any work) and the adapter's navigation callback.
 */
public class DedicatedLineActivity extends BaseActivity implements AMap.OnMarkerClickListener,
        RouteSearch.OnRouteSearchListener, LineOilAdapter.gotToMapInterface {

    @BindView(R.id.lv_oil)
    ListView lv_oil;

    /**
     * Line id from the launching intent, defaulting to 0; it is sent as the id parameter of both
     * server requests.
     */
    private int id;
    /**
     * Title for the action bar centre; it must be read from the intent before initActionBar runs
     * in initView.
     */
    private String name;
    private MapView mapView;
    private AMap aMap;
    /**
     * Single list instance handed to the adapter; PreProcessData clears and refills it in place,
     * so the adapter and the item click listener share the sorted order.
     */
    private List<OilingStation_Data.DataBean> stationData = new ArrayList<>();
    /**
     * Latitude and longitude of the one-shot location fix; they are written before
     * getOilingStation is called and read by PreProcessData for distances.
     */
    private double latLocation;
    private double longLocation;
    private LineOilAdapter adapter;
    private String token;
    private MarkerOptions markerOption;

    private SensorEventHelper mSensorHelper;
    private RouteSearch mRouteSearch;
    private LatLonPoint mStartPoint;//起点
    private LatLonPoint mEndPoint;//终点

    private final int ROUTE_TYPE_DRIVE = 2;

    /**
     * Via points taken from jwd1 to jwd3 in that order, so it holds zero to three entries; they
     * feed both the via markers and the driving query.
     */
    private List<LatLonPoint> passingPoint = new ArrayList<>();

    @Override
    protected void initView() {
        // Stays visible until getRoadMap fails or returns no data, or until the driving route
        // callback arrives.
        dialog.show();
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        name = intent.getStringExtra("name");
        mapView = findViewById(R.id.map);
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        adapter = new LineOilAdapter();
        adapter.setGtToMap(this);
        adapter.LineOilAdapter(stationData);
        lv_oil.setAdapter(adapter);
        // The map view must receive onCreate before getMap is used; the later lifecycle calls are
        // forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(getSave());
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMarkerClickListener(this);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Zoom buttons and pinch zoom are both off, so the scale changes only from code such
            // as zoomToSpan after the route is drawn.
            aMap.getUiSettings().setZoomGesturesEnabled(false);
        }
        // The listener is set before any query so the asynchronous result reaches
        // onDriveRouteSearched.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);

        mSensorHelper = new SensorEventHelper(this);
        mSensorHelper.registerSensorListener();
    }

    @Override
    protected void loadData() {
        // Opens the station screen without an id; getOilingStation replaces this listener with one
        // that passes the tapped station's id.
        lv_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), GasStationActivity.class);
                startActivity(intent);
            }
        });
        // The road-map request and the location request run independently, so their callbacks may
        // arrive in either order.
        getRoadMap();
        initLocation();
    }
    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        actionBar.isShowBottemLine(false)
                .setBarCenter(name, 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    private void getRoadMap() {
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/roadmapDetail")
                .addParams("accessToken",token)
                .addParams("id",String.valueOf(id))
                .build().execute(new GenericsCallback<RoadMap_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                DedicatedLineActivity.this.dialog.dismiss();
            }

            @Override
            public void onResponse(RoadMap_Data response, int id) {
                // Any status other than "0" counts as failure and shows the server's message.
                if (!"0".equals(response.getStatus())) {
                    ToastUtil.show(getApplicationContext(), response.getMessage());
                    DedicatedLineActivity.this.dialog.dismiss();
                } else if (response.getData() == null || response.getData().isEmpty()) {
                    DedicatedLineActivity.this.dialog.dismiss();
                } else {
                    // Only the first entry of the data list is used.
                    RoadMap_Data.DataBean dataBean = response.getData().get(0);
                    mStartPoint = new LatLonPoint(dataBean.getStartLatitude(),dataBean.getStartLongitude());
                    mEndPoint = new LatLonPoint(dataBean.getEndLatitude(),dataBean.getEndLongitude());

                    String jwd1 = dataBean.getJwd1();
                    String jwd2 = dataBean.getJwd2();
                    String jwd3 = dataBean.getJwd3();
                    // Each jwd string is split on a comma, with the second part as latitude and
                    // the first as longitude, so "116.4,39.9" gives LatLonPoint(39.9, 116.4); an
                    // empty or null string adds no point.
                    if (!TextUtils.isEmpty(jwd1)){
                        passingPoint.add(new LatLonPoint(Double.valueOf(jwd1.split(",")[1]),Double.valueOf(jwd1.split(",")[0])));
                    }
                    if (!TextUtils.isEmpty(jwd2)){
                        passingPoint.add(new LatLonPoint(Double.valueOf(jwd2.split(",")[1]),Double.valueOf(jwd2.split(",")[0])));
                    }
                    if (!TextUtils.isEmpty(jwd3)){
                        passingPoint.add(new LatLonPoint(Double.valueOf(jwd3.split(",")[1]),Double.valueOf(jwd3.split(",")[0])));
                    }

                    // Markers go up before the query, so the start, end and via points show even
                    // if the route search fails.
                    setFromAndToMarker();

                    // Mode 0 is passed straight to DriveRouteQuery as the driving mode.
                    searchRouteResult(ROUTE_TYPE_DRIVE, 0);

                }
            }
        });
    }

    private void initLocation() {
        AMapLocationClient client = new AMapLocationClient(this);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // One-shot mode means the station list is built from the first fix rather than refreshed
        // as the device moves.
        option.setOnceLocation(true);
        client.setLocationOption(option);
        //客户端回调
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location is ignored silently, and a non-zero error code only shows a
                // toast, so in both cases the station list is never requested.
                if (amapLocation != null) {
                    if (amapLocation.getErrorCode() == 0) {
                        //可在其中解析amapLocation获取相应内容。
                        latLocation = amapLocation.getLatitude();
                        longLocation = amapLocation.getLongitude();
                        // Requesting stations only after the fix means PreProcessData has real
                        // coordinates to measure from.
                        getOilingStation();
                    } else {
                        //定位失败
                        ToastUtil.show(getApplicationContext(), "定位失败,请开启定位权限");
                    }
                }
            }
        });
        //开始定位
        client.startLocation();
    }

    /**
     * Fetches the stations for this line and, on success, hands the list to PreProcessData; errors
     * and non-"0" statuses only show a toast and leave the list unchanged.
     */
    private void getOilingStation() {
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/stationListLoad")
                .addParams("accessToken", token)
                .addParams("id", String.valueOf(id))
                .build().execute(new GenericsCallback<OilingStation_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(OilingStation_Data response, int id) {
                if (!"0".equals(response.getStatus())) {
                    ToastUtil.show(getApplicationContext(), response.getMessage());
                } else {
                    PreProcessData(response.getData());
                }
            }
        });

        lv_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), GasStationActivity.class);
                // The position indexes stationData, which holds the same sorted order the adapter
                // shows.
                intent.putExtra("id", stationData.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Computes each station's straight-line distance to the stored fix, sorts the stations in
     * ascending order, republishes them to the adapter and places one marker per station.
     */
    private void PreProcessData(List<OilingStation_Data.DataBean> list) {
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                OilingStation_Data.DataBean bean = list.get(i);
                double latitude = bean.getLatitude();
                double longitude = bean.getLongitude();
                // calculateLineDistance gives metres along a straight line, not road distance; the
                // value is stored on the bean and drives the sort.
                float distance = AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(latLocation, longLocation));
                bean.setDistance(distance);
            }
            lv_oil.setVisibility(View.VISIBLE);
        } else {
            // An empty list hides the list view; the sort and refresh below still run and leave
            // stationData empty.
            lv_oil.setVisibility(View.GONE);
        }
        // Sorts by ascending distance: for stations 1200 m and 300 m away, compare returns 1 for
        // (1200, 300), so the 300 m station comes first.
        Collections.sort(list, new Comparator<OilingStation_Data.DataBean>() {
            @Override
            public int compare(OilingStation_Data.DataBean o1, OilingStation_Data.DataBean o2) {
                if (o1.getDistance() > o2.getDistance()) {
                    return 1;
                } else if (o1.getDistance() == o2.getDistance()) {
                    return 0;
                }
                return -1;
            }
        });
        // Clearing and refilling keeps the same list object the adapter already holds.
        stationData.clear();
        stationData.addAll(list);
        adapter.LineOilAdapter(stationData);
        adapter.notifyDataSetChanged();
        if (stationData.size() > 0) {
            for (int i = 0; i < stationData.size(); i++) {
                OilingStation_Data.DataBean dataBean = stationData.get(i);
                double longitude = dataBean.getLongitude();
                double latitude = dataBean.getLatitude();
                markerOption = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_oil_station)).
                        position(new LatLng(latitude, longitude)).title(dataBean.getName()).snippet(dataBean.getAddress()).draggable(true);
                aMap.addMarker(markerOption);
            }
        }
        // Tapping any marker's info window opens MapDialog at that marker's coordinates, the same
        // dialog navigate opens from the list.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                LatLng position = marker.getPosition();
                double latitude = position.latitude;
                double longitude = position.longitude;
                MapDialog dialog = new MapDialog(DedicatedLineActivity.this, latitude, longitude, "");
                dialog.show();
            }
        });
    }

    /**
     * Draws one centred via-point icon per entry of passingPoint; ll is filled in step with the
     * loop, so ll.get(i) is the point just added.
     */
    private void addMarkersToMap() {
        if (passingPoint.size()!=0){
            List<LatLng> ll = new ArrayList<>();
            for (int i = 0; i < passingPoint.size(); i++) {
                ll.add(new LatLng(passingPoint.get(i).getLatitude(),passingPoint.get(i).getLongitude()));
                aMap.addMarker(new MarkerOptions().anchor(0.5f,0.5f).position(ll.get(i)).icon(BitmapDescriptorFactory.fromResource(R.mipmap.amap_through)));
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker markers) {
        // Both branches return false, leaving the map's default click handling in place; only
        // markers whose title differs from the start label get showInfoWindow called explicitly.
        if ("起点".equals(markers.getTitle())) {
            return false;
        }else {
            markers.showInfoWindow();
            return false;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // The null check is needed because onPause drops the helper after unregistering it.
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorHelper != null) {
            // Sensor listening stops while the screen is not visible, and the helper's marker
            // reference is cleared before the field is released.
            mSensorHelper.unRegisterSensorListener();
            mSensorHelper.setCurrentMarker(null);
            mSensorHelper = null;
        }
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
    }
    /**
     * Start and end markers use distinct icons and carry no titles; the via markers are added
     * after them.
     */
    private void setFromAndToMarker() {
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.navi_map_gps_locked)));
        aMap.addMarker(new MarkerOptions()
                .position(AMapUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));

        addMarkersToMap();
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // Without a start point no query is built; getRoadMap sets both points before calling
        // here.
        if (mStartPoint == null) {
            ToastUtil.show(getApplicationContext(), "定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.show(getApplicationContext(), "终点未设置");
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // Only the driving type is handled; any other type returns without sending a query.
        if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划

            RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, mode,
                    passingPoint, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数表示避让区域，第五个参数表示避让道路
            mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // The progress dialog closes on every driving callback, whether or not it succeeded.
        dialog.dismiss();
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    // Only the first returned path is drawn.
                    final DrivePath drivePath = result.getPaths().get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            this, aMap, drivePath,
                            result.getStartPos(),
                            result.getTargetPos(), null);
                    drivingRouteOverlay.setRouteWidth(10);
                    drivingRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // zoomToSpan moves the camera to fit the drawn route, which matters because
                    // user zoom is disabled.
                    drivingRouteOverlay.zoomToSpan();
                } else if (result != null) {
                    result.getPaths();
                }
            }
        } else {
            // Non-success codes are passed to ToastUtil.showerror for display.
            ToastUtil.showerror(getApplicationContext(), errorCode);
        }
    }

    /**
     * Only driving queries are issued, so the bus, ride and walk callbacks have nothing to do.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    /**
     * Called by LineOilAdapter through gotToMapInterface with a station's coordinates; it opens
     * MapDialog at that point.
     */
    @Override
    public void navigate(double geLatitude, double geLongitude) {
        MapDialog dialog = new MapDialog(this, geLatitude, geLongitude, "");
        dialog.show();
    }

    @Override
    protected int getLayout() {
        // Layout that provides lv_oil and the map view used in initView.
        return R.layout.activity_dedicated_line;
    }
}
