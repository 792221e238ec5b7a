/*
 * Home screen fragment that shows a fuel-station list under two list headers: the first holds a
 * search box, a city label, an ad banner, an AMap map and a shortcut grid, and the second holds
 * sort, brand and fuel filter tabs. A pull-to-refresh posts the current fuel, brand id, search
 * text and coordinates to the station endpoint. The reply is sorted by distance into List1Bean and
 * copied into list1Beans, which feeds the list adapter. Every filter tab opens one shared popup:
 * its list shows the sort choices, and its grid shows the fuel groups or brands fetched in
 * loadData. Picking an entry updates the labels and fields and reloads the list. A one-shot
 * location fix stores the coordinates and city, draws the accuracy circle and position marker, and
 * triggers a refresh; taps leading to account screens first check the stored access token and open
 * the login screen when it is empty.
 */
package gcl.lanlin.fuloil.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.HomePageAdapter;
import gcl.lanlin.fuloil.adapter.NewOilAdapter;
import gcl.lanlin.fuloil.adapter.OilingAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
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
import gcl.lanlin.fuloil.ui.extension.ExtensionActivity;
import gcl.lanlin.fuloil.ui.goods.FindGoodsActivity;
import gcl.lanlin.fuloil.ui.home.CarLocationsActivity;
import gcl.lanlin.fuloil.ui.home.GasStationActivity;
import gcl.lanlin.fuloil.ui.home.HomeBannerActivity;
import gcl.lanlin.fuloil.ui.home.NewOilDetailActivity;
import gcl.lanlin.fuloil.ui.home.PaymentScanActivity;
import gcl.lanlin.fuloil.ui.home.RechargeActivity;
import gcl.lanlin.fuloil.ui.home.StationDetailActivity;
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
 * Serves as its own click, map location source, location listener, marker, banner and grid-item
 * callback, so these callbacks share this object's fields instead of passing state around.
 */
