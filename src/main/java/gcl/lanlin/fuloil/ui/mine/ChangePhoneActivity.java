/*
 * Lets a signed-in user replace the account phone number using a verification code. The code
 * button checks the entered current number, starts a 60-second countdown that blocks repeat taps,
 * and asks the server to send a code to that number. Submit checks the three fields and posts the
 * old number, new number, code and token. On success it stores the new number in preferences under
 * "phone" and closes the screen.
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
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

public class ChangePhoneActivity extends BaseActivity {

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");

        // tv_getCode is looked up by hand rather than bound, and the timer below writes to it on
        // every tick, so this lookup must run before the countdown can start.
        tv_getCode = findViewById(R.id.tv_getCode);
    }

    /**
     * Both bound views route through this one handler, and the switch picks the action by view id.
     */
    @OnClick({R.id.btn_submit, R.id.tv_getCode})
    public void OnClick(View v) {

        switch (v.getId()) {

            case R.id.btn_submit:
                postSubmit();
                break;

            case R.id.tv_getCode:
                getCode();
                break;


        }
    }


    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_code)
    EditText et_code;
    @BindView(R.id.et_newPhone)
    EditText et_newPhone;
    private String token;

    /**
     * 修改手机号
     */
    private void postSubmit() {

        // Fields are checked in the order current number, code, new number, stopping at the first
        // empty one. Only the new number's length of 11 is checked here; the current number's
        // length is checked only in getCode.
        String oldPhone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(oldPhone)) {
            ToastUtil.show(getApplicationContext(), "手机号不能为空");
            return;
        }

        String code = et_code.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show(getApplicationContext(), "验证码不能为空");
            return;
        }

        String newPhone = et_newPhone.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtil.show(getApplicationContext(), "新手机号不能为空");
            return;
        }

        if (newPhone.length() != 11) {
            ToastUtil.show(getApplication(), "手机号格式错误");
            return;
        }

        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/editPhone")
                .addParams("accessToken", token)
                .addParams("oldPhone", oldPhone)
                .addParams("newPhone", newPhone)
                .addParams("code", code)
                .build().execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(PostSuccess_Data response, int id) {

                dialog.dismiss();
                // Any status other than "0" shows the server message and keeps the screen open for
                // another try.
                if (!"0".equals(response.getStatus())) {
                    ToastUtil.show(getApplicationContext(), response.getMessage());
                    dialog.dismiss();
                } else {
                    ToastUtil.show(getApplicationContext(), "手机号修改成功");
                    // The new number is written to preferences only after a "0" status, so a
                    // failed change leaves the stored number as it was.
                    SharePreferencesUtils.put(getApplicationContext(), "phone", "" + newPhone);
                    finish();
                }
            }
        });
    }

    /**
     * Created together with the activity, the timer runs 60000 ms with a tick every 1000 ms. Each
     * tick disables the button and shows the whole seconds left, e.g. 42000 ms left shows "42s";
     * onFinish restores the label and re-enables the button.
     */
    CountDownTimer timer = new CountDownTimer(60000, 1000) {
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
    TextView tv_getCode;

    /**
     * 获取验证码
     */
    private void getCode() {

        // The number is trimmed before the checks, so surrounding spaces do not count toward the
        // 11 characters.
        String phone = et_phone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getApplicationContext(), "手机号不能为空");
            return;
        }
        if (phone.length() != 11) {
            ToastUtil.show(getApplication(), "手机号格式错误");
            return;
        }

        dialog.show();
        // The countdown starts before the request is sent, so it runs even if the request then
        // fails.
        timer.start();
        // Only the phone number is sent; this request carries no access token.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getEditPhoneCode")
                .addParams("phone", phone)
                .build().execute(new GenericsCallback<PersonCode_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtils.showToast(ChangePhoneActivity.this, ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(PersonCode_Data response, int id) {

                dialog.dismiss();
                // A status other than "0" shows the server message, but the countdown is not
                // stopped, so the button stays locked until it ends.
                if (!response.getStatus().equals("0")) {
                    ToastUtils.showToast(ChangePhoneActivity.this, response.getMessage());
                } else {

                    response.getMap().getCode();
                }
            }
        });
    }


    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        actionBar.isShowBottemLine(false)
                .setBarCenter("修改手机号", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_change_phone;
    }
}
