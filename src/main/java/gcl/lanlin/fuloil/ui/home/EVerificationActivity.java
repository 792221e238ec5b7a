/*
 * Confirms a withdrawal with an SMS-style verification code before submitting it. On load it
 * requests a code from the server and keeps it in memory. The user types six digits on a custom
 * on-screen keyboard into a PayEditText. When input completes, the digits are compared locally
 * with the stored code, and on a match postExtract submits the amount and payout account received
 * from ExtractActivity. A success status opens ExtractSuccessActivity.
 */
package gcl.lanlin.fuloil.ui.home;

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
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.utils.password.Keyboard;
import gcl.lanlin.fuloil.utils.password.PayEditText;

import okhttp3.Call;

public class EVerificationActivity extends BaseActivity {

    private String token;
    /**
     * Code returned by getEditZFCode; the entered digits are checked against it locally, not by
     * the server.
     */
    private String code;
    private String phone;

    /**
     * These three values arrive as extras from ExtractActivity and are sent unchanged to
     * withdrawDeposit.
     */
    private String payMoney;
    private String openWay;
    private String openNumber;

    @BindView(R.id.tv_phone)
    TextView tv_phone;

    @BindView(R.id.pet_pay)
    PayEditText payEditText;

    @BindView(R.id.k_pay)
    Keyboard keyboard;
    /**
     * Key positions used in onKeyClick: 0 to 8 are the digits 1 to 9, 9 is delete, 10 is "0" and
     * 11 is the finish key.
     */
    private static final String[] KEY = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};


    @Override
    protected void initView() {
        Intent intent = getIntent();
        payMoney = intent.getStringExtra("payMoney");
        openWay = intent.getStringExtra("openWay");
        openNumber = intent.getStringExtra("openNumber");

        initActionBar(R.id.myActionBar);
        // Both values come from shared preferences and default to an empty string when absent.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        phone = (String) SharePreferencesUtils.get(this, "phone", "");
        tv_phone.setText("请输入" + phone + "收到的验证码");
    }

    @Override
    protected void loadData() {
        // Keys are assigned before the click listener is attached, and only then is the code
        // requested from the server.
        setSubView();
        initEvent();
        getPersonCode();
    }

    private void getPersonCode() {
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/getEditZFCode")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PersonCode_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplication(), e.getMessage());
                    }

                    @Override
                    public void onResponse(PersonCode_Data response, int id) {
                        dialog.dismiss();
                        code = response.getMap().getCode();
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
                // For example, position 10 appends "0", position 9 removes the last digit, and
                // position 11 only warns when the text is not exactly six characters. Submission
                // happens solely through onInputFinished.
                if (position < 11 && position != 9) {
                    payEditText.add(value);
                } else if (position == 9) {
                    payEditText.remove();
                } else if (position == 11) {
                    String trim2 = payEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(trim2) || trim2.length() != 6)
                        ToastUtil.show(getApplication(), "请输入六位验证码");
                }

            }
        });

        payEditText.setOnInputFinishedListener(new PayEditText.OnInputFinishedListener() {
            @Override
            public void onInputFinished(String psw) {
                // code stays null until the verification code request has succeeded
                if (code == null || !code.equals(psw)) {
                    ToastUtil.show(getApplication(), "验证码错误");
                    // Six removals clear every digit, so after a wrong code the user starts again
                    // from an empty field.
                    for (int i = 0; i < 6; i++) {
                        payEditText.remove();
                    }
                } else {
                    postExtract();
                }
            }
        });
    }

    /**
     * Submits the withdrawal. A status of "0" opens ExtractSuccessActivity and finishes this
     * screen; any other status shows the server's message and keeps the user here.
     */
    private void postExtract() {
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/withdrawDeposit")
                .addParams("accessToken", token)
                .addParams("money", payMoney)
                .addParams("openWay", openWay)
                .addParams("openNumber", openNumber)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {
                        dialog.dismiss();
                        String status = response.getStatus();
                        if (!"0".equals(status)) {
                            ToastUtil.show(getApplication(), response.getMessage());
                            return;
                        }

                        //提现成功
                        Intent intent = new Intent(getApplicationContext(), ExtractSuccessActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.
                isShowBottemLine(false).
                setBarCenter("提现验证码", 0, null).
                setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_everification;
    }

}
