/*
 * Shows one of two QR screens picked by the "type" extra: "1" encodes the signed-in user's
 * collection details into a QR image, and any other value renders a QR string issued by the
 * server. Both modes also show the wallet balance. Each resume starts an AMap location fix. A
 * successful fix requests nearby stations, which fill the RecyclerView adapter and set the station
 * id used by the go-pay button. The type, the access token, the coordinates and ids are shared
 * fields written by asynchronous callbacks and read by click handlers. EventBus registration in
 * initView is paired with unregistering in onDestroy, so a posted FinishEvent closes the screen.
 */
package gcl.lanlin.fuloil.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitmapUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.NearOilAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.FinishEvent;
import gcl.lanlin.fuloil.sever.NearOilBean;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.QrcodeBean;
import gcl.lanlin.fuloil.sever.ScanUrl_Data;
import gcl.lanlin.fuloil.ui.mine.AboutUsActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.RecyclerViewSpacesItemDecoration;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.CircleImageView;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面名称： 个人收款码 / 一键加油页面
 */
public class PaymentScanActivity extends BaseActivity {
    @BindView(R.id.image_content)
    ImageView imageView;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.iv_title)
    CircleImageView iv_title;
    @BindView(R.id.lay_nolocation)
    LinearLayout lay_nolocation;
    @BindView(R.id.img_sign1)
    ImageView img_sign1;
    @BindView(R.id.img_sign2)
    ImageView img_sign2;
    @BindView(R.id.img_sign3)
    ImageView img_sign3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_wallet)
    TextView tv_wallet;
    @BindView(R.id.tv_mess)
    TextView tv_mess;

    /**
     * Written only when a location fix succeeds. getOilingList treats 0 as unknown.
     */
    private double longLocation;//经度
    private double latLocation;//纬度
    private Bitmap mBitmap = null;
    NearOilAdapter nearOilAdapter;
    /**
     * Station id opened by btn_goPay. It stays 0 until a station list with a type-2 entry arrives.
     */
    int ids;
    /**
     * Any value other than "1" behaves as mode 2 almost everywhere. Only the img_sign3 click tests
     * for "2" explicitly.
     */
    String type;//1==个人收款码  2==一键加油
    private String userName;//个人收款码名字
    private String userLogo;
    /**
     * Used only outside mode "1", where it is encoded into the QR image as is.
     */
    private String qrcode;//二维码
    private String mess;
    private String token;//令牌
    private String phone;//个人电话
    private String servicePhone;//客服电话
    String url;
    private double lats;
    private double longs;


    @Override
    protected int getLayout() {
        return R.layout.activity_payment_scan;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        initActionBar(R.id.myActionBar);
        // Defaults to an empty string when nothing is stored, and is sent as accessToken with
        // every request here.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        servicePhone = "400-000-0000";
        // ImageView.setAlpha(int) takes 0–255, so 100 is about 39% opacity: img_sign1 in mode "1",
        // img_sign3 otherwise, and img_sign2 in both modes.
        if ("1".equals(type)) {
            img_sign1.setAlpha(100);
        } else {
            img_sign3.setAlpha(100);
        }
        img_sign2.setAlpha(100);
        // Needed for the FinishEvent subscriber below to receive events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // All four sides get a spacing of 5, passed by key to the item decoration.
        HashMap<String, Integer> map = new HashMap<>();
        map.put("top_decoration", 5);
        map.put("bottom_decoration", 5);
        map.put("left_decoration", 5);
        map.put("right_decoration", 5);
        //添加尺寸
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));

        // Created empty; getOilingList supplies the rows once a location fix succeeds.
        nearOilAdapter = new NearOilAdapter(PaymentScanActivity.this);
        recyclerView.setAdapter(nearOilAdapter);

    }

    @Override
    protected void loadData() {
        // Both requests dismiss the same shared dialog, so whichever answers first hides it while
        // the other may still be running.
        getScanUrl();
        getPayUser();
    }

    /**
     * Picks the endpoint by type. Mode "1" fetches collection-user details, otherwise a ready-made
     * QR string; both end in fillData on success.
     */
    private void getScanUrl() {
        dialog.show();
        if ("1".equals(type)) {
            OkHttpUtils.post().url("http://203.0.113.1/api/cx/getCollectionUser").
                    addParams("accessToken", token).build().execute(new GenericsCallback<ScanUrl_Data>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    dialog.dismiss();
                }

                @Override
                public void onResponse(ScanUrl_Data response, int id) {
                    dialog.dismiss();
                    // A status of "0" is success; any other status shows the server's message and
                    // leaves the QR image empty.
                    if ("0".equals(response.getStatus())) {
                        ScanUrl_Data.DataBean data = response.getData();
                        phone = data.getAppGetCollectionUserPhone();
                        userLogo = data.getUserLogo();
                        userName = data.getUserName();
                        mess = data.getMess();
                        // Must run after phone, userLogo and userName are set, because fillData
                        // builds the mode-1 QR payload from them.
                        fillData();
                    } else {
                        ToastUtil.show(getApplication(), response.getMessage());
                    }


                }
            });
        } else {
            OkHttpUtils.post().url("http://203.0.113.1/api/cx/getQrcode").addParams("accessToken", token).build()
                    .execute(new GenericsCallback<QrcodeBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(QrcodeBean response, int id) {
                            dialog.dismiss();
                            if ("0".equals(response.getStatus())) {
                                QrcodeBean.DataBean data = response.getData();
                                userLogo = data.getUserLogo();
                                // In this mode the displayed name comes from the id-name field,
                                // and no phone is read.
                                userName = data.getIdName();
                                qrcode = data.getQrcode();
                                fillData();
                            } else {
                                ToastUtil.show(getApplication(), response.getMessage());
                            }

                        }
                    });
        }


    }

    /**
     * Fetches the wallet balance and shows it with a yuan sign, after formatting by
     * MyUtils.moneyFormat.
     */
    private void getPayUser() {
        OkHttpUtils.post().url("http://203.0.113.1/api/cx/getPayUser").addParams("accessToken", token).build()
                .execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(PayUser_Data response, int id) {
                        // Dismisses the dialog shown by getScanUrl even if that request has not
                        // finished.
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            PayUser_Data.DataBean data = response.getData();
                            tv_wallet.setText("￥" + MyUtils.moneyFormat(data.getMoney()));
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }

                    }
                });
    }

    private void fillData() {
        // An empty logo path becomes "1", so Glide gets a non-empty path; in mode "1" that "1"
        // also ends up in the QR payload. A failed load shows the default avatar drawable.
        if (TextUtils.isEmpty(userLogo)) {
            userLogo = "1";
        }
        Glide.with(this).
                load("http://203.0.113.1" + userLogo).
                error(R.drawable.mrtx).
                into(iv_title);
        tv_userName.setText(userName);
        try {
            if ("1".equals(type)) {
                // The payload is comma-joined. For example, logo "/a.png", name "Tom" and phone
                // "123" give "APP_USER_KEY,/a.png,Tom,123".
                mBitmap = BitmapUtils.create2DCode("APP_USER_KEY," + userLogo + "," + userName + "," + phone);
            } else {
                mBitmap = BitmapUtils.create2DCode(qrcode);
            }
            imageView.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }


    @OnClick({R.id.et_phone, R.id.img_fh, R.id.lay_sign, R.id.lay_sign2, R.id.lay_sign3, R.id.btn_goPay, R.id.img_sign1, R.id.img_sign3, R.id.tv_open, R.id.tv_help})
    public void OnClick(View view) {
        // Shared by the branches that only need to set a target class; btn_goPay builds its own.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.et_phone:
                // et_phone opens the customer-service call confirmation, not a text input action.
                call();
                break;
            case R.id.img_fh:
                finish();
                break;
            case R.id.lay_sign:
                intent.setClass(getApplicationContext(), PaymentActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_sign3:
                intent.setClass(getApplicationContext(), NewOilListActivity.class);
                startActivity(intent);
                break;
            case R.id.lay_sign2:
                // This branch always opens the other scan screen in mode "1", whatever the current
                // type.
                intent.setClass(getApplicationContext(), PaymentScan1Activity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.btn_goPay:
                // Uses ids from the last station list; it is 0 when no list has loaded or the list
                // held no type-2 station.
                Intent intent1 = new Intent(PaymentScanActivity.this, NewOilDetailActivity.class);
                intent1.putExtra("id", ids);  //商铺id
                intent1.putExtra("isFollowDetail", 1);
                startActivity(intent1);
                break;
            case R.id.img_sign1:
                // Switches to mode "2" by restarting this activity and finishing the current one,
                // so the old mode is not left on the back stack.
                if ("1".equals(type)) {
                    intent.setClass(getApplicationContext(), PaymentScanActivity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.img_sign3:
                // Only switches when type is exactly "2", so a screen opened with another non-"1"
                // value stays put.
                if ("2".equals(type)) {
                    intent.setClass(getApplicationContext(), PaymentScanActivity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.tv_open:
                // Opens the system location settings. When the user returns, onResume runs
                // getLocation again.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                break;
            case R.id.tv_help:
                intent.setClass(PaymentScanActivity.this, AboutUsActivity.class);
                // Passes a fixed flag string that AboutUsActivity receives as its "flag" extra.
                intent.putExtra("flag", "使用帮助");
                startActivity(intent);
                break;
        }
    }

    /**
     * Shows a confirmation dialog titled with the service number before dialing.
     */
    private void call() {
        new AlertDialog.Builder(this).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + servicePhone));
                // Without the CALL_PHONE permission, ACTION_CALL cannot be used. ACTION_DIAL only
                // opens the dialer with the number filled in, which needs no permission.
                if (ActivityCompat.checkSelfPermission(PaymentScanActivity.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone)));
                    return;
                }
                startActivity(intent);
            }
        }).setNegativeButton("取消", null)
                .setTitle(servicePhone).show();

    }


    /**
     * The bar title depends on type, so initView must read the extra before calling this.
     */
    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        String title;
        if ("1".equals(type)) {
            title = "油满之家个人收款码";
        } else {
            title = "一键加油";
        }
        // The left arrow finishes the activity, like the img_fh click.
        actionBar
                .isShowBottemLine(false)
                .setBarCenter(title, 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PaymentScanActivity.this.finish();
                    }
                });

    }

    /**
     * 声明AMapLocationClient类对象
     */
    public AMapLocationClient mLocationClient = null;
    /**
     * 声明定位回调监听器
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        // Runs for each fix the client delivers. Every callback ends by dismissing the dialog
        // shown in getLocation.
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                // An error code of 0 is a successful fix. The coordinates are stored, the list is
                // shown instead of the no-location panel, and then nearby stations are requested.
                if (amapLocation.getErrorCode() == 0) {
                    //定位成功
                    amapLocation.getAddress();
                    latLocation = amapLocation.getLatitude();
                    longLocation = amapLocation.getLongitude();
                    Log.e("Home", "-------longLocation--------" + longLocation);
                    Log.e("Home", "-------latLocation--------" + latLocation);
                    lay_nolocation.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    getOilingList();
                } else {
                    //定位失败
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                    // Only error code 12 swaps the list for the no-location panel; any other error
                    // keeps the current visibility.
                    if (amapLocation.getErrorCode() == 12) {
                        recyclerView.setVisibility(View.GONE);
                        lay_nolocation.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Runs even for a null location, so the dialog never stays up after a callback.
            dialog.dismiss();
        }
    };
    /**
     * 声明AMapLocationClientOption对象
     */
    public AMapLocationClientOption mLocationOption = null;

    /**
     * 获取当前的定位
     */
    public void getLocation() {
        // Called from every onResume, so it can run many times during the activity's life.
        dialog.show();
        //初始化定位
        if (mLocationClient != null) {
            // Stops and destroys the previous client first, so repeated resumes do not leave
            // several clients reporting to the same listener.
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // The application context keeps the client from holding this activity.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // Rejects mock locations.
        mLocationOption.setMockEnable(false);
        //设置定位场景，目前支持三种场景（签到、出行、运动，默认无场景）
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // The options are applied twice. First the SignIn purpose is set with a stop and start so
        // the scenario takes effect, then high-accuracy mode is set and location starts again.
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(mLocationOption);
            //设置场景模式后最好调用一次stop，再调用start以保证场景模式生效
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        }
        // High-accuracy mode is set after the scenario, so the second setLocationOption call
        // carries both settings.
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Requests the nearest stations for the stored coordinates and sets up the adapter's map and
     * pay actions.
     */
    private void getOilingList() {
        dialog.show();
        // A coordinate of exactly 0 is sent as an empty string. For example, longitude 0.0 sends
        // "", while 116.4 sends "116.4".
        String longStr = longLocation == 0 ? "" : String.valueOf(longLocation);
        String latStr = latLocation == 0 ? "" : String.valueOf(latLocation);
        // The request is tagged with this activity through OkHttpUtils' tag().
        OkHttpUtils.post().url("http://203.0.113.1/api/cx/getNearestGas")
                .tag(this)
                .addParams("accessToken", token)
                .addParams("longitude", longStr)
                .addParams("latitude", latStr).build()
                .execute(new GenericsCallback<NearOilBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("Oil", "e:" + e.getMessage());
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(final NearOilBean bean, int id) {
                        Log.e("Oil", "e:" + bean.toString());
                        dialog.dismiss();
                        if ("0".equals(bean.getStatus())) {
                            // Replaces the adapter's rows with the latest list.
                            nearOilAdapter.setDatas(bean.getMap().getList());
                            // 一键加油 opens the nearest station that NewOilDetailActivity shows
                            for (NearOilBean.MapBean.ListBean item : bean.getMap().getList()) {
                                // The first type-2 entry in server order wins. If there is none,
                                // ids keeps its previous value.
                                if (item.getType() == 2) {
                                    ids = item.getId();
                                    break;
                                }
                            }
                            // The listener is set again on each successful response; it reads rows
                            // through getItem at click time.
                            nearOilAdapter.setOnItemClickLister(new NearOilAdapter.OnItemClickListener() {
                                @Override
                                public void onMapClick(int posion) {
                                    // Latitude and longitude arrive as strings and are parsed to
                                    // doubles for the map dialog.
                                    MapDialog mapDialog = new MapDialog(PaymentScanActivity.this, Double.parseDouble(nearOilAdapter.getItem(posion).getLatitude()),
                                            Double.parseDouble(nearOilAdapter.getItem(posion).getLongitude()),"");
                                    mapDialog.show();

                                }

                                @Override
                                public void goPay(int i) {
                                    Intent intent = null;
                                    // Routes by station type: 1 goes to StationDetailActivity, 3
                                    // goes to GasStationActivity with isType 1, and any other type
                                    // goes to NewOilDetailActivity with isFollowDetail 1. Every
                                    // route carries the id and oilType.
                                    if (nearOilAdapter.getItem(i).getType() == 1) {
                                        intent = new Intent(PaymentScanActivity.this, StationDetailActivity.class);
                                        intent.putExtra("id", nearOilAdapter.getItem(i).getId());  //商铺id
                                        intent.putExtra("oilType", nearOilAdapter.getItem(i).getType());

                                    } else if (nearOilAdapter.getItem(i).getType() == 3) {
                                        intent = new Intent(PaymentScanActivity.this, PaymentActivity.class);
                                        intent = new Intent(PaymentScanActivity.this, GasStationActivity.class);
                                        intent.putExtra("id", nearOilAdapter.getItem(i).getId());  //商铺id
                                        intent.putExtra("oilType", nearOilAdapter.getItem(i).getType());
                                        intent.putExtra("isType", 1);

                                    } else {
                                        intent = new Intent(PaymentScanActivity.this, NewOilDetailActivity.class);
                                        intent.putExtra("id", nearOilAdapter.getItem(i).getId());  //商铺id
                                        intent.putExtra("isFollowDetail", 1);
                                        intent.putExtra("oilType", nearOilAdapter.getItem(i).getType());
                                    }
                                    startActivity(intent);
                                }
                            });
                        } else {
                            ToastUtil.show(PaymentScanActivity.this, bean.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the location and station list each time the screen returns, for example after
        // the location settings screen.
        getLocation();
    }

    /**
     * Any FinishEvent posted on the default bus closes this screen, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the finished activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        // Stops and releases the location client, then nulls it so a late call cannot reuse a
        // destroyed client.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }
}
