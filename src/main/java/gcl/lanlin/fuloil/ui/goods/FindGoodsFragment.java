/*
 * Shows a list of freight loads that the user can filter by loading city, unloading city, sort
 * order and a screen panel of car length, vehicle type, goods type, use-car type and start date.
 * Province, city and area data come from the bundled city.json asset, which Gson parses in
 * initView. popWindow builds one full-screen PopupWindow that holds a panel for each filter tab,
 * and changeSelectedStatu picks which panel is visible. Each choice is stored in a string field,
 * and getData posts those fields, sorts the returned rows and hands them to FindGoodsAdapter.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.LocationSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.CheckAdapter;
import gcl.lanlin.fuloil.adapter.FindGoodsAdapter;
import gcl.lanlin.fuloil.adapter.GoodsAdapter;
import gcl.lanlin.fuloil.adapter.GridviewAdapter;
import gcl.lanlin.fuloil.adapter.TypeviewAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CarBean;
import gcl.lanlin.fuloil.sever.City_Bean;
import gcl.lanlin.fuloil.sever.GoodsListBean;
import gcl.lanlin.fuloil.sever.MessageEvent;
import gcl.lanlin.fuloil.utils.DateUtils;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyGridView;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class FindGoodsFragment extends BaseFragment implements SuperRecyclerView.LoadingListener, View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private String status;
    private String token;
    /**
     * Shows the loading city. Its text is the loadingCity value getData posts, and popwindows
     * matches it against city.json names to reopen the picker at the level of that choice.
     */
    @BindView(R.id.tv_start)
    TextView tv_start;
    /**
     * Shows the unloading city. When it reads "全国" (nationwide), getData posts an empty
     * unloadingCity instead.
     */
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.img_start)
    ImageView img_start;
    @BindView(R.id.img_end)
    ImageView img_end;
    @BindView(R.id.img_sort)
    ImageView img_sort;
    @BindView(R.id.img_screen)
    ImageView img_screen;
    /**
     * Anchor the popup drops down beneath in popwindows.
     */
    @BindView(R.id.lay_all)
    LinearLayout lay_all;
    /**
     * Single popup shared by all four filter tabs; only its visible panel changes between tabs.
     */
    PopupWindow popupWindow;
    LinearLayout lay_city;
    private GridView gridView_check;
    LinearLayout lay_sure;
    ListView lv_sort;
    ScrollView sc_screen;
    @BindView(R.id.recycleview)
    SuperRecyclerView recycleview;
    /**
     * Adapter of gv_city. The start and end pickers use it for all three levels, swapping in
     * provincelist, citylist or arealist through getSetDatas.
     */
    private CheckAdapter ia_check;
    /**
     * Tab that last opened the popup: 0 start, 1 end, 2 sort, 3 screen. selectParam acts only on
     * 2.
     */
    int type;
    /**
     * Back control of the region panel. It is shown while the active picker is below province
     * level.
     */
    TextView tv_top;
    GridView gv_city, gv_province, gv_area;
    Button bt_empty, bt_sure;
    FindGoodsAdapter oilingHallAdapter;
    /**
     * Rows now listed. Item clicks index into this list, so it must be sorted before the adapter
     * gets it.
     */
    List<GoodsListBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Cities of the province shown at level 2. Level-2 clicks and the building of arealist index
     * into it.
     */
    List<City_Bean.CityBean> city_Beans = new ArrayList<>();
    List<City_Bean.CityBean> city_Beans1 = new ArrayList<>();
    List<City_Bean.CityBean.AreaBean> area_Beans = new ArrayList<>();
    List<City_Bean.CityBean.AreaBean> area_Beans1 = new ArrayList<>();
    /**
     * Depth of the start picker: 1 provinces, 2 cities, 3 areas. level1 plays the same role for
     * the end picker.
     */
    int level;
    int level1;
    /**
     * Sort labels by index. Index 2 selects getSortList2 (newest first); 0 and 1 both select the
     * distance sort.
     */
    String[] sort = {"默认排序", "按距离最近", "按时间排序"};
    /**
     * Rebuilt on every popwindows call. For the end picker, index 0 is "全国", so province positions
     * there are shifted by one against province_beans.
     */
    public static List<String> provincelist;

    public static List<String> citylist;
    public static List<String> arealist;
    //选择的车长种类
    MyGridView gv_carlength;
    //选择的车型种类
    MyGridView gv_cartype;
    //选择的货物种类
    MyGridView gv_goodstype;
    //车长Adapter
    GridviewAdapter gridviewAdapter;
    //车型Adapter
    TypeviewAdapter typeviewAdapter;
    //货物种类Adapter
    GoodsAdapter goodsAdapter;
    //车长、车型、货物种类数据
    List<CarBean.MapBean.ConductorBean> conductorBeans = new ArrayList<>();
    /**
     * Index 0 of each of the three option lists is a "不限" (any) entry inserted by getCar, so a
     * grid position equals its list index.
     */
    List<CarBean.MapBean.CarTypeBean> carTypeBeans = new ArrayList<>();
    List<CarBean.MapBean.GoodsTypeBean> goodsTypeBeans = new ArrayList<>();

    /**
     * Parsed from city.json in setEvent. It stays null if the asset cannot be read.
     */
    List<City_Bean> province_beans;
    ArrayAdapter<String> adapter;
    RadioGroup rg_cartype, rg_time;
    /**
     * Dates from DateUtils.getSevendate. Indices 0, 1 and 2 feed the today, tomorrow and later
     * radio buttons.
     */
    List<String> sevendate;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;

    //筛选条件数据判断
    String newcity;
    /**
     * startcity through useCarType hold the values getData posts. An empty string leaves that
     * filter unconstrained.
     */
    String startcity;
    String endcity;
    String startTime;
    String conductor;
    String vehicleType;
    String goodstype;
    String areaname;
    String oilsort;
    /**
     * City picked at level 2. cityname1 keeps it for when "本市" (this city) is chosen at level 3.
     */
    String cityname;
    String cityname1;
    String useCarType;

    @Override
    protected void initView() {
        // Must run first, because the pickers in popwindows read province_beans.
        setEvent();
        sevendate = DateUtils.getSevendate();
        // Access token from SharedPreferences under "accessToken", empty if absent. Every request
        // sends it.
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");
        //默认显示的起点城市
        tv_start.setText(PreferencesUtils.getString(getActivity(),"city"));
        status = "0";
        // Both region pickers start at province level.
        level = level1 = 1;
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recycleview.setLayoutManager(manager);
        recycleview.setHasFixedSize(true);
        recycleview.setRefreshEnabled(true);
        // Load-more is off, since getData fetches the whole list in one request and onLoadMore
        // does nothing.
        recycleview.setLoadMoreEnabled(false);
        recycleview.setLoadingListener(this);
        recycleview.setRefreshProgressStyle(22);
        recycleview.setLoadingMoreProgressStyle(22);
        recycleview.setArrowImageView(R.mipmap.default_ptr_flip);

        oilingHallAdapter = new FindGoodsAdapter(getContext());
        recycleview.setAdapter(oilingHallAdapter);

        // Opens GoodsDetails with the id of the clicked row. Clicks rely on the adapter showing
        // rows in dataBeans order.
        oilingHallAdapter.setOnItemClickLister(new FindGoodsAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(),GoodsDetails.class);
                intent.putExtra("id",dataBeans.get(position).getId());
                Log.e("Find","id---"+dataBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void call(int position) {

            }
        });
        // Builds the popup and its adapters now. getCar and the tab handlers use them later.
        popWindow();

        //几个筛选数据的初始化
        getEmpty();
    }

    /**
     * 其他筛选数据在没有选择默认为空
     */
    private void getEmpty() {
        useCarType = "";
        startTime = "";
        conductor = "";
        vehicleType = "";
        goodstype = "";
    }

    /**
     * 加载列表数据
     */
    @Override
    protected void loadData() {
        getData();
    }

    //获取车长车型和货物数据
    private void getCar() {
        OkHttpUtils.post()
                .url("http://203.0.113.1/api/cx/car-info")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<CarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(CarBean response, int id) {
                        dialog.dismiss();
                        // With no map in the reply, the server message is shown and the grids keep
                        // their old data.
                        if (response.getMap() == null) {
                            ToastUtil.show(getActivity(), response.getMessage());
                            return;
                        }
                        conductorBeans = response.getMap().getConductor();
                        CarBean.MapBean.ConductorBean conductorBean = new CarBean.MapBean.ConductorBean();
                        conductorBean.setName("不限");
                        //在首位添加一个数据
                        conductorBeans.add(0, conductorBean);
                        carTypeBeans = response.getMap().getCarType();
                        CarBean.MapBean.CarTypeBean carTypeBean = new CarBean.MapBean.CarTypeBean();
                        carTypeBean.setName("不限");
                        carTypeBeans.add(0, carTypeBean);
                        gridviewAdapter.setDatas(conductorBeans, false);
                        typeviewAdapter.setDatas(carTypeBeans, false);

                        goodsTypeBeans = response.getMap().getGoodsType();
                        CarBean.MapBean.GoodsTypeBean goodsTypeBean = new CarBean.MapBean.GoodsTypeBean();
                        goodsTypeBean.setName("不限");
                        goodsTypeBeans.add(0, goodsTypeBean);
                        goodsAdapter.setDatas(goodsTypeBeans, false);
                        // Reloaded grids start on "不限", so the matching filters are cleared and
                        // getStata highlights position 0. Each opening of the screen panel
                        // therefore resets these three filters, while the radio-group choices
                        // remain.
                        conductor = vehicleType = goodstype = "";
                        getStata();
                    }
                });
    }

    /**
     * Posts every current filter and replaces the list with the reply. The dialog is shown before
     * the request, and both callbacks dismiss it.
     */
    private void getData() {
        startcity = tv_start.getText().toString();
        // "全国" means no unloading-city constraint, so an empty value is sent instead.
        endcity = "全国".equals(tv_end.getText().toString()) ? "" : tv_end.getText().toString();
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.1/api/cx/sendGoodsList")
                .addParams("accessToken", token)
                .addParams("loadingCity", startcity)
                .addParams("unloadingCity", endcity)
                .addParams("startTime", startTime)
                .addParams("useCarType", useCarType)
                .addParams("conductor", conductor)
                .addParams("vehicleType", vehicleType)
                .addParams("goodsType", goodstype)
                .build()
                .execute(new GenericsCallback<GoodsListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(GoodsListBean response, int id) {
                        dialog.dismiss();
                        dataBeans = response.getData();
                        // Each fresh load is ordered by rounded distance, whatever sort label
                        // tv_sort shows.
                        getSortList1();
                        oilingHallAdapter.setDatas(dataBeans);
                    }
                });
    }

    /**
     * The back button posts MessageEvent "1" on EventBus for whoever handles leaving this screen.
     * The four tabs all go through selectOption.
     */
    @OnClick({R.id.lay_end, R.id.lay_sort, R.id.lay_start, R.id.lay_screen, R.id.img_fh})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            // 返回
            case R.id.img_fh:
                EventBus.getDefault().post(new MessageEvent("1"));
                break;
            case R.id.lay_start:
                selectOption(view);
                break;
            case R.id.lay_end:
                selectOption(view);
                break;
            case R.id.lay_sort:
                selectOption(view);
                break;
            case R.id.lay_screen:
                selectOption(view);
                break;

        }
    }

    /**
     * Inflates the popup content once and looks up all panel views and adapters. The popup is
     * focusable (fourth argument true), so it takes input while shown.
     */
    private void popWindow() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_goods_screen, null);
        // 设置PopupWindow的View
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        tv_top = (TextView) contentView.findViewById(R.id.tv_top);
        tv_address = (TextView) contentView.findViewById(R.id.tv_address);
        lay_city = (LinearLayout) contentView.findViewById(R.id.lay_city);

        gv_city = (MyGridView) contentView.findViewById(R.id.gv_city);

        ia_check = new CheckAdapter(getActivity());
        gv_city.setAdapter(ia_check);
        lv_sort = (ListView) contentView.findViewById(R.id.lv_sort);
        // Starts empty; popwindows fills it with the sort labels when the sort tab opens.
        adapter = new ArrayAdapter<>(getContext(), R.layout.item_filter_option);
        lv_sort.setAdapter(adapter);
        lay_sure = (LinearLayout) contentView.findViewById(R.id.lay_sure);
        sc_screen = (ScrollView) contentView.findViewById(R.id.sc_screen);
        rg_cartype = (RadioGroup) contentView.findViewById(R.id.rg_cartype);
        rg_time = (RadioGroup) contentView.findViewById(R.id.rg_time);
        // Both radio groups report to onCheckedChanged, which tells them apart by the checked
        // button id.
        rg_cartype.setOnCheckedChangeListener(this);
        rg_time.setOnCheckedChangeListener(this);

        gv_carlength = (MyGridView) contentView.findViewById(R.id.gv_carlength);
        gridviewAdapter = new GridviewAdapter(getActivity());
        gv_carlength.setAdapter(gridviewAdapter);
        // Highlights the tapped cell. Position 0 is the inserted "不限" entry and clears conductor;
        // any other position stores that option's name. The two grids below follow the same rule.
        gv_carlength.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gridviewAdapter.changeState(position);
                if (position == 0) {
                    conductor = "";
                } else {
                    conductor = conductorBeans.get(position).getName();
                }
            }
        });

        gv_cartype = (MyGridView) contentView.findViewById(R.id.gv_cartype);
        typeviewAdapter = new TypeviewAdapter(getActivity());
        gv_cartype.setAdapter(typeviewAdapter);
        gv_cartype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeviewAdapter.changeState(position);
                if (position == 0) {
                    vehicleType = "";
                } else {
                    vehicleType = carTypeBeans.get(position).getName();
                }
            }
        });
        gv_goodstype = (MyGridView) contentView.findViewById(R.id.gv_goodstype);
        goodsAdapter = new GoodsAdapter(getActivity());
        gv_goodstype.setAdapter(goodsAdapter);
        gv_goodstype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goodsAdapter.changeState(position);
                if (position == 0) {
                    goodstype = "";
                } else {
                    goodstype = goodsTypeBeans.get(position).getName();
                }
            }
        });

        bt_empty = (Button) contentView.findViewById(R.id.bt_empty);
        bt_sure = (Button) contentView.findViewById(R.id.bt_sure);
        // Clear and confirm are handled in onClick.
        bt_empty.setOnClickListener(this);
        bt_sure.setOnClickListener(this);
    }

    /**
     * changeSelectedStatu runs first so type and the visible panel are set before popwindows fills
     * and shows the popup.
     */
    private void selectOption(View view) {
        changeSelectedStatu(view);
        popwindows(view);
    }

    /**
     * Installs the gv_city click handler for the start picker, one step per level. Example: with
     * provinces [A, B], tapping 1 shows B's cities at level 2. Tapping city 0 then builds ["本市",
     * areas...] at level 3, where tapping 0 puts that city into tv_start.
     */
    private void getOnCilck(View view) {
        gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view2, int position, long id) {
                if (level == 1) {
                    level = 2;
                    tv_top.setVisibility(View.VISIBLE);
                    // Province positions map straight onto province_beans, since the start list
                    // has no extra first entry.
                    city_Beans = province_beans.get(position).getCity();
                    citylist.clear();
                    for (int i = 0; i < city_Beans.size(); i++) {
                        citylist.add(city_Beans.get(i).getName());
                        getSetDatas(citylist);
                        getOnCilck(view);
                    }
                } else if (level == 2) {
                    level = 3;
                    cityname = city_Beans.get(position).getName();
                    cityname1 = cityname;
                    area_Beans = city_Beans.get(position).getArea();
                    arealist.clear();
                    // "本市" sits at index 0, so area position p corresponds to area_Beans index p -
                    // 1.
                    arealist.add("本市");
                    for (int i = 0; i < area_Beans.size(); i++) {
                        arealist.add(area_Beans.get(i).getName());
                        getSetDatas(arealist);
                        getOnCilck(view);
                    }
                } else if (level == 3) {
                    Log.e("AmapErr", "cityname---------:" + cityname);
                    if (position == 0) {
                        tv_start.setText(cityname1);
                    } else {
                        tv_start.setText(arealist.get(position));
                    }
                    // A final pick reloads the list with the new start city and closes the popup.
                    getData();
                    hidePopupWindow();
                }
            }
        });
    }

    /**
     * Same three-level handler for the end picker, except that its province list starts with "全国".
     * Province position p therefore maps to province_beans index p - 1.
     */
    private void getOnCilck1(View view) {
        gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view2, int position, long id) {
                if (level1 == 1) {
                    level1 = 2;
                    tv_top.setVisibility(View.VISIBLE);
                    // Picking "全国" sets the end to nationwide, reloads and closes at once.
                    if ("全国".equals(provincelist.get(position))) {
                        tv_end.setText("全国");
                        getData();
                        hidePopupWindow();
                    } else {
                        city_Beans = province_beans.get(position - 1).getCity();
                    }
                    citylist.clear();
                    for (int i = 0; i < city_Beans.size(); i++) {
                        citylist.add(city_Beans.get(i).getName());
                        getSetDatas(citylist);
                        getOnCilck1(view);
                    }
                } else if (level1 == 2) {
                    level1 = 3;
                    cityname = city_Beans.get(position).getName();
                    cityname1 = cityname;
                    area_Beans = city_Beans.get(position).getArea();
                    arealist.clear();
                    arealist.add("本市");
                    for (int i = 0; i < area_Beans.size(); i++) {
                        arealist.add(area_Beans.get(i).getName());
                        getSetDatas(arealist);
                        getOnCilck1(view);
                    }
                } else if (level1 == 3) {
                    Log.e("AmapErr", "cityname---------:" + cityname);
                    if (position == 0) {
                        tv_end.setText(cityname1);
                    } else {
                        tv_end.setText(arealist.get(position));
                    }
                    getData();
                    hidePopupWindow();
                }

            }
        });
    }

    /**
     * 展示下拉筛选框
     */
    private void popwindows(View view) {
        if (view.getId() == R.id.lay_start) {
            if (level != 1) {
                tv_top.setVisibility(View.VISIBLE);
            } else {
                tv_top.setVisibility(View.GONE);
            }
        } else {
            if (level1 != 1) {
                tv_top.setVisibility(View.VISIBLE);
            } else {
                tv_top.setVisibility(View.GONE);
            }
        }


        // Fresh lists on each opening, so entries from an earlier opening never carry over.
        provincelist = new ArrayList<>();
        citylist = new ArrayList<>();
        arealist = new ArrayList<>();


        provincelist.clear();
        switch (view.getId()) {
            case R.id.lay_start:
                // Start picker defaults to province level, unless the scan below finds the current
                // start text.
                level = 1;
                for (int i = 0; i < province_beans.size(); i++) {
                    provincelist.add(province_beans.get(i).getName());
                    city_Beans1 = province_beans.get(i).getCity();
                    for (int j = 0; j < city_Beans1.size(); j++) {
                        // A trailing "市" is ignored on both sides, so text "X" matches a city
                        // named "X市". On a match, the picker opens at level 2 with that province's
                        // cities.
                        if (tv_start.getText().toString().replace("市", "").equals(city_Beans1.get(j).getName().replace("市", ""))) {
                            Log.e("AmapErr", "i---------:" + i);
                            city_Beans = province_beans.get(i).getCity();
                            for (int k = 0; k < city_Beans.size(); k++) {
                                citylist.add(city_Beans.get(k).getName());
                                getSetDatas(citylist);
                                level = 2;
                                getOnCilck(view);
                                tv_top.setVisibility(View.VISIBLE);
                            }
                        } else {
                            area_Beans1 = city_Beans1.get(j).getArea();
                            for (int k = 0; k < area_Beans1.size(); k++) {
                                // If the text instead equals one of this city's area names
                                // (compared without stripping), the picker opens at level 3 with
                                // the areas, "本市" first.
                                if (tv_start.getText().toString().equals(area_Beans1.get(k).getName())) {
                                    city_Beans = province_beans.get(i).getCity();
                                    for (int m = 0; m < city_Beans.size(); m++) {
                                        citylist.add(city_Beans.get(m).getName());
                                    }
                                    area_Beans = city_Beans.get(j).getArea();
                                    arealist.clear();
                                    arealist.add("本市");
                                    for (int m = 0; m < area_Beans1.size(); m++) {
                                        arealist.add(area_Beans.get(m).getName());
                                        getSetDatas(arealist);
                                        level = 3;
                                        getOnCilck(view);
                                        tv_top.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    }
                    // Back control: level 2 returns to provinces and hides itself; level 3 returns
                    // to the city list.
                    tv_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (level == 2) {
                                getSetDatas(provincelist);
                                tv_top.setVisibility(View.GONE);
                                level = 1;
                                Log.e("Home", "tv_top---111");
                            } else if (level == 3) {
                                getSetDatas(citylist);
                                level = 2;
                                tv_top.setVisibility(View.VISIBLE);
                                Log.e("Home", "tv_top---222");
                            }
                        }
                    });
                }
                // No city or area matched, so the province list is shown.
                if (level == 1) {
                    getSetDatas(provincelist);
                    getOnCilck(view);
                    tv_top.setVisibility(View.GONE);
                }
                break;
            case R.id.lay_end:
                // Nationwide entry goes first, ahead of every province name.
                provincelist.add("全国");
                for (int i = 0; i < province_beans.size(); i++) {
                    provincelist.add(province_beans.get(i).getName());
                    // When the end is nationwide, the picker opens at province level.
                    if ("全国".equals(tv_end.getText().toString())) {
                        getSetDatas(provincelist);
                        getOnCilck1(view);
                        level1 = 1;
                    } else {
                        city_Beans1 = province_beans.get(i).getCity();
                        for (int j = 0; j < city_Beans1.size(); j++) {
                            // End matching compares city names exactly, with no "市" stripping.
                            if (tv_end.getText().toString().equals(city_Beans1.get(j).getName())) {
                                Log.e("AmapErr", "i---------:" + i);
                                city_Beans = province_beans.get(i).getCity();
                                for (int k = 0; k < city_Beans.size(); k++) {
                                    citylist.add(city_Beans.get(k).getName());
                                    getSetDatas(citylist);
                                    level1 = 2;
                                    getOnCilck1(view);
                                    tv_top.setVisibility(View.VISIBLE);
                                }
                            } else {
                                area_Beans1 = city_Beans1.get(j).getArea();
                                for (int k = 0; k < area_Beans1.size(); k++) {
                                    if (tv_end.getText().toString().equals(area_Beans1.get(k).getName())) {
                                        city_Beans = province_beans.get(i).getCity();
                                        for (int m = 0; m < city_Beans.size(); m++) {
                                            citylist.add(city_Beans.get(m).getName());
                                        }
                                        area_Beans = city_Beans.get(j).getArea();
                                        arealist.clear();
                                        arealist.add("本市");
                                        for (int m = 0; m < area_Beans1.size(); m++) {
                                            arealist.add(area_Beans.get(m).getName());
                                            getSetDatas(arealist);
                                            level1 = 3;
                                            getOnCilck1(view);
                                            tv_top.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Back control for the end picker, driven by level1 just as the start picker
                    // uses level.
                    tv_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (level1 == 2) {
                                getSetDatas(provincelist);
                                tv_top.setVisibility(View.GONE);
                                level1 = 1;
                                Log.e("Home", "tv_top---111");
                            } else if (level1 == 3) {
                                getSetDatas(citylist);
                                level1 = 2;
                                Log.e("Home", "tv_top---222");
                            }
                        }
                    });
                }

                break;
            case R.id.lay_sort:
                // Refills the sort list with the three labels each time the sort tab opens.
                adapter.clear();
                adapter.addAll(sort);
                lv_sort.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case R.id.lay_screen:
                //生成车长和车型
                getCar();
                break;
        }
        // A background drawable is what lets the focusable popup close on an outside tap or a back
        // press.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(lay_all);
        // A sort pick closes the popup first, then selectParam reorders the list.
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hidePopupWindow();
                selectParam(position);
            }
        });

        // However the popup closes, all four tab arrows point down again.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                clearStatus();
            }
        });
    }

    /**
     * All three picker levels share the one grid, so switching level only swaps the data list.
     */
    private void getSetDatas(List<String> provincelist) {
        ia_check.setDatas(getActivity(), false, provincelist);
    }

    /**
     * Resets every arrow and hides every panel, then shows only the tapped tab's panel with an up
     * arrow. It also records the tab in type for selectParam.
     */
    private void changeSelectedStatu(View view) {
        clearStatus();
        getshow();
        switch (view.getId()) {
            case R.id.lay_start:
                type = 0;
                img_start.setImageResource(R.drawable.img_up1);
                lay_city.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_end:
                type = 1;
                img_end.setImageResource(R.drawable.img_up1);
                lay_city.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_sort:
                type = 2;
                img_sort.setImageResource(R.drawable.img_up1);
                lv_sort.setVisibility(View.VISIBLE);
                break;
            case R.id.lay_screen:
                type = 3;
                img_screen.setImageResource(R.drawable.img_up1);
                sc_screen.setVisibility(View.VISIBLE);
                lay_sure.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void getshow() {
        lv_sort.setVisibility(View.GONE);
        lay_city.setVisibility(View.GONE);
        sc_screen.setVisibility(View.GONE);
        lay_sure.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top:
                ia_check.setDatas(getActivity(), false, provincelist);
                tv_top.setVisibility(View.GONE);
                break;
            case R.id.bt_empty:
                // Checking the unrestricted radio buttons also clears useCarType and startTime
                // through onCheckedChanged. getStata puts the grid highlights back on "不限". The
                // list is not reloaded until confirm.
                rg_cartype.check(R.id.rb_bx);
                rg_time.check(R.id.rb_bx_time);
                getEmpty();
                getStata();
                break;
            case R.id.bt_sure:
                // Confirm reloads with whatever filters are set now, then closes the popup.
                getData();
                hidePopupWindow();
                break;
        }
    }

    /**
     * 选择条件状态复位
     */
    private void getStata() {
        gridviewAdapter.changeState(0);
        typeviewAdapter.changeState(0);
        goodsAdapter.changeState(0);
    }

    TextView tv_address;


    private void clearStatus() {
        img_start.setImageResource(R.drawable.img_down1);
        img_end.setImageResource(R.drawable.img_down1);
        img_sort.setImageResource(R.drawable.img_down1);
        img_screen.setImageResource(R.drawable.img_down1);
    }


    /**
     * Only the sort tab has work here: it sets the label, sorts dataBeans in place, then asks the
     * adapter to redraw.
     */
    private void selectParam(int selectPosition) {
        switch (type) {
            case 0:
            case 1:
                break;
            case 2:
                tv_sort.setText(sort[selectPosition]);
                oilsort = sort[selectPosition];
                Log.e("Home", "oilsort---" + oilsort);
                Log.e("Home", "position---" + selectPosition);
                if (selectPosition == 2) {
                    getSortList2();
                } else {
                    getSortList1();
                }
                oilingHallAdapter.notifyDataSetChanged();
                break;
        }
    }


    /**
     * Returns whether a showing popup was dismissed; closing an already hidden popup does nothing.
     */
    private boolean hidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    /**
     * 按最近距离排序
     */
    private void getSortList1() {
        Collections.sort(dataBeans, new Comparator<GoodsListBean.DataBean>() {
            @Override
            public int compare(GoodsListBean.DataBean o1, GoodsListBean.DataBean o2) {
                {
                    return Double.compare(Math.round(o1.getDistance()), Math.round(o2.getDistance()));
                }
            }
        });
    }

    /**
     * 按时间排序
     */
    private void getSortList2() {
        Collections.sort(dataBeans, new Comparator<GoodsListBean.DataBean>() {
            @Override
            public int compare(GoodsListBean.DataBean o1, GoodsListBean.DataBean o2) {
                Date timedate1 = new Date(o1.getAddTime());
                Date timedate2 = new Date(o2.getAddTime());
                if (timedate1.getTime() > timedate2.getTime()) {
                    return -1;
                } else if (timedate1.getTime() < timedate2.getTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    /**
     * The refresh indicator is stopped right after the request starts, not when the reply arrives;
     * the loading dialog covers the wait.
     */
    @Override
    public void onRefresh() {
        getData();
        recycleview.completeRefresh();
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_find_goods;
    }

    /**
     * Loads the region tree from the city.json asset as a List of City_Bean. On an IOException
     * only the stack trace is printed.
     */
    private void setEvent() {
        //省市区数据源设置,这里是取的一个json资源文件
        try {
            String json = convertStraemToString(getApplicationContext().getAssets().open("city.json"));
            Type type = new TypeToken<List<City_Bean>>() {
            }.getType();
            province_beans = new Gson().fromJson(json, type);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the lines without line separators, which leaves JSON meaning unchanged. Uses the
     * platform default charset, and closes both stream and reader even after a read error.
     */
    public String convertStraemToString(InputStream in) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Maps each radio button to its filter: the first three set useCarType ("整车" full load, "零担"
     * part load), and the rest set startTime from sevendate indices 0 to 2. The list reloads only
     * when confirm is pressed.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (i) {
            case R.id.rb_bx: {
                useCarType = "";
                break;
            }
            case R.id.rb_zc: {
                useCarType = "整车";
                break;
            }
            case R.id.rb_ld: {
                useCarType = "零担";
                break;
            }
            case R.id.rb_bx_time: {
                startTime = "";
                break;
            }
            case R.id.rb_today: {
                startTime = sevendate.get(0);
                break;
            }
            case R.id.rb_tomorrow: {
                startTime = sevendate.get(1);
                break;
            }
            case R.id.rb_later: {
                startTime = sevendate.get(2);
                break;
            }
        }

    }
}
