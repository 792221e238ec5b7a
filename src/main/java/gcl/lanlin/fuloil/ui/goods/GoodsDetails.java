/*
 * Shows one posted shipment, fetched from the server by id. From this screen the viewer can pay a
 * deposit, enlarge avatars, open shipper profiles, call the contact or open the route map.
 * initView reads the intent extras and the stored token and phone, then getData sends the request.
 * Its response fills the views and sets sendOutGoodsBean, userBean and the logo paths, which the
 * click handler reads later. The pay button is disabled when the poster's phone matches the stored
 * phone, when money is positive, or after a request-code-1 result comes back from
 * PayGoodsActivity.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luchongbin.enlarge.myenlarge.EnlargeImageDetailActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.GoodsDetailsBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

public class GoodsDetails extends BaseActivity {
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.img_payUserLogo)
    ImageView img_payUserLogo;
    @BindView(R.id.tv_goodstype)
    TextView tv_goodstype;
    @BindView(R.id.tv_goods_type)
    TextView tv_goods_type;
    @BindView(R.id.lay_info)
    LinearLayout lay_info;
    @BindView(R.id.lay_pay1)
    LinearLayout lay_pay1;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_loadingName)
    TextView tv_loadingName;
    @BindView(R.id.tv_unloadingName)
    TextView tv_unloadingName;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_payUserName)
    TextView tv_payUserName;
    @BindView(R.id.tv_start_address)
    TextView tv_start_address;
    @BindView(R.id.tv_end_address)
    TextView tv_end_address;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_cartype)
    TextView tv_cartype;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_payWay)
    TextView tv_payWay;
    @BindView(R.id.tv_contacts)
    TextView tv_contacts;
    @BindView(R.id.btn_post)
    Button btn_post;
    /**
     * Both beans stay null until getData's response arrives, so clicks that use them do nothing
     * useful before then.
     */
    GoodsDetailsBean.MapBean.SendOutGoodsBean sendOutGoodsBean;
    GoodsDetailsBean.MapBean.UserBean userBean;
    /**
     * A value of 1 hides btn_post.
     */
    int type;
    int id;
    /**
     * A value of 1 or 2 makes the back button set result code 1 before finishing.
     */
    int types;
    /**
     * Phone stored under the preferences key phone. It is compared with the poster's phone to
     * block paying oneself.
     */
    private String phone;
    private String token;
    /**
     * Relative logo paths: the server host is prefixed when loading or enlarging them, and an
     * empty value disables the enlarge click.
     */
    String url;
    String url1;
    /**
     * Set to 0 on start and to 1 once a payment result arrives.
     */
    int status;
    String startCity, endCity;
    /**
     * Created only when a payment result arrives, and released in onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Extra defaulting to 0; any positive amount keeps btn_post disabled.
     */
    double money;
    @Override
    protected int getLayout() {
        // 获取布局
        return R.layout.activity_goods_details;
    }

    @Override
    protected void loadData() {
    }

    /**
     * getData runs before visibility is set, and the response changes only the button's background
     * and enabled state. So type 1 keeps the button hidden whatever the server returns.
     */
    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        Intent intent = getIntent();
        status = 0;
        id = intent.getIntExtra("id", 0);
        type = intent.getIntExtra("type", 0);
        types = intent.getIntExtra("types", 0);
        money = intent.getDoubleExtra("money", 0);
        // The empty defaults keep token and phone non-null for the request parameters and for the
        // later equals calls.
        token = (String) SharePreferencesUtils.get(getApplication(), "accessToken", "");
        phone = (String) SharePreferencesUtils.get(getApplication(), "phone", "");
        getData();
        if (type == 1) {
            btn_post.setVisibility(View.GONE);
        } else {
            btn_post.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading dialog shown here is dismissed in both callbacks, so every outcome closes it.
     */
    private void getData() {
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/sendGood-detail")
                .addParams("accessToken", token)
                .addParams("id", id + "")
                .build()
                .execute(new GenericsCallback<GoodsDetailsBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GoodsDetails", "e-------" + e);
                        // The user sees the message from ExceptionHandle in a toast, userBean
                        // stays null, and the btn_post and lay_info clicks then return early.
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(GoodsDetailsBean response, int id) {
                        dialog.dismiss();
                        sendOutGoodsBean = new GoodsDetailsBean.MapBean.SendOutGoodsBean();
                        sendOutGoodsBean = response.getMap().getSendOutGoods();
                        startCity = sendOutGoodsBean.getLoadingCity();
                        endCity = sendOutGoodsBean.getUnloadingCity();
                        tv_loadingName.setText(sendOutGoodsBean.getLoadingCity());
                        tv_unloadingName.setText(sendOutGoodsBean.getUnloadingCity());
                        tv_cartype.setText(sendOutGoodsBean.getConductor() + "米 " + sendOutGoodsBean.getVehicleType());
                        String s1, s2;
                        // A null or empty weight or volume is left out. For example, name Steel,
                        // weight 20 and an empty volume give Steel,20吨，.
                        s1 = TextUtils.isEmpty(sendOutGoodsBean.getWeight()) ? "" : sendOutGoodsBean.getWeight() + "吨，";
                        s2 = TextUtils.isEmpty(sendOutGoodsBean.getVolume()) ? "" : sendOutGoodsBean.getVolume() + "方";
                        tv_payWay.setText(sendOutGoodsBean.getPayWay());
                        tv_goodstype.setText(sendOutGoodsBean.getName() + "," + s1 + s2);
                        tv_goods_type.setText(sendOutGoodsBean.getLoadingType());
                        // The formatted loading time is followed directly by the loading term and
                        // a fixed suffix.
                        tv_start_time.setText(MyUtils.getStandardTime(sendOutGoodsBean.getLoadingTime()) + sendOutGoodsBean.getLoadingTerm() + "可装");
                        String a, b;
                        // TextUtils.isEmpty treats null as empty, so a missing address shows the
                        // city alone rather than the city followed by null.
                        a = TextUtils.isEmpty(sendOutGoodsBean.getLoadingAddress()) ? "" : sendOutGoodsBean.getLoadingAddress();
                        b = TextUtils.isEmpty(sendOutGoodsBean.getUnloadingAddress()) ? "" : sendOutGoodsBean.getUnloadingAddress();
                        tv_start_address.setText(sendOutGoodsBean.getLoadingCity() + a);
                        tv_end_address.setText(sendOutGoodsBean.getUnloadingCity() + b);
                        tv_type.setText(sendOutGoodsBean.getGoodsType());
                        tv_contacts.setText(sendOutGoodsBean.getContacts());
                        userBean = new GoodsDetailsBean.MapBean.UserBean();
                        userBean = response.getMap().getUser();
                        tv_username.setText(userBean.getIdName());
                        // The distance goes through moneyFormat before km is appended.
                        tv_distance.setText("最短里程约" + MyUtils.moneyFormat(sendOutGoodsBean.getDistance()) + "km");
                        url = userBean.getUserLogo();
                        // The logo path is appended to the server host; if loading fails, the
                        // default avatar drawable is shown.
                        Glide.with(getApplication()).load("http://203.0.113.10" + userBean.getUserLogo())
                                .error(R.drawable.mrtx)      //异常时候显示的图片
                                .into(img_head);
                        // The poster's own phone disables the button first. Otherwise money
                        // decides, so a different phone with money 50.0 still gives a gray,
                        // disabled button, and only money 0 or less enables it in orange.
                        if (phone.equals(userBean.getPhone())) {
                            btn_post.setBackgroundResource(R.color.colorGray);
                            btn_post.setEnabled(false);
                        } else {
                            if (money > 0) {
                                btn_post.setBackgroundResource(R.color.colorGray);
                                btn_post.setEnabled(false);
                            } else {
                                btn_post.setBackgroundResource(R.color.orange);
                                btn_post.setEnabled(true);
                            }
                        }
                        // A payUserId of 0 hides the payer row and leaves url1 null, so tapping
                        // the payer logo does nothing.
                        if (sendOutGoodsBean.getPayUserId() != 0) {
                            lay_pay1.setVisibility(View.VISIBLE);
                            tv_payUserName.setText(sendOutGoodsBean.getPayUserName());
                            url1 = sendOutGoodsBean.getPayUserLogo();
                            Glide.with(getApplication()).load("http://203.0.113.10" + sendOutGoodsBean.getPayUserLogo())
                                    .asBitmap()
                                    .fitCenter()
                                    .error(R.drawable.mrtx)      //异常时候显示的图片
                                    .into(img_payUserLogo);
                        } else {
                            lay_pay1.setVisibility(View.GONE);
                        }
                    }

                });
    }
    /**
     * One handler serves seven ids; each case builds its own intent and replaces the default one.
     */
    @OnClick({R.id.btn_post, R.id.img_head, R.id.img_payUserLogo, R.id.lay_pay, R.id.lay_info, R.id.tv_contacts, R.id.tv_map})
    public void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.btn_post:
                // A tap before the response arrives is ignored here because userBean is still
                // null.
                if (userBean == null) {
                    break;
                }
                // The self-payment check runs again here, and request code 1 ties the payment
                // screen to the branch in onActivityResult.
                if (!phone.equals(userBean.getPhone())) {
                    Intent intent1 = new Intent(getApplication(), PayGoodsActivity.class);
                    intent1.putExtra("id", sendOutGoodsBean.getId());
                    intent1.putExtra("mobile", userBean.getPhone());
                    // The type is sent as the string 1, not as an int.
                    intent1.putExtra("type", "1");
                    startActivityForResult(intent1, 1);
                } else {
                    ToastUtil.show(getApplicationContext(), "不能给自己支付定金！");
                }
                break;
            case R.id.img_head:
                if (!TextUtils.isEmpty(url)) {
                    intent = new Intent(getApplication(), EnlargeImageDetailActivity.class);
                    intent.putExtra("imageUrl", "http://203.0.113.10" + url);
                    // The tapped view's screen position and size go to the enlarge screen so it
                    // can start from the avatar; overridePendingTransition(0, 0) turns off the
                    // default activity animation.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    intent.putExtra("locationX", location[0])
                            .putExtra("locationY", location[1])
                            .putExtra("width", v.getWidth())
                            .putExtra("height", v.getHeight());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.img_payUserLogo:
                if (!TextUtils.isEmpty(url1)) {
                    intent = new Intent(getApplication(), EnlargeImageDetailActivity.class);
                    intent.putExtra("imageUrl", "http://203.0.113.10" + url1);
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    intent.putExtra("locationX", location[0])
                            .putExtra("locationY", location[1])
                            .putExtra("width", v.getWidth())
                            .putExtra("height", v.getHeight());
                    startActivity(intent);
                    overridePendingTransition(0, 0);
                }
                break;
            case R.id.lay_info:
                if (userBean == null) {
                    break;
                }
                intent = new Intent(getApplication(), ShipperInfoActivity.class);
                intent.putExtra("id", userBean.getId());
                startActivity(intent);
                break;
            case R.id.lay_pay:
                // The payer id comes from the shipment bean, and is non-zero only when the payer
                // row was made visible.
                intent = new Intent(getApplication(), ShipperInfoActivity.class);
                intent.putExtra("id", sendOutGoodsBean.getPayUserId());
                startActivity(intent);
                break;
            case R.id.tv_contacts:
                // The text shown in tv_contacts is used as the number to call, and an empty text
                // skips the dialog.
                if (!TextUtils.isEmpty(tv_contacts.getText().toString())) {
                    callphone(tv_contacts.getText().toString());
                }
                break;
            case R.id.tv_map:
                // startCity and endCity come from the response, so both are null if the map opens
                // before it arrives.
                intent = new Intent(getApplication(), MapActivity.class);
                intent.putExtra("startCity", startCity);
                intent.putExtra("endCity", endCity);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a non-null data intent and request code 1 decide this branch; the extras are read
        // but not used.
        if (data != null) {
            data.getExtras();

            switch (requestCode) {
                case 1:
                    btn_post.setBackgroundResource(R.color.colorGray);
                    btn_post.setEnabled(false);
                    // The pay sound plays once the button is disabled, and onDestroy releases the
                    // player.
                    mediaPlayer = MediaPlayer.create(this, R.raw.pay);
                    mediaPlayer.start();
                    status = 1;
                    break;
            }
        }
    }

    /**
     * 拨打电话
     */
    private void callphone(final String phone) {

        // The dialog is titled with the number; confirming places the call, and cancelling just
        // closes it.
        new AlertDialog.Builder(this).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                // Without the CALL_PHONE permission the dialer opens with the number filled in,
                // because ACTION_DIAL needs no permission.
                if (ActivityCompat.checkSelfPermission(GoodsDetails.this,
                        Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    return;
                }
                startActivity(intent);
            }
        }).setNegativeButton("取消", null).setTitle(phone).show();
    }
    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        // The bar is set up with no bottom line, a centered title and a back icon, and the icon's
        // listener replaces the default back handling.
        actionBar.isShowBottemLine(false).
                setBarCenter("详情", 0, null).
                setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For types 1 and 2 the activity returns result code 1 with an empty
                        // bundle; any other value finishes without setting a result.
                        if (types == 1) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            GoodsDetails.this.setResult(1, intent);
                            finish();
                        } else if (types == 2) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            intent.putExtras(bundle);
                            GoodsDetails.this.setResult(1, intent);
                            finish();
                        } else {
                            finish();
                        }
                    }
                });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player exists only if a payment result arrived, hence the null check.
        if (mediaPlayer != null){
            mediaPlayer.release();
        }
    }
}
