/*
 * Lets a user reset a forgotten password in two steps: request a verification code for a phone
 * number, then submit the phone, the code and a new password typed twice. Each step validates its
 * inputs locally, shows the dialog inherited from BaseActivity during the POST, and treats a
 * response status of "0" as success, showing the server's message otherwise. Requesting a code
 * also starts a 60-second countdown on tv_getCode that blocks new requests until it ends.
 * onDestroy cancels it, and a successful reset closes the screen.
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
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

public class FindPasswordActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.tv_getCode)
    TextView tv_getCode;
    @BindView(R.id.et_newPassWord1)
    EditText et_newPassWord1;
    @BindView(R.id.et_newPassWord2)
    EditText et_newPassWord2;

    @Override
    protected int getLayout() {
        return R.layout.activity_find_password;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);

    }

    @Override
    protected void loadData() {

    }

    /**
     * 倒计时函数
     */
    CountDownTimer timer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_getCode.setClickable(false);
            tv_getCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tv_getCode.setText("获取验证码");
            tv_getCode.setClickable(true);
        }
    };

    @OnClick({R.id.tv_getCode, R.id.btn_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_getCode:
                getCode();
                break;
            case R.id.btn_submit:
                postSubmit();
                break;
        }
    }


    /**
     * Requires a trimmed phone of exactly 11 characters; only emptiness and length are checked, so
     * the content itself is not validated here.
     */
    private void getCode() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getApplicationContext(), "手机号不能为空");
        } else if (phone.length() != 11) {
            ToastUtil.show(getApplication(), "手机号格式错误");
        } else {
            // The dialog is dismissed in both callbacks, so it closes whether the request fails or
            // returns.
            dialog.show();
            // The countdown starts before any response arrives, so it keeps running even when the
            // request fails.
            timer.start();
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10/api/cx/getFindPswCode")
                    .addParams("phone", phone)
                    .build()
                    .execute(new GenericsCallback<PersonCode_Data>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialog.dismiss();
                            ToastUtils.showToast(FindPasswordActivity.this, ExceptionHandle.handleException(e).message);
                        }

                        @Override
                        public void onResponse(PersonCode_Data response, int id) {
                            dialog.dismiss();
                            // Any status other than "0" shows the server's message instead.
                            if (!response.getStatus().equals("0")) {
                                ToastUtils.showToast(FindPasswordActivity.this, response.getMessage());
                            } else {
                                String code = response.getMap().getCode();
                            }
                        }
                    });
        }
    }

    /**
     * Checks the phone, then the code, then both passwords, stopping at the first empty field with
     * its own toast. The two passwords must match exactly after trimming. Unlike getCode, the
     * phone length is not checked here.
     */
    private void postSubmit() {
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show(getApplicationContext(), "手机号不能为空");
        } else {
            String code = et_code.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtil.show(getApplicationContext(), "验证码不能为空");
            } else {
                String pass1 = et_newPassWord1.getText().toString().trim();
                String pass2 = et_newPassWord2.getText().toString().trim();
                if (TextUtils.isEmpty(pass1) || TextUtils.isEmpty(pass2)) {
                    ToastUtil.show(getApplicationContext(), "密码不能为空");
                } else {
                    if (!pass2.equals(pass1)) {
                        ToastUtil.show(getApplicationContext(), "两次密码输入不一致");
                    } else {
                        dialog.show();
                        OkHttpUtils
                                .post()
                                .url("http://203.0.113.10/api/cx/findPsw")
                                .addParams("phone", phone)
                                .addParams("password", pass1)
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
                                        // A status other than "0" keeps the screen open with the
                                        // server's message; "0" confirms the change and finishes
                                        // the activity.
                                        if (!"0".equals(response.getStatus())) {
                                            ToastUtil.show(getApplicationContext(), response.getMessage());
                                            dialog.dismiss();
                                        } else {
                                            ToastUtil.show(getApplicationContext(), "密码修改成功");
                                            finish();
                                        }
                                    }
                                });
                    }
                }
            }
        }
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        // Hides the bar's bottom line, sets the title, and makes the left icon close the screen.
        actionBar.isShowBottemLine(false).setBarCenter("找回密码", 0, null).setBarLeft("", R.drawable.fh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating tv_getCode after the activity is gone.
        timer.cancel();
    }
}
