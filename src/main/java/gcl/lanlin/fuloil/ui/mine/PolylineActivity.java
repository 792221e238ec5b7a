/*
 * Shows a vehicle's movement over the last 24 hours on an AMap map, after a paid-query
 * confirmation. loadData fetches the user's pay password, then getPrice fetches the query price
 * and remindDialog shows it; confirming opens payDia. A password that matches the fetched one
 * starts getTrack, and addPolyline draws and frames the returned points. The callbacks share
 * token, vclN and passWord, and each step runs only after the previous request reports status "0".
 * The activity forwards its lifecycle calls to the MapView.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.actionbar.ActionBar;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.VHisTrack24Bean;
import gcl.lanlin.fuloil.sever.ZhiYunPriceBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyDialog;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

/**
 * 关联卡车辆轨迹: 提醒查询价格, 输入支付密码后查询最近24小时的轨迹并画在地图上
 */
public class PolylineActivity extends BaseActivity {
    @BindView(R.id.myActionBar)
    ActionBar actionBar;

    private MapView mapView;
    private AMap aMap;
    private Polyline polyline;
    /**
     * Access token read from preferences in initView. It is sent with all three requests, and it
     * is an empty string when none is stored.
     */
    private String token;
    /**
     * Vehicle plate from the "vclN" intent extra. It is shown in the reminder dialog and sent as
     * the vehicle for the track query.
     */
    private String vclN;
    /**
     * Pay password from the pay-user response. getPrice, and through it payDia, is reached only
     * after this has been assigned.
     */
    private String passWord;

    @Override
    protected int getLayout() {
        return R.layout.activity_polyline;
    }

    @Override
    protected void initView() {
        actionBar.isShowBottemLine(false)
                .setBarCenter("车辆轨迹", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        vclN = getIntent().getStringExtra("vclN");
        mapView = (MapView) findViewById(R.id.map);
        // The MapView must receive onCreate with the saved state before getMap is called, so the
        // map is ready when addPolyline draws on it.
        mapView.onCreate(getSave());
        aMap = mapView.getMap();
    }

    @Override
    protected void loadData() {
        // The loading dialog is dismissed in both callbacks, so it closes whether the request
        // fails or returns.
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getPayUser")
                .addParams("accessToken", token)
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
                        // Status "0" is the success code for each endpoint here. Any other status
                        // shows the server's message and the chain stops, so no price or password
                        // prompt appears.
                        if ("0".equals(response.getStatus())) {
                            passWord = response.getData().getUser().getPayPassword();
                            getPrice();
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * 查询的价格, 先提醒再输入支付密码
     */
    private void getPrice() {
        // No loading dialog is shown for this request. A failure only shows a toast, and the
        // reminder never opens.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getZhiYun")
                .addParams("accessToken", token).build()
                .execute(new GenericsCallback<ZhiYunPriceBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(ZhiYunPriceBean response, int id) {
                        if ("0".equals(response.getStatus())) {
                            remindDialog(response.getData());
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * Builds the price reminder with the plate and price filled in. Only the confirm button leads
     * on to the password dialog.
     */
    private void remindDialog(String price) {
        View view = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        ((TextView) view.findViewById(R.id.tv_carnum)).setText(vclN);
        ((TextView) view.findViewById(R.id.tv_price)).setText("2.为了验证您的身份，查询需要您输入支付密码，系统返回车辆定位或轨迹信息将会扣费" + price + "元，查询无结果系统不会收取任何费用。");
        final MyDialog remind = new MyDialog(this, 0.85, 0.60, view, R.style.dialog);
        // Closing just dismisses the reminder, so no password is asked for and no track query is
        // made.
        view.findViewById(R.id.img_close).setOnClickListener((v) -> remind.dismiss());
        view.findViewById(R.id.tv_sure).setOnClickListener((v) -> {
            remind.dismiss();
            payDia();
        });
        // The dialog is not cancelable, so the back key can't dismiss it; the close and confirm
        // buttons are the only ways out.
        remind.setCancelable(false);
        remind.show();
    }

    /**
     * 支付密码
     */
    private void payDia() {
        final PayPassDialog payDialog = new PayPassDialog(this, R.style.dialog);
        payDialog.setAlertDialog(false)
                .setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.4f)
                .setOutColse(false)
                .setGravity(R.style.anim_menu_bottombar, Gravity.BOTTOM);
        PayPassView payViewPass = payDialog.getPayViewPass();
        payViewPass.setForgetText("忘记密码?");
        payViewPass.setForgetColor(getResources().getColor(R.color.colorTitleBar));
        payViewPass.setForgetSize(16f);
        payViewPass.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // A match dismisses the dialog and starts the track query. A mismatch keeps the
                // dialog open with an error toast, so the user can try again.
                if (passContent.equals(passWord)) {
                    payDialog.dismiss();
                    getTrack();
                } else {
                    ToastUtil.show(getApplication(), "支付密码错误");
                }
            }

            @Override
            public void onPayClose() {
                payDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Opens the reset screen and closes the dialog. passWord keeps the value fetched
                // in loadData.
                startActivity(new Intent(getApplicationContext(), ForgetPayActivity.class));
                payDialog.dismiss();
            }
        });
    }

    /**
     * 最近24小时的轨迹
     */
    private void getTrack() {
        dialog.show();
        // Reading the time once makes both bounds come from the same instant: the start is now
        // minus 86,400,000 ms (24 × 3600 × 1000), and the end is now.
        long now = System.currentTimeMillis();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/vHisTrack24")
                .addParams("accessToken", token)
                .addParams("vclN", vclN)
                .addParams("qryBtm", MyUtils.getTimes(new Date(now - 24 * 3600 * 1000L)))
                .addParams("qryEtm", MyUtils.getTimes(new Date(now)))
                .build()
                .execute(new GenericsCallback<VHisTrack24Bean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(VHisTrack24Bean bean, int id) {
                        dialog.dismiss();
                        if ("0".equals(bean.getStatus())) {
                            addPolyline(bean.getData());
                        } else {
                            ToastUtil.show(getApplication(), bean.getMessage());
                        }
                    }
                });
    }

    /**
     * Parses each record's lat and lon strings as doubles and divides them by 600000.0; for
     * example, a lat of "18000000" becomes 30.0. Points are kept in server order for the line, and
     * each is added to the bounds builder so the camera can fit them all.
     */
    private void addPolyline(List<VHisTrack24Bean.DataBean> list) {
        List<LatLng> points = new ArrayList<>();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (VHisTrack24Bean.DataBean point : list) {
            LatLng latLng = new LatLng(Double.parseDouble(point.getLat()) / 600000.0, Double.parseDouble(point.getLon()) / 600000.0);
            points.add(latLng);
            builder.include(latLng);
        }
        // Draws all points as one connected line of width 10, in the order the server returned
        // them.
        polyline = aMap.addPolyline(new PolylineOptions().addAll(points).width(10f));
        // Moves the camera at once, without animation, to the bounds of all points with a padding
        // of 100, so the whole track is in view.
        aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * AMap's MapView needs the activity's resume, pause and destroy calls forwarded to it so it
     * can run and release its map. Each override calls super first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
