/*
 * Shows a vehicle's last reported position on a map after the user confirms a fee and enters a
 * payment password. initView reads the access token and the vehicle number from the launching
 * intent, then starts the map view. loadData fires two independent requests: one stores the user's
 * pay password and balance, the other fetches the price that fills the reminder dialog. Confirming
 * the reminder opens the password pad; a match against the stored password triggers the location
 * request, whose reply places one marker and centres the camera. The activity forwards its own
 * lifecycle calls to the map view.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.VLastLocationV3Bean;
import gcl.lanlin.fuloil.sever.ZhiYunPriceBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyDialog;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

public class CarLocationActivity extends BaseActivity {

    /**
     * The two requests run concurrently and neither waits for the other. Only the price reply
     * opens the reminder, so the later password check depends on the pay-user reply having arrived
     * before the user types.
     */
    @Override
    protected void loadData() {
        getPayUser();

        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getZhiYun")
                .addParams("accessToken", token).build()
                .execute(new GenericsCallback<ZhiYunPriceBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(ZhiYunPriceBean response, int id) {
                        dialog.dismiss();
                        // Status "0" is the only success case; any other status shows the server
                        // message and no reminder appears.
                        if ("0".equals(response.getStatus())) {
                            price = response.getData();
                            remindDialog();
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });

    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // The token defaults to an empty string when none is stored, and every request in this
        // class sends it.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");

        // The vehicle number arrives as the "vclN" extra; it is shown in the reminder and sent
        // with the location query.
        vclN = getIntent().getStringExtra("vclN");
        mapView = (MapView) findViewById(R.id.map);


        initActionBar(R.id.myActionBar);
        // The map view needs onCreate before any map use, and the lifecycle overrides further down
        // continue this forwarding.
        mapView.onCreate(getSave());

    }


    /**
     * Asks for the vehicle's latest position and draws it on success; it is called only from the
     * password pad after a matching entry.
     */
    private void getLocation() {
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/vLastLocationV3")
                .addParams("accessToken", token).addParams("vclN", vclN).build()
                .execute(new GenericsCallback<VLastLocationV3Bean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(VLastLocationV3Bean response, int id) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            // The raw lat and lon strings are parsed and each divided by 600000,
                            // so a raw value of 18000000 becomes 30.0; a non-numeric string makes
                            // parseDouble throw.
                            location = new LatLng(Double.parseDouble(response.getData().getLat()) / 600000, Double.parseDouble(response.getData().getLon()) / 600000);
                            Log.e("CarLocation", "location---:" + location);

                            // The map, marker and camera are set up only while aMap is still null,
                            // so a second successful query in the same activity leaves the first
                            // marker and view unchanged.
                            if (aMap == null) {
                                aMap = mapView.getMap();
                                addMarkersToMap(location, response.getData().getAdr());
                                // The camera is centred on the parsed position at zoom level 10.
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 10);
                                aMap.moveCamera(cameraUpdate);
                            }
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });

    }

    /**
     * 查询提醒弹框
     */
    MyDialog mMyDialog;

    /**
     * Fee text from the price reply, inserted as is into the reminder message; it is null until
     * that reply succeeds.
     */
    String price;

    /**
     * Builds the fee reminder from the inflated layout. The dialog cannot be cancelled, so only
     * the close icon or the confirm button leave it, and confirm goes straight on to the password
     * pad.
     */
    private void remindDialog() {
        View view = getLayoutInflater().inflate(R.layout.dialog_remind, null);
        TextView tv_carnum = view.findViewById(R.id.tv_carnum);
        tv_carnum.setText(vclN);
        TextView tv_price = view.findViewById(R.id.tv_price);
        tv_price.setText("2.为了验证您的身份，查询需要您输入支付密码，系统返回车辆定位或轨迹信息将会扣费"+price+"元，查询无结果系统不会收取任何费用。");

        ImageView img_close = view.findViewById(R.id.img_close);
        TextView tv_sure = view.findViewById(R.id.tv_sure);

        img_close.setOnClickListener((v) -> {
            mMyDialog.dismiss();
        });
        tv_sure.setOnClickListener((v) -> {
            mMyDialog.dismiss();
            payDia();
        });

        mMyDialog = new MyDialog(this, 0.85, 0.60, view, R.style.dialog);
        mMyDialog.setCancelable(false);
        mMyDialog.show();
    }

    /**
     * Pay password from the pay-user reply; it stays null until that reply succeeds, and until
     * then no entry on the pad can match.
     */
    String passWord;

    double userMoney;
    /**
     * Loads the user's pay password and balance into the fields above. On screen it only dismisses
     * the inherited dialog and toasts the message when the status is not "0".
     */
    private void getPayUser() {

        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getPayUser")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(PayUser_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getApplication(), response.getMessage());
                        } else {

                            PayUser_Data.DataBean commissionBean = response.getData();
                            passWord = commissionBean.getUser().getPayPassword();

                            userMoney = commissionBean.getMoney();

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 支付密码
     */
    private void payDia() {


        // This local PayPassDialog shadows the inherited dialog field, so each dialog.dismiss() in
        // the listener below closes the password pad, not the inherited dialog.
        PayPassDialog dialog = new PayPassDialog(this, R.style.dialog);
        dialog.setAlertDialog(false)
                .setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.4f)
                .setOutColse(false)
                .setGravity(R.style.anim_menu_bottombar, Gravity.BOTTOM);
        PayPassView payViewPass = dialog.getPayViewPass();
        payViewPass.setForgetText("忘记密码?");
        payViewPass.setForgetColor(getResources().getColor(R.color.colorTitleBar));
        payViewPass.setForgetSize(16f);
        payViewPass.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The typed password is compared with the stored one by plain equality; a wrong
                // entry only toasts and leaves the pad open for another try.
                if (passContent.equals(passWord)) {
                    dialog.dismiss();
                    getLocation();
                } else {
                    ToastUtil.show(getApplication(),"支付密码错误");
                }
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // The forget path opens ForgetPayActivity and closes the pad, and no location is
                // queried on this path.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), ForgetPayActivity.class);
                startActivity(intent);
                dialog.dismiss();
            }
        });
    }

    /**
     * Adds one marker with the car icon at the given point, with the address as its snippet and
     * the 0.5, 0.5 anchor centring it on the point, then opens its info window at once; aMap must
     * already be set.
     */
    private void addMarkersToMap(LatLng latlng, String title) {


        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory
                .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.img_carlocation));

        MarkerOptions markerOption = new MarkerOptions();

        markerOption.icon(bitmapDescriptor);

        markerOption.title("当前位置：");

        markerOption.snippet(title);

        markerOption.anchor(0.5f, 0.5f);

        markerOption.draggable(true);

        markerOption.position(latlng);

        marker = aMap.addMarker(markerOption);

        marker.showInfoWindow();

    }


    /**
     * Each lifecycle override calls the superclass first and then passes the same event to the map
     * view, keeping map state in step with the activity.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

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

    private MapView mapView;
    private String token;

    private String vclN;

    /**
     * Null until the first successful location reply; the null check in getLocation uses it to run
     * the map setup once.
     */
    private AMap aMap;
    private MarkerOptions markerOption;
    private Marker marker;

    private LatLng location;

    @Override
    protected int getLayout() {
        return R.layout.activity_car_location;
    }

    /**
     * Title bar without a bottom line, with a back icon that simply finishes the activity.
     */
    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        actionBar.isShowBottemLine(false)
                .setBarCenter("货车定位", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }
}
