/*
 * Lists the shops of the category given by the "shopCat" extra, nearest first. loadData starts a
 * one-shot AMap location request, and its callback calls getShopList whether or not the fix
 * succeeded, so the first list request waits for the location result. The search button sends the
 * list request again with the trimmed name text. A status "0" response goes through
 * PreProcessData, which computes each shop's distance, switches between list and empty view, sorts
 * ascending and refills allData. allData backs both the adapter and item clicks, so a list
 * position indexes the same shop.
 */
package gcl.lanlin.fuloil.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.ConsumptionListAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.ConsumptionList_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

public class ConsumptionListActivity extends BaseActivity implements ConsumptionListAdapter.gotToMapInterface {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.lv_consumption)
    ListView lv_consumption;
    /**
     * Also used as the bar title; getShopList replaces "全部" with "" on the first request and it
     * stays "" afterwards, while the title keeps the original text because initActionBar runs
     * first.
     */
    private String shopCat;
    private ConsumptionListAdapter consumptionListAdapter;
    private String token;
    private AMapLocationClient mLocationClient;
    private double latLocation;
    private double longLocation;
    /**
     * Null until the first search, so the first request sends an empty name.
     */
    private String name;
    /**
     * One list instance shared with the adapter; it is cleared and refilled rather than replaced,
     * so the adapter and the click listener keep seeing the same object.
     */
    private List<ConsumptionList_Data.DataBean> allData=new ArrayList<>();
    @Override
    protected int getLayout() {
        return R.layout.activity_consumption_list;
    }

    @Override
    protected void initView() {
        shopCat = getIntent().getStringExtra("shopCat");
        initActionBar(R.id.myActionBar);
        token= (String) SharePreferencesUtils.get(this,"accessToken","");
        consumptionListAdapter=new ConsumptionListAdapter();
        consumptionListAdapter.setGtToMap(this);
        lv_consumption.setAdapter(consumptionListAdapter);
    }

    @Override
    protected void loadData() {
        // Dismissed in the location callback and again when the list request ends.
        dialog.show();
        initLocation();
        lv_consumption.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position maps directly into allData because the adapter was given that same
                // list in sorted order.
                final ConsumptionList_Data.DataBean dataBean = allData.get(position);
                Intent intent = new Intent(getApplication(), ConsumptionDetailsActivity.class);
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
            }
        });
    }
    @OnClick({R.id.tv_submit})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_submit:
                setAddress();
                break;
        }
    }

    private void setAddress() {
        name = et_name.getText().toString().trim();
        getShopList();
    }

    private void getShopList() {
        // Any later request also sends an empty category, since the field itself is overwritten
        // here.
        if ("全部".equals(shopCat)) {
            shopCat = "";
        }
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/buyShopList")
                .addParams("accessToken", token)
                .addParams("shopCat",shopCat)
                .addParams("name",name)
                .build()
                .execute(new GenericsCallback<ConsumptionList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, final Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }
                    @Override
                    public void onResponse(ConsumptionList_Data response, int id) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())){
                            PreProcessData(response.getData());
                        }else{
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    private void PreProcessData(List<ConsumptionList_Data.DataBean> data) {
        if(data.size()!=0){
            for (int i = 0; i <data.size() ; i++) {
                ConsumptionList_Data.DataBean dataBean = data.get(i);
                double latitude = dataBean.getLatitude();
                double longitude = dataBean.getLongitude();
                // calculateLineDistance gives the straight-line distance in metres; if the fix
                // failed, latLocation and longLocation keep their previous values (0 at first), so
                // distances are measured from 0,0.
                dataBean.setDistance(AMapUtils.calculateLineDistance(new LatLng(latitude, longitude), new LatLng(latLocation, longLocation)));
            }
            tv_empty.setVisibility(View.GONE);
            lv_consumption.setVisibility(View.VISIBLE);
        }else{
            tv_empty.setVisibility(View.VISIBLE);
            lv_consumption.setVisibility(View.GONE);
        }
        // Ascending by distance: shops at 1200 m and 300 m end up 300 first; equal distances
        // compare as 0.
        Collections.sort(data, new Comparator<ConsumptionList_Data.DataBean>() {
            @Override
            public int compare(ConsumptionList_Data.DataBean o1, ConsumptionList_Data.DataBean o2) {
                if (o1.getDistance() > o2.getDistance()) {
                    return 1;
                }
                if (o1.getDistance() == o2.getDistance()) {
                    return 0;
                }
                return -1;
            }
        });
        // Clearing and refilling the shared list then notifying the adapter redraws the rows
        // without handing the adapter a new list.
        allData.clear();
        allData.addAll(data);
        consumptionListAdapter.setData(allData);
        consumptionListAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initActionBar(int viewById) {
        super.initActionBar(viewById);
        actionBar.isShowBottemLine(false)
                .setBarCenter(shopCat,0,null)
                .setBarLeft("",R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
    private void initLocation() {
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption option=new AMapLocationClientOption();
        // High-accuracy mode with a one-time fix, so the listener fires once per startLocation
        // call.
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // With a null location neither the coordinates nor the list are requested; only
                // the dialog is closed.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        String city = aMapLocation.getCity();
                        latLocation = aMapLocation.getLatitude();
                        longLocation = aMapLocation.getLongitude();
                        tv_location.setText("当前位置："+city);
                        getShopList();
                    } else {
                        tv_location.setText("定位失败,请开启定位权限");
                        getShopList();
                    }
                }
                dialog.dismiss();
            }
        });
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client when the activity is destroyed so it does not keep running
        // after this screen is gone.
        mLocationClient.stopLocation();
    }

    @Override
    public void openMap(double lat, double lon) {
        // Callback from the adapter's map action; opens the map dialog at the shop's coordinates
        // with an empty title.
        new MapDialog(this,lat,lon,"").show();
    }
}
