/*
 * Collects and checks a withdrawal request before handing it on. loadData restricts the amount
 * field with EditInputFilter, then loads the fee label and the withdrawable balance. The user
 * picks a payout method on ExtractModeActivity, which answers through onActivityResult. The go
 * button validates the amount against the balance and requires a chosen method, then passes
 * amount, method and account to EVerificationActivity; this screen itself sends no withdrawal
 * request.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Intent;
import android.text.InputFilter;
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
import gcl.lanlin.fuloil.ui.home.EVerificationActivity;
import gcl.lanlin.fuloil.ui.home.ExtractModeActivity;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.utils.EditInputFilter;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

public class ExtractActivity extends BaseActivity {

    @Override
    protected void loadData() {

        // setFilters replaces any filters the field already had, leaving EditInputFilter as the
        // only one.
        InputFilter[] filters = {new EditInputFilter()};
        et_payMoney.setFilters(filters);
        // Both requests start together; getCommission shows the inherited dialog, and whichever
        // reply arrives first dismisses it.
        getCommission();
        getPayUser();
    }

    @BindView(R.id.tv_extract)
    TextView tv_extract;
    @BindView(R.id.et_payMoney)
    EditText et_payMoney;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_userMoney)
    TextView tv_userMoney;



    private void getCommission() {

        // Clearing the amount first means every reload starts with an empty field.
        et_payMoney.setText("");
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/commission").addParams("accessToken", token).build()
                .execute(new GenericsCallback<Commission_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(ExtractActivity.this, ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Commission_Data response, int id) {
                        dialog.dismiss();
                        // Status "2" sends the user to LoginActivity and closes this screen; any
                        // other status that is not "0" only toasts the message.
                        if ("2".equals(response.getStatus())) {
                            ToastUtil.show(ExtractActivity.this, response.getMessage());
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            finish();
                        } else if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(ExtractActivity.this, response.getMessage());
                        } else {
                            // Only the first entry of the data list names the fee label, e.g. a
                            // name "X" shows as "X手续费".
                            tv_commission.setText(response.getData().get(0).getName() + "手续费");
                        }
                    }
                });
    }

    /**
     * Balance from getPayUser; it stays 0.0 until that reply succeeds, so goExtract refuses any
     * positive amount before then.
     */
    private double userMoney;

    private void getPayUser() {

        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getPayUser")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {

                    @Override
                    public void onResponse(PayUser_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(ExtractActivity.this, response.getMessage());
                        } else {

                            PayUser_Data.DataBean commissionBean = response.getData();
                            userMoney = commissionBean.getMoney();
                            // The balance is shown through MyUtils.moneyFormat, prefixed with the
                            // label text and a yuan sign.
                            tv_userMoney.setText("可提余额：￥" + MyUtils.moneyFormat(userMoney));

                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(ExtractActivity.this, ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }
                });
    }

    @OnClick({R.id.btn_go, R.id.tv_extract})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_extract:
                Intent intent = new Intent(getApplicationContext(), ExtractModeActivity.class);
                intent.putExtra("extractFlag", 1);
                // Request code 0 is not checked later; onActivityResult reacts only to result code
                // 88.
                startActivityForResult(intent, 0);
                break;
            case R.id.btn_go:
                goExtract();
                break;
        }
    }
    private void goExtract() {

        String payMoney = et_payMoney.getText().toString().trim();
        // An empty entry or exactly "0" counts as empty, since "0".endsWith returns true only for
        // those two inputs.
        if (TextUtils.isEmpty(payMoney) || "0".endsWith(payMoney)) {
            ToastUtil.show(this, "提现金额不能为空");
            return;
        } else if (Double.parseDouble(payMoney) < 0.01) {
            ToastUtil.show(this, "金额不可小于0.01");
            return;
        } else if (userMoney < Double.valueOf(payMoney)) {
            ToastUtil.show(this, "可提余额不足");
            return;
        }

        // openWay is null until a method comes back from ExtractModeActivity, and
        // TextUtils.isEmpty treats null as empty.
        if (TextUtils.isEmpty(openWay)) {
            ToastUtil.show(this, "请选择提现方式");
            return;
        }

        Intent intent = new Intent(this, EVerificationActivity.class);
        // The amount is passed on as the trimmed string, not as a parsed number.
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("openWay", openWay);
        intent.putExtra("openNumber", openNumber);
        startActivity(intent);

    }



    private String token;
    private String openWay;
    private String openNumber;


    @Override
    protected void initView() {
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
    }


    @Override
    protected int getLayout() {
        return R.layout.extract_fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 88 carries the account in "name" and the method in "type"; any other result
        // leaves the previous choice in place.
        if (resultCode == 88) {
            openNumber = data.getStringExtra("name").trim();
            openWay = data.getStringExtra("type");

            String show = "";
            // Only the last four characters are shown, e.g. "ABCD123456" gives "3456"; an account
            // of four or fewer characters shows an empty tail.
            if (openNumber.length() > 4) {
                show = openNumber.substring(openNumber.length() - 4, openNumber.length());
            }

            tv_extract.setText(openWay + "(尾号" + show + ")");
        }
    }

}
