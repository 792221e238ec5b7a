/*
 * Loads the user's saved payment accounts from the server into a list and lets the user pick one
 * for the host activity. The token read in initView is posted by getBankCard. loadData runs
 * getBankCard first, and onActivityResult runs it again when AddAccountActivity returns result 88.
 * A successful reply refills the single list that the adapter wraps. Tapping a row sends back that
 * row's platform, account and id with result code 88 and closes the host activity.
 */
package gcl.lanlin.fuloil.ui.home.f;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.AccountAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.AccountList_Data;
import gcl.lanlin.fuloil.ui.mine.AddAccountActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ExtractMode1Fragment extends BaseFragment {

    private String token;
    private AccountAdapter accountAdapter;
    @BindView(R.id.lv_list)
    ListView lv_account;

    /**
     * The adapter keeps this same list instance, so it is refilled in place and never reassigned.
     */
    private List<AccountList_Data.DataBean> dataBeans = new ArrayList<>();

    @Override
    protected void initView() {
        // Falls back to an empty string when no token is stored, and that value is still posted.
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");
        accountAdapter = new AccountAdapter(dataBeans);
    }

    @Override
    protected void loadData() {
        getBankCard();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_extract1;
    }

    @OnClick({R.id.arl_add})
    public void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.arl_add:
                intent.setClass(getApplicationContext(), AddAccountActivity.class);
                // Request code 0 is never checked on return; onActivityResult looks only at the
                // result code.
                startActivityForResult(intent, 0);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload happens for result 88 from any child activity, whatever request code it was
        // started with.
        if (resultCode == 88) {
            getBankCard();
        }
    }

    private void getBankCard() {
        // The inherited dialog stays up until the error or response callback dismisses it.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/onlinePaymentList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<AccountList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(AccountList_Data response, int id) {
                        dialog.dismiss();
                        // Only status "0" counts as success; otherwise the server message is
                        // toasted and the rows already shown stay as they were.
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getActivity(), response.getMessage());
                            return;
                        }
                        // Clearing then adding in place keeps the adapter's list reference valid
                        // for notifyDataSetChanged.
                        dataBeans.clear();
                        dataBeans.addAll(response.getData());
                        accountAdapter.notifyDataSetChanged();
                        lv_account.setAdapter(accountAdapter);
                    }

                });
        // Each load registers the listener again, and the new one replaces the previous one, so
        // only one is ever active.
        lv_account.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("type", dataBeans.get(position).getAccountPlatform());
                intent.putExtra("name", dataBeans.get(position).getAccount());
                intent.putExtra("id", dataBeans.get(position).getId());
                // Result code 88 and the keys type, name and id are what the receiving side reads;
                // changing them breaks that contract.
                getActivity().setResult(88, intent);
                getActivity().finish();
            }
        });
    }
}
