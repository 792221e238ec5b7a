/*
 * Withdrawal form: it loads the fee label and the withdrawable balance, lets the user pick a
 * payout account, and validates an amount before moving to code verification. loadData starts both
 * requests together. Tapping the account row opens ExtractModeActivity, and its result fills
 * openWay and openNumber. goExtract checks the amount against userMoney and passes the amount and
 * account to EVerificationActivity.
 */
package gcl.lanlin.fuloil.ui.home;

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
import gcl.lanlin.fuloil.sever.Commission_Data;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

public class ExtractActivity extends BaseActivity {

    private String token;
    /**
     * Both fields are set only by onActivityResult; until an account is chosen, an empty openWay
     * stops goExtract.
     */
    private String openWay;
    private String openNumber;
    /**
     * Stays 0.0 until getPayUser succeeds, so before then the balance check rejects any positive
     * amount.
     */
    private double userMoney;

    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_extract)
    TextView tv_extract;
    @BindView(R.id.tv_userMoney)
    TextView tv_userMoney;

    @BindView(R.id.et_payMoney)
    EditText et_payMoney;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
    }

    @Override
    protected void loadData() {
        // Both requests run at the same time. Only getCommission shows the dialog, and a callback
        // of either request dismisses it.
        getCommission();
        getPayUser();
    }


    private void getCommission() {
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/commission")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<Commission_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Commission_Data response, int id) {
                        dialog.dismiss();
                        String status = response.getStatus();
                        if (!"0".equals(status)) {
                            ToastUtil.show(getApplication(), response.getMessage());
                            return;
                        }
                        // The label takes the name of the first entry in the returned list plus a
                        // fee suffix.
                        tv_commission.setText(response.getData().get(0).getName() + "手续费");
                    }
                });
    }

    private void getPayUser() {
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/getPayUser")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PayUser_Data response, int id) {
                        dialog.dismiss();
                        String status = response.getStatus();
                        if (!"0".equals(status)) {
                            ToastUtil.show(getApplication(), response.getMessage());
                            return;
                        }
                        PayUser_Data.DataBean bean = response.getData();
                        userMoney = bean.getMoney();
                        tv_userMoney.setText("可提余额：￥" + MyUtils.moneyFormat(userMoney));
                    }
                });
    }


    @OnClick({R.id.tv_extract, R.id.btn_go})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_extract:
                Intent intent = new Intent(getApplicationContext(), ExtractModeActivity.class);
                intent.putExtra("extractFlag", 1);
                // Launches the account picker with extractFlag 1; the reply is recognised in
                // onActivityResult by result code 88, not by this request code.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_go:
                goExtract();
                break;
        }
    }

    /**
     * Checks run in order: empty text, number parsing, balance, then account. For example, with
     * userMoney 100.0, "150" parses to 150.0 and fails as insufficient, while "abc" fails at
     * parsing. The trimmed text, not the parsed double, is forwarded as payMoney. This screen then
     * finishes, so it is not on the back stack behind the verification screen.
     */
    private void goExtract() {
        String payMoney = et_payMoney.getText().toString().trim();
        if (TextUtils.isEmpty(payMoney)) {
            ToastUtil.show(getApplicationContext(), "提现金额不能为空");
            return;
        }

        double payAmount;
        try {
            payAmount = Double.valueOf(payMoney);
        } catch (NumberFormatException e) {
            ToastUtil.show(getApplicationContext(), "请输入正确的提现金额");
            return;
        }

        if (userMoney < payAmount) {
            ToastUtil.show(getApplicationContext(), "可提余额不足");
            return;
        }

        if (TextUtils.isEmpty(openWay)) {
            ToastUtil.show(getApplicationContext(), "请选择提现方式");
            return;
        }

        Intent intent = new Intent(getApplicationContext(), EVerificationActivity.class);
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("openWay", openWay);
        intent.putExtra("openNumber", openNumber);
        startActivity(intent);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 88 is handled. The trimmed "name" extra is the account number and is
        // shown by its last four characters, so "6222001234" shows "1234". A number of four
        // characters or fewer shows an empty tail.
        if (resultCode == 88) {
            openNumber = data.getStringExtra("name").trim();
            openWay = data.getStringExtra("type");

            String openNumberNew = "";
            if (openNumber.length() > 4)
                openNumberNew = openNumber.substring(openNumber.length() - 4, openNumber.length());
            tv_extract.setText(openWay + "(尾号" + openNumberNew + ")");
        }

    }


    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.
                isShowBottemLine(false).
                setBarCenter("我要提现",0,null).
                setBarLeft("",R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_extract;
    }
}
