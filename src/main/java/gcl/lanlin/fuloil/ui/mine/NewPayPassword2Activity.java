/*
 * Second step of changing the payment password: the user types the new six-digit password again on
 * the custom keypad, and the entry is compared with the one passed in from the previous screen.
 * The launching Intent supplies payPassword, newPassword, changeFlag and code. On a match,
 * changeFlag decides which request is posted with the saved access token: one sends the old and
 * new passwords, the other sends the new password with a verification code. A reply status of "0"
 * stores the new password in two preference stores and closes the screen. Any other status, or a
 * network error, shows a toast.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.utils.password.Keyboard;
import gcl.lanlin.fuloil.utils.password.PayEditText;

import okhttp3.Call;

public class NewPayPassword2Activity extends BaseActivity {

    @BindView(R.id.pet_pay)
    PayEditText payEditText;

    @BindView(R.id.k_pay)
    Keyboard keyboard;

    /**
     * Twelve keypad labels; a key's index in this array is the position passed to onKeyClick, so
     * index 9 is the delete key and index 11 the finish key.
     */
    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};

    /**
     * newPassword is the value the second entry must equal; code is sent only by the
     * verification-code request and payPassword only by the old-password request.
     */
    private String newPassword, payPassword, changeFlag, code, token;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_pay_password2;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);

        Intent intent = getIntent();
        payPassword = intent.getStringExtra("payPassword");
        // An absent extra leaves the field null, and a null newPassword makes the equals call in
        // onInputFinished throw NullPointerException.
        newPassword = intent.getStringExtra("newPassword");
        changeFlag = intent.getStringExtra("changeFlag");
        code = intent.getStringExtra("code");

        setSubView();
        initEvent();
    }

    @Override
    protected void loadData() {
        // Token saved under "accessToken", or an empty string if none; both requests send this
        // value.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
    }

    private void setSubView() {
        keyboard.setKeyboardKeys(KEY);
    }

    private void initEvent() {
        //键盘点击事件
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {

            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0–8 and 10 hold the digits 1–9 and 0; for example, position 10 appends
                // "0".
                if (position < 11 && position != 9) {// 0-9按键输入
                    payEditText.add(value);
                } else if (position == 9) {// 删除按键
                    payEditText.remove();
                } else if (position == 11) {// 完成按键
                    // The finish key only checks length: shorter entries get a toast, and a full
                    // entry does nothing here, because submission is driven by the input-finished
                    // callback below.
                    String text = payEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(text) || text.length() != 6) {
                        ToastUtil.show(getApplication(), "请输入六位支付密码");
                        return;
                    }
                }
            }
        });

        //输入完成后的回调
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {

            @Override
            public void onInputFinished(String pass) {
                // Exact string comparison; on a mismatch, six remove calls clear a full six-digit
                // entry so the user can type it again.
                if (!newPassword.equals(pass)) {
                    ToastUtil.show(getApplication(), "两次密码输入不一致");
                    for (int i = 0; i < 6; i++) {
                        payEditText.remove();
                    }
                } else {
                    // "Password" is the flag PayPasswordActivity sets after the old password was
                    // verified; any other value, null included, takes the verification-code route.
                    if ("Password".equals(changeFlag)) {
                        postOldChange(pass);
                    } else {
                        postYZMChange();
                    }
                }
            }
        });
    }

    /**
     * Sends the new password with the verification code; the progress dialog shown here is
     * dismissed in both callbacks.
     */
    private void postYZMChange() {
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/editZFPsw")
                .addParams("accessToken", token)
                .addParams("payPsw", newPassword)
                .addParams("code", code)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {
                        dialog.dismiss();
                        // Status "0" means success; the password saved under "payPassWord" is the
                        // one PayPasswordActivity later checks entries against, and it is also
                        // written under "paypwd" in the second store.
                        if ("0".equals(response.getStatus())) {
                            ToastUtil.show(getApplication(), "新支付密码已保存");
                            SharePreferencesUtils.put(getApplicationContext(), "payPassWord", "" + newPassword);
                            PreferencesUtils.putString(getApplicationContext(), "paypwd", newPassword);
                            finish();
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * The pass argument equals newPassword here, since the caller reaches this method only after
     * the equality check.
     */
    private void postOldChange(String pass) {
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/amendZFPsw")
                .addParams("accessToken", token)
                .addParams("oldPayPsw", payPassword)
                .addParams("newPayPsw", newPassword)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            ToastUtil.show(getApplication(), "新支付密码已保存");
                            SharePreferencesUtils.put(getApplicationContext(), "payPassWord", "" + newPassword);
                            PreferencesUtils.putString(getApplicationContext(), "paypwd", newPassword);
                            finish();
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    /**
     * Title bar with no bottom line and a back icon that closes the screen.
     */
    @Override
    protected void initActionBar(int layoutId) {
        super.initActionBar(layoutId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("修改支付密码", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
