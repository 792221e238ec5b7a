/*
 * Handles a withdrawal form: loadData installs EditInputFilter on the amount field, then fetches
 * the fee label and the withdrawable balance, and onHiddenChanged repeats both fetches whenever
 * the fragment is shown again. Tapping tv_extract opens ExtractModeActivity, and a result with
 * code 88 sets the payout method and account number. Tapping btn_go checks the amount against the
 * fetched balance and checks that a method was chosen, then passes amount, method and number to
 * EVerificationActivity. The callbacks and the activity result fill the balance and method fields,
 * so goExtract depends on those having arrived.
 */
package gcl.lanlin.fuloil.ui;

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
import gcl.lanlin.fuloil.base.BaseFragment;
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

/**
 * 提现
 */
public class ExtractFragment extends BaseFragment {
    @BindView(R.id.et_payMoney)
    EditText et_payMoney;
    @BindView(R.id.tv_extract)
    TextView tv_extract;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_userMoney)
    TextView tv_userMoney;
    private String token;
    /**
     * Stays 0.0 until getPayUser succeeds, so before then any positive amount fails the balance
     * check.
     */
    private double userMoney;
    /**
     * Null until a result with code 88 arrives, and goExtract refuses to proceed while it is
     * empty.
     */
    private String openWay;
    private String openNumber;

    @Override
    protected void initView() {
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");
    }

    @Override
    protected void loadData() {
        InputFilter[] filters = {new EditInputFilter()};
        et_payMoney.setFilters(filters);
        getCommission();
        getPayUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            getCommission();
            getPayUser();
        }
    }

    /**
     * 提现手续费
     */
    private void getCommission() {
        // Clearing here also clears the amount each time onHiddenChanged shows the fragment again.
        et_payMoney.setText("");
        // Only this request shows the dialog, but getPayUser runs alongside it and both callbacks
        // dismiss it, so the first reply to arrive closes it.
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/commission")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<Commission_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
                        ToastUtil.show(getActivity(), responeThrowable.message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(Commission_Data response, int id) {
                        dialog.dismiss();
                        if ("2".equals(response.getStatus())) {
                            ToastUtil.show(getActivity(), response.getMessage());
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            getActivity().finish();
                            return;
                        }
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getActivity(), response.getMessage());
                            return;
                        }
                        // Expects at least one entry; only the first entry's name is shown,
                        // followed by a fixed suffix.
                        tv_commission.setText(response.getData().get(0).getName() + "手续费");
                    }
                });
    }

    /**
     * 可提余额
     */
    private void getPayUser() {
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/getPayUser")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
                        ToastUtil.show(getActivity(), responeThrowable.message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PayUser_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getActivity(), response.getMessage());
                            return;
                        }
                        PayUser_Data.DataBean payUsers = response.getData();
                        // Stored as a raw double and formatted only for display; goExtract
                        // compares against this raw value.
                        userMoney = payUsers.getMoney();
                        tv_userMoney.setText("可提余额：￥" + MyUtils.moneyFormat(userMoney));
                    }
                });
    }

    @OnClick({R.id.tv_extract, R.id.btn_go})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                goExtract();
                break;
            case R.id.tv_extract:
                Intent intent1 = new Intent(getApplicationContext(), ExtractModeActivity.class);
                intent1.putExtra("extractFlag",1);
                // Request code 0 is not checked in onActivityResult, which reacts to result code
                // 88 alone.
                startActivityForResult(intent1,0);
                break;
        }
    }

    /**
     * 提现
     */
    private void goExtract() {
        String payMoney = et_payMoney.getText().toString().trim();
        // "0".endsWith(payMoney) is true only for "" and "0", so after the empty check this
        // rejects exactly "0". Inputs such as "0.0" pass here and are caught by the next check.
        if (TextUtils.isEmpty(payMoney) || "0".endsWith(payMoney)) {
            ToastUtil.show(getActivity(), "提现金额不能为空");
            return;
        }
        // Example: "0.005" parses to 0.005, which is below 0.01, so it is rejected.
        if (Double.parseDouble(payMoney) < 0.01) {
            ToastUtil.show(getActivity(), "金额不可小于0.01");
            return;
        }
        // Example: with a balance of 100.0, input "150" is rejected, and "100" passes because the
        // comparison is strict.
        if (userMoney < Double.valueOf(payMoney)) {
            ToastUtil.show(getActivity(), "可提余额不足");
            return;
        }
        if (TextUtils.isEmpty(openWay)) {
            ToastUtil.show(getActivity(), "请选择提现方式");
            return;
        }
        Intent intent = new Intent(getActivity(), EVerificationActivity.class);
        // The amount is passed as the trimmed string, not as the parsed number.
        intent.putExtra("payMoney", payMoney);
        intent.putExtra("openWay",openWay);
        intent.putExtra("openNumber",openNumber);
        startActivity(intent);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==88){
            // Trimmed before masking so surrounding spaces do not count toward the last four
            // characters.
            openNumber = data.getStringExtra("name").trim();
            openWay=data.getStringExtra("type");
            String sb="";
            // Only numbers longer than four characters are cut to their last four: "6222001234"
            // shows "1234", while a four-character number shows an empty suffix.
            if(openNumber.length()>4){
                sb = openNumber.substring(openNumber.length() - 4, openNumber.length());
            }
            tv_extract.setText(openWay+"(尾号"+sb+")");
        }

    }

    @Override
    protected int getLayout() {
        return R.layout.extract_fragment;
    }
}
