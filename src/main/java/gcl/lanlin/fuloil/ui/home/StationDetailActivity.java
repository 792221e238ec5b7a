/*
 * Shows one station's details: a picture banner, name, address, a price list, a follow toggle, and
 * navigation and call actions. initView reads the station id and oilType from the intent, builds
 * the list header, sets the contact number and starts a bundled audio clip; loadData then fetches
 * the details. The response sets the follow icon and the istype state, and fillView fills the
 * header and price adapter. istype is shared by the detail load, the click handler and getFollow,
 * which flips it after each successful request. The MediaPlayer created in initView is released in
 * onDestroy.
 */
package gcl.lanlin.fuloil.ui.home;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.StationDetAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.StationDetailBean;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.GlideImageLoader;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 加油站详情页面
 */

public class StationDetailActivity extends BaseActivity implements OnBannerListener, View.OnClickListener {

    /**
     * Receives the inflated header in listHeader, then a StationDetAdapter over the price list in
     * fillView.
     */
    @BindView(R.id.lv_oilPrice)
    ListView lv_oilPrice;
    /**
     * Its click listener is set in the no-argument onClick() and opens PaymentScan1Activity with
     * type "2".
     */
    @BindView(R.id.bt_post)
    Button bt_post;

    private String token;
    private String phone;
    /**
     * Both stay 0 until the detail response arrives; the navigation dialog reads them at tap time.
     */
    private double lon, lat;

    //加油站详情头部
    private Banner banner_oil;
    private TextView tv_station;
    private TextView tv_des;
    private TextView tv_address;
    private TextView tv_petroleum;
    private TextView tv_navigation;
    private TextView tv_priceToday;
    /**
     * Together with tv_phone, this is routed to onClick(View) by listHeader.
     */
    ImageView img_follow;//收藏
    private TextView tv_phone;

    /**
     * Station id from the intent, sent with the detail and follow requests.
     */
    private int id;
    /**
     * Sent as the type parameter of the follow request.
     */
    private int oilType;

    private MediaPlayer mediaPlayer;

