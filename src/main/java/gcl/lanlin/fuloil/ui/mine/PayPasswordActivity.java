/*
 * Checks the current payment password before a change is allowed. The password saved in
 * preferences is compared with the six digits typed on the custom keypad. A match opens
 * NewPayPasswordActivity with changeFlag "Password" and the verified password. A mismatch shows a
 * red status message and clears the entry. The forget link sends the user to ForgetPayActivity
 * instead.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.password.Keyboard;
import gcl.lanlin.fuloil.utils.password.PayEditText;

/**
 * PayPasswordActivity
 */

public class PayPasswordActivity extends BaseActivity {

    @BindView(R.id.pet_pay)
    PayEditText payEditText;

    @BindView(R.id.k_pay)
    Keyboard keyboard;

    @BindView(R.id.tv_status)
    TextView tv_status;

    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};

    /**
     * Value stored under "payPassWord", the key NewPayPassword2Activity writes after a successful
     * change; it falls back to an empty string.
     */
    private String payPassword;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_password;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);

        setSubView();
        initEvent();
    }

    @OnClick(R.id.tv_forget)
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_forget:
                intent.setClass(getApplicationContext(), ForgetPayActivity.class);
                startActivity(intent);
                finish();
        }
    }

    @Override
    protected void loadData() {
        payPassword = (String) SharePreferencesUtils.get(this, "payPassWord", "");
    }

    private void setSubView() {
        keyboard.setKeyboardKeys(KEY);
    }

    private void initEvent() {
        //键盘点击事件
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {

            @Override
            public void onKeyClick(int position, String value) {
                if (position < 11 && position != 9) {// 0-9按键输入
                    payEditText.add(value);
                } else if (position == 9) {// 删除按键
                    payEditText.remove();
                } else if (position == 11) {// 完成按键
                    String text = payEditText.getText().toString().trim();
                    // Unlike the two change screens, a short entry here returns without any toast.
                    if (TextUtils.isEmpty(text) || text.length() != 6) {
                        return;
                    }
                }
            }
        });

        //输入完成后的回调
        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {

            @Override
            public void onInputFinished(String pass) {
                // Exact comparison with the saved password; six remove calls empty a full entry so
                // the user can try again.
                if (!payPassword.equals(pass)) {
                    tv_status.setText("请输入正确的支付密码");
                    tv_status.setTextColor(Color.RED);
                    for (int i = 0; i < 6; i++) {
                        payEditText.remove();
                    }
                } else {
                    goToChange();
                }
            }
        });
    }

    private void goToChange() {
        Intent intent = new Intent(getApplicationContext(), NewPayPasswordActivity.class);
        intent.putExtra("payPassword", payPassword);
        // "Password" makes the confirmation screen send the old-password request; no code extra is
        // set on this route.
        intent.putExtra("changeFlag", "Password");
        startActivity(intent);
        finish();
    }

    @Override
    protected void initActionBar(int layoutId) {
        super.initActionBar(layoutId);
        // Title bar without a bottom line; the back icon just closes the screen.
        actionBar.isShowBottemLine(false)
                .setBarCenter("验证支付密码", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
