/*
 * Shows freight listings in one SuperRecyclerView and switches between four server lists (open
 * goods, my lines, goods in transit, history goods) through the rg_goodstype radio group. Each
 * list is posted with the stored accessToken, and every response replaces the adapter outright.
 * Filter values live in shared fields: the popup window, the radio groups and the grid clicks
 * write them, and getData reads them when it posts. The popup is built once in popWindow during
 * initView and reused: selectOption first sets the arrow icons and the visible section, then
 * popwindows fills in the data and shows it. The city picker walks a province, city and area tree
 * parsed from the bundled city.json, with its depth tracked in level for the loading side and
 * level1 for the unloading side. status_type remembers the active tab, so pull-to-refresh,
 * returned results and an EventBus message reload the matching list.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.LocationSource;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luchongbin.enlarge.myenlarge.EnlargeImageDetailActivity;
import com.suke.widget.SwitchButton;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.CheckAdapter;
import gcl.lanlin.fuloil.adapter.FindGoodsAdapter1;
import gcl.lanlin.fuloil.adapter.GoodsAdapter;
import gcl.lanlin.fuloil.adapter.GridviewAdapter;
import gcl.lanlin.fuloil.adapter.SendGoodsAdapter1;
import gcl.lanlin.fuloil.adapter.TypeviewAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CarBean;
import gcl.lanlin.fuloil.sever.City_Bean;
import gcl.lanlin.fuloil.sever.GoodsListBean;
import gcl.lanlin.fuloil.sever.MessageEvent;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.SendGoodBean;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.ui.mine.ForgetPayActivity;
import gcl.lanlin.fuloil.ui.mine.MyLinesActivity;
import gcl.lanlin.fuloil.utils.Constant;
import gcl.lanlin.fuloil.utils.DateUtils;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyGridView;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.PreferencesUtil;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.SecurityDialog;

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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Besides the activity lifecycle, the class is its own listener for pull-to-refresh, for the
 * popup's plain clicks (bt_empty, bt_sure), for every RadioGroup it wires up, and for the reminder
 * SwitchButton.
 */
public class FindGoodsActivity extends BaseActivity  implements SuperRecyclerView.LoadingListener,View.OnClickListener,RadioGroup.OnCheckedChangeListener, SwitchButton.OnCheckedChangeListener{
    @BindView(R.id.recycleview)
    SuperRecyclerView recycleview;
    /**
     * Header inside the popup that steps the city picker back one level; popwindows decides
     * whether it is visible and installs its click handler.
     */
    TextView tv_top;
    TextView tv_address;

