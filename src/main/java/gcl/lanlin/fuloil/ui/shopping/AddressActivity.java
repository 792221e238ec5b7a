/*
 * Shows the user's shipping addresses fetched from the server and handles add, edit, delete and
 * set-default actions, which the adapter reports back through three callback interfaces. initView
 * reads the stored access token and the launch extras, and loadData posts the token, replaces
 * listData with the response and rebinds the adapter. Add and edit open other screens for a
 * result, and any child that returns result code 88 makes the list reload. With settleFlag 1 a row
 * tap returns that address with result 88, and with type 1 selectPos returns it with result 1.
 * Default and delete change the local list first, then send the change through postSetAddress.
 */
package gcl.lanlin.fuloil.ui.shopping;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.AddressAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.sever.AddressList_Data;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.ui.goods.AreaActivity;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;

import java.util.ArrayList;

import okhttp3.Call;

public class AddressActivity extends BaseActivity implements AddressAdapter.DefaultInterface, AddressAdapter.DeleteInterface, AddressAdapter.EditInterface {
    @BindView(R.id.lv_address)
    ListView mLvAddress;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private String token;
    private ArrayList<AddressList_Data.DataBean> listData = new ArrayList<>();
    private AddressAdapter addressAdapter;
    /**
     * Only the value 1 is acted on: settleSet then makes a row tap return that address to the
     * caller.
     */
    private int settleFlag = 0;//是否是结算页面

    /**
     * Only 1 is checked, in selectPos, where it makes a selection return the address with result
     * code 1.
     */
    int type = 0;//订单传递标志

    @Override
    protected void initView() {

        // Read once and reused by every request here; an empty string is used when nothing is
        // stored.
        token = (String) SharePreferencesUtils.get(getApplication(), "accessToken", "");
        // The adapter is created and given this activity as its callback target before any data
        // arrives, so taps on rows reach defaultPos, deletePos and editPos.
        addressAdapter = new AddressAdapter();
        addressAdapter.setDefaultInterface(this);
        addressAdapter.setDeleteInterface(this);
        addressAdapter.setEditInterface(this);
        initActionBar(R.id.myActionBar);
        Intent intent = getIntent();
        // Both extras default to 0 when missing, which leaves the screen in plain manage mode.
        settleFlag =intent.getIntExtra("settleFlag",0);
        type=intent.getIntExtra("type",0);
    }

