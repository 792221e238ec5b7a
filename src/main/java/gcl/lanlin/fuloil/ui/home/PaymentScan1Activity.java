/*
 * Shows a payment QR code screen whose mode comes from the "type" intent extra: "1" shows a
 * personal collection code, and any other value, including a missing extra, shows a station
 * payment code. The base class calls initView, which sets the mode and dims icons, and loadData,
 * which starts two independent POST requests. One request fetches the user data behind the code
 * and hands it to fillData to render the avatar, name and QR bitmap. The other fills in the wallet
 * balance. The three icons switch between modes by restarting this activity or opening
 * PaymentActivity.
 */
package gcl.lanlin.fuloil.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitmapUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.QrcodeBean;
import gcl.lanlin.fuloil.sever.ScanUrl_Data;
import gcl.lanlin.fuloil.ui.mine.AboutUsActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.CircleImageView;

import okhttp3.Call;

public class PaymentScan1Activity extends BaseActivity {

    @BindView(R.id.iv_title)
    CircleImageView iv_title;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_mess)
    TextView tv_mess;
    @BindView(R.id.image_content)
    ImageView imageView;
    @BindView(R.id.img_sign1)
    ImageView img_sign1;
    @BindView(R.id.img_sign2)
    ImageView img_sign2;
    @BindView(R.id.img_sign3)
    ImageView img_sign3;
    @BindView(R.id.tv_wallet)
    TextView tv_wallet;
    @BindView(R.id.tv_mainTitle)
    TextView tv_mainTitle;
    private String token;
    private String phone;
    private String servicePhone;//客服电话
    private String userName;
    private String mess;
    String type;
    /**
     * Holds the most recently generated QR bitmap; it stays null until fillData encodes
     * successfully.
     */
    private Bitmap mBitmap = null;
    private String userLogo;
    private String qrcode;
    String url;

    @Override
    protected void initView() {
        // The type must be read before initActionBar and the alpha branch below, because both pick
        // their content from it.
        type = getIntent().getStringExtra("type");
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        servicePhone = "400-555-0199";
        if ("1".equals(type)) {
            // ImageView.setAlpha(int) takes 0 to 255, so 100 dims the icon to roughly 40% opacity.
            img_sign1.setAlpha(100);
            tv_mainTitle.setText("油满之家个人收款码");
        } else {
            img_sign3.setAlpha(100);
            tv_mainTitle.setText("油站付款专用码");
        }
        img_sign2.setAlpha(100);
    }


    @Override
    protected void loadData() {
        // Both requests run concurrently and share the single progress dialog, which only
        // getScanUrl shows. Whichever callback finishes first dismisses it.
        getScanUrl();
        getPayUser();
    }

    /**
     * Type "1" asks getCollectionUser for the phone, logo, name and message, and other types ask
     * getQrcode for a ready-made code string. In both cases a status of "0" means success and
     * leads to fillData, while any other status toasts the server message.
     */
    private void getScanUrl() {
        dialog.show();
        if ("1".equals(type)) {
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10/api/cx/getCollectionUser")
                    .addParams("accessToken", token)
                    .build()
                    .execute(new GenericsCallback<ScanUrl_Data>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(ScanUrl_Data response, int id) {
                            dialog.dismiss();
                            String status = response.getStatus();
                            if ("0".equals(status)) {
                                ScanUrl_Data.DataBean data = response.getData();
                                // The phone is needed only in type "1", where fillData embeds it
                                // in the encoded text.
                                phone = data.getAppGetCollectionUserPhone();
                                userLogo = data.getUserLogo();
                                userName = data.getUserName();
                                mess = data.getMess();
                                fillData();
                            } else {
                                ToastUtil.show(getApplication(), response.getMessage());
                            }

                        }
                    });

        } else {
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10/api/cx/getQrcode")
                    .addParams("accessToken", token)
                    .build()
                    .execute(new GenericsCallback<QrcodeBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                            dialog.dismiss();
                        }

                        @Override
                        public void onResponse(QrcodeBean response, int id) {
                            dialog.dismiss();
                            String status = response.getStatus();
                            if ("0".equals(status)) {
                                QrcodeBean.DataBean data = response.getData();
                                userLogo = data.getUserLogo();
                                // In this mode the displayed name comes from the idName field, not
                                // a userName field.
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
     * Fetches the account balance independently of the QR data, so a failure here only affects the
     * wallet text and never the code.
     */
    private void getPayUser() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/getPayUser")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(PayUser_Data response, int id) {
                        dialog.dismiss();
                        String status = response.getStatus();
                        if ("0".equals(status)) {
                            PayUser_Data.DataBean data = response.getData();
                             // The balance passes through MyUtils.moneyFormat and is shown with a
                             // yuan sign prefix.
                             tv_wallet.setText("￥" + MyUtils.moneyFormat(data.getMoney()));
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }

                    }
                });
    }

    /**
     * Must run only after getScanUrl has stored its fields, because it reads userLogo, userName,
     * phone and qrcode directly.
     */
    private void fillData() {
        // An empty logo is replaced by "1", so the avatar URL becomes the host followed by "1".
        // That same "1" is also written into the type "1" code text.
        if (TextUtils.isEmpty(userLogo)) userLogo = "1";
        // If the load fails, Glide shows the mrtx drawable instead of leaving the avatar blank.
        Glide.with(this).load("http://203.0.113.10" + userLogo).error(R.drawable.mrtx).into(iv_title);
        tv_userName.setText(userName);
        try {
            if ("1".equals(type)) {
                // The code text is comma-joined. For example, logo "/u/a.png", name "Wang" and
                // phone "100" encode as "APP_USER_KEY,/u/a.png,Wang,100", so a comma inside any
                // field would shift the parts.
                mBitmap = BitmapUtils.create2DCode("APP_USER_KEY," + userLogo + "," + userName + "," + phone);

            } else {
                // In station mode the server's qrcode string is encoded verbatim.
                mBitmap = BitmapUtils.create2DCode(qrcode);
            }
            imageView.setImageBitmap(mBitmap);
        } catch (WriterException e) {
            // On an encoding failure the trace is printed and imageView keeps its previous image.
            e.printStackTrace();
        }
    }

    @OnClick({R.id.et_phone, R.id.tv_help, R.id.img_sign1, R.id.img_sign2, R.id.img_sign3,R.id.img_fh})
    public void OnClick(View view) {
        Intent intent = new Intent();
        // Switching modes starts a fresh instance with the opposite type and finishes this one.
        // The new instance then reloads its data instead of reusing this screen's state.
        switch (view.getId()) {
            case R.id.et_phone:
                call();
                break;
            case R.id.tv_help:
                intent.setClass(PaymentScan1Activity.this, AboutUsActivity.class);
                intent.putExtra("flag", "使用帮助");
                startActivity(intent);
                break;
            case R.id.img_sign1:
                // The click only acts in type "1", so in station mode img_sign1 does nothing.
                if ("1".equals(type)) {
                    intent.setClass(getApplicationContext(), PaymentScan1Activity.class);
                    intent.putExtra("type", "2");
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.img_sign2:
                intent.setClass(getApplicationContext(), PaymentActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.img_sign3:
                // The mirror of img_sign1: only station mode responds, and it switches back to
                // type "1".
                if ("2".equals(type)) {
                    intent.setClass(getApplicationContext(), PaymentScan1Activity.class);
                    intent.putExtra("type", "1");
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.img_fh:
                finish();
                break;

        }
    }

    //    拨打电话
    private void call() {
        // The confirmation dialog is titled with the number itself, so the user sees what will be
        // dialled before confirming.
        new AlertDialog.Builder(this).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.intent.action.CALL",
                        Uri.parse("tel:" + servicePhone));
                // ACTION_CALL places the call directly and requires CALL_PHONE. Without that
                // permission the code falls back to ACTION_DIAL, which only opens the dialer
                // prefilled with the number and needs no permission.
                if (ActivityCompat.checkSelfPermission(PaymentScan1Activity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + servicePhone)));
                    return;
                }
                startActivity(intent);
            }
        }).setNegativeButton("取消", null).setTitle(servicePhone).show();
    }

    @Override
    protected void initActionBar(int layoutId) {
        super.initActionBar(layoutId);
        // Re-reads the type so the title is correct even if this runs before initView has assigned
        // the field.
        type = getIntent().getStringExtra("type");
        String mainTitle;
        if ("1".equals(type)) {
            mainTitle = "油满之家个人收款码";
        } else {
            mainTitle = "油站付款专用码";
        }
        // The centre title mirrors the tv_mainTitle text set in initView, and the left back arrow
        // closes the screen the same way img_fh does.
        actionBar.isShowBottemLine(false)
                .setBarCenter(mainTitle, 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_scan1;
    }
}