    /**
     * Container of the city grid in the popup; changeSelectedStatu shows it only for the loading
     * and unloading dropdowns.
     */
    LinearLayout lay_city;
    /**
     * One grid serves the province, city and area steps of both pickers; only its data (via
     * ia_check) and its click listener change between steps.
     */
    GridView gv_city;
    private CheckAdapter ia_check;
    /**
     * Rows shown on the open-goods and my-lines tabs; each response from getData or getData1 swaps
     * in a new list, and click handlers read this field at click time, so they always index the
     * latest list.
     */
    List<GoodsListBean.DataBean> dataBeans=new ArrayList<>();
    LinearLayoutManager linearLayoutManager;
    //筛选
    PopupWindow popupWindow;
    @BindView(R.id.img_start)
    ImageView img_start;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.img_end)
    ImageView img_end;
    @BindView(R.id.tv_end)
    TextView tv_end;
    @BindView(R.id.img_sort)
    ImageView img_sort;
    @BindView(R.id.tv_sort)
    TextView tv_sort;
    @BindView(R.id.img_screen)
    ImageView img_screen;

    @BindView(R.id.lay_all)
    LinearLayout lay_all;
    //位置数据
    List<City_Bean> province_beans;
    /**
     * Cities of the province picked most recently; the level 2 and level 3 branches of the pickers
     * index into it with the grid position.
     */
    List<City_Bean.CityBean> city_Beans = new ArrayList<>();
    /**
     * Scratch list that popwindows uses while searching every province for the currently shown
     * city or area name.
     */
    List<City_Bean.CityBean> city_Beans1 = new ArrayList<>();
    List<City_Bean.CityBean.AreaBean> area_Beans = new ArrayList<>();
    List<City_Bean.CityBean.AreaBean> area_Beans1 = new ArrayList<>();
    /**
     * Static and rebuilt on every popwindows call; entry 0 is always "全国", so grid position p maps
     * to province_beans index p-1.
     */
    public static List<String> provincelist;
    public static List<String> citylist;
    public static List<String> arealist;
    ArrayAdapter<String> adapter;
    String newcity;
    /**
     * cityname1 holds the city chosen at level 2 so the "本市" entry at level 3 can write the city
     * itself back into the header text.
     */
    String cityname,cityname1,areaname;
    GridView gv_province;
    GridView gv_area;
    /**
     * Picker depth for the loading side (level) and the unloading side (level1): 1 shows
     * provinces, 2 cities, 3 areas plus "本市".
     */
    int level,level1;
    ListView lv_sort;
    ScrollView sc_screen;
    //车辆数据
    List<CarBean.MapBean.ConductorBean> conductorBeans=new ArrayList<>();
    List<CarBean.MapBean.CarTypeBean> carTypeBeans=new ArrayList<>();
    List<CarBean.MapBean.GoodsTypeBean> goodsTypeBeans=new ArrayList<>();
    MyGridView gv_carlength;
    MyGridView gv_cartype,gv_goodstype;
    GridviewAdapter gridviewAdapter;
    TypeviewAdapter typeviewAdapter;
    GoodsAdapter goodsAdapter;
    RadioGroup rg_cartype,rg_time;
    @BindView(R.id.rg_goodstype)
    RadioGroup rg_goodstype;
    private GridView gridView_check;
    //车辆时间
    List<String> sevendate;
    /**
     * Active tab, 1 to 4, set by the rg_goodstype cases and read by onRefresh to pick getData,
     * getData1, getData2 or getData3.
     */
    int status_type;/*状态类型**/
    /**
     * Derived in getData from the header texts; "全国" becomes an empty string before it is posted.
     */
    String endcity,startcity;
    Button bt_empty,bt_sure;
    //类型
    String useCarType;/*整车,零担**/
    /**
     * Empty for no limit, otherwise one of the first three entries of sevendate, chosen in
     * onCheckedChanged.
     */
    String startTime;
    /**
     * conductor, vehicleType and goodstype hold the name of the grid cell picked in the screen
     * popup, or an empty string when the leading "不限" cell (index 0) is chosen.
     */
    String conductor;
    String vehicleType;
    String goodstype;
    LinearLayout lay_sure;
    /**
     * Sort menu entries; selectParam treats index 0 as a server reload and index 1 as a local
     * distance sort.
     */
    String[] sort={"智能排序","距离最近"};
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.btn_addgoods)
    Button btn_addgoods;
    private String status;
    /**
     * Which dropdown is open (0 loading, 1 unloading, 2 sort, 3 screen), set in
     * changeSelectedStatu; only the value 2 is acted on, in selectParam.
     */
    int type;
    String oilsort;
    FindGoodsAdapter1 findGoodsAdapter;
    /**
     * Rows for the in-transit and history tabs, replaced by getData2 and getData3; the delete and
     * refund requests read ids from it by index.
     */
    List<SendGoodBean.DataBean> dataBean;
    SendGoodsAdapter1 sendGoodsAdapter;
    @BindView(R.id.tv_music)
    TextView tv_music;
    @BindView(R.id.sw_default)
    SwitchButton sw_default;
    @BindView(R.id.lay_music)
    LinearLayout lay_music;
    /**
     * Reminder flag mirrored in the "music" preference: 1 means on, 0 off, and a missing key reads
     * as 1.
     */
    int isDefault;
    private String token;
    /**
     * Read from preferences when a history row's edit button is tapped with a nonzero deposit;
     * showDialogs compares the typed password against it.
     */
    private String paypwd;
    /**
     * Filled from the pay-user response in getPayUser.
     */
    String passWord;
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    @Override
    protected int getLayout() {
        return R.layout.fragment_find_goods;
    }

    @Override
    protected void initView() {
        // setEvent parses city.json synchronously, so province_beans is ready before any dropdown
        // can iterate it in popwindows.
        setEvent();
        checkNotification(getApplicationContext());
        // Registers for MessageEvent delivery to Event; onDestroy unregisters, and the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
        // Date strings for the coming days; the time radio buttons read indexes 0, 1 and 2.
        sevendate = DateUtils.getSevendate();
        token = (String) SharePreferencesUtils.get(getApplication(),
                "accessToken", "");
        //消息提示
        isDefault = PreferencesUtil.getInt(this, "music", 1);
        // With no stored value the default 1 turns the reminder switch on.
        if (isDefault == 1) {
            sw_default.setChecked(true);
            tv_music.setText("提醒已打开");
        } else {
            sw_default.setChecked(false);
            tv_music.setText("提醒已关闭");
        }
        // The listener is attached only after the initial setChecked calls, so restoring the saved
        // state does not run onCheckedChanged and toggle the preference.
        sw_default.setOnCheckedChangeListener(this);
        // Initial state: both pickers start at province depth and the open-goods tab (status_type
        // 1) is active.
        status="0";
        level=1;
        level1=1;
        status_type=1;
        // The layout manager and refresh settings must be in place before the first adapter is
        // attached.
        getNewLayout();
        // The adapter starts on the still-empty dataBeans so the list exists before the first
        // response; getData replaces both the list and the adapter.
        findGoodsAdapter=new FindGoodsAdapter1(getApplication(),dataBeans);
        recycleview.setAdapter(findGoodsAdapter);
        // Dispatches on the clicked child's id: the row body opens GoodsDetails with the row id,
        // the phone icon goes through callphone, and the avatar opens the enlarged-image screen.
        findGoodsAdapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
            @Override
            public void onItemChildClick(SuperBaseAdapter parent, View childView, int position) {
                if(childView.getId()==R.id.lay_all){
                    Intent intent=new Intent(getApplication(),GoodsDetails.class);
                    intent.putExtra("id",dataBeans.get(position).getId());
                    Log.e("Find","id---"+dataBeans.get(position).getId());
                    startActivity(intent);
                }else if(childView.getId()==R.id.img_call){
                    callphone(dataBeans.get(position).getPhone());
                }else if(childView.getId()==R.id.image){
                    Intent  intent = new Intent(getApplication(), EnlargeImageDetailActivity.class);
                    // Builds the image URL by putting the server host in front of the relative
                    // logo path held by the row.
                    intent.putExtra("imageUrl", "http://203.0.113.10"+dataBeans.get(position).getUserLogo());// 传图片url
                    // 位置， 宽， 高
                    int[] location = new int[2];
                    // The thumbnail's screen origin and size are passed as extras along with the
                    // URL, and the default transition is switched off right after the start.
                    childView.getLocationOnScreen(location);

                    intent.putExtra("locationX", location[0]);
                    intent.putExtra("locationY", location[1]);

                    intent.putExtra("width", childView.getWidth());
                    intent.putExtra("height", childView.getHeight());

                    startActivity(intent);
                    // 去掉Activity默认动画
                    overridePendingTransition(0, 0);
                }

            }
        });
        // popWindow must run before getEmpty and before any dropdown opens: it creates the
        // adapters and radio groups that getCar, getStata and popwindows use.
        popWindow();
        // Sets every filter to an empty string, so the first getData posts no filter.
        getEmpty();
        // Tab changes from rg_goodstype are handled by the same onCheckedChanged as the popup's
        // radio groups, told apart by checked id.
        rg_goodstype.setOnCheckedChangeListener(this);
        lay_music.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        getData();
        getPayUser();
    }
    /**
     * Confirms before calling: the dialog is titled with the number, and "拨打" places the call
     * while "取消" only closes.
     */
    private void callphone(String phone) {
        //调用系统方法拨打电话
        new AlertDialog.Builder(this).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // Without CALL_PHONE permission the dialer is opened with the number filled in
                // instead, since ACTION_DIAL needs no permission and lets the user press call.
                if (ActivityCompat.checkSelfPermission(FindGoodsActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    return;
                }
                startActivity(intent);

            }
        }).setNegativeButton("取消", null).setTitle(phone).show();
    }
    /**
     * 车长
     */
    private void getCar() {
        // Loads the options for the screen popup each time it opens. On a null map it shows the
        // server message and stops. Otherwise it puts a "不限" entry at index 0 of the car length,
        // car type and goods type lists, so grid position 0 always means no limit. For example,
        // server lengths [A, B] become [不限, A, B], and tapping index 2 later sets conductor to B.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/car-info")
                .addParams("accessToken",token)
                .build()
                .execute(new GenericsCallback<CarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(CarBean response, int id) {
                        dialog.dismiss();
                        if (response.getMap() == null) {
                            ToastUtil.show(getApplication(), response.getMessage());
                            return;
                        }
                        /**条件添加获取的车长、车型数据**/
                        conductorBeans = response.getMap().getConductor();
                        CarBean.MapBean.ConductorBean carBean=new CarBean.MapBean.ConductorBean();
                        carBean.setName("不限");
                        conductorBeans.add(0,carBean);
                        carTypeBeans = response.getMap().getCarType();
                        CarBean.MapBean.CarTypeBean carTypeBean=new CarBean.MapBean.CarTypeBean();
                        carTypeBean.setName("不限");
                        carTypeBeans.add(0,carTypeBean);
                        gridviewAdapter.setDatas(conductorBeans, false);
                        typeviewAdapter.setDatas(carTypeBeans,false);

                        /**条件添加获取的货物数据**/
                        goodsTypeBeans = response.getMap().getGoodsType();
                        CarBean.MapBean.GoodsTypeBean goodsTypeBean=new CarBean.MapBean.GoodsTypeBean();
                        goodsTypeBean.setName("不限");
                        goodsTypeBeans.add(0,goodsTypeBean);
                        goodsAdapter.setDatas(goodsTypeBeans,false);
                        // Reopening the screen popup clears the three grid filters and getStata
                        // highlights the first cell of each grid; useCarType and startTime are
                        // left as they were.
                        conductor = vehicleType = goodstype = "";
                        getStata();
                    }
                });
    }
    /**
     * 获取支付用户信息
     */
    private void getPayUser() {
        // Fetches the pay user record; a status of "0" counts as success and stores the pay
        // password in passWord, any other status shows the server message.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/getPayUser")
                .addParams("accessToken",token)
                .build()
                .execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PayUser_Data response, int id) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            PayUser_Data.DataBean payUser_data = response.getData();
                            passWord=payUser_data.getUser().getPayPassword();
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }

                    }
                });
    }

    /**
     * 获取数据
     */
    private void getData() {

        // Reads the current header texts; "全国" means no restriction and is posted as an empty
        // string for that end.
        startcity="全国".equals(tv_start.getText().toString())?"":tv_start.getText().toString();
        endcity="全国".equals(tv_end.getText().toString())?"":tv_end.getText().toString();
        // Shown here and dismissed in both callbacks, so it stays up for the whole request.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/sendGoodsList")
                .addParams("accessToken",token)
                .addParams("loadingCity",startcity)
                .addParams("unloadingCity",endcity)
                .addParams("startTime",startTime)
                .addParams("useCarType",useCarType)
                .addParams("conductor",conductor)
                .addParams("vehicleType",vehicleType)
                .addParams("goodsType",goodstype)
                .build()
                .execute(new GenericsCallback<GoodsListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(GoodsListBean response, int id) {
                        dialog.dismiss();
                        // The whole list and adapter are replaced on each response; load-more is
                        // disabled in getNewLayout, so no paging merges happen.
                        dataBeans=response.getData();
                        findGoodsAdapter=new FindGoodsAdapter1(getApplication(),dataBeans);
                        recycleview.setAdapter(findGoodsAdapter);
                        findGoodsAdapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
                            @Override
                            public void onItemChildClick(SuperBaseAdapter parent, View childView, int position) {
                                // Clicked positions are reduced by one before indexing dataBeans,
                                // so position 1 reads the first row.
                                if(childView.getId()==R.id.lay_all){
                                    Intent intent=new Intent(getApplication(),GoodsDetails.class);
                                    intent.putExtra("id",dataBeans.get(position-1).getId());
                                    // Request code 1 makes onActivityResult run getData when the
                                    // details screen returns, reloading this list.
                                    intent.putExtra("types",1);
                                    startActivityForResult(intent,1);
                                }else if(childView.getId()==R.id.img_call){
                                    callphone(dataBeans.get(position-1).getPhone());
                                } else if(childView.getId()==R.id.image){
                                    Log.e("find","dataBeans.get(position-1).getUserLogo()--"+dataBeans.get(position-1).getUserLogo());
                                    // Avatars with an empty logo path do nothing when tapped.
                                    if(!TextUtils.isEmpty(dataBeans.get(position-1).getUserLogo())){
                                        Intent intent = new Intent(getApplication(), EnlargeImageDetailActivity.class);
                                        intent.putExtra("imageUrl", "http://203.0.113.10"+dataBeans.get(position-1).getUserLogo());// 传图片url
                                        // 位置， 宽， 高
                                        int[] location = new int[2];
                                        childView.getLocationOnScreen(location);

                                        intent.putExtra("locationX", location[0]);
                                        intent.putExtra("locationY", location[1]);

                                        intent.putExtra("width", childView.getWidth());
                                        intent.putExtra("height", childView.getHeight());

                                        startActivity(intent);
                                        // 去掉Activity默认动画
                                        overridePendingTransition(0, 0);
                                    }

                                }

                            }
                        });
                        // Ends the pull-to-refresh animation started by onRefresh.
                        recycleview.completeRefresh();

                    }
                });
    }

    /**
     * 获取我的线路
     */
    private void getData1() {
        // Loads the my-lines list, a GoodsListBean without filters, into the same dataBeans and
        // FindGoodsAdapter1 path as getData.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/sendGoodsListTui")
                .addParams("accessToken",token)
                .build()
                .execute(new GenericsCallback<GoodsListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(GoodsListBean response, int id) {
                        dialog.dismiss();
                        dataBeans=response.getData();
                        findGoodsAdapter=new FindGoodsAdapter1(getApplication(),dataBeans);
                        recycleview.setAdapter(findGoodsAdapter);
                        findGoodsAdapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
                            @Override
                            public void onItemChildClick(SuperBaseAdapter parent, View childView, int position) {
                                if(childView.getId()==R.id.lay_all){
                                    Intent intent=new Intent(getApplication(),GoodsDetails.class);
                                    intent.putExtra("id",dataBeans.get(position-1).getId());
                                    // Opens details with type "2" and the row's money, under
                                    // request code 2 so onActivityResult reloads this list through
                                    // getData1.
                                    intent.putExtra("type","2");
                                    intent.putExtra("money",dataBeans.get(position-1).getMoney());
                                    startActivityForResult(intent,2);
                                }else if(childView.getId()==R.id.img_call){
                                    callphone(dataBeans.get(position-1).getPhone());
                                }else if(childView.getId()==R.id.image){
                                    if(!TextUtils.isEmpty(dataBeans.get(position-1).getUserLogo())){
                                        Intent  intent = new Intent(getApplication(), EnlargeImageDetailActivity.class);
                                        intent.putExtra("imageUrl", "http://203.0.113.10"+dataBeans.get(position-1).getUserLogo());// 传图片url
                                        // 位置， 宽， 高
                                        int[] location = new int[2];
                                        childView.getLocationOnScreen(location);

                                        intent.putExtra("locationX", location[0]);
                                        intent.putExtra("locationY", location[1]);

                                        intent.putExtra("width", childView.getWidth());
                                        intent.putExtra("height", childView.getHeight());

                                        startActivity(intent);
                                        // 去掉Activity默认动画
                                        overridePendingTransition(0, 0);
                                    }
                                }
                            }
                        });
                        recycleview.completeRefresh();

                    }
                });
    }


    /**
     * 指运中
     */
    private void getData2() {
        // Loads the in-transit goods into dataBean and a SendGoodsAdapter1 in mode 1; delete goes
        // through getDel, edit opens SendGoodsActivity for that id, and a tap on the row body does
        // nothing.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/shipmentGoods")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<SendGoodBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                        // Unlike getData, this error path also stops the refresh animation, so a
                        // failed pull does not leave the spinner running.
                        recycleview.completeRefresh();
                    }

                    @Override
                    public void onResponse(SendGoodBean response, int id) {
                        dialog.dismiss();
                        dataBean = response.getData();
                        sendGoodsAdapter = new SendGoodsAdapter1(getApplication(), dataBean);
                        recycleview.setAdapter(sendGoodsAdapter);
                        sendGoodsAdapter.setType(1);
                        sendGoodsAdapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
                            @Override
                            public void onItemChildClick(SuperBaseAdapter parent, View childView, int position) {
                                if (childView.getId() == R.id.bt_del) {
                                    getDel(position-1);
                                } else if (childView.getId() == R.id.lay_all) {

                                } else if (childView.getId() == R.id.bt_edit) {
                                    Intent intent = new Intent();
                                    intent.setClass(getApplicationContext(), SendGoodsActivity.class);
                                    intent.putExtra("id", dataBean.get(position-1).getId());
                                    startActivity(intent);
                                }

                            }
                        });
                        recycleview.completeRefresh();

                    }
                });
    }
    /**
     * 历史货源
     */
    private void getData3() {
        // Loads the history goods with SendGoodsAdapter1 in mode 0; the body opens details,
        // bt_del_goods deletes through getDel1, and bt_edit1 either edits or starts the deposit
        // refund path.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/shipmentGoodsls")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<SendGoodBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                        recycleview.completeRefresh();
                    }

                    @Override
                    public void onResponse(SendGoodBean response, int id) {
                        dialog.dismiss();
                        dataBean = response.getData();
                        sendGoodsAdapter = new SendGoodsAdapter1(getApplication(), dataBean);
                        recycleview.setAdapter(sendGoodsAdapter);
                        sendGoodsAdapter.setType(0);
                        sendGoodsAdapter.setOnItemChildClickListener(new SuperBaseAdapter.OnRecyclerViewItemChildClickListener() {
                            @Override
                            public void onItemChildClick(SuperBaseAdapter parent, View childView, int position) {
                                if (childView.getId() == R.id.bt_del) {

                                } else if (childView.getId() == R.id.lay_all) {
                                    Intent intent = new Intent(getApplication(),GoodsDetails.class);
                                    intent.putExtra("id", dataBean.get(position-1).getId());
                                    intent.putExtra("type", 1);
                                    startActivity(intent);
                                } else if (childView.getId() == R.id.bt_edit) {

                                }else if (childView.getId() == R.id.bt_del_goods) {
                                    getDel1(position-1);
                                }else if (childView.getId() == R.id.bt_edit1) {
                                    // A zero deposit goes straight to editing. For any other
                                    // amount a pay password is needed: with none stored the user
                                    // is sent to ForgetPayActivity, otherwise showDialogs asks for
                                    // it before the refund.
                                    if(dataBean.get(position-1).getFrontMoney()==0.0){
                                        Intent intent = new Intent();
                                        intent.setClass(getApplicationContext(), SendGoodsActivity.class);
                                        intent.putExtra("id", dataBean.get(position-1).getId());
                                        startActivity(intent);
                                    }else {
                                        paypwd = PreferencesUtils.getString(FindGoodsActivity.this, "paypwd");
                                        if (TextUtils.isEmpty(paypwd)) {
                                            Intent intent1 = new Intent();
                                            intent1.setClass(getApplicationContext(), ForgetPayActivity.class);
                                            startActivity(intent1);
                                        } else {

                                                showDialogs(position-1);

                                        }
                                    }

                                }

                            }
                        });
                        recycleview.completeRefresh();

                    }
                });
    }
    /**
     * 删除
     */
    private void getDel(int position) {
        // Deletes an in-transit row by its id; the response shows the success toast and reloads
        // getData2 so the list matches the server.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/goods-del")
                .addParams("accessToken", token)
                .addParams("id", ""+dataBean.get(position).getId())
                .build()
                .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                        recycleview.completeRefresh();
                    }

                    @Override
                    public void onResponse(SuccessBean response, int id) {
                        dialog.dismiss();
                        ToastUtil.show(getApplication(),"删除成功！");
                        getData2();
                    }
                });
    }
    /**
     * Deletes a history row. Only a status of "0" counts as success and reloads getData3; any
     * other status shows the server message and leaves the list as it is.
     */
    private void getDel1(int position) {
        int di=dataBean.get(position).getId();
        Log.e("Find","di--:"+di);
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/goodsDel1")
                .addParams("accessToken", token)
                .addParams("id", di+"")
                .build()
                .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Find","e--:"+e);
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                        recycleview.completeRefresh();
                    }

                    @Override
                    public void onResponse(SuccessBean response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getApplication(), response.getMessage());
                            return;
                        }
                        ToastUtil.show(getApplication(),"删除成功！");
                        getData3();
                    }
                });
    }
    /**
     * 退还定金
     */
    private void getrefundOfDeposit(int position) {
        // Reached only through showDialogs after the typed password matches and the user confirms.
        // A status of "0" shows the refund toast and reloads the history list.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/refundOfDeposit")
                .addParams("accessToken", token)
                .addParams("id",""+dataBean.get(position).getId())
                .build()
                .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                        recycleview.completeRefresh();
                    }

                    @Override
                    public void onResponse(SuccessBean response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getApplication(), response.getMessage());
                            return;
                        }
                        ToastUtil.show(getApplication(),"退还成功！");
                        getData3();
                    }
                });
    }
    /**
     * ButterKnife click entry for the bound views; the four filter headers all go through
     * selectOption, which tells them apart by view id.
     */
    @OnClick({R.id.btn_addgoods,R.id.lay_start,R.id.lay_end,R.id.lay_sort,R.id.lay_screen,R.id.img_fh,R.id.btn_add,R.id.sw_default})
    public void OnClick(View view){
        Intent intent=new Intent();
        switch (view.getId()){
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
            case R.id.img_fh:
                //关闭
                finish();
                break;

            case R.id.btn_add:
                //添加线路
                intent.setClass(getApplicationContext(), MyLinesActivity.class);
                startActivity(intent);
                break;

            case R.id.btn_addgoods:
                //发布货源
                intent.setClass(getApplication(), SendGoodsActivity.class);
                // Request code 0 matches neither 1 nor 2 in onActivityResult, so returning from
                // SendGoodsActivity reloads getData only when the result code is 88.
                startActivityForResult(intent,0);
                break;
            case R.id.sw_default:
                //消息提示
                isDefault = PreferencesUtil.getInt(this, "music", 1);/**1 默认**/
                if (isDefault == 1) {
                    sw_default.setChecked(false);
                    isDefault = 0;
                    PreferencesUtil.putInt(this, "music", 0);
                } else {
                    sw_default.setChecked(true);
                    isDefault = 1;
                    PreferencesUtil.putInt(this, "music", 1);
                }
                break;
        }
    }
    /**
     * 筛选 弹窗
     */
    private void popWindow() {
        //筛选弹窗
        View contentView = LayoutInflater.from(getApplication())
                .inflate(R.layout.pop_goods_screen, null);
        // Fills the screen in both dimensions and is focusable, so it takes input while shown;
        // popwindows later narrows its height on Android N and above.
        popupWindow = new PopupWindow(contentView,
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT, true);
        tv_top=contentView.findViewById(R.id.tv_top);
        tv_address=contentView.findViewById(R.id.tv_address);
        lay_city=contentView.findViewById(R.id.lay_city);
        gv_city=contentView.findViewById(R.id.gv_city);
        ia_check=new CheckAdapter(getApplication());
        gv_city.setAdapter(ia_check);
        lv_sort=contentView.findViewById(R.id.lv_sort);
        // Starts empty; the sort case in popwindows fills it with the two sort entries each time
        // that dropdown opens.
        adapter = new ArrayAdapter<String>(getApplicationContext(),R.layout.item_filter_option);
        lv_sort.setAdapter(adapter);
        lay_sure=contentView.findViewById(R.id.lay_sure);
        sc_screen=contentView.findViewById(R.id.sc_screen);
        rg_cartype=contentView.findViewById(R.id.rg_cartype);
        rg_time=contentView.findViewById(R.id.rg_time);
        // Both popup radio groups share the activity's onCheckedChanged with rg_goodstype, which
        // works because their button ids differ.
        rg_cartype.setOnCheckedChangeListener(this);
        rg_time.setOnCheckedChangeListener(this);
        gv_carlength=contentView.findViewById(R.id.gv_carlength);
        gridviewAdapter=new GridviewAdapter(getApplication());
        gv_carlength.setAdapter(gridviewAdapter);
        gv_carlength.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // changeState highlights the tapped cell; position 0 is the "不限" entry that getCar
                // inserted, so it clears the filter instead of reading a name.
                gridviewAdapter.changeState(position);
                if(position==0){
                    conductor="";
                }else {
                    conductor=conductorBeans.get(position).getName();
                }

            }
        });
        gv_cartype=contentView.findViewById(R.id.gv_cartype);
        typeviewAdapter=new TypeviewAdapter(getApplication());
        gv_cartype.setAdapter(typeviewAdapter);
        gv_cartype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeviewAdapter.changeState(position);
                if(position==0){
                    vehicleType="";
                }else {
                    vehicleType=carTypeBeans.get(position).getName();
                }

            }
        });
        gv_goodstype=contentView.findViewById(R.id.gv_goodstype);
        goodsAdapter=new GoodsAdapter(getApplication());
        gv_goodstype.setAdapter(goodsAdapter);
        gv_goodstype.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                goodsAdapter.changeState(position);
                if(position==0){
                    goodstype="";
                }else {
                    goodstype=goodsTypeBeans.get(position).getName();
                }
            }
        });

        // Both buttons report to this class's onClick(View): bt_empty resets the screen filters
        // and bt_sure applies them.
        bt_empty=contentView.findViewById(R.id.bt_empty);
        bt_sure=contentView.findViewById(R.id.bt_sure);
        bt_empty.setOnClickListener(this);
        bt_sure.setOnClickListener(this);

    }
    /**
     * Order matters: changeSelectedStatu sets type, the arrow icons and the visible section first,
     * then popwindows loads the data and shows the window.
     */
    private void selectOption(View v) {
        changeSelectedStatu(v);// 图标的改变
        // 数据适配
        popwindows(v);
    }
    /**
     * Installs the loading-side picker handler on the shared grid, which replaces any handler the
     * unloading picker set. Province taps use position-1 because of the leading "全国" entry
     * (position 3 picks province_beans[2]). City taps build an area list headed by "本市". Area taps
     * write the chosen name into tv_start, reload and close.
     */
    private void getOnCilck(View v){
        gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(level==1){
                    level=2;
                    tv_top.setVisibility(View.VISIBLE);
                    if ("全国".equals(provincelist.get(position))) {
                        tv_start.setText("全国");
                        getData();
                        hidePopupWindow();
                    } else {
                        city_Beans =  province_beans.get(position-1).getCity();
                    }
                    // The grid data and the handler are set again for each city while the list
                    // fills; the last pass leaves the full city list and the same handler in
                    // place.
                    citylist.clear();
                    for (int a = 0; a < city_Beans.size(); a++) {
                        citylist.add(city_Beans.get(a).getName());
                        getSetDatas(citylist); /** 市**/
                        getOnCilck(v);
                    }
                }else if(level==2){
                    level=3;
                    cityname=city_Beans.get(position).getName();
                    cityname1=cityname;
                    area_Beans = city_Beans.get(position).getArea();
                    arealist.clear();
                    arealist.add("本市");
                    for (int a = 0; a < area_Beans.size(); a++) {
                        arealist.add(area_Beans.get(a).getName());
                        getSetDatas(arealist); /** 县**/
                        getOnCilck(v);
                    }
                }else if(level==3){
                    Log.e("AmapErr","cityname---------:"+cityname);
                    // Position 0 is the "本市" entry, so the header takes the whole city name saved
                    // at level 2 instead of an area.
                    if(position==0){
                        tv_start.setText(cityname1);
                    }else {
                        tv_start.setText(arealist.get(position));
                    }
                    getData();
                    hidePopupWindow();
                }
            }
        });
    }
    /**
     * Mirror of getOnCilck for the unloading side: it steps level1 instead of level and writes
     * into tv_end, with the same position-1 province offset and "本市" first entry.
     */
    private void getOnCilck1(View v){
        gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(level1==1){
                    level1=2;
                    tv_top.setVisibility(View.VISIBLE);
                    if ("全国".equals(provincelist.get(position))) {
                        tv_end.setText("全国");
                        getData();
                        hidePopupWindow();
                    } else {
                        city_Beans =  province_beans.get(position-1).getCity();
                    }
                    citylist.clear();
                    for (int a = 0; a < city_Beans.size(); a++) {
                        citylist.add(city_Beans.get(a).getName());
                        getSetDatas(citylist); /** 市**/
                        getOnCilck1(v);
                    }
                }else if(level1==2){
                    level1=3;
                    cityname=city_Beans.get(position).getName();
                    cityname1=cityname;
                    area_Beans = city_Beans.get(position).getArea();
                    arealist.clear();
                    arealist.add("本市");
                    for (int a = 0; a < area_Beans.size(); a++) {
                        arealist.add(area_Beans.get(a).getName());
                        getSetDatas(arealist); /** 县**/
                        getOnCilck1(v);
                    }
                }else if(level1==3){
                    Log.e("AmapErr","cityname---------:"+cityname);
                    if(position==0){
                        tv_end.setText(cityname1);
                    }else {
                        tv_end.setText(arealist.get(position));
                    }
                    getData();
                    hidePopupWindow();
                }
            }
        });
    }

    /**
     * Prepares the popup for the chosen header and shows it below lay_all. For the two city
     * headers it rebuilds the province list and, unless the header reads "全国", searches every
     * province for a city or area equal to the header text so the picker reopens at the matching
     * depth.
     */
    private void popwindows(View v){
        if(v.getId()==R.id.lay_start){
            if(level!=1){
                tv_top.setVisibility(View.VISIBLE);
            }else {
                tv_top.setVisibility(View.GONE);
            }

        }else {
            if(level1!=1){
                tv_top.setVisibility(View.VISIBLE);
            }else {
                tv_top.setVisibility(View.GONE);
            }
        }
        // The static lists are replaced with new instances each time, so the data held by the grid
        // from an earlier opening is not changed by the rebuilding below.
        provincelist = new ArrayList<>();
        citylist = new ArrayList<>();
        arealist = new ArrayList<>();
        provincelist.clear();
        switch (v.getId()){
            case R.id.lay_start:
                provincelist.add("全国");
                for (int i = 0; i < province_beans.size(); i++) {
                    provincelist.add(province_beans.get(i).getName());
                    if("全国".equals(tv_start.getText().toString())){
                        getSetDatas(provincelist);
                        getOnCilck(v);
                        level=1;
                    }else {
                        // When the header shows a city of province i, the picker opens at level 2
                        // on that province's cities; when it shows an area of city j, it opens at
                        // level 3 on "本市" plus that city's areas.
                        city_Beans1 =  province_beans.get(i).getCity();
                        for(int j=0;j<city_Beans1.size();j++){
                            if(tv_start.getText().toString().equals(city_Beans1.get(j).getName())){
                                Log.e("AmapErr","i---------:"+i);
                                city_Beans =  province_beans.get(i).getCity();/**  市**/
                                for (int a = 0; a < city_Beans.size(); a++) {
                                    citylist.add(city_Beans.get(a).getName());
                                    getSetDatas(citylist); /** 市**/
                                    level=2;
                                    getOnCilck(v);
                                    tv_top.setVisibility(View.VISIBLE);
                                }
                            }else {
                                area_Beans1 =  city_Beans1.get(j).getArea();/**  县**/
                                for(int k=0;k<area_Beans1.size();k++){
                                    if(tv_start.getText().toString().equals(area_Beans1.get(k).getName())){
                                        city_Beans =  province_beans.get(i).getCity();/**  市**/
                                        for (int a = 0; a < city_Beans.size(); a++) {
                                            citylist.add(city_Beans.get(a).getName());
                                        }
                                        area_Beans = city_Beans.get(j).getArea();/**区**/
                                        arealist.clear();
                                        arealist.add("本市");
                                        for (int a = 0; a < area_Beans1.size(); a++) {
                                            arealist.add(area_Beans.get(a).getName());
                                            getSetDatas(arealist); /** 县**/
                                            level=3;
                                            getOnCilck(v);
                                            tv_top.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Back header for the loading side: from level 2 it returns to provinces and
                    // hides itself, from level 3 it returns to cities and stays visible.
                    tv_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(level==2){
                                getSetDatas(provincelist);
                                tv_top.setVisibility(View.GONE);
                                level=1;
                                Log.e("Home","tv_top---111");
                            }else if(level==3){
                                getSetDatas(citylist);
                                level=2;
                                Log.e("Home","tv_top---222");
                            }
                        }
                    });
                }
                break;
            case R.id.lay_end:
                // Same search as the loading case, but driven by tv_end and level1, with its own
                // back-header handler.
                provincelist.add("全国");
                for (int i = 0; i < province_beans.size(); i++) {
                    provincelist.add(province_beans.get(i).getName());
                    if("全国".equals(tv_end.getText().toString())){
                        getSetDatas(provincelist);
                        getOnCilck1(v);
                        level1=1;
                    }else {
                        city_Beans1 =  province_beans.get(i).getCity();
                        for(int j=0;j<city_Beans1.size();j++){
                            if(tv_end.getText().toString().equals(city_Beans1.get(j).getName())){
                                Log.e("AmapErr","i---------:"+i);
                                city_Beans =  province_beans.get(i).getCity();/**  市**/
                                for (int a = 0; a < city_Beans.size(); a++) {
                                    citylist.add(city_Beans.get(a).getName());
                                    getSetDatas(citylist); /** 市**/
                                    level1=2;
                                    getOnCilck1(v);
                                    tv_top.setVisibility(View.VISIBLE);
                                }
                            }else {
                                area_Beans1 =  city_Beans1.get(j).getArea();/**  县**/
                                for(int k=0;k<area_Beans1.size();k++){
                                    if(tv_end.getText().toString().equals(area_Beans1.get(k).getName())){
                                        city_Beans =  province_beans.get(i).getCity();/**  市**/
                                        for (int a = 0; a < city_Beans.size(); a++) {
                                            citylist.add(city_Beans.get(a).getName());
                                        }
                                        area_Beans = city_Beans.get(j).getArea();/**区**/
                                        arealist.clear();
                                        arealist.add("本市");
                                        for (int a = 0; a < area_Beans1.size(); a++) {
                                            arealist.add(area_Beans.get(a).getName());
                                            getSetDatas(arealist); /** 县**/
                                            level1=3;
                                            getOnCilck1(v);
                                            tv_top.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    tv_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(level1==2){
                                getSetDatas(provincelist);
                                tv_top.setVisibility(View.GONE);
                                level1=1;
                                Log.e("Home","tv_top---111");
                            }else if(level1==3){
                                getSetDatas(citylist);
                                level1=2;
                                Log.e("Home","tv_top---222");
                            }
                        }
                    });
                }
                break;
            case R.id.lay_sort:
                // Cleared first so reopening the sort dropdown does not add the two entries again.
                adapter.clear();
                adapter.addAll(sort);
                lv_sort.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                break;
            case R.id.lay_screen:
                // The screen options are fetched on every opening; the grids fill when the
                // response arrives, after the window is already shown.
                getCar();

                break;
        }
        (popupWindow).setBackgroundDrawable(new BitmapDrawable());
        // 7.0 以上的适配
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On Android N and above the height becomes the screen height minus lay_all's bottom
            // edge, so the popup fills only the space below the bar; for example a 1920 px screen
            // with the bar ending at 400 gives 1520 px.
            Rect rect = new Rect();
            lay_all.getGlobalVisibleRect(rect);
            int h = lay_all.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            popupWindow.setHeight(h);

            popupWindow.showAsDropDown(lay_all,0,0);
        } else {
            popupWindow.showAsDropDown(lay_all,0,0);
        }

        // A sort choice closes the popup first, then selectParam applies it.
        lv_sort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hidePopupWindow();
                selectParam(position);
            }
        });
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // However the popup closes, the four header arrows go back to the pointing-down
                // icon.
                clearStatus();
            }
        });
    }
    /**
     * Pushes a new list into the city grid's CheckAdapter; every picker step shows its data
     * through this call.
     */
    private void getSetDatas(List<String> lists) {
        ia_check.setDatas(getApplication(),false,lists);
    }
    /**
     * Resets all arrows and hides every popup section, then marks only the tapped header and shows
     * only its section, recording that choice in type.
     */
    private void changeSelectedStatu(View v) {
        clearStatus();
        getshow();
        switch (v.getId()) {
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
    private void getshow(){
        lv_sort.setVisibility(View.GONE);
        lay_city.setVisibility(View.GONE);
        sc_screen.setVisibility(View.GONE);
        lay_sure.setVisibility(View.GONE);
    }
    private void clearStatus() {
        img_start.setImageResource(R.drawable.img_down1);
        img_end.setImageResource(R.drawable.img_down1);
        img_sort.setImageResource(R.drawable.img_down1);
        img_screen.setImageResource(R.drawable.img_down1);
    }

    /**
     * Only the sort dropdown (type 2) uses this. Index 0 reloads from the server in default order;
     * index 1 sorts the loaded rows in place by distance, and the adapter is notified of the
     * change.
     */
    private void selectParam(int position) {
        switch (type) {
            case 2:
                tv_sort.setText(sort[position]);
                oilsort = sort[position];
                Log.e("Home", "oilsort---" + oilsort);
                Log.e("Home", "position---" + position);
                if (position == 0) {
                    getData();//智能排序
                } else {
                    getSortList1();/**距离*/
                }
                findGoodsAdapter.notifyDataSetChanged();

                break;
        }

    }
    /**
     * bt_empty checks the "不限" radio buttons, whose callbacks clear useCarType and startTime, then
     * getEmpty clears every filter and getStata highlights the first grid cells. bt_sure posts the
     * current filters and closes the popup.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.tv_top:
                ia_check.setDatas(getApplication(),false,provincelist);
                tv_top.setVisibility(View.GONE);
                break;
            case R.id.bt_empty:
                //清空
                rg_cartype.check(R.id.rb_bx);
                rg_time.check(R.id.rb_bx_time);
                getEmpty();
                getStata();
                break;
            case R.id.bt_sure:
                //确定
                getData();
                hidePopupWindow();
                break;
        }
    }

    /**
     * Highlights index 0, the "不限" cell, in all three screen grids.
     */
    private void getStata(){
        gridviewAdapter.changeState(0);
        typeviewAdapter.changeState(0);
        goodsAdapter.changeState(0);
    }
    /**
     * Empty strings mean no filter for every parameter that getData posts.
     */
    private void getEmpty(){
        useCarType="";
        startTime="";
        conductor="";
        vehicleType="";
        goodstype="";
    }
    /**
     * Returns true only when a visible popup was actually dismissed.
     */
    private boolean hidePopupWindow() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        switch (view.getId()) {
            /**消息提示开关**/
            case R.id.sw_default:
                isDefault = PreferencesUtil.getInt(this, "music", 1);
                if (isDefault == 1) {
                    sw_default.setChecked(false);
                    isDefault = 0;
                    PreferencesUtil.putInt(this, "music", 0);
                    tv_music.setText("提醒已关闭");
                } else {
                    sw_default.setChecked(true);
                    isDefault = 1;
                    PreferencesUtil.putInt(this, "music", 1);
                    tv_music.setText("提醒已打开");
                }
                break;

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_zc:
                //整车
                useCarType="整车";
                break;
            case R.id.rb_ld:
                //零担
                useCarType="零担";
                break;
            case R.id.rb_bx:
                //不限
                useCarType="";
                break;
            case R.id.rb_today:
                //今天
                startTime=sevendate.get(0);
                break;
            case R.id.rb_tomorrow:
                //明天
                startTime=sevendate.get(1);
                break;
            case R.id.rb_later:
                //后天
                startTime=sevendate.get(2);
                break;
            case R.id.rb_bx_time:
                //不限
                startTime="";
                break;
            case R.id.rb_sending:
                status_type=1;
                lay_all.setVisibility(View.VISIBLE);
                btn_add.setVisibility(View.GONE);
                btn_addgoods.setVisibility(View.VISIBLE);
                lay_music.setVisibility(View.GONE);
                getNewLayout();
                getData();
                break;
            case R.id.rb_myline:
                getNewLayout();
                status_type=2;
                getData1();
                lay_all.setVisibility(View.GONE);
                btn_add.setVisibility(View.VISIBLE);
                btn_addgoods.setVisibility(View.GONE);
                lay_music.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_goodsing:
                status_type=3;
                getNewLayout();
                getData2();
                lay_all.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                btn_addgoods.setVisibility(View.GONE);
                lay_music.setVisibility(View.GONE);
                break;
            case R.id.rb_history:
                status_type=4;
                getNewLayout();
                getData3();
                lay_all.setVisibility(View.GONE);
                btn_add.setVisibility(View.GONE);
                btn_addgoods.setVisibility(View.GONE);
                lay_music.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 初始化recy
     */
    private void getNewLayout() {
        // Attaches a new vertical layout manager with pull-to-refresh on and load-more off, with
        // this activity as the loading listener; it runs at start and on every tab switch.
        linearLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recycleview.setLayoutManager(linearLayoutManager);
        recycleview.setHasFixedSize(true);
        recycleview.setRefreshEnabled(true);
        recycleview.setLoadMoreEnabled(false);
        recycleview.setLoadingListener(this);
        recycleview.setRefreshProgressStyle(22);
        recycleview.setLoadingMoreProgressStyle(22);
        recycleview.setArrowImageView(R.mipmap.default_ptr_flip);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
        if ("2".equals(messageEvent.getMessage())) {/** 指运中**/
            getData2();
            rg_goodstype.check(R.id.rb_goodsing);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==88){
            getData();
        }
        if(requestCode==1){
            getData();
        }else if(requestCode==2){
            getData1();
        }
    }

    //销毁机制
    @Override
    public void onDestroy() {
        // Unregisters from EventBus to match the register call in initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {

        if(status_type==1){
            getData();
        }else if(status_type==2){
            getData1();
        }else if(status_type==3){
            getData2();
        }else if(status_type==4){
            getData3();
        }
    }
    @Override
    public void onLoadMore() {

    }
    /**
     * 根据Json的地址名称获取到该地址的Json
     */
    private void setEvent() {
        try {
            String json = convertStraemToString(getApplicationContext().getAssets().open("city.json"));
            Type listType = new TypeToken<List<City_Bean>>() {
            }.getType();
            Gson gson = new Gson();
            province_beans = gson.fromJson(json, listType);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
    /**
     * Reads the stream line by line and joins the lines without separators, which is harmless for
     * JSON; the stream and reader are closed in finally even when reading fails.
     */
    public String convertStraemToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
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
                is.close();
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
    /**
     * 按距离升序排序
     */

    private void getSortList1(){
        // Sorts dataBeans in place, which is the list FindGoodsAdapter1 holds, by distance rounded
        // to a whole number. For example, 2.4 and 2.6 compare as 2 and 3, while 2.4 and 1.6 both
        // round to 2 and keep their order, since Collections.sort is stable.
        Collections.sort(dataBeans, new Comparator<GoodsListBean.DataBean>() {
            @Override
            public int compare(GoodsListBean.DataBean lhs, GoodsListBean.DataBean rhs) {
                return Double.compare(Math.round(lhs.getDistance()), Math.round(rhs.getDistance()));
            }
        });
    }
    private void getSortList2() {
        // Orders rows newest first, treating addTime as epoch milliseconds: the larger time
        // returns -1 and sorts earlier.
        Collections.sort(dataBeans, new Comparator<GoodsListBean.DataBean>() {
            @Override
            public int compare(GoodsListBean.DataBean o1, GoodsListBean.DataBean o2) {
                // 按添加时间倒序排
                Date dt1 = new Date(o1.getAddTime());
                Date dt2 = new Date(o2.getAddTime());

                if (dt1.getTime() > dt2.getTime()) {
                    return -1;
                } else if (dt1.getTime() < dt2.getTime()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }
    /**
     * 支付密码
     */
    private void showDialogs(int position){
        // Asks for the pay password in a SecurityDialog and compares it with the stored paypwd. A
        // match opens a confirmation dialog whose "确定" starts the refund for that history row; a
        // mismatch only shows "密码错误".
        SecurityDialog dialog = new SecurityDialog(this);
        dialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {

            @Override
            public void inputComplete(String pwd) {
                if (paypwd.equals(pwd)) {
                    //密码正确，确认退还定金
                    new AlertDialog.Builder(FindGoodsActivity.this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            getrefundOfDeposit(position);
                        }
                    }).setNegativeButton("取消", null).setTitle("确认退还定金？").show();

                } else {
                    ToastUtils.showToast(FindGoodsActivity.this, "密码错误");
                }
            }
        });
        dialog.show();
    }

    private void checkNotification(Context context) {
        // Records in the shared Constant.music_type whether the app may show notifications: 1 when
        // enabled, 0 otherwise.
        if (!MyUtils.isNotificationEnabled(context)) {
            Constant.music_type = 0;
        } else {
            Constant.music_type = 1;
        }
    }
}
