/*
 * Plans a driving route on an AMap map through up to three optional waypoints, then shows fuel
 * stations along it as price markers. Typing in any of the five address fields requests input tips
 * that feed one shared dropdown adapter. Pressing search geocodes each filled field asynchronously
 * and counts the replies down on a latch sized to the number of queries. A background thread waits
 * on that latch, builds the waypoint list and submits the drive query on a thread pool. The route
 * callback clears the map, redraws waypoint markers, requests the station list from the server and
 * draws the first returned path, while location callbacks keep the latest coordinates for the
 * station list screen.
 */
package gcl.lanlin.fuloil.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.LinesBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.AMapUtil;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.utils.rout.DrivingRouteOverLay;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;

/**
 * Acts as its own listener for marker clicks, input tips, info windows, geocoding, route search
 * and location changes, so every callback reads and writes the same fields below.
 */
public class LinesActivity extends BaseActivity implements AMap.OnMarkerClickListener,
        Inputtips.InputtipsListener, AMap.InfoWindowAdapter, GeocodeSearch.OnGeocodeSearchListener,
        RouteSearch.OnRouteSearchListener,AMap.OnMyLocationChangeListener {
    @BindView(R.id.btn_search)
    Button btn_search;
    @BindView(R.id.img_more)
    ImageView img_more;
    @BindView(R.id.tv_start)
    AutoCompleteTextView tv_start;
    @BindView(R.id.tv_end)
    AutoCompleteTextView tv_end;
    @BindView(R.id.tv_channel1)
    AutoCompleteTextView tv_channel1;
    @BindView(R.id.tv_channel2)
    AutoCompleteTextView tv_channel2;
    @BindView(R.id.tv_channel3)
    AutoCompleteTextView tv_channel3;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.lay_sign)
    LinearLayout lay_sign;
    @BindView(R.id.lay_channel)
    LinearLayout lay_channel;
    /**
     * Used only by GeocodeSearch(String); getLatlon creates its own searcher for each query
     * instead.
     */
    private GeocodeSearch geocoderSearch;
    private String addressName;
    private Marker geoMarker;
    private MapView mapView;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    private MarkerOptions markerOption;
    /**
     * Holds the last drive result that had at least one path; the overlay reads its start and
     * target positions.
     */
    private DriveRouteResult mDriveRouteResult;
    // 起点
    LatLonPoint mStartPoint;
    // 终点
    LatLonPoint mEndPoint;
    //经过点
    LatLonPoint channel1;
    /**
     * Each waypoint is reset to null before a search and set only when its geocode reply carries
     * an address.
     */
    LatLonPoint channel2;
    LatLonPoint channel3;
    //定位经纬度
    private double longLocation;
    /**
     * Both coordinates stay 0.0 until the first location callback, and are passed to the station
     * list as they stand.
     */
    private double latLocation;
    private RouteSearch mRouteSearch;
    /**
     * searchRouteResult builds a query only when routeType equals this value; the search button
     * passes it.
     */
    private final int ROUTE_TYPE_DRIVE = 2;
    private String token;
    /**
     * Five worker threads, created in initView; used only to submit the drive route query.
     */
    ExecutorService fixedThreadPool;
    /**
     * Waypoints in field order channel1, channel2, channel3; rebuilt by searchRouteResult and read
     * again by onDriveRouteSearched to draw pass markers.
     */
    private  List<LatLonPoint> naviLatLngs = new ArrayList<>();
    /**
     * Replaced on each search; getLatlon copies the current instance, so replies to an earlier
     * search count down their own latch and not the new one.
     */
    private CountDownLatch geocodeLatch;
    @Override
    protected void initView() {
        fixedThreadPool = Executors.newFixedThreadPool(5);
        //获取地图控件引用
        mapView = this.findViewById(R.id.map);
        initActionBar(R.id.myActionBar);
        // Read once here; getData sends this value with every station request.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // The map view's onCreate runs before its map is fetched, pairing with the lifecycle calls
        // forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mapView.onCreate(getSave());
        //初始化地图控制器对象
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setOnMarkerClickListener(this);
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        setUpMap();
        aMap.setOnMyLocationChangeListener(this);
    }

    private void setUpMap() {

        // Each field gets its own watcher so onTextChanged can tell by identity which field
        // changed.
        tv_start.addTextChangedListener(new watcher(tv_start));
        tv_end.addTextChangedListener(new watcher(tv_end));
        tv_channel1.addTextChangedListener(new watcher(tv_channel1));
        tv_channel2.addTextChangedListener(new watcher(tv_channel2));
        tv_channel3.addTextChangedListener(new watcher(tv_channel3));
        aMap.setOnMarkerClickListener(this);
        aMap.setInfoWindowAdapter(this);
        // One RouteSearch serves the activity; its replies arrive in onDriveRouteSearched and the
        // other route callbacks.
        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
        //定位蓝点
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.navi_map_gps_locked));
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);  //设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位
        //设置定位的类型为定位模式
        aMap.setMyLocationStyle(myLocationStyle.myLocationType(1));
    }
    @OnClick({R.id.lay_sign, R.id.img_more, R.id.btn_search})
    public void OnClick(View v) {
        // One intent is built for every case, but only the lay_sign branch starts it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.lay_sign:
                intent.setClass(LinesActivity.this, LinesListActivity.class);
                // The latest coordinates from onMyLocationChange, or 0.0 if no fix has arrived
                // yet.
                intent.putExtra("latLocation", latLocation);
                intent.putExtra("longLocation", longLocation);
                intent.putExtra("start", tv_start.getText().toString());
                intent.putExtra("end", tv_end.getText().toString());
                startActivity(intent);
                break;
            case R.id.img_more:
                // Toggles the waypoint panel and swaps the arrow image to match its new state.
                if (lay_channel.getVisibility() == View.GONE) {
                    lay_channel.setVisibility(View.VISIBLE);
                    img_more.setBackgroundDrawable(getResources().getDrawable(R.mipmap.img_up));
                } else {
                    lay_channel.setVisibility(View.GONE);
                    img_more.setBackgroundDrawable(getResources().getDrawable(R.mipmap.img_down));
                }
                break;
            case R.id.btn_search:
                // The dialog is shown before validation, so the error branch dismisses it; on
                // success it stays up until getData's callback dismisses it.
                dialog.show();
                if (naviLatLngs.size() > 0) {
                    naviLatLngs.clear();
                }
                // Only start and end are required; raw length is checked, so text made of spaces
                // passes here.
                if (tv_start.getText().toString().length() <=0 || tv_end.getText().toString().length() <= 0) {
                    ToastUtil.show(this, R.string.tips);
                    dialog.dismiss();
                }else {
                    // Clearing first means a point still null afterward was not found in this
                    // search, rather than kept from the previous one.
                    mStartPoint = null;
                    mEndPoint = null;
                    channel1 = null;
                    channel2 = null;
                    channel3 = null;
                    // One geocode per filled field: start and end always, plus each non-empty
                    // waypoint. For example, start, end and channel2 filled gives 2 + 1 = 3, so
                    // the latch opens after three replies.
                    int geocodeCount = 2;
                    if (!TextUtils.isEmpty(tv_channel1.getText().toString())) {
                        geocodeCount++;
                    }
                    if (!TextUtils.isEmpty(tv_channel2.getText().toString())) {
                        geocodeCount++;
                    }
                    if (!TextUtils.isEmpty(tv_channel3.getText().toString())) {
                        geocodeCount++;
                    }
                    // The latch must exist before getLatlon runs, since each call captures
                    // geocodeLatch at that moment.
                    geocodeLatch = new CountDownLatch(geocodeCount);
                    getLatlon(tv_start.getText().toString());
                    getLatlon(tv_end.getText().toString());
                    // These checks must match the counting above: a query without a count would
                    // open the latch early, and a count without a query would leave the wait
                    // blocked.
                    if (!TextUtils.isEmpty(tv_channel1.getText().toString())) {
                        getLatlon(tv_channel1.getText().toString());
                    }
                    if (!TextUtils.isEmpty(tv_channel2.getText().toString())) {
                        getLatlon(tv_channel2.getText().toString());
                    }
                    if (!TextUtils.isEmpty(tv_channel3.getText().toString())) {
                        getLatlon(tv_channel3.getText().toString());
                    }
                    // 等待地理编码结果后再规划路线
                    final CountDownLatch latch = geocodeLatch;
                    // The wait runs on a separate thread so the click handler returns at once.
                    new Thread() {
                        public void run() {
                            super.run();
                            try {
                                // If interrupted, the wait ends early and the route search still
                                // runs with whatever points are set by then.
                                latch.await();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            searchRouteResult(ROUTE_TYPE_DRIVE, 0);
                        }
                    }.start();
                }
                break;
        }
    }
    // 地名转经纬度，结果存入对应的起点、终点或途经点
    private void getLatlon(final String cityName) {
        // Captures the latch of the search in progress; the callback counts it down whatever the
        // result code, so every issued query releases exactly one count.
        final CountDownLatch latch = geocodeLatch;
        // A separate searcher per name keeps each listener bound to its own cityName.
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {
                // Only code 1000 can store a point; any other code just counts down, leaving the
                // matching point null.
                if (rCode == 1000 ) {
                    if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null &&
                            geocodeResult.getGeocodeAddressList().size() > 0) {
                        // The first candidate address is taken as the match.
                        GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                        double latitude = address.getLatLonPoint().getLatitude();
                        double longititude = address.getLatLonPoint().getLongitude();
                        //区域编码
                        String formatAddress = address.getAdcode();
                        // The reply is routed by comparing the queried name with each field's
                        // current text, in the order start, end, channel1, channel2, channel3;
                        // when two fields hold the same text only the first of them receives the
                        // point.
                        if (cityName.equals(tv_start.getText().toString())) {
                            mStartPoint = address.getLatLonPoint();
                        } else if (cityName.equals(tv_end.getText().toString())) {
                            mEndPoint = address.getLatLonPoint();
                        } else if (cityName.equals(tv_channel1.getText().toString())) {
                            channel1 = address.getLatLonPoint();
                        } else if (cityName.equals(tv_channel2.getText().toString())) {
                            channel2 = address.getLatLonPoint();
                        } else if (cityName.equals(tv_channel3.getText().toString())) {
                            channel3 = address.getLatLonPoint();
                        }

                        Log.e("lgq地理编码", "" + formatAddress);
                        Log.e("lgq纬度latitude", "" + latitude);
                        Log.e("lgq经度longititude", "" + longititude);
                        Log.e("lgq", "dddwww====" + address.getLatLonPoint());
                    } else {
                        // Shown when the code is 1000 but no address came back.
                        Toast.makeText(LinesActivity.this, "地名出错", Toast.LENGTH_SHORT).show();
                    }
                }
                latch.countDown();
            }
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
            }
        });

        // name表示输入查询的地址信息；cityname表示查询城市，中文或者中文全拼，citycode、adcode
        GeocodeQuery query = new GeocodeQuery(cityName.trim(), "");
        // 异步查询
        geocodeSearch.getFromLocationNameAsyn(query);
    }

    //响应地理编码
    public void GeocodeSearch(String city) {
        // The reply goes to this activity's onGeocodeSearched, not to the per-query listener used
        // by getLatlon; the text is passed as both name and city.
        dialog.show();
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        GeocodeQuery query = new GeocodeQuery(city, city);
        geocoderSearch.getFromLocationNameAsyn(query);
    }

    @Override
    public void onGetInputtips(List<Tip> listInfo, int rCode) {
        // Every tips reply rebuilds one adapter and attaches it to all five fields, so whichever
        // field asked, all of them offer the latest suggestions.
        Log.e("Lines", "rCode---3---" + rCode);
        // Other codes are ignored and the fields keep their previous adapters.
        if (rCode == 1000) {
            List<HashMap<String, String>> listMapByJson = new ArrayList<>();
            for (int i = 0; i < listInfo.size(); i++) {
                // Each row maps the tip name to the first text view and its district to the
                // second, through the from and to arrays below.
                HashMap<String, String> map = new HashMap<>();
                map.put("name", listInfo.get(i).getName());
                map.put("address", listInfo.get(i).getDistrict());
                listMapByJson.add(map);
            }
            SimpleAdapter aAdapter = new SimpleAdapter(getApplicationContext(), listMapByJson, R.layout.item_layout,
                    new String[]{"name", "address"}, new int[]{R.id.poi_field_id, R.id.poi_value_id});
            tv_start.setAdapter(aAdapter);
            // Choosing a row writes the tip's name into the field and moves the cursor to the end;
            // the setText also fires the field's watcher, which asks for tips again on the chosen
            // name.
            tv_start.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    HashMap<String, String> mapInfo = (HashMap<String, String>) parent
                            .getItemAtPosition(position);
                    String addressName = mapInfo.get("name");
                    tv_start.setText(addressName);
                    Editable etext = tv_start.getText();
                    tv_start.setSelection(etext.length());
                }
            });
            // The remaining fields get the same adapter and the same selection handling, each
            // writing into its own field.
            tv_end.setAdapter(aAdapter);
            tv_end.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    HashMap<String, String> mapInfo = (HashMap<String, String>) parent
                            .getItemAtPosition(position);
                    String addressName = mapInfo.get("name");
                    tv_end.setText(addressName);
                    Editable etext = tv_end.getText();
                    tv_end.setSelection(etext.length());
                }
            });
            tv_channel1.setAdapter(aAdapter);
            tv_channel1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    HashMap<String, String> mapInfo = (HashMap<String, String>) parent
                            .getItemAtPosition(position);
                    String addressName = mapInfo.get("name");
                    tv_channel1.setText(addressName);
                    Editable etext = tv_channel1.getText();
                    tv_channel1.setSelection(etext.length());
                }
            });
            tv_channel2.setAdapter(aAdapter);
            tv_channel2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    HashMap<String, String> mapInfo = (HashMap<String, String>) parent
                            .getItemAtPosition(position);
                    String addressName = mapInfo.get("name");
                    tv_channel2.setText(addressName);
                    Editable etext = tv_channel2.getText();
                    tv_channel2.setSelection(etext.length());
                }
            });
            tv_channel3.setAdapter(aAdapter);
            tv_channel3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                    HashMap<String, String> mapInfo = (HashMap<String, String>) parent
                            .getItemAtPosition(position);
                    String addressName = mapInfo.get("name");
                    tv_channel3.setText(addressName);
                    Editable etext = tv_channel3.getText();
                    tv_channel3.setSelection(etext.length());
                }
            });
            aAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
        Log.e("Lines", "rCode---1---" + rCode);
        if (rCode == 1000) {
            if (result != null && result.getGeocodeAddressList() != null
                    && result.getGeocodeAddressList().size() > 0) {
                GeocodeAddress address = result.getGeocodeAddressList().get(0);
                // addressName is built only for the log line below.
                addressName = "经纬度值:" + address.getLatLonPoint() + "\n位置描述:"
                        + address.getFormatAddress();
                Log.e("Lines", "address.getLatLonPoint():" + address.getLatLonPoint());
                // Unlike getLatlon, this reply is matched by whether the formatted address
                // contains a field's text, in the order start, end, channel1, channel2, channel3;
                // only start and end get a map marker here.
                if (address.getFormatAddress().contains(tv_start.getText().toString())) {
                    mStartPoint = address.getLatLonPoint();
                    Log.e("Lines", "mStartPoint:" + mStartPoint);
                    aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mStartPoint))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
                } else if (address.getFormatAddress().contains(tv_end.getText().toString())) {
                    mEndPoint = address.getLatLonPoint();
                    Log.e("Lines", "mEndPoint:" + mEndPoint);
                    aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(mEndPoint))
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
                } else if (address.getFormatAddress().contains(tv_channel1.getText().toString())) {
                    channel1 = address.getLatLonPoint();
                } else if (address.getFormatAddress().contains(tv_channel2.getText().toString())) {
                    channel2 = address.getLatLonPoint();
                } else if (address.getFormatAddress().contains(tv_channel3.getText().toString())) {
                    channel3 = address.getLatLonPoint();
                }
                Log.e("LinesActivity.this", "addressName---1--->" + addressName);
            } else ToastUtil.show(LinesActivity.this, R.string.no_result);
        } else {
            // Any code other than 1000 goes to ToastUtil.showerror with the raw code.
            ToastUtil.showerror(LinesActivity.this, rCode);
        }
    }

    private void searchRouteResult(int routeType, int mode) {
        Log.e("LinesActivity.this", "searchRouteResult------333>");
        // Rebuilds the waypoints from scratch using the same non-empty checks as the search
        // button, in channel order; each entry is whatever getLatlon stored for that field.
        if (naviLatLngs.size() > 0) {
            naviLatLngs.clear();
        }
        if (!TextUtils.isEmpty(tv_channel1.getText().toString())) {
            naviLatLngs.add(channel1);
        }
        if (!TextUtils.isEmpty(tv_channel2.getText().toString())) {
            naviLatLngs.add(channel2);
        }
        if (!TextUtils.isEmpty(tv_channel3.getText().toString())) {
            naviLatLngs.add(channel3);
        }
        // The query is built and submitted on a pool thread; the result comes back through
        // onDriveRouteSearched.
        fixedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                        mStartPoint, mEndPoint);
                // Any other route type reaches this thread but submits nothing.
                if (routeType == ROUTE_TYPE_DRIVE) {// 驾车路径规划
                    RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(
                            fromAndTo, mode, naviLatLngs, null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式，第三个参数表示途经点，第四个参数
                    // 表示避让区域，第五个参数表示避让道路
                    mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询

                }
            }
        });
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int rCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int rCode) {
        // Clearing removes every earlier marker and overlay, including station markers from a
        // previous search, before the waypoints are redrawn.
        aMap.clear();
        for (int i = 0; i < naviLatLngs.size(); i++) {
            aMap.addMarker(new MarkerOptions().position(AMapUtil.convertToLatLng(naviLatLngs.get(i)))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.img_pass)));
        }
        // getData runs for every drive reply, before rCode is checked, so the station request is
        // sent whatever the route outcome.
        getData();
        Log.e("Lines", "errorCode---2---" + rCode);
        if (rCode == 1000) {
            if (result != null && result.getPaths() != null) {
                // Only the first path is drawn, using the result's own start and target positions
                // rather than the typed points.
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    DrivePath drivePath = mDriveRouteResult.getPaths().get(0);
                    DrivingRouteOverLay drivingRouteOverlay = new DrivingRouteOverLay(
                            LinesActivity.this, aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), null);
                    drivingRouteOverlay.setRouteWidth(10f);
                    drivingRouteOverlay.setNodeIconVisibility(false);
                    drivingRouteOverlay.setIsColorfulline(false);//是否用颜色展示交通拥堵情况
                    // removeFromMap before addToMap clears anything this overlay drew; zoomToSpan
                    // then fits the camera to the route.
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    drivingRouteOverlay.zoomToSpan();

                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.show(LinesActivity.this, R.string.no_result);
                }
            } else {
                // A null result or null path list shows the no-result toast; codes other than 1000
                // show nothing.
                ToastUtil.show(LinesActivity.this, R.string.no_result);
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int rCode) {

    }


    @Override
    public void onRideRouteSearched(RideRouteResult result, int rCode) {

    }

    private void getData() {
        dialog.show();
        // Sends the token and the raw text of all five fields, empty waypoints included, as form
        // parameters.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/roadmapList").addParams("accessToken", token)
                .addParams("startDes", tv_start.getText().toString())
                .addParams("endDes", tv_end.getText().toString())
                .addParams("tj1", tv_channel1.getText().toString())
                .addParams("tj2", tv_channel2.getText().toString())
                .addParams("tj3", tv_channel3.getText().toString())
                .build().execute(new GenericsCallback<LinesBean>
                (new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The exception passes through ExceptionHandle to get a message for the toast,
                // then the dialog opened by the search is dismissed.
                ToastUtil.show(LinesActivity.this, ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(LinesBean mapListBean, int id) {
                dialog.dismiss();
                // Any status other than the string "0" shows the server message and adds no
                // markers.
                if (!"0".equals(mapListBean.getStatus())) {
                    ToastUtil.show(LinesActivity.this, mapListBean.getMessage());
                    return;
                }
                List<LinesBean.DataBean> mList = new ArrayList<>();
                mList = mapListBean.getData();
                lay_sign.setVisibility(View.VISIBLE);
                // The label shows the list size, so three stations read as a count of 3.
                tv_num.setText("共" + mList.size() + "个加油站");
                if (mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        LinesBean.DataBean bean = mList.get(i);
                        double lon = bean.getLongitude();
                        double lat = bean.getLatitude();
                        // Each station's price is drawn into an inflated marker layout, which
                        // becomes the marker icon bitmap; title and snippet carry the name and
                        // address for the info window.
                        View view = LayoutInflater.from(LinesActivity.this).inflate(R.layout.layout_marker,
                                mapView, false);
                        Button bt_price = view.findViewById(R.id.bt_price);
                        bt_price.setText("￥" + bean.getPrice());
                        Bitmap bitmap = convertViewToBitmap(view);
                        markerOption = new MarkerOptions()
                                .position(new LatLng(lat, lon))
                                .title(bean.getName())
                                .snippet(bean.getAddress())
                                .draggable(true)
                                .icon(BitmapDescriptorFactory.fromBitmap(bitmap));
                        aMap.addMarker(markerOption);
                    }
                }
            }
        });
        // Set on every getData call, replacing the previous listener; tapping any marker's info
        // window opens MapDialog at that marker's position.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(final Marker marker) {
                LatLng latLng = marker.getPosition();
                double destinationLatitude = latLng.latitude;
                double destinationLionititude = latLng.longitude;
                new MapDialog(LinesActivity.this, destinationLatitude,
                        destinationLionititude, "").show();
            }
        });
    }

    public static Bitmap convertViewToBitmap(View view) {
        // Measuring with UNSPECIFIED gives the unattached view its natural size, which layout then
        // applies at the origin so the drawing cache has something to draw.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap comes from the view's drawing cache and is handed straight to the marker
        // factory.
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_line2;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false lets the map run its default marker click handling, such as showing the
        // info window.
        return false;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returning null from both info window methods leaves the map to draw its default window
        // from the marker's title and snippet.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public void onMyLocationChange(Location location) {
// 定位回调监听
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            // Only latitude and longitude are kept; the bundle fields are only logged.
            latLocation = location.getLatitude();
            longLocation = location.getLongitude();
            Bundle bundle = location.getExtras();
            if (bundle != null) {
                int errorCode = bundle.getInt("errorCode");
                String errorInfo = bundle.getString("errorInfo");
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt("locationType");
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }
        } else {
            Log.e("amap", "定位失败");
        }
    }


    public class watcher implements TextWatcher {

        /**
         * The field this watcher belongs to, compared by identity in onTextChanged.
         */
        private AutoCompleteTextView id = null;

        public watcher(AutoCompleteTextView id) {
            this.id = id;
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // The trimmed text decides whether to query, so empty or blank text sends nothing.
            String newText = s.toString().trim();

            if (!AMapUtil.IsEmptyOrNullString(newText)) {
                // Any field that is not one of the first four falls through to tv_channel3. The
                // second argument is the field's full untrimmed text, so the query and city carry
                // the same words.
                if (id == tv_start) {
                    getWatcher(newText, tv_start.getText().toString());
                } else if (id == tv_end) {
                    getWatcher(newText, tv_end.getText().toString());
                } else if (id == tv_channel1) {
                    getWatcher(newText, tv_channel1.getText().toString());
                } else if (id == tv_channel2) {
                    getWatcher(newText, tv_channel2.getText().toString());
                } else {
                    getWatcher(newText, tv_channel3.getText().toString());
                }
            }
        }

    }

    ;

    public void getWatcher(String newText, String city) {
        // Builds a tips query from the typed text and city; the reply arrives in onGetInputtips,
        // which serves every field.
        InputtipsQuery inputquery = new InputtipsQuery(newText, city);
        Inputtips inputTips = new Inputtips(LinesActivity.this, inputquery);
        inputTips.setInputtipsListener(this);
        inputTips.requestInputtipsAsyn();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState (outState)，实现地图生命周期管理
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
    }


    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        // The title is set with no icon, and the left button closes the activity.
        actionBar.isShowBottemLine(false)
                .setBarCenter("途径油站", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinesActivity.this.finish();

            }
        });
    }
}
