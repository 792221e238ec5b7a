/*
 * Adds an online payment account. loadData fills a spinner with the platform names returned by one
 * POST, and the submit button sends the chosen name together with the typed account. The spinner's
 * adapter starts empty and is cleared and refilled on each successful response, so nothing can be
 * selected before it arrives. On success the screen returns result code 88, which AccountActivity
 * reads as the signal to reload its list. Validation failures, request errors and non-"0" statuses
 * all show a toast and keep the screen open.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CarList_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;

import okhttp3.Call;

/**
 * 功能： 添加在线账户,账户类型取自payTypeList
 */
public class AddAccountActivity extends BaseActivity {

    @BindView(R.id.sp_payType)
    Spinner sp_payType;
    @BindView(R.id.et_account)
    EditText et_account;

    private ArrayAdapter<String> adapter;
    private String token;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // Created with no items. The ArrayAdapter(context, resource) form expects
        // item_filter_option to be a TextView layout.
        adapter = new ArrayAdapter<>(this, R.layout.item_filter_option);
        sp_payType.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/payTypeList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<CarList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(CarList_Data response, int id) {
                        dialog.dismiss();
                        // On a status other than "0", the server message is shown and the spinner
                        // keeps whatever it held before.
                        if (!"0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                            return;
                        }
                        // Cleared first so a repeated load does not duplicate names. Each add on
                        // an ArrayAdapter notifies the spinner by default.
                        adapter.clear();
                        for (CarList_Data.DataBean bean : response.getData()) {
                            // Only the names are kept. The spinner's selected text is later sent
                            // to the server as is.
                            adapter.add(bean.getName());
                        }
                    }
                });
    }

    @OnClick({R.id.btn_submit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                postSubmit();
                break;
        }
    }

    private void postSubmit() {
        // getSelectedItem returns null while the adapter is empty. TextUtils.isEmpty catches that
        // null, so submitting before the list loads asks the user to choose a type.
        String accountPlatform = (String) sp_payType.getSelectedItem();
        if (TextUtils.isEmpty(accountPlatform)) {
            ToastUtils.showToast(getApplication(), "请选择账户类型");
            return;
        }
        // Surrounding spaces are trimmed, so an account of only spaces counts as empty.
        String account = et_account.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            ToastUtils.showToast(getApplication(), "账号不能为空");
            return;
        }
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/onlinePaymentAdd")
                .addParams("accessToken", token)
                .addParams("account", account)
                .addParams("accountPlatform", accountPlatform)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PostSuccess_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                            return;
                        }
                        ToastUtils.showToast(getApplication(), "账户添加成功");
                        // No data Intent is attached. Result code 88 alone tells AccountActivity
                        // to fetch its list again.
                        setResult(88);
                        finish();
                    }
                });
    }

    @Override
    protected void initActionBar(int actionBar) {
        super.initActionBar(actionBar);
        this.actionBar.isShowBottemLine(false)
                .setBarCenter("添加账户", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow finishes without setResult, so AccountActivity does not
                        // see 88 and does not reload.
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_add_account;
    }
}
