/*
 * Resets the payment password on one form. Tapping the get-code label requests a code for the
 * stored token and starts a 60-second countdown that locks the label. The submit button checks the
 * typed code and two new passwords, then posts them with the token. Checks stop at the first
 * failure: empty code, an empty password, either password not exactly six characters, or the two
 * differing. On a "0" status the new password is written under two preference keys and the screen
 * closes. onDestroy cancels the countdown so it stops updating the label.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PersonCode_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

public class ForgetPayActivity extends BaseActivity {

    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_newPassWord1)
    EditText et_newPassWord1;
    @BindView(R.id.et_newPassWord2)
    EditText et_newPassWord2;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    private String token;
    private String phone;

    @Override
    protected void initView() {
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        phone = (String) SharePreferencesUtils.get(this, "phone", "");
        tv_phone.setText("手机号码:" + phone);
        initActionBar(R.id.myActionBar);
    }

    /**
     * Nothing is fetched on open; a code is requested only when the user taps tv_getCode.
     */
    @Override
    protected void loadData() {

    }

    /**
     * ButterKnife routes both bound views here, and the view id picks the action.
     */
    @OnClick({R.id.btn_submit, R.id.tv_getCode})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                postSubmit();
                break;
            case R.id.tv_getCode:
                getCode();
                break;
        }
    }

    /**
     * Runs 60 000 ms in 1 000 ms ticks. With 59 400 ms left, integer division shows "59s". Each
     * tick keeps the label unclickable, and onFinish restores its text and clickability.
     */
    CountDownTimer timer = new CountDownTimer(1000 * 60, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_getCode.setClickable(false);
            tv_getCode.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            tv_getCode.setText("获取验证码");
            tv_getCode.setClickable(true);
        }
    };

    private void getCode() {
        dialog.show();
        // The countdown starts before the request, so the label stays locked for the full minute
        // even if the request fails.
        timer.start();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/getEditZFCode")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PersonCode_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(ForgetPayActivity.this, ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PersonCode_Data response, int id) {
                        dialog.dismiss();
                        // A non-"0" status shows the server's message instead of a fixed text.
                        if (!response.getStatus().equals("0")) {
                            ToastUtils.showToast(ForgetPayActivity.this, response.getMessage());
                        } else {
                            // Only a confirmation toast follows; postSubmit reads the code the
                            // user typed into et_code.
                            String code = response.getMap().getCode();
                            ToastUtils.showToast(ForgetPayActivity.this, "验证码为已发送");
                        }
                    }
                });
    }

    private void postSubmit() {
        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getApplicationContext(), "验证码不能为空");
            return;
        }
        // Declared final because newPassWord1 is read again inside the response callback.
        final String newPassWord1 = et_newPassWord1.getText().toString().trim();
        final String newPassWord2 = et_newPassWord2.getText().toString().trim();
        if (TextUtils.isEmpty(newPassWord1) || TextUtils.isEmpty(newPassWord2)) {
            ToastUtil.show(getApplicationContext(), "密码不能为空");
            return;
        }

        // Only length is checked here. For example, "12345" fails this check, and "123456" against
        // "123457" passes it but fails the equality check below.
        if (newPassWord1.length() != 6 || newPassWord2.length() != 6) {
            ToastUtil.show(getApplicationContext(), "密码必须为六位数字组合");
            return;
        }

        if (!newPassWord2.equals(newPassWord1)) {
            ToastUtil.show(getApplicationContext(), "两次密码输入不一致");
            return;
        }

        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/editZFPsw")
                .addParams("accessToken", token)
                .addParams("payPsw", newPassWord1)
                .addParams("code", code)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {

                        dialog.dismiss();
                        // Comparing from the literal means a null status takes this branch instead
                        // of throwing.
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getApplicationContext(), response.getMessage());
                            dialog.dismiss();
                            return;
                        }
                        // The new password is written to two preference stores under different
                        // keys ("paypwd" and "payPassWord").
                        PreferencesUtils.putString(getApplicationContext(), "paypwd", newPassWord1);
                        SharePreferencesUtils.put(getApplicationContext(), "payPassWord", newPassWord1);
                        ToastUtil.show(getApplicationContext(), "密码修改成功");
                        finish();
                    }
                });
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("修改支付密码", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching tv_getCode after the activity is destroyed.
        timer.cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pay;
    }
}
