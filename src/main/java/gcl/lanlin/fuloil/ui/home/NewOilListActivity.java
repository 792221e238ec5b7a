/*
 * Drives a fuel-station list screen: a ListView of stations from the server, a filter header, a
 * full-screen filter popup, a map that tracks the device's position, and an image banner. loadData
 * fetches fuel names into newItemNames and brands into newOilTypeName, and the popup's grid reads
 * both each time it opens. Every refresh of ptr, whether pulled, started by a search, a filter
 * choice or a location fix, runs getOilingList. That method posts the current petroleum,
 * tycondition, condition1 and coordinates, stores the reply in List1Bean, sorts it by distance and
 * copies it into list1Beans for the list adapter. The field type records which filter tab opened
 * the popup, so that selectParam knows how to apply a chosen sort row.
 */
package gcl.lanlin.fuloil.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.HomePageAdapter;
import gcl.lanlin.fuloil.adapter.NewOilAdapter;
import gcl.lanlin.fuloil.adapter.OilingAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.oil.NewOilingActivity;
import gcl.lanlin.fuloil.sever.AllStationListBean;
import gcl.lanlin.fuloil.sever.BannerText_Data;
import gcl.lanlin.fuloil.sever.City_Bean;
import gcl.lanlin.fuloil.sever.HomeBanner_Data;
import gcl.lanlin.fuloil.sever.HomeTab;
import gcl.lanlin.fuloil.sever.NewItemName;
import gcl.lanlin.fuloil.sever.NewOilBean;
import gcl.lanlin.fuloil.sever.NewOilTypeBean;
import gcl.lanlin.fuloil.sever.OilingBean;
import gcl.lanlin.fuloil.sever.PetroleumList_Data;
import gcl.lanlin.fuloil.sever.StationBean;
import gcl.lanlin.fuloil.sever.TopSectionEntity;
import gcl.lanlin.fuloil.ui.goods.FindGoodsActivity;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.ui.shopping.ShoppoingActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.FixedPopupWindow;
import gcl.lanlin.fuloil.utils.GlideImageLoader;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.RecyclerViewSpacesItemDecoration;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.SensorEventHelper;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

/**
 * Implements several callback interfaces so one object serves as the navigation callback of the
 * station adapter, the click listener for the header and popup views, the map's location source
 * and location listener, the marker click listener, the banner click listener and the grid item
 * listener.
 */
