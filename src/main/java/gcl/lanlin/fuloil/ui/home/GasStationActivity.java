/*
 * Gas-station detail screen. It reads the station id and oil type from the intent, plays a bundled
 * sound and posts the stored access token with the id to fetch the station's details. The response
 * fills a list header (banner images, name, address, HTML description in a WebView, coordinates),
 * sets the follow icon and feeds the oil-price list. Header taps open a map dialog, confirm a
 * phone call or toggle the follow state through a second request. bt_post opens PaymentActivity. A
 * FinishEvent posted on EventBus closes the screen, and onDestroy unregisters it and releases the
 * player.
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.OilPriceAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.FinishEvent;
import gcl.lanlin.fuloil.sever.GasStation_Data;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.GlideImageLoader;
import gcl.lanlin.fuloil.utils.HtmlFormat;
import gcl.lanlin.fuloil.utils.NoScrollWebView;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GasStationActivity extends BaseActivity implements OnBannerListener, View.OnClickListener {


    @BindView(R.id.lv_oilPrice)
    ListView lv_oilPrice;
    @BindView(R.id.bt_post)
    Button bt_post;
    private Banner banner_oil;
    private TextView tv_station;
    private TextView tv_address;
    private TextView tv_petroleum;
    private TextView tv_phone;
    private TextView tv_navigation;
    private TextView tv_priceToday;
    private NoScrollWebView wv_content;
    private String token;
    /**
     * Station id from the intent, defaulting to 0. It is sent with both the detail and the follow
     * requests and passed on to payment.
     */
    private int id;
    /**
     * Coordinates stay 0 until the detail response arrives, so the map dialog opened earlier gets
     * 0, 0.
     */
    private double lat;
    private double lon;
    /**
     * Set once in initView rather than from the response, and shown in tv_phone by fillView.
     */
    private String phone;
    ImageView img_follow;
    /**
     * Raw follow flag from the server. istype below is the local state that the follow toggle
     * reads and flips.
     */
    private int isFollow;
    /**
     * 0 means not followed and 1 means followed. It is set from the detail response and flipped
     * after each successful follow request.
     */
    private int istype;
    /**
     * Sent as the "type" parameter of the follow request.
     */
    private int oilType;
    private MediaPlayer mediaPlayer;
    private int isType1;
    /**
     * Taken from the detail response and forwarded to payment as "userName" only when it is not
     * empty.
     */
    String collectionMobile;
    @Override
    protected int getLayout() {
        return R.layout.activity_gas_station;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent ();
        id = intent.getIntExtra ("id", 0);
        oilType = intent.getIntExtra ("oilType", 0);
        isType1 = getIntent ().getIntExtra ("isType", 0);

        initActionBar (R.id.myActionBar);
        // Token saved under "accessToken", sent with every request on this screen.
        token = (String) SharePreferencesUtils.get (this, "accessToken", "");

        // The header views must exist before the detail response arrives, because its handler and
        // fillView write into them.
        listHeader();

        phone = "400-000-0000";
        // Registration lets Event receive FinishEvent. The matching unregister is in onDestroy.
        EventBus.getDefault ().register (this);

        openRawMusicS ();
    }

    private void listHeader() {
        // Inflated without a parent. The list supplies its layout params when the header is added.
        View oil = getLayoutInflater ().inflate (R.layout.header_oil_details, null);
        banner_oil = oil.findViewById (R.id.banner_oil);
        tv_station = oil.findViewById (R.id.tv_station);
        tv_address = oil.findViewById (R.id.tv_address);
        tv_petroleum = oil.findViewById (R.id.tv_petroleum);
        tv_phone = oil.findViewById (R.id.tv_phone);
        tv_navigation = oil.findViewById (R.id.tv_navigation);
        tv_priceToday = oil.findViewById (R.id.tv_priceToday);
        img_follow = oil.findViewById (R.id.img_follow);
        wv_content = oil.findViewById (R.id.wv_content);
        img_follow.setOnClickListener (this);
        // Added before fillView calls setAdapter. Older platform versions reject a header added
        // after the adapter is set.
        lv_oilPrice.addHeaderView (oil);
        // A private no-argument overload, separate from onClick(View), that attaches the header
        // and button listeners.
        onClick();
    }

    private void onClick() {

        tv_navigation.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Uses whatever lat/lon hold at tap time, with an empty destination name.
                MapDialog mapDialog = new MapDialog (GasStationActivity.this, lat, lon, "");
                mapDialog.show ();
            }
        });
        tv_phone.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty (phone)) {
                    call ();
                } else {
                    ToastUtils.showToast (GasStationActivity.this, "电话号码为空");
                }
            }
        });
        bt_post.setOnClickListener (new View.OnClickListener () {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent (GasStationActivity.this, PaymentActivity.class);

                // stationId is always sent and isType is fixed at 1. userName is added only when
                // the server gave a collection mobile.
                if (!TextUtils.isEmpty (collectionMobile)){
                    intent.putExtra ("userName",collectionMobile);
                }
                intent.putExtra ("stationId", id);
                intent.putExtra ("isType", 1);
                startActivity (intent);
            }
        });
    }

    @Override
    protected void loadData() {
        getGasStationData ();
    }

    private void getGasStationData() {
        // The progress dialog stays up until one of the two callbacks dismisses it.
        dialog.show ();
        OkHttpUtils.post ().url ("http://203.0.113.10/api/cx/stationDetail")
                .addParams ("accessToken", token)
                .addParams ("id", String.valueOf (id))
                .build ().execute (new GenericsCallback<GasStation_Data> (new JsonGenericsSerializator ()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show (getApplication (), ExceptionHandle.handleException (e).message);
                dialog.dismiss ();
            }

            @Override
            public void onResponse(GasStation_Data response, int id) {
                dialog.dismiss ();
                // Status "0" means success. Any other status only shows the server's message,
                // leaving the header empty.
                if ("0".equals (response.getStatus ())) {
                    isFollow = response.getData ().getIsFollow ();
                    collectionMobile = response.getData ().getStation ().getCollectionMobile ();
                    // Only 0 counts as not followed. Any other value shows the followed icon and
                    // sets istype to 1.
                    if (isFollow == 0) {
                        istype = 0;
                        img_follow.setImageResource (R.mipmap.img_nofollow);
                    } else {
                        istype = 1;
                        img_follow.setImageResource (R.mipmap.img_follow);
                    }
                    fillView (response.getData ());

                } else {
                    ToastUtil.show (getApplicationContext (), response.getMessage ());
                }
            }
        });

    }

    private void fillView(GasStation_Data.DataBean data) {
        GasStation_Data.DataBean.StationBean station = data.getStation ();

        String img = station.getImg ();//加油站详情banner

        List<String> images = new ArrayList<> ();
        // Without images the banner still gets one entry, "0", so it has an item to show.
        if (TextUtils.isEmpty (img)) {
            images.add ("0");
        } else {
            // img is a comma-separated list of server-relative paths, each prefixed with the host.
            // For example, "/a.jpg,/b.jpg" yields two absolute image URLs.
            String[] split = img.split (",");
            for (int i = 0; i < split.length; i++) {
                String s = split[i];
                images.add ("http://203.0.113.10" + s);
            }
        }

        //设置图片集合
        banner_oil.setImages (images).setDelayTime (5 * 1000).setBannerStyle (1).setIndicatorGravity (6).setImageLoader (new GlideImageLoader ()).setOnBannerListener (this).start ();

        tv_station.setText (station.getName ());

        WebSettings webSettings = wv_content.getSettings ();

        webSettings.setDisplayZoomControls (false);

        // JavaScript is enabled so that scripts in the description HTML run in the header WebView.
        webSettings.setJavaScriptEnabled (true);

        wv_content.setWebViewClient (new WebViewClient () {

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {

                return true;

            }

        });//不做处理 让当前页面不跳转

        // The description is passed through HtmlFormat before loading. The base URL lets relative
        // paths inside it resolve against the server host.
        String solven = HtmlFormat.getNewContent (station.getDes ());

        wv_content.loadDataWithBaseURL ("http://203.0.113.10", solven, "text/html", "UTF-8", null);
        tv_address.setText (station.getAddress ());
        tv_phone.setText (phone);
        // Concatenates the station name, a "main business" label and the petroleum field, e.g.
        // name "X" and petroleum "92#" give "X主营：92#".
        tv_petroleum.setText (station.getName () + "主营：" + station.getPetroleum ());
        lat = station.getLatitude ();
        lon = station.getLongitude ();

        List<GasStation_Data.DataBean.GasPriceBean> gasPrice1 = data.getGasPrice ();
        // The list is given a fresh adapter on each response rather than updating an existing one.
        lv_oilPrice.setAdapter (new OilPriceAdapter (gasPrice1));
        // The "today's price" label is hidden when the station has no price rows and shown
        // otherwise.
        if (gasPrice1.size () == 0) {
            tv_priceToday.setVisibility (View.GONE);
        } else {
            tv_priceToday.setVisibility (View.VISIBLE);
        }
    }


    @Override
    public void OnBannerClick(int position) {

    }


    /**
     * Asks for confirmation in a dialog titled with the number before calling.
     */
    private void call() {
        new AlertDialog.Builder (this).setPositiveButton ("拨打", new DialogInterface.OnClickListener () {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent (Intent.ACTION_CALL, Uri.parse ("tel:" + phone));
                // ACTION_CALL places the call directly and needs CALL_PHONE. Without that
                // permission it falls back to ACTION_DIAL, which only opens the dialer with the
                // number filled in.
                if (ActivityCompat.checkSelfPermission (GasStationActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    startActivity (new Intent (Intent.ACTION_DIAL, Uri.parse ("tel:" + phone)));
                    return;
                }
                startActivity (intent);
            }
        }).setNegativeButton ("取消", null).setTitle (phone).show ();
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar (actionBarId);
        actionBar.isShowBottemLine (false).setBarCenter ("加油站", 0, null).setBarLeft ("", R.drawable.fh, new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                // Returns result code 88 to the starting activity before closing.
                setResult (88);
                finish ();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the follow icon is registered with this listener, via listHeader.
        switch (v.getId ()) {
            case R.id.img_follow:
                //关注或者取消关注
                if (istype == 0) {
                    // The current state is passed in, and the success message is chosen now for
                    // the toggle that follows.
                    getFollow (istype, "关注成功！");
                } else {
                    getFollow (istype, "已取消关注！");
                }
                break;
        }
    }

    /**
     * 关注
     */
    private void getFollow(int istype1, final String s) {
        // The request carries the station id and oilType. The current follow state is not sent.
        OkHttpUtils.post ().url ("http://203.0.113.10/api/cx/stationFollow")
                .addParams ("accessToken", token)
                .addParams ("id", String.valueOf (id))
                .addParams ("type", oilType + "")
                .build ().execute (new GenericsCallback<SuccessBean> (new JsonGenericsSerializator ()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show (getApplication (), ExceptionHandle.handleException (e).message);
                dialog.dismiss ();
            }

            @Override
            public void onResponse(SuccessBean response, int id) {
                dialog.dismiss ();
                String status = response.getStatus ();
                if ("0".equals (status)) {
                    // istype1 is the state captured at tap time. On success the icon and istype
                    // switch to the opposite, e.g. 0 becomes followed and istype 1.
                    if (istype1 == 0) {
                        img_follow.setImageResource (R.mipmap.img_follow);
                        istype = 1;
                    } else {
                        img_follow.setImageResource (R.mipmap.img_nofollow);
                        istype = 0;
                    }
                    ToastUtil.show (getApplicationContext (), s);
                } else {
                    // On a non-zero status the icon and istype stay unchanged.
                    ToastUtil.show (getApplicationContext (), response.getMessage ());
                }
            }
        });
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it, so finish
     * runs there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(FinishEvent finishEvent) {
        finish ();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        EventBus.getDefault ().unregister (this);
        // Frees the player created in openRawMusicS when the screen goes away.
        mediaPlayer.release ();
    }

    private void openRawMusicS() {
        //在res/raw下的音频文件
        mediaPlayer = MediaPlayer.create (this, R.raw.ymm);  //获取资源
        mediaPlayer.start ();
        mediaPlayer.setOnCompletionListener (new MediaPlayer.OnCompletionListener () {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });
    }


}
