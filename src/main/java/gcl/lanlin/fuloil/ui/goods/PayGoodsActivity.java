/*
 * Collects a deposit amount, checks the payment password typed into SecurityDialog against one
 * stored in preferences, then posts the payment with the record id and type received through the
 * intent. Control flows from OnClick through the amount check, the stored-password check and the
 * dialog to pay. pay is the only place the request is sent, and it runs only after the passwords
 * match. On status "0" the screen returns result code 1 with an empty Intent and closes; any other
 * status shows the server message and stays open.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.content.Intent;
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
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.ui.mine.ForgetPayActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.view.SecurityDialog;

import okhttp3.Call;

/**
 * 支付定金: 输入金额和支付密码, 从余额付给货主; 付成后带回结果
 */
public class PayGoodsActivity extends BaseActivity {
    @BindView(R.id.tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.et_money)
    EditText et_money;
    private String token;
    int id;
    String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_goods;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // Falls back to 0 when the extra is missing, and that 0 is sent as the id.
        id = getIntent().getIntExtra("id", 0);
        // May be null if the extra is absent. It is passed straight to addParams.
        type = getIntent().getStringExtra("type");
        tv_mobile.setText(getIntent().getStringExtra("mobile"));
    }

    @Override
    protected void loadData() {
    }

    @OnClick(R.id.btn_pay)
    public void OnClick(View view) {
        String money = et_money.getText().toString().trim();
        double amount;
        try {
            // Text that cannot be parsed becomes 0 and gets the same prompt as an empty field. For
            // example, "50" passes, while "0", "-5" or "abc" fail. The trimmed text, not the
            // parsed number, is what pay sends, so "50.00" goes out as "50.00".
            amount = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (TextUtils.isEmpty(money) || amount <= 0) {
            ToastUtils.showToast(getApplicationContext(), "请输入定金金额");
            return;
        }
        // If no password is stored, the user is sent to ForgetPayActivity instead of paying, and
        // this screen stays open beneath it.
        final String paypwd = PreferencesUtils.getString(this, "paypwd");
        if (TextUtils.isEmpty(paypwd)) {
            startActivity(new Intent(getApplicationContext(), ForgetPayActivity.class));
            return;
        }
        SecurityDialog securityDialog = new SecurityDialog(this);
        securityDialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String pwd) {
                // paypwd is non-null here because the isEmpty check above passed. A mismatch only
                // shows a toast, and no request is made.
                if (paypwd.equals(pwd)) {
                    pay(money);
                } else {
                    ToastUtils.showToast(PayGoodsActivity.this, "密码错误");
                }
            }
        });
        securityDialog.show();
    }

    private void pay(String money) {
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/paygoods")
                .addParams("accessToken", token)
                .addParams("id", id + "")
                .addParams("money", money)
                .addParams("type", type)
                .build()
                .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(SuccessBean response, int id) {
                        dialog.dismiss();
                        // Only the literal status "0" counts as success. Calling equals on the
                        // constant also copes with a null status.
                        if ("0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplicationContext(), "支付成功");
                            // Result code 1 with no extras is the whole success signal to the
                            // caller.
                            setResult(1, new Intent());
                            finish();
                        } else {
                            ToastUtils.showToast(getApplicationContext(), response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("支付定金", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