    @OnClick({R.id.tv_addAddress})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_addAddress:
                //添加地址
                intent.setClass(this, AddAddressActivity.class);
                // Passes the current address count, for example 0 when the list is empty; request
                // code 1 is not checked on return, only the result code.
                intent.putExtra("mFlag", listData.size());
                startActivityForResult(intent,1);
                break;
        }
    }

    @Override
    protected void loadData() {
        // The dialog is dismissed in both the error and the response callback.
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.1/api/cx/shoppingAddressList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<AddressList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(AddressActivity.this, ExceptionHandle.handleException(e).message);
                        Log.e("Address", "e---" + e);
                        AddressActivity.this.dialog.dismiss();
                    }

                    @Override
                    public void onResponse(AddressList_Data response, int id) {
                        AddressActivity.this.dialog.dismiss();
                        // Status "0" means success; any other status keeps the current list and
                        // shows a generic error toast.
                        if (response.getStatus().equals("0")) {

                            // Clearing and refilling keeps the same list instance the adapter
                            // holds and that editPos passes on.
                            listData.clear();
                            listData.addAll(response.getData());
                            addressAdapter.setAddressAdapter(AddressActivity.this, listData);
                            mLvAddress.setAdapter(addressAdapter);
                            if (listData.size() == 0) {
                                tv_empty.setVisibility(View.VISIBLE);
                                mLvAddress.setVisibility(View.GONE);
                            } else {
                                tv_empty.setVisibility(View.GONE);
                                mLvAddress.setVisibility(View.VISIBLE);
                            }
                            // Runs after every successful load; setting the listener again
                            // replaces the previous one.
                            settleSet();
                        } else {
                            ToastUtils.showToast(AddressActivity.this, "系统异常");
                        }
                    }
                });
    }

    private void settleSet() {
        if (settleFlag == 1) {
            mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    AddressList_Data.DataBean bean = listData.get(i);
                    Intent intent = new Intent();
                    intent.putExtra("name", bean.getdeliveryName());
                    intent.putExtra("phone", bean.getPhone());
                    // Region names are joined with no separator and one space before the detail,
                    // e.g. "A", "B", "C" and "Road 1" give "ABC Road 1".
                    intent.putExtra("address", bean.getprovinceName() + bean.getcityName() + bean.getdistrictName() + " " + bean.getReceive());
                    setResult(88, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is ignored, so any child finishing with 88 (as EditAddressActivity does
        // after a successful save) triggers a fresh load.
        if (resultCode==88){
            loadData();
        }
    }

    @Override
    public void editPos(int pos) {
        Intent intent = new Intent(this, EditAddressActivity.class);
        intent.putExtra("pos", pos);
        // Sends the whole list plus the index; EditAddressActivity reads the entry at that index.
        intent.putParcelableArrayListExtra("itemAddress", listData);
        startActivityForResult(intent, 2);
    }

    @Override
    public void defaultPos(int pos, int id) {
        // Clears def on every entry and then marks pos, so only one row shows as default before
        // the server replies.
        for (int i = 0; i < listData.size(); i++) {
            listData.get(i).setDef(0);
        }
        listData.get(pos).setDef(1);
        addressAdapter.notifyDataSetChanged();
        // id is the server's address id, distinct from pos, which is the list index.
        postSetAddress("http://203.0.113.1/api/cx/shoppingAddressDefault", id);
    }

    @Override
    public void deletePos(int pos, int id) {
        new AlertDialog.Builder(this)
                .setMessage("确认要删除所选地址？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removal happens only after confirmation; pos and id come from the outer
                        // call.
                        listData.remove(pos);
                        addressAdapter.notifyDataSetChanged();
                        postSetAddress("http://203.0.113.1/api/cx/shoppingAddressDel", id);
                    }
                })
                .create()
                .show();
    }

    @Override
    public void selectPos(int pos) {
        // For any other type a selection does nothing here.
        if (type==1){
            Intent intent = new Intent(getApplicationContext(), AreaActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("name",listData.get(pos).getdeliveryName());
            bundle.putString("phone",listData.get(pos).getPhone());
            bundle.putString("address",listData.get(pos).getReceive());
            // Unlike settleSet, the region names are space-separated here, e.g. "A B C", with the
            // detail sent separately.
            bundle.putString("city",listData.get(pos).getprovinceName() +" "+  listData.get(pos).getcityName()+" "+ listData.get(pos).getdistrictName());
            bundle.putInt("addressId",listData.get(pos).getId());
            intent.putExtras(bundle);
            setResult(1,intent);
            finish();
        }
    }

    /**
     * Shared by set-default and delete: posts the token and the address id as a string to the
     * given endpoint.
     */
    private void postSetAddress(String url, int id) {
        dialog.show();
        OkHttpUtils.post().url(url).addParams("accessToken", token).addParams("id", id + "").build()
                .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        AddressActivity.this.dialog.dismiss();
                        ToastUtils.showToast(AddressActivity.this, ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(SuccessBean response, int id) {
                        AddressActivity.this.dialog.dismiss();
                        // Nothing more to do on success because the list was already updated
                        // locally before the request.
                        if (response.getStatus().equals("0")) {

                        } else {
                            ToastUtils.showToast(AddressActivity.this, "系统异常");
                        }
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_address;
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        // Back arrow finishes without setting a result.
        actionBar.isShowBottemLine(false)
                .setBarCenter("收货地址", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