    /**
     * isFollow holds the server's raw flag; istype is the live toggle state, 0 meaning not
     * followed and 1 meaning followed.
     */
    private int isFollow;
    private int istype;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // A missing extra gives 0 for both id and oilType.
        id = intent.getIntExtra("id", 0);
        oilType = intent.getIntExtra("oilType", 0);
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // Needs lv_oilPrice already bound, and must run before fillView writes into the header
        // widgets.
        listHeader();
        // call() uses this number both as the dialog title and in the tel: URI.
        phone = "400-000-0000";
        openRawMusicS();
    }


    /**
     * The header is inflated separately, so its widgets are found by id here rather than by the
     * generated binding. img_follow and tv_phone are routed to onClick(View); tv_navigation and
     * bt_post are wired in onClick().
     */
    private void listHeader() {
        View view = getLayoutInflater().inflate(R.layout.station_details, null);
        banner_oil = view.findViewById(R.id.banner_oil);
        tv_station = view.findViewById(R.id.tv_station);
        tv_des = view.findViewById(R.id.tv_des);
        tv_address = view.findViewById(R.id.tv_address);
        tv_petroleum = view.findViewById(R.id.tv_petroleum);
        tv_navigation = view.findViewById(R.id.tv_navigation);
        tv_priceToday = view.findViewById(R.id.tv_priceToday);
        img_follow = view.findViewById(R.id.img_follow);
        tv_phone = view.findViewById(R.id.tv_phone);

        img_follow.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        // The header is added before fillView sets the adapter; older platform versions reject
        // headers added after an adapter is set.
        lv_oilPrice.addHeaderView(view);

        onClick();
    }

    /**
     * A private no-argument overload, separate from the onClick(View) listener method.
     */
    private void onClick() {
        tv_navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lat and lon are read when tapped, so the values from the latest response are
                // used.
                MapDialog mDialog = new MapDialog(StationDetailActivity.this, lat, lon, "");
                mDialog.show();
            }
        });
        bt_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StationDetailActivity.this, PaymentScan1Activity.class);
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        getGasStationData();
    }

    /**
     * 中油加油站详情接口
     */
    private void getGasStationData() {
        // Shown here and dismissed in both callbacks.
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/zyStationDetail")
                .addParams("accessToken", token)
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new GenericsCallback<StationDetailBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(StationDetailBean f, int i) {
                        dialog.dismiss();
                        // On status "0", isFollow 0 gives the not-followed icon and istype 0; any
                        // other value gives the followed icon and istype 1. Then the rest of the
                        // page is filled.
                        if ("0".equals(f.getStatus())) {
                            isFollow = f.getData().getIsFollow();
                            if (isFollow == 0) {
                                istype = 0;
                                img_follow.setImageResource(R.mipmap.img_nofollow);
                            } else {
                                istype = 1;
                                img_follow.setImageResource(R.mipmap.img_follow);

                            }
                            fillView(f.getData());
                        } else {
                            ToastUtil.show(getApplicationContext(), f.getMessage());
                        }
                    }
                });
    }

    /**
     * 填充UI
     */
    private void fillView(StationDetailBean.DataBean dataBean) {
        // Expects the response to carry both station and gasPrice.
        StationDetailBean.DataBean.StationBean station = dataBean.getStation();
        String pictures = station.getPictures();
        List <String> img = new ArrayList <>();
        // With no picture string, a single "0" entry keeps the banner at one item. Otherwise the
        // string is split on commas, so "a.jpg,b.jpg" gives two pages.
        if (TextUtils.isEmpty(pictures)) {
            img.add("0");
        } else {
            String[] split = pictures.split(",");
            for (int i = 0; i < split.length; i++) {
                img.add(split[i]);
            }
        }
        // Pages rotate every 5000 ms, and GlideImageLoader loads each entry.
        banner_oil.setImages(img)
                .setDelayTime(5000)
                .setBannerStyle(1)
                .setIndicatorGravity(6)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();
        tv_station.setText(station.getStationname());

        tv_address.setText(station.getAddress());

        tv_petroleum.setText(station.getStationname());
        // Stored for the navigation dialog opened from tv_navigation.
        lat = station.getLat();
        lon = station.getLng();
        List <StationDetailBean.DataBean.GasPriceBean> gasPrice = dataBean.getGasPrice();
        lv_oilPrice.setAdapter(new StationDetAdapter(gasPrice));
        // The today's-price caption is hidden when the list is empty and shown otherwise.
        if (gasPrice.size() == 0) {
            tv_priceToday.setVisibility(View.GONE);
        } else {
            tv_priceToday.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a confirm dialog titled with the number. The positive button calls directly only when
     * CALL_PHONE is granted; otherwise it opens the dialer with the number filled in, which needs
     * no permission.
     */
    private void call() {
        new AlertDialog.Builder(this).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(StationDetailActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    return;
                }
                startActivity(intent);
            }
        }).setNegativeButton("取消", null).setTitle(phone).show();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_gas_station;
    }

    @Override
    public void OnBannerClick(int position) {

    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        actionBar.isShowBottemLine(false).setBarCenter("加油站", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Result code 88 is set before finishing so the calling screen can react.
                        setResult(88);
                        finish();
                    }
                });
    }

    /**
     * Handles the two header widgets registered in listHeader.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_follow:
                // istype 0 (not followed) sends a follow and picks the success message for
                // following; 1 picks the unfollow message. The message is shown only after the
                // server returns status "0".
                if (istype == 0) {
                    getFollow(istype, "关注成功！");
                } else {
                    getFollow(istype, "已取消关注！");
                }
                break;
            case R.id.tv_phone:
                call();
                break;
        }
    }

    /**
     * The request carries the token, the station id and oilType as type, but no follow or unfollow
     * flag. The type argument only decides the local update after status "0": 0 switches to
     * followed and istype 1, otherwise to not followed and istype 0.
     */
    private void getFollow(final int type, final String msg) {
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/stationFollow")
                .addParams("accessToken", token)
                .addParams("id", String.valueOf(id))
                .addParams("type", oilType + "")
                .build()
                .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(SuccessBean f, int i) {
                        dialog.dismiss();
                        if ("0".equals(f.getStatus())) {
                            if (type == 0) {
                                img_follow.setImageResource(R.mipmap.img_follow);
                                istype = 1;
                            } else {
                                img_follow.setImageResource(R.mipmap.img_nofollow);
                                istype = 0;
                            }
                            ToastUtil.show(getApplicationContext(), msg);
                        } else {
                            ToastUtil.show(getApplicationContext(), f.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player created in openRawMusicS.
        mediaPlayer.release();
    }

    /**
     * Creates a player for the raw clip and starts it at once. The completion listener is empty
     * and no looping is set, so the clip plays once per screen opening.
     */
    private void openRawMusicS() {
        mediaPlayer =
                MediaPlayer.create(StationDetailActivity.this, R.raw.laolv);//设置要播放的音频

        mediaPlayer.start();//开始播放
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
    }
}
