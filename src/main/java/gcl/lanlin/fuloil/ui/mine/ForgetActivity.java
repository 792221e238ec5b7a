/*
 * Verifies a code for resetting the payment password. On load it asks the server to send a code
 * for the stored access token and keeps the returned code in a field. A custom twelve-key keypad
 * feeds digits into a PayEditText. When the PayEditText reports a finished entry, the typed value
 * is compared with the kept code. A mismatch clears the input; a match opens
 * NewPayPasswordActivity with the code and a "forget" flag and closes this screen.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PersonCode_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.utils.password.Keyboard;
import gcl.lanlin.fuloil.utils.password.PayEditText;

import okhttp3.Call;

public class ForgetActivity extends BaseActivity {

    private String token;
    /**
     * Holds the code the server returned. It stays null until getPersonCode succeeds, so any entry
     * finished before then counts as wrong.
     */
    private String code;
    private String phone;

    @BindView(R.id.k_pay)
    Keyboard keyboard;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.pet_pay)
    PayEditText payEditText;
    /**
     * Labels in keypad order: position 9 is delete, 10 is the digit "0" and 11 is done. initEvent
     * branches on these exact positions, so reordering this array changes what each key does.
     */
    private static final String[] KEY = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"
    };

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // Both values fall back to an empty string when nothing is stored, so the prompt and the
        // request still run without a logged-in user.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        phone = (String) SharePreferencesUtils.get(this, "phone", "");
        tv_phone.setText("请输入"+phone+"收到的验证码");
    }

    @Override
    protected void loadData() {
        // Labels are installed first, then listeners are attached, then the code is requested. The
        // keypad is usable while the request is still in flight.
        setSubView();
        initEvent();
        getPersonCode();
    }

    private void getPersonCode() {
        // Both callbacks dismiss the dialog, so it stays up until the request ends either way.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/getEditZFCode")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PersonCode_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PersonCode_Data response, int id) {
                        dialog.dismiss();
                        // Only status "0" stores the code; any other status shows a failure toast
                        // and leaves the field as it was.
                        if (!response.getStatus().equals("0")) {
                            ToastUtils.showToast(getApplication(), "获取失败");
                        } else {
                            code = response.getMap().getCode();
                        }
                    }
                });
    }

    private void setSubView() {
        keyboard.setKeyboardKeys(KEY);
    }

    private void initEvent() {
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {
            @Override
            public void onKeyClick(int position, String value) {
                // Positions 0–8 and 10 are digit keys. For example, position 10 passes value "0",
                // which is appended to the input.
                if (position < 11 && position != 9) {    //0-9按键输入
                    payEditText.add(value);
                } else if (position == 9) {    //删除
                    payEditText.remove();
                } else if (position == 11) {    //完成
                    // This local shadows the field. The done key only warns when the entry is not
                    // six characters; acceptance happens in onInputFinished.
                    String code = payEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(code) || code.length() != 6) {

                        ToastUtil.show(getApplication(), "请输入六位验证码");
                    }
                }
            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String pay) {
                //验证码校验
                if (code == null || !code.equals(pay)) {
                    ToastUtil.show(getApplication(), "验证码错误");
                    // Six removals, one per possible digit, empty the input so the user can type
                    // again.
                    for (int i = 0; i < 6; i++) {    //若验证码错误则清空输入
                        payEditText.remove();
                    }
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), NewPayPasswordActivity.class);
                // The next screen receives the "forget" flag and the verified code as extras.
                intent.putExtra("changeFlag", "forget");
                intent.putExtra("code", code);
                startActivity(intent);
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
    protected int getLayout() {
        return R.layout.activity_forget;
    }
}
