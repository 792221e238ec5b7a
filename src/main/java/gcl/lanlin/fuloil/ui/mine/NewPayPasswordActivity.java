/*
 * First step of changing the payment password: the user types a new six-digit password on the
 * custom keypad. Once the entry is complete, it is forwarded to NewPayPassword2Activity for
 * confirmation. The payPassword, changeFlag and code extras received here are passed along with
 * it. No request is made from this screen, and it closes itself after launching the next one.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.utils.password.Keyboard;
import gcl.lanlin.fuloil.utils.password.PayEditText;

public class NewPayPasswordActivity extends BaseActivity {
    @BindView(R.id.pet_pay)
    PayEditText payEditText;

    @BindView(R.id.k_pay)
    Keyboard keyboard;

    private static final String[] KEY = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};

    /**
     * Passed on unchanged to the confirmation screen. Any of them is null if the launching Intent
     * did not set it; the route from PayPasswordActivity, for example, sets no code.
     */
    private String payPassword, changeFlag, code;

    @Override
    protected int getLayout() {
        return R.layout.activity_new_pay_password;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);

        Intent intent = getIntent();
        payPassword = intent.getStringExtra("payPassword");
        changeFlag = intent.getStringExtra("changeFlag");
        code = intent.getStringExtra("code");

        setSubView();
        initEvent();
    }

    @Override
    protected void loadData() {

    }

    private void setSubView() {
        keyboard.setKeyboardKeys(KEY);
    }

    private void initEvent() {
        //键盘点击事件
        keyboard.setOnClickKeyboardListener(new Keyboard.OnClickKeyboardListener() {

            @Override
            public void onKeyClick(int position, String value) {
                // Same position mapping as the confirmation screen: positions 0–8 and 10 are
                // digits, 9 deletes and 11 is the finish key.
                if (position < 11 && position != 9) {// 0-9按键输入
                    payEditText.add(value);
                } else if (position == 9) {// 删除按键
                    payEditText.remove();
                } else if (position == 11) {// 完成按键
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
                // Runs when PayEditText reports a complete entry; the finish-key check above plays
                // no part in reaching this call.
                postChange(pass);
            }
        });
    }

    private void postChange(String pass) {
        Intent intent = new Intent(getApplicationContext(),NewPayPassword2Activity.class);
        intent.putExtra("payPassword",payPassword);
        intent.putExtra("newPassword",pass);
        intent.putExtra("changeFlag",changeFlag);
        intent.putExtra("code",code);
        startActivity(intent);
        // Finishing here means pressing back on the confirmation screen does not return to this
        // one.
        finish();
    }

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
