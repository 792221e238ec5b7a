/*
 * Shows the user's bank cards from the server and lets the user delete one or open AddCardActivity
 * to add one. loadData calls getBankCard, which posts the stored access token, replaces dataBeans
 * with the returned list and attaches the adapter. A delete, started from the adapter's delete
 * callback or from a long press, is confirmed in a dialog and then passed to deleteItem.
 * deleteItem posts the card id and removes the entry locally on success. A response status of "0"
 * means success; any other status shows the server message and leaves the list unchanged.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.BankCardAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.BankCard_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BankCardActivity extends BaseActivity {
    /**
     * Read once in initView from shared preferences, with "" as the default, and sent as
     * accessToken by both requests.
     */
    private String token;
    @BindView(R.id.lv_bankCard)
    MyListView lv_bankCard;
    /**
     * The adapter receives this exact list, so it is only changed in place with clear, addAll and
     * remove; assigning a new list would leave the adapter showing the old one.
     */
    private List<BankCard_Data.DataBean> dataBeans = new ArrayList<>();
    private BankCardAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_bank_card;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // The adapter is created here but is attached to the list only after a successful load in
        // getBankCard.
        adapter = new BankCardAdapter(dataBeans);

    }

    @Override
    protected void loadData() {
        getBankCard();

    }

    private void getBankCard() {
        // The progress dialog from BaseActivity is dismissed in both the error and the response
        // branch.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/bankCard")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<BankCard_Data>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(BankCard_Data object, int id) {
                        dialog.dismiss();
                        // Any status other than "0" returns before the list is touched, so a
                        // failed reload keeps the cards already shown.
                        if (!"0".equals(object.getStatus())) {
                            ToastUtil.show(getApplication(), object.getMessage());
                            return;
                        }
                        // Clearing first makes a reload replace the cards instead of appending
                        // duplicates.
                        dataBeans.clear();
                        dataBeans.addAll(object.getData());
                        adapter.notifyDataSetChanged();
                        // setAdapter and the delete callback are set again on every successful
                        // load, replacing the previous ones.
                        lv_bankCard.setAdapter(adapter);
                        adapter.setOnItemClickLister(new BankCardAdapter.OnItemClickListener() {
                            @Override
                            public void onDelete(final int position) {
                                // The callback's position is used later by deleteItem as an index
                                // into dataBeans.
                                new AlertDialog.Builder(BankCardActivity.this)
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
                });
        // The long-press listener is installed when the request is sent, whatever its result. Each
        // call replaces the earlier listener.
        lv_bankCard.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                new AlertDialog.Builder(BankCardActivity.this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteItem(position);
                            }
                        })
                        .setNegativeButton("取消", null)
                        .setTitle("确认删除本条？")
                        .show();
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    /**
     * 删除银行卡
     *
     * @param position
     */
    private void deleteItem(final int position) {
        dialog.show();
        // The card id is read from dataBeans when the request is built, so position must still
        // index the intended card at that moment.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/bankCardDel")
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
                        if (!"0".equals(object.getStatus())) {
                            ToastUtil.show(getApplication(), object.getMessage());
                            return;
                        }
                        // On success the entry is removed locally by the captured position instead
                        // of reloading the whole list.
                        dataBeans.remove(position);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @OnClick({R.id.arl_add})
    public void OnClick(View view) {
        Intent intent = new Intent();
        // Only arl_add is routed here. It starts AddCardActivity with request code 0.
        switch (view.getId()) {
            case R.id.arl_add:
                intent.setClass(getApplicationContext(), AddCardActivity.class);
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch checks only the result code. A result of 88 reloads the list, and any other
        // result, including a cancel, leaves it as it is.
        switch (resultCode) {
            case 88:
                getBankCard();
                break;
        }
    }

    @Override
    protected void initActionBar(int viewid) {
        super.initActionBar(viewid);
        // A title bar with no bottom line, a centered title and a back arrow that closes the
        // screen.
        actionBar
                .isShowBottemLine(false)
                .setBarCenter("我的银行卡", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
