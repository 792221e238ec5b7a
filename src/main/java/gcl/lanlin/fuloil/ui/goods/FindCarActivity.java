/*
 * Shows a list of available trucks that can be filtered by start city, destination city, vehicle
 * type and vehicle length, and lets the user phone the driver of a listed truck. Province, city
 * and area data are parsed from the bundled city.json asset in setEvent, while the type and length
 * options come from a server request in getCar. Each filter tap opens a popup that shows either
 * three linked region lists or a flat option list. A pick writes into the shared fields carType,
 * conductor, startCity and endCity and then reruns getFindCar with all four, so filters
 * accumulate; an empty string means no restriction.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.AreaViewAdapter;
import gcl.lanlin.fuloil.adapter.CityViewAdapter;
import gcl.lanlin.fuloil.adapter.FindCarAdapter;
import gcl.lanlin.fuloil.adapter.ProvinceViewAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CarBean;
import gcl.lanlin.fuloil.sever.CarList_Data;
import gcl.lanlin.fuloil.sever.City_Bean;
import gcl.lanlin.fuloil.sever.SelectCarBean;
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

public class FindCarActivity extends BaseActivity implements SuperRecyclerView.LoadingListener {

  /**
   * Read from shared preferences under "accessToken" in initView, defaulting to an empty string,
   * and sent with every request below.
   */
  private String token;
  @BindView(R.id.tv_start)
  TextView tv_start;
  @BindView(R.id.tv_end)
  TextView tv_end;
  @BindView(R.id.tv_cartype)
  TextView tv_cartype;
  @BindView(R.id.tv_carlength)
  TextView tv_carlength;

  @BindView(R.id.img_start)
  ImageView img_start;
  @BindView(R.id.img_end)
  ImageView img_end;
  @BindView(R.id.img_screen)
  ImageView img_screen;
  @BindView(R.id.img_carlength)
  ImageView img_carlength;

  @BindView(R.id.recycleview)
  SuperRecyclerView recycleview;
  @BindView(R.id.lay_all)
  LinearLayout lay_all;

  FindCarAdapter findCarAdapter;
  /**
   * Current filter values passed to getFindCar; each is reset to "" in initView, and "" stands for
   * an unrestricted filter.
   */
  private String carType; //车型
  private String conductor; //车长
  private String startCity;  //出发城市
  private String endCity;  //目的地城市

  PopupWindow popupWindow;
  ListView listView;


  String province;
  String city;
  String area;
  String province_id;
  String city_id;
  String area_id;
  /**
   * Positions last tapped in the province, city and area lists of the region popup; written only
   * by the click handlers in popwindow.
   */
  public int provincePosition ;
  public int cityPosition;
  public int areaPosition;
  LinearLayout lay_city;


  /**
   * City and area lists of the province currently open in the region popup, reassigned each time a
   * province or city is tapped.
   */
  List<City_Bean.CityBean>city_Beans=new ArrayList<>();
  List<City_Bean.CityBean.AreaBean>area_Beans=new ArrayList<>();
  /**
   * One shared "不限" entry with name_id "0" that is put at the head of whichever area list is
   * shown; the check on the first name keeps it from being inserted twice into the same list.
   */
  City_Bean.CityBean.AreaBean  areaBean=new City_Bean.CityBean.AreaBean();

   List<City_Bean>province_beans ;
  /**
   * The "全国" entry with name_id "0" that popwindow puts at index 0 of province_beans; it is
   * inserted only when the head is not already named "全国", so reopening the popup adds no
   * duplicate.
   */
  City_Bean provincebean=new City_Bean();
   ListView plistView;
   ListView clistView;
  ListView alistView;
   ProvinceViewAdapter provinceViewAdapter;
   CityViewAdapter cityViewAdapter;
   AreaViewAdapter areaViewAdapter;


  /**
   * carBean holds the rows from the last selectCar reply; the call button indexes into it by
   * adapter position, so it must be the same list that was last given to the adapter.
   */
  private List<CarList_Data.DataBean> dataBeans=new ArrayList<>();
  private List<SelectCarBean.DataBean> carBean=new ArrayList<>();
  /**
   * Each label list starts with "不限" at index 0, and selectParam treats index 0 as clearing that
   * filter.
   */
  private List<String> cartypename = new ArrayList<>();
  private List<String> carlengthname = new ArrayList<>();

  /**
   * Set by changeSelectedStatu: 0 start city, 1 destination, 2 vehicle type, 3 vehicle length;
   * selectParam acts only on 2 and 3.
   */
  int type;
  String[] cartypes;  //车型


  String[] carlength;  //车长

  @Override
  protected void initView() {
    // setEvent parses city.json into province_beans, which popwindow reads, so this must happen
    // before any region popup is opened.
    setEvent();
    initActionBar(R.id.myActionBar);
    token = (String) SharePreferencesUtils.get(this, "accessToken", "");

    carType = "";
    conductor = "";
    startCity = "";
    endCity = "";

    initActionBar(R.id.myActionBar);

    popWindow();


    // Vertical list with pull-to-refresh on and load-more off; refresh gestures are reported to
    // this activity through LoadingListener.
    recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    recycleview.setHasFixedSize(true);
    recycleview.setRefreshEnabled(true);
    recycleview.setLoadMoreEnabled(false);
    recycleview.setLoadingListener(this);
    recycleview.setRefreshProgressStyle(22);
    recycleview.setLoadingMoreProgressStyle(22);
    recycleview.setArrowImageView(R.mipmap.default_ptr_flip);

    findCarAdapter = new FindCarAdapter(this);
    recycleview.setAdapter(findCarAdapter);

    // The row callback passes the row position, and the phone number is taken from carBean at that
    // position.
    findCarAdapter.setOnItemClickLister(new FindCarAdapter.OnItemClickListener() {
      @Override
      public void call(int pos) {
        //拨打电话

        callphone(carBean.get(pos).getPhone());
      }
    });
  }

  private void popWindow() {

  }



  @Override
  protected int getLayout() {
    return R.layout.activity_find_car;
  }

  @Override
  protected void loadData() {
    // Requests the type and length options, then runs an unfiltered search because all four
    // filters are still "" here; both requests are asynchronous, so their replies can arrive in
    // either order.
    getCar();
    getFindCar(carType,  conductor,startCity,endCity);
  }

  @Override
  public void onRefresh() {

  }

  @Override
  public void onLoadMore() {
  }

  /**
   * Only the four filter bars are bound; each one goes through selectOption, which updates the
   * arrow icons and opens the popup for that bar.
   */
  @OnClick({R.id.lay_start,R.id.lay_end,R.id.lay_screen,R.id.lay_carlength})
  public void OnClick(View view) {
    Intent intent = new Intent();
    switch (view.getId()) {
      case R.id.img_fh:
        finish();
        break;
      case R.id.lay_start:

        selectOption(view);
        break;
      case R.id.lay_end:

        selectOption(view);
        break;
      case R.id.lay_screen:

        selectOption(view);
        break;
      case R.id.lay_carlength:
        selectOption(view);
        break;
    }
  }

  /**
   * changeSelectedStatu must run first, because it sets type, and selectParam later reads type
   * when an option in the popup is tapped.
   */
  private void selectOption(View view) {
    changeSelectedStatu(view);  //切换icon选中状态
    popwindow(view);
  }

  /**
   * Builds the popup for the tapped bar: region lists for start and destination, a flat option
   * list for type and length. Region picking goes province, then city, then area; choosing "全国" or
   * an area closes the popup and reruns the search.
   */
  private void popwindow(View clickedView) {
    View popView = LayoutInflater.from(this).inflate(R.layout.pop_carscreen, null);
    // A new focusable popup is created on every tap, so all adapters and listeners below are
    // rebound each time.
    popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
    lay_city = popView.findViewById(R.id.lay_city);
    plistView = popView.findViewById(R.id.lv_province);
    clistView = popView.findViewById(R.id.lv_city);
    alistView = popView.findViewById(R.id.lv_area);


    adapter = new ArrayAdapter<>(this, R.layout.item_filter_option);
    listView = popView.findViewById(R.id.list_view);//筛选项列表
    listView.setAdapter(adapter);
    // getshow hides both panels first, so only the panel chosen by the switch below is visible.
    getshow();
    switch (clickedView.getId()){
      case R.id.lay_carlength:
        listView.setVisibility(View.VISIBLE);
        break;
      case R.id.lay_start:
        lay_city.setVisibility(View.VISIBLE);
        break;
      case R.id.lay_end:
        lay_city.setVisibility(View.VISIBLE);
        break;
      case R.id.lay_screen:
        listView.setVisibility(View.VISIBLE);
        break;
    }
    // For the start and destination bars getParamData returns an empty array, so the hidden flat
    // list stays empty.
    adapter.clear();
    adapter.addAll(getParamData(clickedView.getId()));//加载数据
    adapter.notifyDataSetChanged();

    provincebean.setName("全国");
    provincebean.setName_id("0");
    // Requires a parsed, non-empty province_beans, since its first element is read here.
    if (!"全国".equals(province_beans.get(0).getName())){
      province_beans.add(0,provincebean);
    }





    provinceViewAdapter = new ProvinceViewAdapter(province_beans, getApplication());

    plistView.setAdapter(provinceViewAdapter);

    // Marks the "全国" entry at index 0 as the initial selection.
    provinceViewAdapter.setSelectedPositionNoNotify(0,province_beans);


    provinceViewAdapter.setOnItemClickListener(new ProvinceViewAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        Log.e("Adapter", "1111111111111");
        provincePosition = position;
        // Index 0 is the inserted "全国" entry: the chosen side is shown as nationwide, its filter
        // is cleared to "", and the search reruns at once without opening the city list.
        if (0==position){
            //选择全国
          if(clickedView.getId()==R.id.lay_start){
            tv_start.setText("全国");
            startCity="";
          }else if(clickedView.getId()==R.id.lay_end){
            tv_end.setText("全国");
            endCity="";
          }
          hidePopupWindow();
          getFindCar(carType, conductor, startCity, endCity);
        }else{
          
        
        provinceViewAdapter.setSelectedPositionNoNotify(provincePosition,province_beans);
        plistView.requestFocusFromTouch();
        // Preloads the areas of the province's first city so the area column is filled before any
        // city is tapped; this reads index 0, so each province needs at least one city and each
        // city a non-empty area list.
        city_Beans = province_beans.get(position).getCity();
        area_Beans = province_beans.get(position).getCity().get(0).getArea();

        areaBean.setName("不限");
        areaBean.setName_id("0");
        if (!"不限".equals(area_Beans.get(0).getName())){
          area_Beans.add(0, areaBean);
        }
        province = province_beans.get(position).getName();
        province_id =  province_beans.get(position).getName_id();
        cityViewAdapter = new CityViewAdapter(city_Beans, getApplication());
        clistView.setAdapter(cityViewAdapter);
        // The first city is preselected to match the area list loaded above.
        cityViewAdapter.setSelectedPosition(0);
        cityViewAdapter.setOnItemClickListener(new CityViewAdapter.OnItemClickListener() {
          @Override

          public void onItemClick(View view, int position) {
            // Tapping a city replaces the area column with that city's areas and clears the stored
            // area name and id.
            cityPosition = position;
            cityViewAdapter.setSelectedPositionNoNotify(cityPosition,city_Beans);
            clistView.requestFocusFromTouch();
            province = province_beans.get(position).getName();
            province_id = province_beans.get(position).getName_id();
            city = city_Beans.get(position).getName();
            city_id =  city_Beans.get(position).getName_id();
            area = "";
            area_id = "";
            area_Beans = city_Beans.get(position).getArea();

            areaBean.setName("不限");
            areaBean.setName_id("0");
            if (!"不限".equals(area_Beans.get(0).getName())){
              area_Beans.add(0, areaBean);
            }
            areaViewAdapter = new AreaViewAdapter(area_Beans, getApplication());
            alistView.setAdapter(areaViewAdapter);
            areaViewAdapter.setSelectedPosition(0);
            areaViewAdapter.setOnItemClickListener(new AreaViewAdapter.OnItemClickListener() {
              @Override
              public void onItemClick(View view, int position) {

                areaPosition = position;
                areaViewAdapter.setSelectedPositionNoNotify(areaPosition,area_Beans);
                alistView.requestFocusFromTouch();
                province = province_beans.get(position).getName();
                province_id =  province_beans.get(position).getName_id();
                area = area_Beans.get(position).getName();
                area_id =  area_Beans.get(position).getName_id();

                // Area index 0 is the "不限" entry, meaning the whole city, so the city name becomes
                // the filter; any other row uses the area name. Example: city X, then area row 0,
                // gives startCity = X; area row 2 gives startCity = that area's name.
                if(clickedView.getId()==R.id.lay_start){
                  if (position==0){
                    tv_start.setText(city);
                    startCity=city;
                  }else{
                    tv_start.setText(area);
                    startCity=area;
                  }
                }else{
                  if (position==0){
                    tv_end.setText(city);
                    endCity=city;
                  }else{
                    tv_end.setText(area);
                    endCity=area;
                  }
                }
                hidePopupWindow();
                getFindCar(carType, conductor, startCity, endCity);

              }
            });
          }
        });


          // Area list bound for the preselected first city before any city tap; its handler takes
          // the city from index 0 of city_Beans to match that preselection. A city tap replaces
          // this adapter and listener.
          areaViewAdapter = new AreaViewAdapter(area_Beans, getApplication());
          alistView.setAdapter(areaViewAdapter);
          areaViewAdapter.setSelectedPosition(0);
          areaViewAdapter.setOnItemClickListener(new AreaViewAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(View view, int position) {

            areaPosition = position;
            areaViewAdapter.setSelectedPositionNoNotify(areaPosition,area_Beans);
            alistView.requestFocusFromTouch();
            province = province_beans.get(position).getName();
            province_id =  province_beans.get(position).getName_id();
            city = city_Beans.get(0).getName();
            city_id =  city_Beans.get(0).getName_id();
            area = area_Beans.get(position).getName();
            area_id =  area_Beans.get(position).getName_id();

            // Same rule as the city-level handler: row 0 filters by the whole city, any other row
            // by the area name.
            if(clickedView.getId()==R.id.lay_start){
              if (position==0){
                tv_start.setText(city);
                startCity=city;
              }else{
                tv_start.setText(area);
                startCity=area;
              }
            }else{
              if (position==0){
                tv_end.setText(city);
                endCity=city;
              }else{
                tv_end.setText(area);
                endCity=area;
              }
            }
            hidePopupWindow();
            getFindCar(carType, conductor, startCity, endCity);
            }
            ;
            });
          }
          }
        }
        );


    // With a background drawable set, the focusable popup closes on a touch outside it or on the
    // back key.
    popupWindow.setBackgroundDrawable(new BitmapDrawable());

    //获取控件可见区域

    if (Build.VERSION.SDK_INT >= 24) {
      Rect rect = new Rect();
      lay_all.getGlobalVisibleRect(rect);

      // 获取屏幕高度
      Resources resources = lay_all.getResources();
      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      int screenHeight = displayMetrics.heightPixels;

      int popHeight = screenHeight - rect.bottom;
      popupWindow.setHeight(popHeight);

      popupWindow.showAsDropDown(lay_all, 0, 0);
    } else {
      popupWindow.showAsDropDown(lay_all, 0, 0);
    }



    // A flat-list tap closes the popup, whose dismiss listener resets the arrows, and then passes
    // the row index to selectParam, which looks it up in the array that filled this list.
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        hidePopupWindow();

        selectParam(i); //点击筛选按钮
      }
    });


    // Every dismissal, including an outside touch, turns all arrows back down.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        clearStatus();
      }
    });

  }

  // 选中车型、车长
  private void selectParam(int i) {
    // The index points into the same array getParamData gave the adapter. Index 0 is "不限": the
    // label shows it, but the filter sent is "".
    switch (type) {
      case 2:
        tv_cartype.setText(cartypes[i]);
        carType=cartypes[i];
        if (i==0){
          carType="";
        }
        getFindCar(carType,conductor,startCity,endCity);
        break;
      case 3:
        tv_carlength.setText(carlength[i]);
        conductor=carlength[i];
        if (i==0){
          conductor="";
        }
        getFindCar(carType,conductor,startCity,endCity);
        break;
    }
  }

  /**
   * Before getCar has replied these arrays are null, and an empty array is returned so the popup
   * opens with an empty list.
   */
  private String[] getParamData(int id) {
    switch (id) {
      case R.id.lay_screen:
        return cartypes != null ? cartypes : new String[]{};
      case R.id.lay_carlength:
        return carlength != null ? carlength : new String[]{};
    }
    return new String[]{};
  }

  //切换icon选中的状态
  private void changeSelectedStatu(View view) {
    // Resets all four arrows first so only the tapped bar's arrow points up.
    clearStatus();
    switch (view.getId()) {
      case R.id.lay_start:
        type = 0;
        img_start.setImageResource(R.drawable.img_up1);
        break;
      case R.id.lay_end:
        type = 1;
        img_end.setImageResource(R.drawable.img_up1);
        break;
      case R.id.lay_screen:
        type = 2;
        img_screen.setImageResource(R.drawable.img_up1);
        break;
      case R.id.lay_carlength:
        type = 3;
        img_carlength.setImageResource(R.drawable.img_up1);
        break;
    }
  }

  //    在城市筛选框选中之前的样式
  private void getshow(){
    // Both panels start hidden; popwindow then shows the one for the tapped bar.
    lay_city.setVisibility(View.GONE);
    listView.setVisibility(View.GONE);
  }

  private void clearStatus() {
    img_start.setImageResource(R.drawable.img_down1);
    img_end.setImageResource(R.drawable.img_down1);
    img_screen.setImageResource(R.drawable.img_down1);
    img_carlength.setImageResource(R.drawable.img_down1);
  }

  /**
   * Returns true only when a showing popup was dismissed; it can be called when no popup exists.
   */
  private boolean hidePopupWindow() {
    if (null != popupWindow && popupWindow.isShowing()) {
      popupWindow.dismiss();
      return true;
    }
    return false;
  }



  // 获取车型列表
  private void postCarList(){
    // Uses the progress dialog from BaseActivity; a status of "0" means success, and on success
    // dataBeans is replaced and cartypes is rebuilt from cartypename.
    dialog.show();
    OkHttpUtils.post()
            .url("http://203.0.113.10/api/cx/carTypeList")
            .addParams("accessToken",token)
            .build().execute(new GenericsCallback<CarList_Data>(new JsonGenericsSerializator()) {
      @Override
      public void onError(Call call, Exception e, int id) {
        dialog.dismiss();
        ToastUtils.showToast(getApplication(), ExceptionHandle.handleException(e).message);
      }

      @Override
      public void onResponse(CarList_Data response, int id) {
        dialog.dismiss();
        if ("0".equals(response.getStatus())){
          dataBeans.clear();
          dataBeans.addAll(response.getData());
          // Appends to cartypename, the list that getCar also fills, without clearing it first.
          cartypename.add("不限");
          for (int i = 0; i <dataBeans.size() ; i++) {
            //车型
            cartypename.add(dataBeans.get(i).getName());
          }
          cartypes = cartypename.toArray(new String[cartypename.size()]);//转为数组
        }else {
          ToastUtils.showToast(getApplication(),response.getMessage());
        }
      }
    });
  }

  // 按筛选条件查询车源
  private void getFindCar(String carType, String conductor, String startCity, String endCity){

    // Sends all four filters, with "" for any that are unrestricted; the reply's data replaces
    // carBean and is passed straight to the adapter without a status check.
    OkHttpUtils.post()
            .url("http://203.0.113.10/api/cx/selectCar")
            .addParams("accessToken",token)
            .addParams("carType",carType)
            .addParams("conductor",conductor)
            .addParams("startCity",startCity)
            .addParams("endCity",endCity)
            .build().execute(new GenericsCallback<SelectCarBean>(new JsonGenericsSerializator()){

      @Override
      public void onError(Call call, Exception e, int id) {
        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
        dialog.dismiss();
      }

      @Override
      @SuppressLint("SetTextI18n")
      public void onResponse(SelectCarBean response, int id) {
        dialog.dismiss();
        carBean = response.getData();
        findCarAdapter.setDatas(carBean);
      }
    });

  }

  // 获取车型和车长筛选项
  List<CarBean.MapBean.ConductorBean> conductorBeans = new ArrayList<>();
  List<CarBean.MapBean.CarTypeBean>carTypeBeans=new ArrayList<>();
  /**
   * A reply with a null map counts as failure: its message is shown and the option arrays stay as
   * they were. Otherwise each label list gets "不限" followed by the server names and is turned into
   * the array read by getParamData and selectParam.
   */
  private void getCar(){

    OkHttpUtils.post()
            .url("http://203.0.113.10/api/cx/car-info")
            .addParams("accessToken",token)
            .build().execute(new GenericsCallback<CarBean>(new JsonGenericsSerializator()){

      @Override
      public void onError(Call call, Exception e, int id) {
        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
        dialog.dismiss();
      }

      @Override
      @SuppressLint("SetTextI18n")
      public void onResponse(CarBean response, int id) {
        dialog.dismiss();
        if (response.getMap() == null) {
          ToastUtil.show(getApplication(), response.getMessage());
          return;
        }
        conductorBeans=response.getMap().getConductor();
        carTypeBeans=response.getMap().getCarType();

        // cartypename and carlengthname are appended to, not cleared, before the arrays are
        // rebuilt.
        cartypename.add("不限");
        for (int i = 0; i <carTypeBeans.size() ; i++) {
          //车型
          cartypename.add(carTypeBeans.get(i).getName());
        }
        cartypes = cartypename.toArray(new String[cartypename.size()]);//转为数组


        carlengthname.add("不限");
        for (int i = 0; i <conductorBeans.size() ; i++) {
          //车长
          carlengthname.add(conductorBeans.get(i).getName());
        }
        carlength = carlengthname.toArray(new String[carlengthname.size()]);//转为数组
      }
    });
  }

  /**
   * Asks for confirmation in a dialog titled with the number. On confirm it calls directly when
   * CALL_PHONE is granted; otherwise it opens the dialer with the number filled in, which needs no
   * permission.
   */
  private void callphone(final String tel){
    new AlertDialog.Builder(this).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        // 直接拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                .parse("tel:" + tel));
        if (ActivityCompat.checkSelfPermission(FindCarActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
          startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
          return;
        }
        startActivity(intent);
      }
    }).setNegativeButton("取消", null).setTitle(tel).show();
  }



  @Override
  protected void initActionBar(int actionBarRes) {
    super.initActionBar(actionBarRes);

    // Title bar with no bottom line, the centre title "车源" and a left back icon that finishes the
    // activity.
    actionBar.isShowBottemLine(false)
            .setBarCenter("车源", 0, null)
            .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                finish();
              }
            });

  }

  ArrayAdapter<String> adapter; //筛选项适配器
  /**
   * Parses city.json into province_beans; on IOException the stack trace is printed and
   * province_beans stays null.
   */
  private void setEvent(){
    String json= null;   //从assets中的city.json读取城市数据
    try {
      json = convertStraemToString(getApplicationContext().getAssets().open("city.json"));
      Type listType = new TypeToken<List<City_Bean>>() {
      }.getType();
      Gson gson = new Gson();
      province_beans= gson.fromJson(json, listType);

    } catch (IOException e) {
      e.printStackTrace();
    }



  }
  //将输入流读取为字符串
  public String convertStraemToString(InputStream is){
    // Reads with the platform default charset and joins lines without separators; the JSON meaning
    // is unchanged, because line breaks between JSON tokens are only whitespace.
    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
    StringBuilder sb= new StringBuilder();
    String line =null;
    try {
      while((line=reader.readLine())!=null){
        sb.append(line);
      }

    } catch (IOException e) {
      e.printStackTrace();
    }finally {
      // Closes the stream and the reader whether or not reading failed; errors from closing are
      // only printed.
      try {
        is.close();
        reader.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return sb.toString();
  }
}
