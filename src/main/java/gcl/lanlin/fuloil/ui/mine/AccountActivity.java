/*
 * Lists the user's saved online payment accounts and lets the user delete one or add one.
 * dataBeans is the single list AccountAdapter was built with, so both loading and deleting change
 * it in place and then call notifyDataSetChanged. Deleting goes through a confirm dialog to
 * deleteItem, which removes the row locally only after the server returns status "0". Adding
 * happens in AddAccountActivity, started for a result. When that screen finishes with result code
 * 88, the whole list is fetched again.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.AccountAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.AccountList_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能： 我的在线账户(支付宝、微信)
 */
public class AccountActivity extends BaseActivity {
    private String token;
    @BindView(R.id.lv_account)
    MyListView lv_account;
    /**
     * This reference must never be reassigned, because the adapter holds it from construction.
     * Updates go through clear, addAll and remove.
     */
    private List<AccountList_Data.DataBean> dataBeans = new ArrayList<>();
    private AccountAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        adapter = new AccountAdapter(dataBeans);
        lv_account.setAdapter(adapter);
        adapter.setOnItemClickLister(new AccountAdapter.OnItemClickListener() {
            @Override
            public void onDelete(final int position) {
                // Confirms before deleting. The negative button has a null listener, so it only
                // closes the dialog.
                new AlertDialog.Builder(AccountActivity.this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteItem(position);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setTitle("确认删除本条？")
                        .show();
            }
        });
    }

    @Override
    protected void loadData() {
        // Also called again from onActivityResult, so one method serves both the first load and
        // the refresh.
        getAccount();
    }

    private void getAccount() {
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/onlinePaymentList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<AccountList_Data>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The dialog is dismissed on failure as well, and the current rows stay as
                        // they were.
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(AccountList_Data object, int id) {
                        dialog.dismiss();
                        // A status other than "0" shows the server message and keeps the old rows.
                        if (!"0".equals(object.getStatus())) {
                            ToastUtil.show(getApplication(), object.getMessage());
                            return;
                        }
                        // Clearing and then adding keeps the list object the adapter holds.
                        // Assigning a new list would leave the adapter showing stale rows.
                        dataBeans.clear();
                        dataBeans.addAll(object.getData());
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * 删除账户
     */
    private void deleteItem(final int position) {
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/onlinePaymentDel")
                .addParams("accessToken", token)
                .addParams("id", String.valueOf(dataBeans.get(position).getId()))
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PostSuccess_Data object, int id) {
                        dialog.dismiss();
                        // On failure the row stays in the list, and only the message is shown.
                        if (!"0".equals(object.getStatus())) {
                            ToastUtil.show(getApplication(), object.getMessage());
                            return;
                        }
                        // The same position is removed after success. For example, deleting row 2
                        // of 5 leaves 4 rows, and the later rows move up by one.
                        dataBeans.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.arl_add})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.arl_add:
                // Request code 0 is not checked on return; onActivityResult looks only at the
                // result code.
                startActivityForResult(new Intent(getApplicationContext(), AddAccountActivity.class), 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 88 is what AddAccountActivity sets after a successful add. Leaving that screen by the
        // back arrow gives a different code, so nothing is reloaded.
        if (resultCode == 88) {
            getAccount();
        }
    }

    @Override
    protected void initActionBar(int viewid) {
        super.initActionBar(viewid);
        actionBar
                .isShowBottemLine(false)
                .setBarCenter("我的账户", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
