/*
 * Shows the stations the user follows, nearest first. On start it reads the access token, attaches
 * the list adapter and requests a single high-accuracy location fix. The location callback stores
 * the coordinates and triggers an automatic refresh, whose listener POSTs the token and
 * coordinates to load the followed list. The response list is sorted in place by distance and
 * copied into the list backing the adapter. Tapping a row opens a detail screen chosen by station
 * type, and a result code of 88 from that screen reloads the list. The adapter's navigation
 * callback opens a map dialog.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.OilingAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.AllStationListBean;
import gcl.lanlin.fuloil.sever.PetroleumList_Data;
import gcl.lanlin.fuloil.sever.StationBean;
import gcl.lanlin.fuloil.ui.home.GasStationActivity;
import gcl.lanlin.fuloil.ui.home.NewOilDetailActivity;
import gcl.lanlin.fuloil.ui.home.StationDetailActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.SensorEventHelper;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

public class FollowActivity extends BaseActivity implements OilingAdapter.gotToMapInterface, AMapLocationListener, OnRefreshLoadMoreListener {
    @BindView(R.id.lv_oil)
    ListView lv_oil;
    //加油队列
    private List<StationBean.MapBean.ListBean> list1Beans = new ArrayList<>();
    private List<PetroleumList_Data.DataBean> titleList = new ArrayList<>();
    private OilingAdapter oilingAdapter;
    private List<AllStationListBean> allStationListBeans = new ArrayList<>();
    /**
     * Holds the most recent response list. Sorting it also sorts the list passed to
     * PreProcessData, because both refer to the same object.
     */
    List<StationBean.MapBean.ListBean> List1Bean = new ArrayList<>();
    EditText et_condition;
    TextView tv_location;
    TextView tv_submit;

    private String token;
    private AMapLocationClient mLocationClient;
    /**
     * Both stay 0 until a fix succeeds, and getOilingList sends 0 as an empty string.
     */
    private double longLocation, latLocation;
    private SensorEventHelper mSensorHelper;
    private Circle mCircle;
    private Marker mLocMarker;
    private boolean mFirstFix = false;
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);
    private String cityname;
    private String cityid;
    @BindView(R.id.ptr)
    SmartRefreshLayout ptr;

    ArrayAdapter<String> adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initView() {
        // A missing token falls back to an empty string, which is then sent with the request
        // unchanged.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        initActionBar(R.id.myActionBar);
        //加油和充电
        oilingAdapter = new OilingAdapter();
        oilingAdapter.OilingAdapter(list1Beans);
        oilingAdapter.setGtToMap(this);
        lv_oil.setAdapter(oilingAdapter);
        lv_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                // The row's type picks the screen: 2 opens the new oil detail with isFollowDetail
                // set to 1, 1 opens the station detail, and any other value opens the gas station
                // screen. All three receive the id and the type.
                if (list1Beans.get(i).getType() == 2) {
                    intent = new Intent(FollowActivity.this, NewOilDetailActivity.class);
                    intent.putExtra("id", list1Beans.get(i).getId());
                    intent.putExtra("oilType", list1Beans.get(i).getType());
                    intent.putExtra("isFollowDetail",1);
                    //1表示是关注的详情
                } else if (list1Beans.get(i).getType() == 1) {
                    intent = new Intent(FollowActivity.this, StationDetailActivity.class);
                    intent.putExtra("id", list1Beans.get(i).getId());
                    intent.putExtra("oilType", list1Beans.get(i).getType());
                } else {
                    intent = new Intent(FollowActivity.this, GasStationActivity.class);
                    intent.putExtra("id", list1Beans.get(i).getId());
                    intent.putExtra("oilType", list1Beans.get(i).getType());
                }
                // The request code is 0; onActivityResult only looks at the result code.
                startActivityForResult(intent, 0);
            }
        });
        header1Data();
        ptr.setOnRefreshLoadMoreListener(this);
        //定位需要做的处理
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mLocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //只定一次位
        mLocationOption.setOnceLocation(true);
        //设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();

        // Load more is switched off, so only pull-down and autoRefresh reach the server.
        ptr.setEnableAutoLoadMore(true);
        ptr.setEnableLoadMore(false);
        // These setters replace the listeners registered by setOnRefreshLoadMoreListener(this)
        // above. As a result, refresh runs getOilingList and load more does nothing.
        ptr.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOilingList();
            }
        });
        ptr.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    //头数据
    private void header1Data() {
        //1 开始本地服务传感器感应
        mSensorHelper = new SensorEventHelper(this);
        mSensorHelper.registerSensorListener();
    }

    @Override
    public void navigateTo(double Lat, double Lon) {
        MapDialog mapDialog = new MapDialog(FollowActivity.this, Lat, Lon, "");
        mapDialog.show();
    }

    /**
     * 获取加油列表
     **/
    private void getOilingList() {
        String lng;
        String lat;
        // A zero coordinate means no successful fix yet and is sent as an empty parameter. For
        // example, if the fix fails, latLocation stays 0 and latitude goes out as "".
        if (longLocation == 0) {
            lng = "";
        } else {
            lng = String.valueOf(longLocation);
        }
        if (latLocation == 0) {
            lat = "";
        } else {
            lat = String.valueOf(latLocation);
        }
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/myStationFollow")
                .addParams("accessToken", token)
                .addParams("longitude", lng)
                .addParams("latitude", lat)
                .build()
                .execute(new GenericsCallback<StationBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Oil", "e:" + e.getMessage());
                        ToastUtil.show(FollowActivity.this, ExceptionHandle.handleException(e).message);
                        // The refresh animation is finished on every callback path, so the layout
                        // never stays spinning.
                        ptr.finishRefresh();
                    }

                    @Override
                    public void onResponse(StationBean response, int id) {
                        Log.e("Oil", "e:" + response.toString());
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(FollowActivity.this, response.getMessage());
                            ptr.finishRefresh();
                        } else {
                            ptr.finishRefresh();
                            allStationListBeans.clear();
                            // The new response list replaces List1Bean before sorting, so
                            // getSortList1 works on the fresh data.
                            List1Bean = response.getMap().getList();
                            PreProcessData(List1Bean);
                        }
                    }
                });
    }

    /**
     * 数据的处理
     **/
    private void PreProcessData(List<StationBean.MapBean.ListBean> list1) {
        if (list1.size() != 0) {
            for (int i = 0; i < list1.size(); i++) {
                StationBean.MapBean.ListBean listBean = list1.get(i);
                double latitude = Double.parseDouble(listBean.getLatitude());
                double longitude = Double.parseDouble(listBean.getLongitude());
                LatLng stationLocation = new LatLng(latitude, longitude);
                LatLng myLocation = new LatLng(latLocation, longLocation);
            }
        }
        // Because the sort runs before the copy, list1Beans receives the rows in ascending
        // distance order.
        getSortList1();
        list1Beans.clear();
        list1Beans.addAll(list1);
        // Notifying after the refill makes the ListView redraw from list1Beans.
        oilingAdapter.notifyDataSetChanged();
    }

    //距离排序
    private void getSortList1() {
        Collections.sort(List1Bean, new Comparator<StationBean.MapBean.ListBean>() {
            @Override
            public int compare(StationBean.MapBean.ListBean bean1, StationBean.MapBean.ListBean bean2) {
                // Ascending by the server-supplied distance, e.g. 1.2 comes before 3.5.
                // Collections.sort is stable, so equal distances keep their server order.
                return Double.compare(bean1.getDistance(), bean2.getDistance());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; a child screen returning 88 asks for a fresh list.
        if (resultCode == 88) {
            getOilingList();
        }
    }

    /**
     * 上拉加载
     **/
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Ends the load-more animation after 100 ms without fetching anything.
        ptr.finishLoadMore(100);
    }

    /**
     * 下拉刷新
     **/
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Ends the refresh animation after 500 ms without loading anything.
        ptr.finishRefresh(500);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        Log.e("Home", "1111111111111111111111");
        // For any non-null location, success or failure, autoRefresh runs, so the list is still
        // loaded. A failed fix keeps the previous coordinates, which are 0 at first.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                latLocation = amapLocation.getLatitude();
                longLocation = amapLocation.getLongitude();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
            }
            ptr.autoRefresh();
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        // Hides the bar's bottom line, sets the title, and makes the left icon close the screen.
        actionBar.isShowBottemLine(false).setBarCenter("油站关注", 0, null).setBarLeft("", R.drawable.fh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the location client created in initView.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }
}
