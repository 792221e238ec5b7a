/*
 * Shows a payer's account balance and sends a payment to one recipient. The recipient's avatar,
 * name and phone come from a comma-separated intent extra, and the balance is fetched from the
 * server with the stored access token. Tapping the go button checks the amount, needs a payment
 * password saved on the device, verifies the typed password in a SecurityDialog and asks for
 * confirmation. Only then does it post the payment with the recipient's phone. A status of "0"
 * opens PaySuccessActivity and closes this screen, while other replies and network errors show a
 * toast.
 */
package gcl.lanlin.fuloil.ui.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.ui.mine.ForgetPayActivity;
import gcl.lanlin.fuloil.utils.EditInputFilter;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.CircleImageView;
import gcl.lanlin.fuloil.view.SecurityDialog;

import okhttp3.Call;

public class PaymentBalanceActivity extends BaseActivity {
    @BindView(R.id.iv_title)
    CircleImageView iv_title;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.et_payMoney)
    EditText et_payMoney;
    @BindView(R.id.tv_userMoney)
    TextView tv_userMoney;
    private String token;
    private String phone;
    private String paypwd;
    private String passWord;

    @Override
    protected void initView() {

        // Installed on the amount field in initView, so every character typed is passed through
        // EditInputFilter; which input it allows is decided there.
        InputFilter[] filters = {new EditInputFilter()};
        et_payMoney.setFilters(filters);
        getMyIntent();
        initActionBar(R.id.myActionBar);
        // Falls back to an empty string when no token is stored; the same value is sent by both
        // the balance request and the payment request.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
    }

    private void getMyIntent() {
        String toActivityString = getIntent().getStringExtra("resultString");
        // With no extra the header stays blank and phone stays null, and that null is what postPay
        // later passes as mobile.
        if (TextUtils.isEmpty(toActivityString)) {
            return;
        }
        // Index 0 is ignored, 1 is an image path appended to the host, 2 is the display name and 3
        // is the phone; for example "x,/p.png,Name,123" gives avatar path /p.png, name "Name" and
        // phone "123". Fewer than four parts throws ArrayIndexOutOfBoundsException.
        String[] results = toActivityString.split(",");
        // If loading fails, the mrtx drawable is shown instead of the avatar.
        Glide.with(this).load("http://203.0.113.10" + results[1]).error(R.drawable.mrtx).into(iv_title);
        tv_userName.setText(results[2]);
        phone = results[3];
        tv_phone.setText(phone);
    }

    @Override
    protected void loadData() {
        getPayUser();
    }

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

                    @Override
                    public void onResponse(PayUser_Data response, int id) {
                        // The dialog is dismissed before the status is read, so it closes on
                        // success and failure alike; onError dismisses it as well.
                        dialog.dismiss();
                        String status = response.getStatus();
                        // Any status other than the string "0", including null, is treated as a
                        // failure and the server message is toasted.
                        if ("0".equals(status)) {
                            PayUser_Data.DataBean data = response.getData();
                            passWord = data.getUser().getPayPassword();
                            // The balance goes through MyUtils.moneyFormat and is shown after a
                            // yuan sign.
                            tv_userMoney.setText("￥" + MyUtils.moneyFormat(data.getMoney()));
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }

                    }
                });
    }

    @OnClick({R.id.btn_go})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.btn_go:
                showDialog();
                break;

        }
    }

    private void showDialog() {
        final String payMoney = et_payMoney.getText().toString().trim();
        // "0".endsWith(payMoney) is true only for "" or "0", so this rejects empty input and a
        // plain "0". Something like "0.00" gets past this check and is caught by the numeric check
        // below.
        if (TextUtils.isEmpty(payMoney) || "0".endsWith(payMoney)) {
            ToastUtil.show(getApplication(), "支付金额不能为空");
            return;
        }
        // For example, "0.005" parses to 0.005, which is below 0.01 and is rejected, while "0.01"
        // passes.
        if (Double.parseDouble(payMoney) < 0.01) {
            ToastUtil.show(getApplication(), "金额不可小于0.01");
            return;
        }
        // Without a saved payment password, no password dialog opens and the user is sent to
        // ForgetPayActivity to set one.
        paypwd = PreferencesUtils.getString(this, "paypwd");
        if (TextUtils.isEmpty(paypwd)) {
            ToastUtil.show(getApplication(), "系统升级，请设置支付密码");
            Intent intent = new Intent();
            intent.setClass(getApplicationContext(), ForgetPayActivity.class);
            startActivity(intent);
            return;
        }
        SecurityDialog dialog = new SecurityDialog(this);
        dialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String pwd) {
                // The typed password is checked only against the value saved on the device, and no
                // request is sent at this point. A mismatch just shows a toast.
                if (!paypwd.equals(pwd)) {
                    ToastUtils.showToast(PaymentBalanceActivity.this, "密码错误");
                } else {
                    // A matching password is not enough on its own: the payment is sent only after
                    // "确定" is pressed, and "取消" simply closes the alert.
                    new AlertDialog.Builder(PaymentBalanceActivity.this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // payMoney is the trimmed text captured when go was tapped, so editing
                            // the field while the dialogs are open does not change the amount
                            // sent.
                            postPay(payMoney);
                        }
                    }).setNegativeButton("取消", null).setTitle("确认付款？").show();
                }


            }
        });
        dialog.show();

    }

    /**
     * The amount is sent as the trimmed string typed by the user, together with the token and the
     * phone taken from the intent extra.
     */
    private void postPay(String getMpney) {
        String payMoney = getMpney;
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/payment")
                .addParams("accessToken", token)
                .addParams("money", payMoney)
                .addParams("mobile", phone)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {
                        dialog.dismiss();
                        String status = response.getStatus();
                        if ("0".equals(status)) {
                            Intent intent = new Intent(getApplicationContext(), PaySuccessActivity.class);
                            startActivity(intent);
                            // Finishing after opening the success screen means going back from it
                            // does not return to this payment form.
                            finish();
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }

                    }
                });
    }

    @Override
    protected void initActionBar(int layoutId) {
        super.initActionBar(layoutId);
        // The left back arrow only finishes the activity.
        actionBar.isShowBottemLine(false)
                .setBarCenter("付款", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_balance;
    }

}
