/*
 * Lets the user add a bank card. The holder's name, card number and bank are typed in, checked for
 * blanks, and posted together with the stored access token to bankCardAdd. On status "0" a success
 * toast is shown, result code 88 is set for the calling screen, and the activity finishes. Any
 * other status or a network error shows a message and leaves the form open.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;

import okhttp3.Call;

public class AddCardActivity extends BaseActivity {

    @BindView(R.id.et_bank)
    EditText et_bank;
    @BindView(R.id.et_bankCard)
    EditText et_bankCard;
    @BindView(R.id.et_name)
    EditText et_name;


    private String token;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // Empty string if no token was saved; initView runs before any submit can read it.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");

    }

    /**
     * Nothing is fetched; the form starts empty.
     */
    @Override
    protected void loadData() {

    }



    @OnClick({R.id.btn_submit})
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.btn_submit:
                postSubmit();
                break;
        }

    }

    /**
     * Validates name, card number and bank in that order, stopping with a toast at the first field
     * that is blank after trimming. For example, a card number of only spaces counts as blank. The
     * trimmed values are the ones posted.
     */
    private void postSubmit() {
        // The holder's name field is sent under the parameter openBankName.
        String openBankName = et_name.getText().toString().trim();
        if (TextUtils.isEmpty(openBankName)) {
            ToastUtils.showToast(getApplication(), "姓名不能为空");
            return;
        }
        String bankCard = et_bankCard.getText().toString().trim();
        if (TextUtils.isEmpty(bankCard)) {
            ToastUtils.showToast(getApplication(), "银行卡号不能为空");
            return;
        }
        String bankName = et_bank.getText().toString().trim();
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToast(getApplication(), "请输入开户行");
            return;
        }
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/bankCardAdd")
                .addParams("accessToken", token)
                .addParams("bankCard", bankCard)
                .addParams("bankName", bankName)
                .addParams("openBankName", openBankName)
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
                        // Only status "0" counts as success; otherwise the server's message is
                        // shown and the form stays open.
                        if (!"0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                            return;
                        }
                        ToastUtils.showToast(getApplication(), "银行卡添加成功");
                        setResult(88);
                        finish();
                    }
                });
    }



    @Override
    protected void initActionBar(int actionBar) {
        super.initActionBar(actionBar);
        // Title bar with the screen title and a back icon that finishes the activity.
        this.actionBar.isShowBottemLine(false)
                .setBarCenter("添加银行卡", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_add_card;
    }
}
