/*
 * Shows fuel stations sorted by straight-line distance from the device. initView wraps the shared
 * stationData list in an adapter, reads the stored access token and starts a single high-accuracy
 * location fix. A successful fix stores the coordinates and requests the station list filtered by
 * petroleum and condition. The reply gets a distance on each entry, is sorted nearest first and
 * copied into stationData. loadData attaches the adapter and routes its navigate callback here,
 * which opens a MapDialog, while tapping a row opens GasStationActivity with that station's id.
 */
package gcl.lanlin.fuloil.ui.home.f;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.LineOilAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.OilingStation_Data;
import gcl.lanlin.fuloil.ui.home.GasStationActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

public class OilingFragment extends BaseFragment implements LineOilAdapter.gotToMapInterface {

    /**
     * Bound by ButterKnife; PreProcessData shows either this list or tv_empty, never both.
     */
    @BindView(R.id.lv_oil)
    ListView lv_oil;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Set only by getInstance and sent unchanged as request parameters; a fragment built with the
     * plain constructor leaves it and condition null.
     */
    private String petroleum;

    private String condition;
    private String token;
    /**
     * Written by the location callback just before getOilingStation runs, so distances are
     * measured from that fix.
     */
    private double latLocation;
    private double longLocation;

    private LineOilAdapter oilingAdapter;
    /**
     * The adapter keeps this exact list, so it is refilled in place with clear and addAll and
     * never reassigned.
     */
    private List<OilingStation_Data.DataBean> stationData = new ArrayList<>();

    public static OilingFragment getInstance(String petroleum, String condition) {
        OilingFragment oilingFragment = new OilingFragment();
        oilingFragment.petroleum = petroleum;
        oilingFragment.condition = condition;
        return oilingFragment;
    }

    @Override
    protected void initView() {
        oilingAdapter = new LineOilAdapter();
        // Hands over the stationData reference, not a copy, so later changes show after
        // notifyDataSetChanged.
        oilingAdapter.LineOilAdapter(stationData);
        // Falls back to an empty string when no token has been saved.
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");

        initLocation();

    }

    private void initLocation() {
        AMapLocationClient mapLocationClient = new AMapLocationClient(getActivity());
        AMapLocationClientOption mapLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mapLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
//设置为单次定位
        mapLocationOption.setOnceLocation(true);
        //给定位客户端对象设置定位参数
        mapLocationClient.setLocationOption(mapLocationOption);
        //设置定位监听
        mapLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    // Error code 0 means success; on any other code no station request is sent and
                    // the list stays empty.
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        latLocation = aMapLocation.getLatitude();//获取纬度
                        longLocation = aMapLocation.getLongitude();//获取经度
                        getOilingStation();
                    } else {
                        ToastUtil.show(getActivity(), "定位失败,请开启定位权限");

                    }
                }
            }
        });
        //启动定位
        mapLocationClient.startLocation();
    }

    @Override
    protected void loadData() {

        // Needs oilingAdapter from initView; if this ran first it would hit a null adapter.
        oilingAdapter.setGtToMap(this);
        lv_oil.setAdapter(oilingAdapter);

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_oli;
    }

    @Override
    public void navigate(double latitude, double longitude) {
        new MapDialog(getActivity(), latitude, longitude, "").show();
    }


    private void getOilingStation() {
        // Shown before the request and dismissed in both onError and onResponse.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/stationList")
                .addParams("accessToken", token)
                .addParams("petroleum", petroleum)
                .addParams("condition", condition)
                .build()
                .execute(new GenericsCallback<OilingStation_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(OilingStation_Data response, int id) {
                        dialog.dismiss();
                        // Any status other than "0" shows the server message and leaves the
                        // current list untouched.
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getActivity(), response.getMessage());
                            return;
                        }
                        PreProcessData(response.getData());
                    }

                });

        // Position indexes stationData, which holds the sorted order the adapter displays, so the
        // tapped row and the id match.
        lv_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getActivity(), GasStationActivity.class);
                    intent.putExtra("id",stationData.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * For example, stations 1200 m and 300 m from the fix get those distances and end up with the
     * 300 m one first.
     */
    private void PreProcessData(List<OilingStation_Data.DataBean> data) {
        // An empty reply shows the empty text and, through the clear below, removes any earlier
        // rows.
        if (data.size() != 0) {
            for (int i = 0; i < data.size(); i++) {
                OilingStation_Data.DataBean dataBean = data.get(i);
                double lat = dataBean.getLatitude();
                double lgt = dataBean.getLongitude();
                LatLng latLng = new LatLng(lat, lgt);
                LatLng latLngMine = new LatLng(latLocation, longLocation);
                // Straight-line distance in metres between the two points, not a route distance.
                float distance = AMapUtils.calculateLineDistance(latLng, latLngMine);
                dataBean.setDistance(distance);
            }
            tv_empty.setVisibility(View.GONE);
            lv_oil.setVisibility(View.VISIBLE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
            lv_oil.setVisibility(View.GONE);
        }
        // Sorts the reply list ascending by distance before it is copied, so the nearest station
        // is row 0.
        Collections.sort(data, new Comparator<OilingStation_Data.DataBean>() {
            @Override
            public int compare(OilingStation_Data.DataBean o1, OilingStation_Data.DataBean o2) {
                return Double.compare(o1.getDistance(), o2.getDistance());
            }
        });

        stationData.clear();
        stationData.addAll(data);
        // Redraws the ListView from the refilled stationData.
        oilingAdapter.notifyDataSetChanged();
    }
}