public class HomePageFragment1 extends BaseFragment implements OilingAdapter.gotToMapInterface, View.OnClickListener,
        LocationSource, AMapLocationListener, AMap.OnMarkerClickListener, OnBannerListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.lv_oil)
    ListView lv_oil;
    @BindView(R.id.lineView)
    View lineView;
    @BindView(R.id.ptr)
    SmartRefreshLayout ptr;
    @BindView(R.id.text_tip)
    TextView text_tip;
    /**
     * Rows the station list shows. It is handed to the adapter once in initView, and every later
     * update clears and refills this same list and then calls notifyDataSetChanged, rather than
     * assigning a new list to the field.
     */
    private List<StationBean.MapBean.ListBean> list1Beans = new ArrayList<>();
    /**
     * Raw fuel-type entries from getPetroleumList; cleared before each successful fill, while
     * oiltypename below is only appended to.
     */
    private List<PetroleumList_Data.DataBean> titleList = new ArrayList<>();
    private List<AllStationListBean> allStationListBeans = new ArrayList<>();
    private AMap aMap;
    private MapView mapView;
    GridView gv_homepage;
    /**
     * Accuracy circle colours: a mostly opaque blue outline (alpha 180 of 255) and an almost
     * transparent fill (alpha 10).
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private String token;
    private Circle mCircle;
    /**
     * The user's own position marker, created once by addMarker and moved on later fixes;
     * addMarkersToMap identifies it by its title and leaves it on the map.
     */
    private Marker mLocMarker;
    private String petroleum;
    /**
     * Set by the map in activate and cleared in deactivate; onLocationChanged ignores fixes while
     * it is null.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private SensorEventHelper mSensorHelper;
    /**
     * Last successful fix, null until then; addMarkersToMap centres the camera on it only when it
     * is set.
     */
    private LatLng location;
    private MarkerOptions markerOption;
    /**
     * Both coordinates stay 0 until a fix arrives, and getOilingList sends a 0 coordinate as an
     * empty parameter.
     */
    private double latLocation;
    private double longLocation;
    /**
     * Search text taken from et_condition on submit; the request methods turn null or blank into
     * an empty string.
     */
    private String condition;
    boolean locationMode;
    private OilingAdapter oilingAdapter;
    /**
     * Station list from the latest server reply, replaced on every response. Both sort methods
     * reorder this list, not list1Beans, so a sort only shows after a copy into list1Beans.
     */
    List<StationBean.MapBean.ListBean> List1Bean = new ArrayList<>();
    private String newcity;
    private String cityid;
    private String cityname;
    private List<BannerText_Data.DataBean> bannerBeans = new ArrayList<>();
    private List<View> views = new ArrayList<>();
    private List<String> url = new ArrayList<>();
    ImageView img_sort, img_type, img_oil;
    LinearLayout lay_sort, lay_type, lay_oil;
    TextView tv_location, tv_submit;
    private String oilsort;//排序类型
    private String oilType;

    String[] oiltype;  //油名称数据列表
    Button btn_cancel;
    EditText et_condition;
    private List<String> oiltypename = new ArrayList<>();
    View contentView;
    FixedPopupWindow popupWindow;
    TextView tv_sort, tv_type, tv_oil;
    /**
     * Filter tab opened last (0 sort, 1 type, 2 fuel); set by changeSelectedStatu and read by
     * selectParam when a sort row is tapped.
     */
    int type;
    /**
     * Row order matters: selectParam sorts by price only for index 2 and by distance for indexes 0
     * and 1.
     */
    String[] sort = {"默认排序", "按距离最近", "按价格最低"};
    ListView listView;
    /**
     * False until the first successful fix. It chooses between creating the circle and marker and
     * moving the existing ones.
     */
    private boolean mFirstFix = false;
    Banner banner_home_page;
    //popwindow控件
    TextView tv_sort1, tv_type1, tv_oil1;
    ImageView img_sort1, img_type1, img_oil1;
    LinearLayout lay_sort1, lay_type1, lay_oil1, lay_title, lay_title1, lay_city;
    ListView plistView, clistView;
    ArrayAdapter<String> adapter;
    /**
     * The city and province fields are filled from the bundled city asset in setEvent.
     */
    City_Bean.CityBean cityBean = new City_Bean.CityBean();
    List<City_Bean.CityBean> city_Beans = new ArrayList<>();
    List<City_Bean.CityBean.AreaBean> area_Beans = new ArrayList<>();
    List<City_Bean> province_beans;
    City_Bean provincebean = new City_Bean();
    String province;
    /**
     * 新油品数据
     */
    private GridLayoutManager gridLayoutManager;
    RecyclerView recyclerView;
    private NewOilAdapter newOilAdapter;
    List<TopSectionEntity> appList = new ArrayList<>();
    /**
     * Fuel group code stored with the chosen fuel: 2 for diesel entries and 3 for natural gas
     * entries, as set in getPetroleumList1; it defaults to 2.
     */
    int oilTypeName;
    /**
     * Selected brand id. Null means all brands and is sent as an empty tycondition.
     */
    Integer tycondition;
    /**
     * Fuel groups (diesel, natural gas) built by getPetroleumList1 and flattened by initList for
     * the popup grid.
     */
    private List<NewItemName> newItemNames = new ArrayList<>();
    /**
     * Brand group built by getNewOilTypeList and flattened by oilTypeinitList.
     */
    private List<NewItemName> newOilTypeName = new ArrayList<>();
    View header1, header2;


    @Override
    protected int getLayout() {
        return R.layout.homepage_fragment1;
    }


    @Override
    protected void initView() {
        // Parses the city asset before any view setup, so the province fields are filled before
        // the rest of initView runs.
        setEvent();
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");
        // Restores the fuel name and group code saved by getOilName, with "0#" and group 2 as
        // defaults on first run.
        oilTypeName = (int) SharePreferencesUtils.get(getActivity(), "oilnametype", 2);
        petroleum = (String) SharePreferencesUtils.get(getActivity(), "oilname", "0#");
        oilingAdapter = new OilingAdapter();
        oilingAdapter.OilingAdapter(list1Beans);
        oilingAdapter.setGtToMap(this);
        // The adapter is set before the two headers are added below; list positions therefore
        // include both headers, which the item handler subtracts.
        lv_oil.setAdapter(oilingAdapter);
        lv_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Station rows need a login: with an empty token the tap opens LoginActivity
                // instead of a detail screen.
                if (!TextUtils.isEmpty(token)) {
                    // the first two rows are the list headers
                    if (position < 2) {
                        return;
                    }
                    Intent intent = null;
                    // Detail screen by row type: type 2 opens NewOilDetailActivity and also passes
                    // the current fuel name and group code; type 1 opens StationDetailActivity;
                    // any other value opens GasStationActivity. position - 2 maps the list
                    // position to the data index, e.g. position 5 is list1Beans[3].
                    if (list1Beans.get(position - 2).getType() == 2) {
                        intent = new Intent(getActivity(), NewOilDetailActivity.class);
                        intent.putExtra("id", list1Beans.get(position - 2).getId());
                        intent.putExtra("oilType", list1Beans.get(position - 2).getType());
                        intent.putExtra("petroleum", petroleum);
                        intent.putExtra("oilTypeName", oilTypeName);
                    } else if (list1Beans.get(position - 2).getType() == 1) {
                        intent = new Intent(getActivity(), StationDetailActivity.class);
                        intent.putExtra("id", list1Beans.get(position - 2).getId());
                        intent.putExtra("oilType", list1Beans.get(position - 2).getType());
                    } else {
                        intent = new Intent(getActivity(), GasStationActivity.class);
                        intent.putExtra("id", list1Beans.get(position - 2).getId());
                        intent.putExtra("oilType", list1Beans.get(position - 2).getType());
                    }
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Inflated against lv_oil without attaching so it gets list layout params; the header
        // setup methods below look up views inside header1 and header2, so both must be inflated
        // first.
        header1 = LayoutInflater.from(getActivity()).inflate(R.layout.header_home1, lv_oil, false);
        lv_oil.addHeaderView(header1, null, true);
        gv_homepage = header1.findViewById(R.id.gv_homepage);
        header2 = View.inflate(getActivity(), R.layout.header_home2, null);
        lv_oil.addHeaderView(header2);
        lay_title = header2.findViewById(R.id.lay_title);
        // Order matters: header1Data and header2Data bind the header views, and popWindow builds
        // the shared popup that every filter tab and grid handler later uses.
        header1Data();
        header2Data();
        listData();
        popWindow();
        ptr.setEnableAutoLoadMore(true);
        // Load-more stays off and its listener is empty, so only a refresh reaches the server;
        // every ptr.autoRefresh call in this class ends up in getOilingList through this refresh
        // listener.
        ptr.setEnableLoadMore(false);
        ptr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getOilingList();
            }
        });
        ptr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * 头布局1
     */
    private void header1Data() {
        et_condition = header1.findViewById(R.id.et_condition); //搜索框
        tv_location = header1.findViewById(R.id.tv_location);
        tv_submit = header1.findViewById(R.id.tv_submit);
        banner_home_page = header1.findViewById(R.id.banner_home_page);
        // Starts the banner request right away; its callback fills the banner and the url list
        // used by OnBannerClick.
        bannerImage();
        tv_submit.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        mapView = header1.findViewById(R.id.map);
        // MapView needs its onCreate lifecycle call, with the state from getSave, before its map
        // is used; onDestroy makes the matching onDestroy call.
        mapView.onCreate(getSave());
        // The null check means the map is configured only once, even if this runs again while aMap
        // is still set.
        if (aMap == null) {
            aMap = mapView.getMap();
            UiSettings mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);//右下角的加减按钮
            setUpMap();
        }
        // The sensor helper later gets the location marker on the first fix so it can rotate it;
        // it is unregistered in onDestroy.
        mSensorHelper = new SensorEventHelper(getActivity());
        mSensorHelper.registerSensorListener();
    }

    /**
     * 头布局2
     */
    private void header2Data() {
        lay_sort = header2.findViewById(R.id.lay_sort);
        lay_type = header2.findViewById(R.id.lay_type);
        lay_oil = header2.findViewById(R.id.lay_oil);
        img_sort = header2.findViewById(R.id.img_sort);
        img_type = header2.findViewById(R.id.img_type);
        img_oil = header2.findViewById(R.id.img_oil);
        tv_sort = header2.findViewById(R.id.tv_sort);
        tv_type = header2.findViewById(R.id.tv_type);
        tv_oil = header2.findViewById(R.id.tv_oil);
        lay_sort.setOnClickListener(this);
        lay_type.setOnClickListener(this);
        lay_oil.setOnClickListener(this);
        tv_oil.setText(petroleum);
        // The brand filter starts from the label text in the layout; getOilType compares this
        // value with the brand entries to find the highlighted cell.
        oilType = tv_type.getText().toString();
    }


    @Override
    protected void loadData() {
        // Both requests only fill newItemNames and newOilTypeName. Nothing is redrawn here; the
        // popup reads these lists when a fuel or brand tab is opened.
        getPetroleumList1();  //请求数据油
        getNewOilTypeList(); //请求数据条目
    }

    private void listData() {
        // Tab order in this list must match the switch positions in the click handler below.
        List<HomeTab> list = new ArrayList<>();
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
                // Positions 0 (find stations) and 2 (shop) open without a login check; positions
                // 1, 3, 4 and 5 need a non-empty token and otherwise open LoginActivity.
                switch (position) {
                    case 0:

                        intent.setClass(getActivity(), NewOilingActivity.class);
                        startActivity(intent);
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(token)) {
                            intent.setClass(getApplicationContext(), FindGoodsActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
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
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                        }
                        break;
                    case 4:
                        if (!TextUtils.isEmpty(token)) {
                            intent.setClass(getActivity(), RechargeActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                        }
                        break;
                    case 5:
                        if (!TextUtils.isEmpty(token)) {
                            intent.setClass(getActivity(), PaymentScanActivity.class);
                            intent.putExtra("type", "2");
                            startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent2);
                        }
                        break;
                }
            }
        });
    }

    //获取筛选条件油类型
    private void getPetroleumList() {
        // Fetches fuel types with the access token; on status "0" it rebuilds the oiltype array
        // that selectParam reads for tab type 1. oiltypename is appended to without clearing, so a
        // second successful call adds each name again.
        OkHttpUtils.post()
                .url("http://203.0.113.10" + "/api/cx/petroleumList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PetroleumList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PetroleumList_Data data, int i) {
                        if ("0".equals(data.getStatus())) {
                            titleList.clear();
                            titleList.addAll(data.getData());
                            for (int j = 0; j < titleList.size(); j++) {
                                oiltypename.add(titleList.get(j).getName());
                            }
                            oiltype = oiltypename.toArray(new String[oiltypename.size()]);
                        } else {
                            ToastUtil.show(getActivity(), data.getMessage());
                        }
                    }
                });
    }


    /**
     * 获取柴油、天然气列表
     */
    private void getPetroleumList1() {
        OkHttpUtils.post()
                .url("http://203.0.113.10" + "/api/cx/typetroleumList")
                .build()
                .execute(new GenericsCallback<NewOilBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(NewOilBean response, int i) {

                        // Status "0" is success for every endpoint in this class; any other status
                        // shows the server message as a toast.
                        if ("0".equals(response.getStatus())) {
                            NewItemName newItemName = new NewItemName();
                            newItemName.setTitle("柴油");
                            List<NewItemName.InfoListBean> infoListBeans = new ArrayList<>();
                            for (int j = 0; j < response.getMap().get_$2().size(); j++) {
                                NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                                // Diesel entries get group code 2 and natural-gas entries below
                                // get 3; getOilName stores this code into oilTypeName and
                                // preferences when an entry is picked.
                                infoListBean.setOilType(2);
                                infoListBean.setTitle(response.getMap().get_$2().get(j));
                                infoListBeans.add(infoListBean);
                                newItemName.setInfoList(infoListBeans);
                            }
                            // The groups are appended without clearing newItemNames, so each
                            // successful response adds two more groups.
                            newItemNames.add(newItemName);
                            NewItemName newItemName1 = new NewItemName();
                            newItemName1.setTitle("天然气");
                            List<NewItemName.InfoListBean> infoListBeans1 = new ArrayList<>();
                            for (int j = 0; j < response.getMap().get_$3().size(); j++) {
                                NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                                infoListBean.setTitle(response.getMap().get_$3().get(j));
                                infoListBean.setOilType(3);
                                infoListBeans1.add(infoListBean);
                                newItemName1.setInfoList(infoListBeans1);
                            }
                            newItemNames.add(newItemName1);
                        } else {
                            ToastUtil.show(getActivity(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * 获取油品品牌列表
     */
    private void getNewOilTypeList() {
        // Builds a single brand group whose first entry is an "all" item without an id, followed
        // by one entry per brand carrying its name and id.
        OkHttpUtils.post()
                .url("http://203.0.113.10" + "/api/cx/oilbrandList")
                .build()
                .execute(new GenericsCallback<NewOilTypeBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(NewOilTypeBean response, int i) {

                        if ("0".equals(response.getStatus())) {
                            NewItemName newItemName = new NewItemName();
                            newItemName.setTitle("油品品牌");
                            List<NewItemName.InfoListBean> infoListBeans = new ArrayList<>();
                            NewItemName.InfoListBean infoListBean = new NewItemName.InfoListBean();
                            infoListBean.setTitle("全部");
                            // The "all" entry goes in at index 0 and carries no id; choosing it in
                            // getOilType resets tycondition to null and the tab label to the
                            // placeholder.
                            infoListBeans.add(0, infoListBean);
                            for (int j = 0; j < response.getData().size(); j++) {
                                NewItemName.InfoListBean infoListBean1 = new NewItemName.InfoListBean();
                                infoListBean1.setTitle(response.getData().get(j).getName());
                                infoListBean1.setId(response.getData().get(j).getId());
                                infoListBeans.add(infoListBean1);
                                newItemName.setInfoList(infoListBeans);
                            }
                            newOilTypeName.add(newItemName);
                        } else {
                            ToastUtil.show(getActivity(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * Adapter callback registered in initView through setGtToMap: opens the map dialog for the
     * given station coordinates.
     */
    @Override
    public void navigateTo(double lat, double lon) {
        new MapDialog(getActivity(), lat, lon, "").show();
    }

    //显示popwindow
    private void popWindow() {
        // One popup is built once here and reused by all six filter tabs; popWindow(View) only
        // switches its panels and shows it again.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_screen, null);
        popupWindow = new FixedPopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //布局里面的控件不能用注解@BindView，否则会为空，得setContentView(contentView)后才能用注解
        //获取控件
        lay_sort1 = contentView.findViewById(R.id.lay_sort1);
        lay_type1 = contentView.findViewById(R.id.lay_type1);
        lay_oil1 = contentView.findViewById(R.id.lay_oil1);
        img_sort1 = contentView.findViewById(R.id.img_sort1);
        img_type1 = contentView.findViewById(R.id.img_type1);
        img_oil1 = contentView.findViewById(R.id.img_oil1);
        tv_sort1 = contentView.findViewById(R.id.tv_sort1);
        tv_type1 = contentView.findViewById(R.id.tv_type1);
        tv_oil1 = contentView.findViewById(R.id.tv_oil1);
        tv_oil1.setText(petroleum);
        lay_city = contentView.findViewById(R.id.lay_city);
        plistView = contentView.findViewById(R.id.lv_province);
        clistView = contentView.findViewById(R.id.lv_city);
        btn_cancel = contentView.findViewById(R.id.btn_cancel);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        // Four-column grid for the fuel and brand cells; section header entities come from
        // TopSectionEntity(true, title).
        gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 5);
        map.put("bottom_decoration", 5);
        map.put("left_decoration", 5);
        map.put("right_decoration", 5);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        //设置监听
        lay_sort1.setOnClickListener(this);
        lay_type1.setOnClickListener(this);
        lay_oil1.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        // The grid starts with whatever initList returns at this moment (an empty list when the
        // fuel groups have not arrived); getOilType and getOilName replace its data each time the
        // popup opens.
        newOilAdapter = new NewOilAdapter(initList());
        recyclerView.setAdapter(newOilAdapter);
        // Starts empty; popWindow(View) refills it with the three sort labels on every open.
        adapter = new ArrayAdapter<>(getContext(), R.layout.item_filter_option);
        listView = contentView.findViewById(R.id.list_view);
        listView.setAdapter(adapter);
    }


    /**
     * Flattens the fuel groups into a section list: a header entity per group, followed by one
     * entity per entry. For example, groups [Diesel: A, B] and [Gas: C] give [Diesel, A, B, Gas,
     * C] at positions 0 to 4, the same order getOilName uses to find the highlighted position.
     */
    private List<TopSectionEntity> initList() {
        List<TopSectionEntity> headerInfoList = new ArrayList<>();

        // No groups yet gives an empty list, so the grid simply shows nothing.
        if (newItemNames.size() == 0) {
            return headerInfoList;
        }
        for (int i = 0; i < newItemNames.size(); i++) {
            headerInfoList.add(new TopSectionEntity(true, newItemNames.get(i).getTitle()));
            // A group with no entries still gets its header row; only its item rows are skipped.
            if (newItemNames.get(i).getInfoList().size() == 0) {
                continue;
            }
            for (int j = 0; j < newItemNames.get(i).getInfoList().size(); ++j) {
                headerInfoList.add(new TopSectionEntity(newItemNames.get(i).getInfoList().get(j)));
            }
        }
        return headerInfoList;
    }

    /**
     * Same flattening for the brand group; with one group of [all, X, Y] the positions are header
     * 0, all 1, X 2, Y 3.
     */
    private List<TopSectionEntity> oilTypeinitList() {
        List<TopSectionEntity> headerInfoList = new ArrayList<>();

        if (newOilTypeName.size() == 0) {
            return headerInfoList;
        }
        for (int i = 0; i < newOilTypeName.size(); i++) {
            headerInfoList.add(new TopSectionEntity(true, newOilTypeName.get(i).getTitle()));
            if (newOilTypeName.get(i).getInfoList().size() == 0) {
                continue;
            }
            for (int j = 0; j < newOilTypeName.get(i).getInfoList().size(); ++j) {
                headerInfoList.add(new TopSectionEntity(newOilTypeName.get(i).getInfoList().get(j)));
            }
        }
        return headerInfoList;
    }


    //默认显示排序列表
    private void popWindow(View view) {
        // Chooses which panel is visible: sort tabs show the list, while type and fuel tabs show
        // the grid and reload it. selectOption calls changeSelectedStatu right after this, and its
        // visibility settings are applied last.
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
            case R.id.lay_type:
            case R.id.lay_type1:
                recyclerView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                getOilType();
                break;
            case R.id.lay_oil:
            case R.id.lay_oil1:
                recyclerView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                getOilName();
                break;
        }
        // The sort labels are reloaded on every open, whatever tab was tapped.
        adapter.clear();
        adapter.addAll(sort);
        adapter.notifyDataSetChanged();
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Shown full-size below lineView, so the header filter bar stays visible above it.
        popupWindow.showAsDropDown(lineView);//显示在lineView下方
        //点击事件
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hidePopupWindow();
                selectParam(position);
            }
        });
        //popwindow关闭时复原图标状态
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearStatus();
            }
        });
    }

    /**
     * 获取油品品牌
     */
    private void getOilType() {
        // Reads the current brand label and clears the highlight before searching for the matching
        // cell again.
        oilType = tv_type1.getText().toString();
        newOilAdapter.setThisPosition(-1);
        newOilAdapter.notifyDataSetChanged();
        // Builds titles in the same order as oilTypeinitList, so an index in this list is the grid
        // position of that brand.
        List<String> title = new ArrayList<>();
        for (int i = 0; i < newOilTypeName.size(); i++) {
            title.add(newOilTypeName.get(i).getTitle());
            for (int j = 0; j < newOilTypeName.get(i).getInfoList().size(); j++) {
                title.add(newOilTypeName.get(i).getInfoList().get(j).getTitle());
            }
        }
        // The placeholder label means "all", which sits at position 1, right after the section
        // header at 0.
        if ("油品品牌".equals(oilType)) {
            newOilAdapter.setThisPosition(1);
            newOilAdapter.notifyDataSetChanged();
        } else {
            // Without a break the last match wins; for a label "Y" in [header, all, X, Y] the
            // highlight lands on 3.
            for (int i = 0; i < title.size(); i++) {
                if (oilType.equals(title.get(i))) {
                    newOilAdapter.setThisPosition(i);
                    newOilAdapter.notifyDataSetChanged();
                }
            }
        }

        // Data is replaced after the highlight is set, and the click listener is set again on
        // every open, so the brand grid is always in effect after this tab.
        newOilAdapter.replaceData(oilTypeinitList());
        newOilAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_all:
                        NewItemName.InfoListBean oiltype = ((TopSectionEntity) adapter.getItem(position)).t;
                        String name;
                        // Picking "all" shows the placeholder label again and clears the brand id,
                        // so the next request sends an empty tycondition; any other brand shows
                        // its name and sends its id.
                        if ("全部".equals(oiltype.getTitle())) {
                            name = "油品品牌";
                            tycondition = null;
                        } else {
                            name = oiltype.getTitle();
                            tycondition = oiltype.getId();
                        }
                        tv_type.setText(name);
                        tv_type1.setText(name);
                        newOilAdapter.setThisPosition(position);
                        newOilAdapter.notifyDataSetChanged();
                        oilType = tv_type1.getText().toString();
                        hidePopupWindow();
                        // Closes the popup and reloads the station list with the new brand filter.
                        getOilingList();
                        break;
                }
            }
        });
    }

    private void getOilName() {
        // The current fuel label sets the highlight: names mirror the initList order, so with
        // [Diesel, A, B, Gas, C] and fuel "B" the highlighted position is 2.
        petroleum = tv_oil1.getText().toString();
        newOilAdapter.setThisPosition(-1);
        newOilAdapter.notifyDataSetChanged();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < newItemNames.size(); i++) {
            names.add(newItemNames.get(i).getTitle());
            for (int j = 0; j < newItemNames.get(i).getInfoList().size(); j++) {
                names.add(newItemNames.get(i).getInfoList().get(j).getTitle());
            }
        }
        for (int i = 0; i < names.size(); i++) {
            if (petroleum.equals(names.get(i))) {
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
                        NewItemName.InfoListBean oilName = ((TopSectionEntity) adapter.getItem(position)).t;
                        tv_oil1.setText(oilName.getTitle());
                        tv_oil.setText(oilName.getTitle());
                        newOilAdapter.setThisPosition(position);
                        newOilAdapter.notifyDataSetChanged();
                        // The pick is saved under the same preference keys initView reads, so the
                        // chosen fuel and group code survive a restart.
                        petroleum = tv_oil1.getText().toString();
                        oilTypeName = oilName.getOilType();
                        SharePreferencesUtils.put(getApplicationContext(), "oilname", petroleum);
                        SharePreferencesUtils.put(getApplicationContext(), "oilnametype", oilTypeName);
                        hidePopupWindow();
                        getOilingList();
                        break;
                }
            }
        });
    }

    /**
     * Butter Knife click binding for the promotion entry, which needs a token like the other
     * account screens.
     */
    @OnClick({R.id.img_findoil})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_findoil:
                if (!TextUtils.isEmpty(token)) {
                    intent.setClass(getActivity(), ExtensionActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent2 = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(intent2);
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The six tab ids, from the header bar and from the popup, all go through selectOption.
        switch (v.getId()) {
            case R.id.lay_type:
            case R.id.lay_type1:
            case R.id.lay_sort:
            case R.id.lay_sort1:
            case R.id.lay_oil:
            case R.id.lay_oil1:
                selectOption(v);
                break;

            case R.id.tv_submit:
                // Search uses the trimmed text for both the map markers and the station list,
                // which autoRefresh reloads through getOilingList.
                condition = et_condition.getText().toString().trim();
                addMarkersToMap();
                ptr.autoRefresh();
                MyUtils.hideInput(getActivity(), et_condition);
                break;
            case R.id.tv_location:
                getLocation();
                break;
            case R.id.btn_cancel://取消popwindow
                hidePopupWindow();
                break;
        }

    }

    /**
     * Each call makes a new client set for one high-accuracy fix, so a single result reaches
     * onLocationChanged through the listener set here.
     */
    private void getLocation() {
        mLocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定位一次,来获得当前位置
        mLocationOption.setOnceLocation(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    /**
     * 选择下拉框
     */
    private void selectOption(View view) {
        // The popup panels are set first and the tab state second; changeSelectedStatu also sets
        // type, which the sort-row handler reads later.
        popWindow(view);//显示筛选弹窗
        changeSelectedStatu(view);//popwindow列表上的点击切换三个图片的变化

    }

    private void selectOption1(View view) {
        changeSelectedStatu(view);//popwindow列表上的点击切换三个图片的变化

    }

    /**
     * 选中后
     */
    private void selectParam(int position) {
        //popwindow出现时的界面状态修改
        switch (type) {
            case 0://按距离,默认
                tv_sort.setText(sort[position]);
                oilsort = sort[position];
                Log.e("Home", "oilsort---" + oilsort);
                Log.e("Home", "position---" + position);
                if (position == 2) {
                    getSortList2();
                } else {
                    getSortList1();
                }
                list1Beans.clear();
                list1Beans.addAll(List1Bean);
                oilingAdapter.notifyDataSetChanged();
                break;
            case 1://油
                if (oiltype == null) {
                    break;
                }
                tv_type.setText(oiltype[position]);
                petroleum = oiltype[position];
                ptr.autoRefresh();
                break;
        }


    }

    /**
     * 切换到popWindows状态，这时候的界面和主页面不一样
     */
    private void changeSelectedStatu(View view) {
        //选择其中一个变化三个图片的状态都得初始化
        clearStatus();
        //点开哪个哪个变色
        switch (view.getId()) {
            case R.id.lay_sort://排序1
            case R.id.lay_sort1://排序1
                type = 0;
                img_sort1.setImageResource(R.drawable.img_up1);
                getshow();
                break;
            case R.id.lay_type://油类型  popWindow
            case R.id.lay_type1://油类型
                type = 1;
                img_type1.setImageResource(R.drawable.img_up1);
                getshow();
                break;
            case R.id.lay_oil:
            case R.id.lay_oil1:
                // The fuel tab hides the sort list and shows the lay_city panel instead of it.
                type = 2;
                img_oil1.setImageResource(R.drawable.img_up1);
                listView.setVisibility(View.GONE);
                lay_city.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Shows the sort list and hides the lay_city panel; used by the sort and type tabs.
     */
    private void getshow() {
        listView.setVisibility(View.VISIBLE);
        lay_city.setVisibility(View.GONE);

    }

    /**
     * 清空所有状态，复原
     */
    private void clearStatus() {
        // Resets only the arrows inside the popup; the header bar arrows keep their icons.
        img_sort1.setImageResource(R.drawable.img_down1);
        img_type1.setImageResource(R.drawable.img_down1);
        img_oil1.setImageResource(R.drawable.img_down1);
    }

    /**
     * 销毁popupWindow布局
     */
    private boolean hidePopupWindow() {
        // Null-safe and a no-op when the popup is hidden; returns true only when it actually
        // dismissed the popup.
        if (null != popupWindow && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 设置地图定位
     */
    private void setUpMap() {
        // Registering this fragment as the location source and enabling the location layer makes
        // the map call activate, which starts the first fix. The map's own locate button stays
        // hidden, and tapping the city label starts a fix instead.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.setOnMarkerClickListener(this);// 设置点击marker事件监听器
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    /**
     * Clears the station markers and reloads them for the current search text; this request always
     * sends an empty fuel filter.
     */
    private void addMarkersToMap() {
        if (TextUtils.isEmpty(condition)) {
            condition = "";
        }
        if (location != null) {
            // Zoom 3 is a wide view around the last fix; without a fix the camera stays where it
            // is.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 3));
        }
        //清除除定位图标外的marker
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (int j = 0; j < mapScreenMarkers.size(); j++) {
            Marker marker = mapScreenMarkers.get(j);
            if (!marker.getTitle().equals("我的位置")) {
                marker.remove();
            }
        }

        OkHttpUtils.post()
                .url("http://203.0.113.10" + "/api/cx/stationList")
                .addParams("accessToken", token)
                .addParams("petroleum", "")
                .addParams("condition", condition)
                .build()
                .execute(new GenericsCallback<OilingBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(OilingBean response, int i) {
                        Log.e("OilingActivity", "response:" + response.toString());
                        if ("0".equals(response.getStatus())) {
                            List<OilingBean.MapBean.List1Bean> list1 = new ArrayList<>();
                            list1 = response.getMap().getList1();
                            List<OilingBean.MapBean.List2Bean> list2 = new ArrayList<>();
                            list2 = response.getMap().getList2();
                            // The reply holds two station lists with different shapes: list1 uses
                            // longitude/latitude and name, list2 uses lng/lat and stationName.
                            // Both get the same station icon, with the address as the snippet.
                            if (list1.size() > 0) {
                                //标记点
                                for (int j = 0; j < list1.size(); j++) {
                                    OilingBean.MapBean.List1Bean list1Bean = list1.get(j);
                                    double lng = list1Bean.getLongitude();
                                    double lat = list1Bean.getLatitude();
                                    markerOption = new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_oil_station))
                                            .position(new LatLng(lat, lng))
                                            .title(list1Bean.getName())
                                            .snippet(list1Bean.getAddress())
                                            .draggable(true);
                                    aMap.addMarker(markerOption);
                                }
                            }
                            if (list2.size() > 0) {
                                //标记点
                                for (int j = 0; j < list2.size(); j++) {
                                    OilingBean.MapBean.List2Bean list2Bean = list2.get(j);
                                    double lng = list2Bean.getLng();
                                    double lat = list2Bean.getLat();
                                    markerOption = new MarkerOptions()
                                            .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_oil_station))
                                            .position(new LatLng(lat, lng))
                                            .title(list2Bean.getStationName())
                                            .snippet(list2Bean.getAddress())
                                            .draggable(true);
                                    aMap.addMarker(markerOption);
                                }
                            }


                        } else {
                            ToastUtil.show(getActivity(), response.getMessage());
                        }
                    }
                });
        // Tapping a marker's info window opens the navigation dialog at that marker's position.
        aMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {

                LatLng location = marker.getPosition();
                final double lat = location.latitude;
                final double lon = location.longitude;
                MapDialog mapDialog = new MapDialog(getActivity(), lat, lon, "");
                mapDialog.show();

            }
        });
    }

    /**
     * 获取油列表
     */
    private void getOilingList() {
        // Every parameter is sent as a string, and missing values become empty strings, e.g. a
        // null brand id becomes "".
        if (TextUtils.isEmpty(petroleum)) {
            petroleum = "";
        }
        if (TextUtils.isEmpty(condition)) {
            condition = "";
        }
        String tycondition2;
        if (tycondition == null) {
            tycondition2 = "";
        } else {
            tycondition2 = String.valueOf(tycondition);
        }
        String lng;
        // A coordinate of exactly 0 counts as "no fix yet" and is sent empty, so a real zero
        // coordinate is also sent empty.
        if (longLocation == 0) {
            lng = "";
        } else {
            lng = String.valueOf(longLocation);
        }
        String lat;
        if (latLocation == 0) {
            lat = "";
        } else {
            lat = String.valueOf(latLocation);
        }

        OkHttpUtils.post()
                .url("http://203.0.113.10" + "/api/cx/tystationList")
                .addParams("petroleum", petroleum)
                .addParams("tycondition", tycondition2)
                .addParams("condition", condition)
                .addParams("longitude", lng)
                .addParams("latitude", lat)
                .build()
                .execute(new GenericsCallback<StationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        Log.e("Oil", "e:" + e.getMessage());
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        ptr.finishRefresh();
                    }

                    @Override
                    public void onResponse(StationBean response, int i) {
                        Log.e("Oil", "e:" + response.toString());
                        if ("0".equals(response.getStatus())) {
                            // finishRefresh runs in the error, failure and success paths, so the
                            // refresh indicator always stops.
                            ptr.finishRefresh();
                            allStationListBeans.clear();
                            // The server list replaces List1Bean and is then sorted and copied for
                            // display by PreProcessData.
                            List1Bean = response.getMap().getList();
                            PreProcessData(List1Bean);
                        } else {
                            ToastUtil.show(getActivity(), response.getMessage());
                            ptr.finishRefresh();
                        }
                    }
                });
    }

    /**
     * 数据预处理
     */
    private void PreProcessData(List<StationBean.MapBean.ListBean> list) {
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                StationBean.MapBean.ListBean listBean = list.get(i);
                double latitude = Double.parseDouble(listBean.getLatitude());
                double longitude = Double.parseDouble(listBean.getLongitude());
                LatLng latLng1 = new LatLng(latitude, longitude);
                LatLng latLng2 = new LatLng(latLocation, longLocation);
            }
        }
        getSortList1();//先按照距离进行接口数据升序排序
        // List1Bean is the same list object that getOilingList passed in, so the distance sort
        // above also reorders list before this copy.
        list1Beans.clear();
        list1Beans.addAll(list);
        oilingAdapter.notifyDataSetChanged();
    }

    /**
     * 排序方法1
     * 按距离升序排序
     */
    private void getSortList1() {
        // Ascending by distance with Double.compare; Collections.sort is stable, so equal
        // distances keep the server order. For example, distances [3.2, 1.5, 1.5] come out as
        // [1.5, 1.5, 3.2].
        Collections.sort(List1Bean, new Comparator<StationBean.MapBean.ListBean>() {
            @Override
            public int compare(StationBean.MapBean.ListBean lhs, StationBean.MapBean.ListBean rhs) {
                return Double.compare(lhs.getDistance(), rhs.getDistance());
            }
        });

    }

    /**
     * 排序方法2
     * 按价格升序排序
     */
    private void getSortList2() {
        // Same in-place stable sort keyed on price, lowest first; selectParam copies the result
        // into the displayed rows.
        Collections.sort(List1Bean, new Comparator<StationBean.MapBean.ListBean>() {
            @Override
            public int compare(StationBean.MapBean.ListBean lhs, StationBean.MapBean.ListBean rhs) {
                return Double.compare(lhs.getPrice(), rhs.getPrice());
            }
        });

    }


    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Keeps the map's listener so fixes are accepted; a new fix is started only when no client
        // exists, since deactivate sets the client to null.
        mListener = listener;
        if (mLocationClient == null) {
            getLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clearing the listener makes onLocationChanged ignore any late fix; the client is
        // stopped, destroyed and set to null, so the next activate builds a new one.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    /**
     * 绘制一个圆形
     */
    private void addCircle(LatLng latlng, double radius) {
        // The circle shows the fix accuracy around the user's position; later fixes move it and
        // resize it with the new accuracy instead of adding another circle.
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
    public void onLocationChanged(AMapLocation location) {
        Log.e("Home", "1111111111111111111111");
        // Fixes are ignored while the map's location source is inactive (listener null) or when no
        // location object arrives.
        if (mListener != null && location != null) {
            if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                latLocation = location.getLatitude();
                longLocation = location.getLongitude();
                LatLng loc = new LatLng(latLocation, longLocation);
                this.location = loc;
                Log.e("Home", "location--" + this.location);
                /**
                 * 设置城市
                 */
                tv_location.setText(location.getCity() + "");
                String city = location.getCity();
                // Every occurrence of the city suffix character is removed, not only a trailing
                // one; a name without it is stored unchanged under "city".
                if (city.contains("市")) {
                    newcity = city.replace("市", "");
                } else {
                    newcity = city;
                }

                PreferencesUtils.putString(getActivity(), "city", newcity);
                // The first fix creates the circle and marker and gives the marker to the sensor
                // helper; later fixes only move them, so mCircle and mLocMarker are always set
                // when the else branch runs.
                if (!mFirstFix) {
                    mFirstFix = true;
                    addCircle(this.location, location.getAccuracy());//添加定位精度圆
                    addMarker(this.location);//添加定位图标
                    mSensorHelper.setCurrentMarker(mLocMarker);//定位图标旋转
                } else {
                    mCircle.setCenter(this.location);
                    mCircle.setRadius(location.getAccuracy());
                    mLocMarker.setPosition(this.location);
                }
                // Zoom 8 frames the user's area, and autoRefresh then reloads the list with the
                // new coordinates.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.location, 8));
                ptr.autoRefresh();

            } else {
                // A failed fix still refreshes the list, using the previous coordinates, which are
                // sent empty when no fix has succeeded yet.
                ptr.autoRefresh();
                String errText = "定位失败," + location.getErrorCode() + ": " + location.getErrorInfo();
                Log.e("AmapErr", "errText--" + errText);
            }
        }
    }

    /**
     * 添加定位图标
     */
    private void addMarker(LatLng latlng) {
        // Only one own-position marker ever exists; later calls return at once.
        if (mLocMarker != null) {
            return;
        }
        Bitmap bMap = BitmapFactory.decodeResource(getResources(),
                R.mipmap.navi_map_gps_locked);
        BitmapDescriptor des = BitmapDescriptorFactory.fromBitmap(bMap);

        MarkerOptions options = new MarkerOptions();
        options.icon(des);
        // Anchor (0.5, 0.5) centres the icon on the point instead of placing its bottom edge
        // there.
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        mLocMarker = aMap.addMarker(options);
        // This title is the key addMarkersToMap uses to keep the marker when it clears station
        // markers.
        mLocMarker.setTitle("我的位置");
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the marker tap unhandled here, so the map's default marker
        // behaviour runs.
        return false;
    }


    /**
     * Loads the province, city and area data from the bundled city asset; an IOException is only
     * printed, leaving province_beans null.
     */
    private void setEvent() {
        try {
            InputStream is = null;
            String city_json = "city.json";
            is = getApplicationContext().getAssets().open(city_json);
            String Result = convertStraemToString(is);
            Gson gson = new Gson();
            Type type = new TypeToken<List<City_Bean>>() {
            }.getType();
            province_beans = gson.fromJson(Result, type);
            // Each pass replaces city_Beans and area_Beans, so after the loops they hold the last
            // province's cities and that province's last city's areas.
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
     * 加载Banner图
     */
    private void bannerImage() {

        // Loads the banner ads; the inherited dialog is dismissed on both error and response.
        OkHttpUtils.post()
                .url("http://203.0.113.10" + "/api/cx/getAD")
                .build()
                .execute(new GenericsCallback<HomeBanner_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(HomeBanner_Data response, int i) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {

                            List<HomeBanner_Data.MapBean.AdBean> ad = response.getMap().getAd();
                            List<String> images = new ArrayList<>();
                            // url is kept parallel to images, so banner page i opens url[i]; it is
                            // cleared first so a reload does not shift the indexes.
                            url.clear();
                            if (ad != null && ad.size() != 0) {
                                for (int j = 0; j < ad.size(); j++) {
                                    images.add("http://203.0.113.10" + ad.get(j).getImg());
                                    url.add(ad.get(j).getUrl());
                                }
                            } else {
                                // With no ads the banner gets a single placeholder image and an
                                // empty url, and a tap on it then does nothing.
                                images.add("0");
                                url.add("");
                            }
                            banner_home_page.setImages(images)
                                    .setDelayTime(5000)
                                    //设置轮播样式（和指示器位置）
                                    .setBannerStyle(BannerConfig.CIRCLE_INDICATOR)
                                    //设置指示器位置（当banner模式中有指示器时）
                                    .setIndicatorGravity(BannerConfig.CENTER)
                                    .setImageLoader(new GlideImageLoader())
                                    .setOnBannerListener(HomePageFragment1.this)
                                    .start();
                        } else {
                            ToastUtils.showToast(getApplicationContext(), response.getMessage());
                        }
                    }
                });
    }


    @Override
    public void OnBannerClick(int position) {
        // Looks up the tapped page's link in the parallel url list; an empty link is ignored,
        // otherwise it opens in HomeBannerActivity.
        String s = url.get(position);
        if (TextUtils.isEmpty(s)) {
            return;
        }
        Intent intent = new Intent(getActivity(), HomeBannerActivity.class);
        intent.putExtra("url", s);
        startActivity(intent);
    }


    /**
     * 读取文件（json）
     */
    public String convertStraemToString(InputStream is) {
        // readLine drops line terminators and the lines are joined with nothing between them,
        // which leaves JSON parseable; the reader uses the platform default charset.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        try {
            String line = null;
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
    protected void onResumeLazy() {
        super.onResumeLazy();
        // The token is read again on each resume so login or logout done on other screens changes
        // the token checks here.
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");
        Log.e("Home", "locationMode--" + locationMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the setup: map view lifecycle, sensor listener and any location client are
        // released together.
        mapView.onDestroy();
        mSensorHelper.unRegisterSensorListener();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows the tapped section entity's title as a toast.
        NewItemName.InfoListBean infoListBean = ((TopSectionEntity) adapter.getItem(position)).t;
        ToastUtils.showToast(getApplicationContext(), "infoListBean--" + infoListBean.getTitle());
    }
}
