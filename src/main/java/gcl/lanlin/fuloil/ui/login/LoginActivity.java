/*
 * Shows a phone-and-password login screen, checks the input, posts it to the login endpoint and,
 * when the reply status is "0", saves the returned token, user id, pay password and phone into
 * preferences. The finshtype extra read in initView decides two things: where a successful login
 * leads and what the bar's back button does. Pressing the hardware back key twice within one
 * second closes every tracked activity and ends the process.
 */
package gcl.lanlin.fuloil.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.MainActivity;
import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.Finish1Event;
import gcl.lanlin.fuloil.sever.FinishEvent;
import gcl.lanlin.fuloil.sever.Login_Data;
import gcl.lanlin.fuloil.ui.mine.FindPasswordActivity;
import gcl.lanlin.fuloil.utils.ActivityCollector;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {


    @BindView(R.id.et_userName)
    EditText et_userName;
    @BindView(R.id.et_passWord)
    EditText et_passWord;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt. It is 0 until the
     * first press, so that first press always shows the prompt.
     */
    private long mExitTime;

    /**
     * Mode passed by the caller under the extra "finshtype", or 0 when the extra is absent. Only
     * 1, 2, 3 and 11 change behaviour below.
     */
    int finshtype;



    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);

        finshtype = getIntent().getIntExtra("finshtype",0);
        Log.e("Login","finshtype--:"+finshtype);

    }


    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void loadData() {

    }

    /**
     * The forget and register links open their screens on top of this one without finishing it, so
     * returning from them lands back on login. The login button only starts validation.
     */
    @OnClick({R.id.tv_forget, R.id.tv_register, R.id.btn_login})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_forget:
                intent.setClass(getApplicationContext(), FindPasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_register:
                intent.setClass(getApplicationContext(), RegisterActivity.class);
                startActivity(intent);

                break;
            case R.id.btn_login:
                postLogin();
                break;
        }

    }

    /**
     * 网络请求登录
     */

    private void postLogin() {

        // Both fields are trimmed, so surrounding spaces never reach the server and an entry of
        // only spaces counts as empty.
        String phone = et_userName.getText().toString().trim();
        String password = et_passWord.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(getApplicationContext(), "手机号不能为空");
            return;
        }
        // Only the length is checked: "12345678901" passes, while "1234" or a 12-character entry
        // is rejected. Non-digit characters are not caught here.
        if (phone.length()!=11){
            ToastUtil.show(getApplicationContext(),"手机号格式错误");
            return;
        }

        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast(getApplicationContext(), "密码不能为空");
            return;
        }

        // The inherited progress dialog stays up until one of the two callbacks dismisses it.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/login")
                .addParams("phone", phone)
                .addParams("password", password)
                .build()
                .execute(new GenericsCallback<Login_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(Login_Data response, int id) {
                        dialog.dismiss();
                        String status = response.getStatus();
                        // "0" is the success status. Comparing from the literal side means a null
                        // status is treated as failure and shows the server's message.
                        if (!"0".equals(status)) {
                            ToastUtils.showToast(getApplicationContext(), response.getMessage());
                            return;
                        }

                        // Each saved value goes through "" +, so a null field is stored as the
                        // text null. The pay password is written a second time, unprefixed, under
                        // "paypwd" through PreferencesUtils.
                        String accessToken = response.getData().getAppToken().getAccessToken();//token
                        String userId = String.valueOf(response.getData().getAppToken().getUserId());//用户id
                        String payPassword = response.getData().getUser().getPayPassword();
                        String userPhone = response.getData().getUser().getPhone();
                        SharePreferencesUtils.put(getApplicationContext(), "accessToken", "" + accessToken);
                        SharePreferencesUtils.put(getApplicationContext(), "userId", "" + userId);
                        SharePreferencesUtils.put(getApplicationContext(), "payPassWord", "" + payPassword);
                        SharePreferencesUtils.put(getApplicationContext(), "phone", "" + userPhone);
                        PreferencesUtils.putString(getApplicationContext(),"paypwd",payPassword);

                        // With finshtype 11 login just closes and uncovers the caller. Any other
                        // mode opens MainActivity first and then closes login, leaving
                        // MainActivity on top.
                        if (finshtype == 11){
                           finish();
                        }else {
                            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }


                });

    }


    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("登录", 0, null)
                .setBarLeft("", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Bar back button: mode 1 posts FinishEvent and mode 3 posts Finish1Event,
                        // each before closing. Mode 2 hands result code 77 back to a caller that
                        // started this screen for a result. Any other mode just closes.
                        if (finshtype == 1){
                            EventBus.getDefault().post(new FinishEvent("1"));
                            finish();
                        }else if (finshtype == 2){

                            setResult(77);
                            finish();
                        }else if (finshtype==3){
                            EventBus.getDefault().post(new Finish1Event("1"));
                            finish();
                        }else {
                            finish();
                        }

                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Example: the first press at 5000 ms, with mExitTime 0, gives a gap of 5000 > 1000, so
        // the toast shows and mExitTime becomes 5000. A second press at 5600 gives 600 ≤ 1000 and
        // exits. A press at 6200 instead would show the toast again.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 1000) {
                Toast.makeText(LoginActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();

            } else {
                ActivityCollector.removeAllActivity();
                System.exit(0);

            }
            return true;


        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);

    }

}