public class NewOilListActivity extends BaseActivity implements OilingAdapter.gotToMapInterface, View.OnClickListener, LocationSource,
        AMapLocationListener, AMap.OnMarkerClickListener, OnBannerListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.lv_oil)
    ListView lv_oil;
    @BindView(R.id.ptr)
    SmartRefreshLayout ptr;
    @BindView(R.id.lineView)
    View lineView;
    /**
     * Search box in the activity layout, separate from the header's et_condition. Its trimmed text
     * becomes condition1, which getOilingList sends as the list query.
     */
    @BindView(R.id.et_condition)
    EditText et_condition1;
    /**
     * Rows shown by oilingAdapter. The list is handed to the adapter once in initView, and later
     * code clears and refills it in place before calling notifyDataSetChanged.
     */
    private List<StationBean.MapBean.ListBean> list1Beans = new ArrayList<>();
    /**
     * Cleared and refilled by getPetroleumList on each successful reply.
     */
    private List<PetroleumList_Data.DataBean> titleList = new ArrayList<>();
    private List<AllStationListBean> allStationListBeans = new ArrayList<>();
    private NewOilAdapter newOilAdapter;
    /**
     * Station list from the latest getOilingList reply. Each reply replaces the reference,
     * getSortList1 and getSortList2 sort it in place, and its contents are then copied into
     * list1Beans.
     */
    List<StationBean.MapBean.ListBean> List1Bean = new ArrayList<>();
    private List<BannerText_Data.DataBean> bannerBeans = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    /**
     * Banner link targets in the same order as the banner images, so a banner position indexes
     * straight into this list. An entry of "" means the banner does nothing when tapped.
     */
    private List<String> url = new ArrayList<>();
    /**
     * Fuel names appended by getPetroleumList. It is never cleared, so each successful call adds
     * its names again after the old ones.
     */
    private List<String> oiltypename = new ArrayList<>();
    private OilingAdapter oilingAdapter;
    /**
     * Text of the header search box. It is sent as the condition parameter when addMarkersToMap
     * loads map markers.
     */
    private String condition;
    /**
     * Text of the activity search box. It is sent as the condition parameter of the station list
     * request, and becomes "" when empty.
     */
    private String condition1;
    private MarkerOptions markerOption;
    /**
     * Current brand label as shown in tv_type1. getOilType compares it with the brand titles to
     * decide which grid cell to highlight.
     */
    private String oilType;
    /**
     * Selected fuel name. It is read from preferences under "oilname" (default "0#"), shown in
     * tv_oil and tv_oil1, saved again when the user picks a fuel, and sent as the petroleum
     * parameter.
     */
    private String petroleum;
    /**
     * Array form of oiltypename, built by getPetroleumList. selectParam reads it for type 1 and
     * skips the choice while it is still null.
     */
    String[] oiltype;
    /**
     * Labels for the sort list. selectParam sorts by price only for index 2; indexes 0 and 1 both
     * sort by ascending distance.
     */
    String[] sort = {"默认排序", "按距离最近", "按价格最低"};
    private String cityname, cityid;
    // 第一个头部
    EditText et_condition;
    TextView tv_submit, tv_location;
    GridView gv_homepage;
    View header1;
    Banner banner_home_page;
    // 第二个头部
    LinearLayout lay_sort, lay_type, lay_oil;
    ImageView img_sort, img_type, img_oil;
    TextView tv_sort, tv_type, tv_oil;
    View header2;
    // 地图
    private AMap aMap;
    private MapView mapView;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    String province;
    /**
     * City data parsed from city.json by setEvent. After parsing, city_Beans and area_Beans hold
     * the lists of the last province and its last city.
     */
    City_Bean.CityBean cityBean = new City_Bean.CityBean();
    List<City_Bean.CityBean> city_Beans = new ArrayList<>();
    List<City_Bean.CityBean.AreaBean> area_Beans = new ArrayList<>();
    City_Bean provincebean = new City_Bean();
    List<City_Bean> province_beans;
    private SensorEventHelper mSensorHelper;
    private Marker mLocMarker;
    /**
     * Latest successful position fix. It stays null until onLocationChanged gets error code 0.
     */
    private LatLng location;
    private String newcity;
    private Circle mCircle;
    /**
     * latLocation and longLocation stay 0 until a fix arrives. getOilingList treats 0 as "no fix"
     * and sends empty strings for both.
     */
    private double latLocation;
    private double longLocation;
    /**
     * Accuracy circle colours as ARGB. The stroke is mostly opaque blue, and the fill has alpha 10
     * so the map shows through.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    /**
     * False until the first successful fix. That fix creates the accuracy circle and the position
     * marker; later fixes only move them.
     */
    private boolean mFirstFix = false;
    // 新筛选
    private String oilsort;
    FixedPopupWindow popupWindow;
    ArrayAdapter<String> adapter;
    ListView listView;
    /**
     * Filter tab that opened the popup: 0 sort, 1 brand, 2 fuel. It is set by changeSelectedStatu
     * and read by selectParam.
     */
    int type;
    private String token;//登录用户
    LinearLayout lay_title, lay_title1;
    Button btn_cancel;
    LinearLayout lay_type1, lay_sort1, lay_oil1, lay_city;
    ImageView img_sort1, img_type1, img_oil1;
    TextView tv_sort1, tv_type1, tv_oil1;
    /**
     * Id of the chosen brand, or null for all brands. getOilingList sends null as an empty
     * tycondition.
     */
    Integer tycondition;
    RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    List<TopSectionEntity> appList = new ArrayList<>();
    private List<NewItemName> newItemNames = new ArrayList<>();
    private List<NewItemName> newOilTypeName = new ArrayList<>();
    /**
     * Category of the selected fuel, 2 or 3 as tagged in getPetroleumList1. It is persisted under
     * "oilnametype" (default 2) and passed to the detail screen for type-2 stations.
     */
    int oilTypeName;
    /**
     * Set in onResume from whether the device's location services are on.
     */
    boolean locationMode;

    @Override
    protected void initView() {
        // City JSON is parsed first, then the saved token, fuel category and fuel name are read,
        // because header2Data and popWindow write petroleum into their labels as they build the
        // views.
        setEvent();//解析城市json
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        oilTypeName = (int) SharePreferencesUtils.get(this, "oilnametype", 2);
        petroleum = (String) SharePreferencesUtils.get(this, "oilname", "0#");
        initActionBar(R.id.myActionBar);
        oilingAdapter = new OilingAdapter();
        oilingAdapter.OilingAdapter(list1Beans);
        oilingAdapter.setGtToMap(this);
        lv_oil.setAdapter(oilingAdapter);
        // Opens a detail screen for the tapped station, choosing the screen by the station's type.
        lv_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows take the first ListView positions and have no station behind them,
                // so taps on them are ignored.
                if (position < lv_oil.getHeaderViewsCount()) {
                    return;
                }
                Intent intent;
                // Subtracts 1 to skip the single header added below, so position 1 maps to
                // list1Beans index 0. Type 2 goes to NewOilDetailActivity with the current fuel
                // name and category, type 1 to StationDetailActivity, and any other type to
                // GasStationActivity.
                if (list1Beans.get(position - 1).getType() == 2) {
                    intent = new Intent(NewOilListActivity.this, NewOilDetailActivity.class);
                    intent.putExtra("id", list1Beans.get(position - 1).getId());
                    intent.putExtra("oilType", list1Beans.get(position - 1).getType());
                    intent.putExtra("petroleum", petroleum);
                    intent.putExtra("oilTypeName", oilTypeName);
                } else if (list1Beans.get(position - 1).getType() == 1) {
                    intent = new Intent(NewOilListActivity.this, StationDetailActivity.class);
                    intent.putExtra("id", list1Beans.get(position - 1).getId());
                    intent.putExtra("oilType", list1Beans.get(position - 1).getType());
                } else {
                    intent = new Intent(NewOilListActivity.this, GasStationActivity.class);
                    intent.putExtra("id", list1Beans.get(position - 1).getId());
                    intent.putExtra("oilType", list1Beans.get(position - 1).getType());
                }
                startActivity(intent);
            }
        });
        // header1 is inflated against lv_oil for layout parameters without being attached.
        // header1Data then looks up the search box, location label, banner and map inside it.
        header1 = LayoutInflater.from(NewOilListActivity.this).inflate(R.layout.header_home1, lv_oil, false);
        gv_homepage = (GridView) header1.findViewById(R.id.gv_homepage);
        header2 = View.inflate(NewOilListActivity.this, R.layout.header_home2, null);
        // header2 holds the sort, brand and fuel tabs and is the list's header row, which the item
        // listener offsets by one.
        lv_oil.addHeaderView(header2);
        lay_title = (LinearLayout) header2.findViewById(R.id.lay_title);
        header1Data();
        header2Data();
        // Builds the popup once. Its grid adapter starts from initList(), which is empty while
        // newItemNames has no entries; the grid data is replaced every time the popup opens.
        popWindow();
        ptr.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        // Load-more is switched off, so only pull-to-refresh and autoRefresh calls reach the
        // listeners below.
        ptr.setEnableLoadMore(false);//是否启用上拉加载功能
        // Every refresh, whether pulled by hand or started by autoRefresh after a search, a filter
        // choice or a location fix, loads the list through getOilingList, which ends the refresh
        // on success and on error.
        ptr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getOilingList();
            }
        });
        ptr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }
        });
    }

    private void header1Data() {
        //header1数据
        et_condition = (EditText) header1.findViewById(R.id.et_condition);
        tv_location = (TextView) header1.findViewById(R.id.tv_location);
        tv_submit = (TextView) header1.findViewById(R.id.tv_submit);
        banner_home_page = (Banner) header1.findViewById(R.id.banner_home_page);
        //滚动图片轮播
        bannerImage();
        tv_submit.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        mapView = (MapView) header1.findViewById(R.id.map);
        // The MapView must get onCreate with the saved state before getMap is called. The null
        // check keeps setUpMap from registering the listeners twice.
        mapView.onCreate(getSave());
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            setUpMap();
        }
        // The sensor helper rotates the position marker once onLocationChanged hands it
        // mLocMarker. It is unregistered in onDestroy.
        mSensorHelper = new SensorEventHelper(this);
        mSensorHelper.registerSensorListener();
    }

    private void header2Data() {
        // Binds the three filter tabs in the list header to onClick and seeds their labels.
        lay_sort = (LinearLayout) header2.findViewById(R.id.lay_sort);
        lay_type = (LinearLayout) header2.findViewById(R.id.lay_type);
        lay_oil = (LinearLayout) header2.findViewById(R.id.lay_oil);

        img_sort = (ImageView) header2.findViewById(R.id.img_sort);
        img_type = (ImageView) header2.findViewById(R.id.img_type);
        img_oil = (ImageView) header2.findViewById(R.id.img_oil);
        tv_sort = (TextView) header2.findViewById(R.id.tv_sort);
        tv_type = (TextView) header2.findViewById(R.id.tv_type);
        tv_oil = (TextView) header2.findViewById(R.id.tv_oil);
        lay_sort.setOnClickListener(this);
        lay_type.setOnClickListener(this);
        lay_oil.setOnClickListener(this);
        tv_oil.setText(petroleum);
        // Starts oilType with the layout's initial brand text, which getOilType treats as "no
        // brand chosen".
        oilType = tv_type.getText().toString();
    }

    @OnClick(R.id.tv_submit1)
    public void OnClick1(View view) {
        switch (view.getId()) {
            case R.id.tv_submit1:
                // Stores the query before autoRefresh, because the refresh callback builds its
                // request from condition1.
                condition1 = et_condition1.getText().toString().trim();
                ptr.autoRefresh();
                MyUtils.hideInput(NewOilListActivity.this, et_condition1);
                break;
        }
    }

    @Override
    protected void loadData() {
        // The two requests fill the popup's fuel sections and brand section. Each successful reply
        // appends sections rather than replacing them.
        getPetroleumList1();
        getNewOilTypeList();
    }

    private void listData() {
        //实例化list数据
        List<HomeTab> list = new ArrayList<HomeTab>();
        list.add(new HomeTab(R.mipmap.img1_11, "查找油站"));
        list.add(new HomeTab(R.mipmap.img1_22, "找车找货"));
        list.add(new HomeTab(R.mipmap.img_555, "兑换商城"));
        list.add(new HomeTab(R.mipmap.img_carl, "货车定位"));
        list.add(new HomeTab(R.mipmap.img1_33, "我要充值"));
        list.add(new HomeTab(R.mipmap.img1_44, "我要支付"));
        gv_homepage.setAdapter(new HomePageAdapter(list));
        gv_homepage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                switch (position) {
                    case 0:
                        intent.setClass(NewOilListActivity.this, NewOilingActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(token)) {
                            intent.setClass(getApplicationContext(), FindGoodsActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case 2:
                        intent.setClass(getApplicationContext(), ShoppoingActivity.class);
                        startActivity(intent);
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(token)) {
                            intent.setClass(getApplicationContext(), CarLocationsActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(token)) {
                            intent.setClass(NewOilListActivity.this, RechargeActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent1);
                        }
                        break;
                    case 5:
                        if (!TextUtils.isEmpty(token)) {
                            intent.setClass(NewOilListActivity.this, PaymentScanActivity.class);
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent1);
                        }
                        break;
                }
            }
        });
    }

    private void getPetroleumList() {
        // Loads fuel names into titleList and oiltypename, then turns oiltypename into the oiltype
        // array. A status other than "0" shows the server message and changes nothing.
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
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(NewOilListActivity.this, response.getMessage());
                            return;
                        }
                        titleList.clear();
                        titleList.addAll(response.getData());
                        for (int i = 0; i < titleList.size(); i++) {
                            oiltypename.add(titleList.get(i).getName());
                        }
                        oiltype = oiltypename.toArray(new String[oiltypename.size()]);
                    }
                });
    }

    private void getPetroleumList1() {
        // Builds two fuel sections for the popup grid. Items from the reply's _$2 list are tagged
        // oilType 2, and items from _$3 are tagged oilType 3.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/typetroleumList")
                .build()
                .execute(new GenericsCallback<NewOilBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(NewOilBean response, int id) {
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(NewOilListActivity.this, response.getMessage());
                            return;
                        }
                        NewItemName newItemName = new NewItemName();
                        newItemName.setTitle("柴油");
                        List<NewItemName.InfoListBean> list = new ArrayList<>();
                        // setInfoList runs inside the loop with the same list each time, so a
                        // section receives its list only when the server list has at least one
                        // entry.
                        for (int i = 0; i < response.getMap().get_$2().size(); i++) {
                            NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                            infoListBean.setOilType(2);
                            infoListBean.setTitle(response.getMap().get_$2().get(i));
                            list.add(infoListBean);
                            newItemName.setInfoList(list);
                        }
                        // Sections are appended to newItemNames in this order. initList and
                        // getOilName both rely on it to match grid positions.
                        newItemNames.add(newItemName);
                        NewItemName newItemName1 = new NewItemName();
                        newItemName1.setTitle("天然气");
                        List<NewItemName.InfoListBean> list1 = new ArrayList<>();
                        for (int i = 0; i < response.getMap().get_$3().size(); i++) {
                            NewItemName.InfoListBean infoListBean1 = new NewItemName.InfoListBean();
                            infoListBean1.setTitle(response.getMap().get_$3().get(i));
                            infoListBean1.setOilType(3);
                            list1.add(infoListBean1);
                            newItemName1.setInfoList(list1);
                        }
                        newItemNames.add(newItemName1);
                    }
                });
    }

    private void getNewOilTypeList() {
        // Builds the single brand section for the popup grid. Its first item is an "all" entry
        // with no id, followed by one item per brand carrying the brand's name and id.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/oilbrandList")
                .build()
                .execute(new GenericsCallback<NewOilTypeBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(NewOilTypeBean response, int id) {
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(NewOilListActivity.this, response.getMessage());
                            return;
                        }
                        NewItemName newItemName = new NewItemName();
                        newItemName.setTitle("油品品牌");
                        List<NewItemName.InfoListBean> list = new ArrayList<>();
                        NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                        infoListBean.setTitle("全部");
                        // The "all" entry always takes index 0 of the section's items. Selecting
                        // it in getOilType clears tycondition.
                        list.add(0, infoListBean);
                        for (int i = 0; i < response.getData().size(); i++) {
                            NewItemName.InfoListBean infoListBean1 = new NewItemName.InfoListBean();
                            infoListBean1.setTitle(response.getData().get(i).getName());
                            infoListBean1.setId(response.getData().get(i).getId());
                            list.add(infoListBean1);
                            newItemName.setInfoList(list);
                        }
                        newOilTypeName.add(newItemName);

                    }
                });
    }

    /**
     * Called by OilingAdapter for a row's navigate action; it opens the map navigation dialog at
     * the station's coordinates.
     */
    @Override
    public void navigateTo(double latitude, double longitude) {
        new MapDialog(NewOilListActivity.this, latitude, longitude, "").show();
    }

    private void popWindow() {
        // The popup fills the screen. It holds a sort list, a fuel/brand grid and a city pane, and
        // its tabs share onClick with the header tabs.
        View popview = LayoutInflater.from(NewOilListActivity.this).inflate(R.layout.pop_screen, null);
        popupWindow = new FixedPopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lay_sort1 = (LinearLayout) popview.findViewById(R.id.lay_sort1);
        lay_type1 = (LinearLayout) popview.findViewById(R.id.lay_type1);
        lay_oil1 = (LinearLayout) popview.findViewById(R.id.lay_oil1);
        img_sort1 = (ImageView) popview.findViewById(R.id.img_sort1);
        img_type1 = (ImageView) popview.findViewById(R.id.img_type1);
        img_oil1 = (ImageView) popview.findViewById(R.id.img_oil1);
        tv_sort1 = (TextView) popview.findViewById(R.id.tv_sort1);
        tv_type1 = (TextView) popview.findViewById(R.id.tv_type1);
        tv_oil1 = (TextView) popview.findViewById(R.id.tv_oil1);
        tv_oil1.setText(petroleum);
        lay_city = (LinearLayout) popview.findViewById(R.id.lay_city);
        plistView = (ListView) popview.findViewById(R.id.lv_province);
        clistView = (ListView) popview.findViewById(R.id.lv_city);

        btn_cancel = (Button) popview.findViewById(R.id.btn_cancel);
        recyclerView = (RecyclerView) popview.findViewById(R.id.recyclerView);
        // Four grid columns with 5 units of spacing on each side of every cell.
        gridLayoutManager = new GridLayoutManager(NewOilListActivity.this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 5);//上间距
        map.put("bottom_decoration", 5);//下间距
        map.put("left_decoration", 5);//左间距
        map.put("right_decoration", 5);//右间距
        RecyclerViewSpacesItemDecoration recyclerViewSpacesItemDecoration = new RecyclerViewSpacesItemDecoration(map);
        recyclerView.addItemDecoration(recyclerViewSpacesItemDecoration);


        lay_sort1.setOnClickListener(this);
        lay_type1.setOnClickListener(this);
        lay_oil1.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        newOilAdapter = new NewOilAdapter(initList());
        recyclerView.setAdapter(newOilAdapter);
        // The sort list adapter starts empty; popWindow(View) refills it with the sort labels each
        // time the popup is shown.
        adapter = new ArrayAdapter<>(NewOilListActivity.this, R.layout.item_filter_option);
        listView = (ListView) popview.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
    }

    private List<TopSectionEntity> initList() {
        // Flattens newItemNames into grid entries: one header entry per section followed by one
        // entry per item. For example, sections of 3 and 2 items give 7 entries, with headers at 0
        // and 4 and items at 1–3 and 5–6. This order matches the title list built in getOilName,
        // so an index in that list is a grid position.
        List<TopSectionEntity> appList = new ArrayList<>();
        if (newItemNames.size() == 0) {
            return appList;
        }
        for (int i = 0; i < newItemNames.size(); i++) {
            appList.add(new TopSectionEntity(true, newItemNames.get(i).getTitle()));
            if (newItemNames.get(i).getInfoList().size() != 0) {
                for (int j = 0; j < newItemNames.get(i).getInfoList().size(); j++) {
                    appList.add(new TopSectionEntity(newItemNames.get(i).getInfoList().get(j)));
                }
            }
        }
        return appList;
    }

    private List<TopSectionEntity> oilTypeinitList() {
        // Flattens the brand sections the same way. With the single brand section, index 0 is the
        // header, index 1 the "all" entry, and brand k (counted from 0) sits at k + 2.
        List<TopSectionEntity> appList = new ArrayList<>();
        if (newOilTypeName.size() == 0) {
            return appList;
        }
        for (int i = 0; i < newOilTypeName.size(); i++) {
            appList.add(new TopSectionEntity(true, newOilTypeName.get(i).getTitle()));
            if (newOilTypeName.get(i).getInfoList().size() != 0) {
                for (int j = 0; j < newOilTypeName.get(i).getInfoList().size(); j++) {
                    appList.add(new TopSectionEntity(newOilTypeName.get(i).getInfoList().get(j)));
                }
            }
        }
        return appList;
    }

    private void popWindow(View view) {
        // Picks the pane to show: the sort list for the sort tabs, or the grid for the brand and
        // fuel tabs, which first reloads the grid data. It then refills the sort labels and shows
        // the popup under the action bar.
        switch (view.getId()) {
            case R.id.lay_sort:
                recyclerView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_sort1:
                Log.e("ss", "ssssssssss");
                recyclerView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_type1:
                recyclerView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                getOilType();
                break;
            case R.id.lay_type:
                recyclerView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                getOilType();
                break;
            case R.id.lay_oil:
                recyclerView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                getOilName();
                break;
            case R.id.lay_oil1:
                recyclerView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                getOilName();
                break;
        }
        // The sort labels are cleared and added again each time so the list never holds them
        // twice.
        adapter.clear();
        adapter.addAll(sort);
        adapter.notifyDataSetChanged();
        // Gives the popup a background drawable, which PopupWindow uses for outside-touch and
        // back-key dismissal on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(actionBar);
        // A sort row hides the popup before selectParam applies the row index through the current
        // type.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                hidePopupWindow();
                selectParam(i);
            }
        });
        // Dismissing the popup by any path resets all three tab arrows to the down icon.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearStatus();
            }
        });
    }

    private void getOilType() {
        // Highlights the currently chosen brand, loads the brand entries into the grid, and
        // handles a brand tap.
        oilType = tv_type1.getText().toString();
        newOilAdapter.setThisPosition(-1);
        newOilAdapter.notifyDataSetChanged();
        // Builds titles in the same order as oilTypeinitList, so a match index is the grid
        // position. Example: brands A and B give [section title, all, A, B], and a label of "B"
        // highlights position 3.
        List<String> title = new ArrayList<>();
        for (int i = 0; i < newOilTypeName.size(); i++) {
            title.add(newOilTypeName.get(i).getTitle());
            for (int j = 0; j < newOilTypeName.get(i).getInfoList().size(); j++) {
                title.add(newOilTypeName.get(i).getInfoList().get(j).getTitle());
            }
        }
        // The default label equals the section title, which would match the header at index 0, so
        // it maps to position 1, the "all" entry. For other labels the last matching title sets
        // the highlight.
        if ("油品品牌".equals(oilType)) {
            newOilAdapter.setThisPosition(1);
            newOilAdapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < title.size(); i++) {
                if (oilType.equals(title.get(i))) {
                    newOilAdapter.setThisPosition(i);
                    newOilAdapter.notifyDataSetChanged();
                }
            }
        }
        newOilAdapter.replaceData(oilTypeinitList());
        newOilAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        NewItemName.InfoListBean infoListBean = ((TopSectionEntity) adapter.getItem(position)).t;
                        String title;
                        // "All" restores the default label and clears tycondition so the next
                        // request has no brand filter. Any other brand sets its id. The list is
                        // then reloaded with the new filter.
                        if ("全部".equals(infoListBean.getTitle())) {
                            tycondition = null;
                            title = "油品品牌";
                        } else {
                            title = infoListBean.getTitle();
                            tycondition = infoListBean.getId();
                        }
                        tv_type.setText(title);
                        tv_type1.setText(title);
                        newOilAdapter.setThisPosition(position);
                        newOilAdapter.notifyDataSetChanged();
                        oilType = tv_type1.getText().toString();
                        hidePopupWindow();
                        getOilingList();
                        break;
                }
            }
        });

    }

    private void getOilName() {
        // Highlights the current fuel, loads the fuel sections into the grid, and handles a fuel
        // tap. The title list mirrors initList's order, and the last matching title sets the
        // highlight.
        petroleum = tv_oil1.getText().toString();
        newOilAdapter.setThisPosition(-1);
        newOilAdapter.notifyDataSetChanged();
        List<String> title = new ArrayList<>();
        for (int i = 0; i < newItemNames.size(); i++) {
            title.add(newItemNames.get(i).getTitle());
            for (int j = 0; j < newItemNames.get(i).getInfoList().size(); j++) {
                title.add(newItemNames.get(i).getInfoList().get(j).getTitle());
            }
        }
        for (int i = 0; i < title.size(); i++) {
            if (petroleum.equals(title.get(i))) {
                newOilAdapter.setThisPosition(i);
                newOilAdapter.notifyDataSetChanged();
            }
        }
        newOilAdapter.replaceData(initList());
        newOilAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        NewItemName.InfoListBean infoListBean = ((TopSectionEntity) adapter.getItem(position)).t;
                        tv_oil1.setText(infoListBean.getTitle());
                        tv_oil.setText(infoListBean.getTitle());
                        newOilAdapter.setThisPosition(position);
                        newOilAdapter.notifyDataSetChanged();
                        petroleum = tv_oil1.getText().toString();
                        oilTypeName = infoListBean.getOilType();
                        // The chosen fuel name and category are saved so initView restores them on
                        // the next launch. The list is then reloaded for the new fuel.
                        SharePreferencesUtils.put(getApplicationContext(), "oilname", petroleum);
                        SharePreferencesUtils.put(getApplicationContext(), "oilnametype", oilTypeName);
                        hidePopupWindow();
                        getOilingList();
                        break;
                }
            }
        });

    }


    @OnClick(R.id.img_findoil)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.img_findoil:
                startActivity(new Intent(NewOilListActivity.this, NewOilingActivity.class));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lay_sort:
                selectOption(view);
                break;
            case R.id.lay_type:
                selectOption(view);
                break;
            case R.id.lay_oil:
                selectOption(view);
                break;
            case R.id.lay_sort1:
                selectOption(view);
                break;
            case R.id.lay_type1:
                selectOption(view);
                break;
            case R.id.lay_oil1:
                selectOption(view);
                break;
            case R.id.tv_submit:
                condition = et_condition.getText().toString().trim();
                addMarkersToMap();
                ptr.autoRefresh();
                MyUtils.hideInput(NewOilListActivity.this, et_condition);
                break;
            case R.id.btn_cancel:
                hidePopupWindow();
                break;
            case R.id.tv_location:
                // Starts a new one-shot, high-accuracy location request whose result arrives in
                // onLocationChanged. That callback only acts while mListener is set, that is,
                // between the map's activate and deactivate calls.
                mLocationClient = new AMapLocationClient(this);
                AMapLocationClientOption option = new AMapLocationClientOption();
                mLocationClient.setLocationListener(this);//设置定位回调
                option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                option.setOnceLocation(true);
                //设置定位参数
                mLocationClient.setLocationOption(option);
                mLocationClient.startLocation();//启动定位
                break;
        }
    }

    private void selectOption(View view) {
        // Shows the popup first, then sets type and the tab arrow. This order lets
        // changeSelectedStatu's visibility changes override those set in popWindow.
        popWindow(view);
        changeSelectedStatu(view);
    }

    private void selectOption1(View view) {
        changeSelectedStatu(view);
    }

    private void selectParam(int position) {

        switch (type) {
            case 0:
                tv_sort.setText(sort[position]);
                oilsort = sort[position];
                Log.e("Home", "oilsort---" + oilsort);
                Log.e("Home", "position---" + position);
                // Index 2 sorts by ascending price, and any other index by ascending distance.
                // List1Bean is sorted in place and then copied into list1Beans, so the screen
                // changes without a new request.
                if (position == 2) {
                    getSortList2();
                } else {
                    getSortList1();

                }
                list1Beans.clear();
                list1Beans.addAll(List1Bean);
                oilingAdapter.notifyDataSetChanged();
                break;
            case 1:
                // The oiltype array is built only by getPetroleumList. Until it exists, a
                // brand-tab row is ignored.
                if (oiltype == null) {
                    break;
                }
                tv_type.setText(oiltype[position]);
                petroleum = oiltype[position];
                ptr.autoRefresh();
                break;
        }
    }

    private void changeSelectedStatu(View view) {
        // Resets all arrows, then points the chosen tab's arrow up. The sort and brand tabs show
        // the sort list and hide the city pane; the fuel tab does the reverse.
        clearStatus();
        switch (view.getId()) {
            case R.id.lay_sort:
                type = 0;
                img_sort1.setImageResource(R.drawable.img_up1);
                getshow();
                break;
            case R.id.lay_sort1:
                type = 0;
                img_sort1.setImageResource(R.drawable.img_up1);
                getshow();
                break;
            case R.id.lay_type:
                type = 1;
                img_type1.setImageResource(R.drawable.img_up1);
                getshow();
                break;
            case R.id.lay_type1:
                type = 1;
                img_type1.setImageResource(R.drawable.img_up1);
                getshow();
                break;
            case R.id.lay_oil:
                type = 2;
                img_oil1.setImageResource(R.drawable.img_up1);
                listView.setVisibility(View.GONE);
                lay_city.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_oil1:
                type = 2;
                img_oil1.setImageResource(R.drawable.img_up1);
                listView.setVisibility(View.GONE);
                lay_city.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getshow() {
        listView.setVisibility(View.VISIBLE);
        lay_city.setVisibility(View.GONE);
    }

    private void clearStatus() {
        img_sort1.setImageResource(R.drawable.img_down1);
        img_type1.setImageResource(R.drawable.img_down1);
        img_oil1.setImageResource(R.drawable.img_down1);
    }

    private boolean hidePopupWindow() {
        // Returns whether it actually closed the popup. Closing also fires the dismiss listener,
        // which resets the arrows.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    private void setUpMap() {
        // Registering this activity as the location source and turning on my-location makes the
        // map call activate, which starts the first fix. The built-in locate button is hidden.
        aMap.setLocationSource(NewOilListActivity.this);// 设置定位监听
        aMap.setOnMarkerClickListener(NewOilListActivity.this);// 设置点击marker事件监听器
        UiSettings settings = aMap.getUiSettings();
        settings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);

    }

    private void addMarkersToMap() {
        // Empty or null becomes "" so the request always carries a condition parameter.
        if (TextUtils.isEmpty(condition)) {
            condition = "";
        }
        // Zooms out to level 3 around the last fix before new markers arrive.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 3));
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        // Removes every marker on screen except the one titled by addMarker as the user's
        // position, so that marker survives each search.
        for (int i = 0; i < mapScreenMarkers.size(); i++) {
            Marker marker = mapScreenMarkers.get(i);
            if (!marker.getTitle().equals("我的位置")) {
                marker.remove();
            }
        }
        // Requests stations matching condition with an empty petroleum. Entries from list1 and
        // list2 both become markers, but each list has its own getters for name and coordinates.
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
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(NewOilListActivity.this, response.getMessage());
                            return;
                        }
                        List<OilingBean.MapBean.List1Bean> list1 = new ArrayList<>();
                        list1 = response.getMap().getList1();
                        List<OilingBean.MapBean.List2Bean> list2 = new ArrayList<>();
                        list2 = response.getMap().getList2();
                        if (list1.size() > 0) {
                            for (int i = 0; i < list1.size(); i++) {
                                OilingBean.MapBean.List1Bean list1Bean = list1.get(i);
                                double longitude = list1Bean.getLongitude();
                                double latitude = list1Bean.getLatitude();
                                markerOption = new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_oil_station))
                                        .position(new LatLng(latitude, longitude))
                                        .title(list1Bean.getName())
                                        .snippet(list1Bean.getAddress())
                                        .draggable(true);
                                // 添加图钉，并在地图上显示出来
                                aMap.addMarker(markerOption);
                            }
                        }
                        if (list2.size() > 0) {
                            for (int i = 0; i < list2.size(); i++) {
                                OilingBean.MapBean.List2Bean list2Bean = list2.get(i);
                                double longitude = list2Bean.getLng();
                                double latitude = list2Bean.getLat();
                                markerOption = new MarkerOptions()
                                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_oil_station))
                                        .position(new LatLng(latitude, longitude))
                                        .title(list2Bean.getStationName())
                                        .snippet(list2Bean.getAddress())
                                        .draggable(true);
                                // 添加图钉，并在地图上显示出来
                                aMap.addMarker(markerOption);
                            }
                        }

                    }
                });
        // 点击信息窗口弹出导航对话框
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                LatLng latLng = marker.getPosition();
                double latitude = latLng.latitude;
                double longitude = latLng.longitude;
                new MapDialog(NewOilListActivity.this, latitude, longitude, "").show();
            }
        });
    }

    private void getOilingList() {
        // Every parameter is sent as a string: null or empty fuel and query become "", a null
        // brand id becomes "", and a coordinate of 0 (no fix yet) becomes "". For example,
        // longLocation 113.25 is sent as "113.25".
        if (TextUtils.isEmpty(petroleum)) {
            petroleum = "";
        }
        if (TextUtils.isEmpty(condition1)) {
            condition1 = "";
        }
        String newTycondition;
        if (tycondition == null) {
            newTycondition = "";
        } else {
            newTycondition = String.valueOf(tycondition);
        }
        String lon = longLocation == 0 ? "" : (longLocation + "");
        String lat = latLocation == 0 ? "" : (latLocation + "");


        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/nearestGasMore")
                .addParams("accessToken", token)
                .addParams("petroleum", petroleum)
                .addParams("tycondition", newTycondition)
                .addParams("condition", condition1)
                .addParams("longitude", lon)
                .addParams("latitude", lat)
                .build()
                .execute(new GenericsCallback<StationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        // The refresh indicator is ended on error as well as on success so the
                        // spinner does not stay up.
                        ptr.finishRefresh();
                    }

                    @Override
                    public void onResponse(StationBean response, int id) {
                        Log.e("Oil", "e:" + response.toString());
                        ptr.finishRefresh();
                        // A status other than "0" shows the server message and leaves the list as
                        // it was.
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(NewOilListActivity.this, response.getMessage());
                            return;
                        }
                        allStationListBeans.clear();
                        // The reply's list replaces List1Bean before PreProcessData, so the sort
                        // there acts on the same list object it was given.
                        List1Bean = response.getMap().getList();
                        PreProcessData(List1Bean);
                    }
                });
    }

    private void PreProcessData(List<StationBean.MapBean.ListBean> response) {
        if (response.size() != 0) {
            for (int i = 0; i < response.size(); i++) {
                StationBean.MapBean.ListBean port = response.get(i);
                double lng = Double.parseDouble(port.getLatitude());
                double lat = Double.parseDouble(port.getLongitude());
                LatLng centerPt = new LatLng(lng, lat);
                LatLng locPt = new LatLng(latLocation, longLocation);
            }

        }
        // Sorting by distance before copying makes ascending distance the default order after
        // every load, matching sort labels 0 and 1.
        getSortList1();
        list1Beans.clear();
        list1Beans.addAll(response);
        oilingAdapter.notifyDataSetChanged();

    }

    private void getSortList1() {
        // Ascending order through Double.compare. Collections.sort is stable, so stations at the
        // same distance keep the server's order.
        Collections.sort(List1Bean, new Comparator<StationBean.MapBean.ListBean>() {
            @Override
            public int compare(StationBean.MapBean.ListBean o1, StationBean.MapBean.ListBean o2) {
                return Double.compare(o1.getDistance(), o2.getDistance());
            }
        });
    }

    private void getSortList2() {
        // Ascending price with the same stable ordering; it runs only when the third sort label is
        // chosen.
        Collections.sort(List1Bean, new Comparator<StationBean.MapBean.ListBean>() {
            @Override
            public int compare(StationBean.MapBean.ListBean o1, StationBean.MapBean.ListBean o2) {
                return Double.compare(o1.getPrice(), o2.getPrice());
            }
        });
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            AMapLocationClientOption option = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);//设置定位回调
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            option.setOnceLocation(true);
            //设置定位参数
            mLocationClient.setLocationOption(option);
            mLocationClient.startLocation();//启动定位
        }
    }

    @Override
    public void deactivate() {
        // Clearing mListener makes onLocationChanged ignore any late fix. The client is stopped,
        // destroyed and dropped, so the next activate builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    private void addCircle(LatLng latlng, double radius) {
        // Accuracy circle around the fix. The radius passed in is the location's accuracy in
        // metres, and the result is kept in mCircle so later fixes can move it.
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(radius);
        mCircle = aMap.addCircle(options);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        Log.e("Home", "1111111111111111111111");
        // Acts only while the map has an active listener and a location was delivered. Error code
        // 0 means success.
        if (mListener != null && aLocation != null) {
            if (aLocation.getErrorCode() == 0) {
                latLocation = aLocation.getLatitude();//获取纬度
                longLocation = aLocation.getLongitude();//获取经度
                location = new LatLng(latLocation, longLocation);
                tv_location.setText(aLocation.getCity() + "");
                String city = aLocation.getCity();
                // Removes every "市" character from the city name before saving it under "city"; a
                // name without that character is stored unchanged.
                if (city.contains("市")) {
                    newcity = city.replace("市", "");
                } else {
                    newcity = city;
                }
                PreferencesUtils.putString(NewOilListActivity.this, "city", newcity);

                // The first fix adds the circle and the position marker and hands the marker to
                // the sensor helper for rotation. Later fixes only move the circle and marker.
                if (!mFirstFix) {
                    mFirstFix = true;
                    addCircle(location, aLocation.getAccuracy());//添加定位精度圆
                    addMarker(location);//添加定位图标
                    mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
                } else {
                    mCircle.setCenter(location);
                    mCircle.setRadius(aLocation.getAccuracy());
                    mLocMarker.setPosition(location);
                }
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 8));
                // The list refreshes after a successful fix so the request carries the new
                // coordinates.
                ptr.autoRefresh();//定位成功后自动刷新数据
            } else {
                // A failed fix still refreshes the list. latLocation and longLocation keep their
                // old values, which are 0 before any fix, so the request then has empty
                // coordinates.
                ptr.autoRefresh();
                tv_location.setText("定位失败");
                String errText = "定位失败," + aLocation.getErrorCode() + ": " + aLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }

    }

    private void addMarker(LatLng latlng) {
        // Adds the position marker only once. Its title is the one addMarkersToMap keeps when it
        // clears markers, and the centre anchor lets it rotate around the exact point.
        if (mLocMarker != null) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(), R.mipmap.navi_map_gps_locked);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bitmap);
        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);
        mLocMarker.setTitle("我的位置");
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the map's default marker-tap behaviour in place.
        return false;
    }

    // 解析城市地址
    private void setEvent() {
        // Reads assets/city.json as one string and parses it into a list of provinces. After the
        // loops, city_Beans and area_Beans hold the last province's cities and that last city's
        // areas. An IOException is printed and leaves province_beans null.
        try {
            String s = convertStraemToString(getApplicationContext().getAssets().open("city.json"));
            //Gson解析
            Type type = new TypeToken<List<City_Bean>>() {
            }.getType();
            province_beans = new Gson().fromJson(s, type);
            // 城市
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

    // 轮播图数据
    private void bannerImage() {
        // Loads banner ads and closes the base class's dialog on both outcomes. When the list is
        // null or empty, one placeholder image "0" and an empty link are used, so the banner still
        // starts and taps on it do nothing.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/getAD")
                .build()
                .execute(new GenericsCallback<HomeBanner_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(HomeBanner_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplicationContext(), response.getMessage());
                            return;
                        }
                        List<HomeBanner_Data.MapBean.AdBean> list = response.getMap().getAd();
                        List<String> images = new ArrayList<>();
                        url.clear();
                        if (list == null || list.size() == 0) {
                            images.add("0");
                            url.add("");
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                // Each image path is prefixed with the server host, and its link
                                // is stored at the same index in url.
                                images.add("http://203.0.113.10" + list.get(i).getImg());
                                url.add(list.get(i).getUrl());
                            }
                        }
                        //设置图片加载器
                        banner_home_page.setImages(images).setDelayTime(5000).setBannerStyle(1).setIndicatorGravity(6).setImageLoader(new GlideImageLoader()).setOnBannerListener(NewOilListActivity.this).start();
                    }
                });
    }

    @Override
    public void OnBannerClick(int position) {
        // url is filled in step with the banner images, so the banner position indexes it
        // directly. Empty links are ignored.
        String urlString = url.get(position);
        if (TextUtils.isEmpty(urlString)) return;
        Intent intent = new Intent(this, HomeBannerActivity.class);
        intent.putExtra("url", urlString);
        startActivity(intent);
    }

    public String convertStraemToString(InputStream is) {
        //读取内容
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        //分行读取
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the token again on every resume, so a login finished on another screen applies to
        // the next requests and tile checks.
        token = (String) SharePreferencesUtils.get(NewOilListActivity.this, "accessToken", "");
        if (!MyUtils.isLocationEnabled(this)) {
            locationMode = false;
        } else {
            locationMode = true;
        }
        Log.e("Home", "locationMode--" + locationMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the map view, the orientation sensor and any live location client together with
        // the activity.
        mapView.onDestroy();
        mSensorHelper.unRegisterSensorListener();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }


    /**
     * Province and city lists inside the popup's city pane, looked up in popWindow().
     */
    ListView plistView, clistView;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NewItemName.InfoListBean infoListBean = ((TopSectionEntity) adapter.getItem(position)).t;
        ToastUtils.showToast(getApplicationContext(), "infoListBean--" + infoListBean.getTitle());
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        // Hides the action bar's bottom line, sets the centre title, and makes the left back icon
        // finish the activity.
        actionBar.isShowBottemLine(false).setBarCenter("油站列表", 0, null).setBarLeft("", R.drawable.fh, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected int getLayout() {
        // Layout used by the base class; it holds lv_oil, ptr, the search box and the action bar
        // bound above.
        return R.layout.activity_newoillist;
    }

}
