/*
 * Lists stations along a route between start and end place names passed in the launching Intent,
 * sorted by straight-line distance from a user location passed the same way. initView reads the
 * extras and token, attaches the adapter to dataBeans, and starts the request. On a "0" status,
 * the reply adds a header showing the start address and a footer showing the end address.
 * PreProcessData then computes each station's distance, sorts the stations, and copies them into
 * dataBeans. Tapping a row opens a detail screen chosen by station type, and navigate requests
 * from the adapter open a MapDialog.
 */
package gcl.lanlin.fuloil.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.LinesListAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.LinesBean;
import gcl.lanlin.fuloil.ui.home.GasStationActivity;
import gcl.lanlin.fuloil.ui.home.NewOilDetailActivity;
import gcl.lanlin.fuloil.ui.home.StationDetailActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import okhttp3.Call;

/**
 * 线路列表
 */

public class LinesListActivity extends BaseActivity implements LinesListAdapter.gotToMapInterface {
    @BindView(R.id.ptr)
    SmartRefreshLayout ptr;

    @BindView(R.id.lv_oil)
    ListView lv_oil;
    LinesListAdapter linesListAdapter;
    List<LinesBean.DataBean> dataBeans = new ArrayList<>();
    private double latLocation;
    private double longLocation;
    private String start;
    private String end;
    private String token;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is absent, so distances would then be measured from
        // latitude 0, longitude 0.
        latLocation = intent.getDoubleExtra("latLocation", 0);
        longLocation = intent.getDoubleExtra("longLocation", 0);
        start = intent.getStringExtra("start");
        end = intent.getStringExtra("end");

        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        linesListAdapter = new LinesListAdapter();
        // The adapter keeps this list; later updates change dataBeans in place and call
        // notifyDataSetChanged.
        linesListAdapter.LinesListAdapter(dataBeans);
        linesListAdapter.setGtToMap(this);
        lv_oil.setAdapter(linesListAdapter);
        lv_oil.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                Intent intent;
                Log.e("Lines", "dataBeans" + dataBeans.toString());
                // The header view takes position 0, so stations start at position 1 and use index
                // position - 1. With 3 stations, positions 1 to 3 map to indices 0 to 2, while
                // position 0 (header) and position 4 (footer) return early.
                if (position < 1 || position > dataBeans.size()) {
                    return;
                }
                // Type 2 opens the new detail screen with isFollowDetail set to 1, type 1 opens
                // StationDetailActivity, and every other type opens GasStationActivity.
                if (dataBeans.get(position - 1).getType() == 2) {//跳转到新版详情
                    intent = new Intent(LinesListActivity.this, NewOilDetailActivity.class);
                    intent.putExtra("id", dataBeans.get(position - 1).getId());
                    intent.putExtra("isFollowDetail", 1);
                    intent.putExtra("oilType", dataBeans.get(position - 1).getType());
                } else if (dataBeans.get(position - 1).getType() == 1) {
                    intent = new Intent(LinesListActivity.this, StationDetailActivity.class);
                    intent.putExtra("id", dataBeans.get(position - 1).getId());
                    intent.putExtra("oilType", dataBeans.get(position - 1).getType());
                } else {//加气站跳转到加气站详情
                    intent = new Intent(LinesListActivity.this, GasStationActivity.class);
                    intent.putExtra("id", dataBeans.get(position - 1).getId());
                    intent.putExtra("oilType", dataBeans.get(position - 1).getType());
                }
                startActivity(intent);
            }
        });

        getData();
    }

    /**
     * Inflated without a parent; addHeaderView shifts every row's list position by one, which the
     * item click handler accounts for.
     */
    private void addHeader(String address) {
        View view = getLayoutInflater().inflate(R.layout.header_linelist, null);
        TextView tv_start = view.findViewById(R.id.tv_start);
        tv_start.setText("从" + address + "出发");
        lv_oil.addHeaderView(view);
    }

    /**
     * The footer shows the end address text unchanged, while the header wraps the start address in
     * a sentence.
     */
    private void addFooter(String address) {
        View view = getLayoutInflater().inflate(R.layout.footer_linelist, null);
        TextView tv_end = view.findViewById(R.id.tv_end);
        tv_end.setText(address);
        lv_oil.addFooterView(view);
    }

    //根据起点、终点获取相关兵油站
    private void getData() {
        // Dismissed in both callbacks; the refresh layout is finished only on a "0" reply.
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/roadmapList")
                .addParams("accessToken", token)
                .addParams("startDes", start)
                .addParams("endDes", end)
                .build().execute(new GenericsCallback<LinesBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(LinesListActivity.this, ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(LinesBean bean, int id) {
                dialog.dismiss();
                Log.e("Oil", "e:" + bean.toString());
                if ("0".equals(bean.getStatus())) {
                    ptr.finishRefresh();
                    dataBeans.clear();
                    // Assumes a successful reply carries getMap().getAddress(); header and footer
                    // are added before the station rows are filled in.
                    addHeader(bean.getMap().getAddress().getStartDes());
                    addFooter(bean.getMap().getAddress().getEndDes());

                    PreProcessData(bean.getData());
                } else {
                    ToastUtil.show(getApplication(), bean.getMessage());
                }

            }

        });

    }

    //数据处理，计算各加油站距离，根据距离由近到远排序显示
    private void PreProcessData (final List<LinesBean.DataBean> listsdata){
        // An empty reply skips the distance loop, but the sort and the copy below still run, so
        // the list ends up empty.
        if (listsdata.size()!=0){
            for (int i = 0; i < listsdata.size(); i++) {
                LinesBean.DataBean linesBean = listsdata.get(i);
                double latitude = linesBean.getLatitude();
                double longitude = linesBean.getLongitude();

                LatLng oilLatlng = new LatLng(latitude, longitude);//油站坐标
                // Rebuilt on each pass from the coordinates read from the Intent in initView.
                LatLng myLocation_latlng = new LatLng(latLocation, longLocation);//我的坐标
                // AMap returns the straight-line distance in metres as a float, ignoring roads.
                float v = AMapUtils.calculateLineDistance(oilLatlng, myLocation_latlng);
                linesBean.setDistance(v);
            }
        }

        //由近至远排序
        Collections.sort(listsdata, new Comparator<LinesBean.DataBean>() {
            @Override
            public int compare( LinesBean.DataBean dataBean1, LinesBean.DataBean  dataBean2) {
                return Double.compare(dataBean1.getDists(),dataBean2.getDists());
            }
        });

        // Clear and addAll keep the same list instance the adapter was given, instead of assigning
        // a new list.
        dataBeans.clear();
        dataBeans.addAll(listsdata);
        linesListAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_lineslist;
    }

    /**
     * Empty because the first request already starts at the end of initView.
     */
    @Override
    protected void loadData() {
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        actionBar.isShowBottemLine(false)
                .setBarCenter("线路列表", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void navigate(double latitude, double longitude) {
        // Opens with an empty label; only the coordinates supplied by the adapter are passed.
        new MapDialog(this, latitude, longitude, "").show();
    }
}
