/*
 * Shows a shipper's name, phone number and list of posted goods, all taken from one POST keyed by
 * the intent extra id. initView first sets up a vertical RecyclerView with ShipperInfoAdapter. The
 * response in loadData then fills the two text views and hands the list to that same adapter.
 * Status "0" marks success; any other status only shows the server message, leaving the text views
 * and list empty.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.ShipperInfoAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.ShipperBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

/**
 * 货主信息: 货主姓名、电话和他发布中的货源
 */
public class ShipperInfoActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    ShipperInfoAdapter shipperInfoAdapter;
    private String token;

    @Override
    protected int getLayout() {
        return R.layout.activity_shipper_info;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // With no orientation given, LinearLayoutManager lays rows out vertically.
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        shipperInfoAdapter = new ShipperInfoAdapter(this);
        recycleview.setAdapter(shipperInfoAdapter);
    }

    @Override
    protected void loadData() {
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/user-detail")
                .addParams("accessToken", token)
                .addParams("id", getIntent().getIntExtra("id", 0) + "")
                .build()
                .execute(new GenericsCallback<ShipperBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        // On a network or parse failure, a message built by ExceptionHandle is
                        // shown and the screen stays empty.
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(ShipperBean response, int id) {
                        dialog.dismiss();
                        // Success is decided only by the literal "0", and this comparison also
                        // copes with a null status.
                        if ("0".equals(response.getStatus())) {
                            tv_name.setText(response.getIdName());
                            tv_phone.setText(response.getPhone());
                            // The list goes to the adapter's setDatas after both text views are
                            // filled.
                            shipperInfoAdapter.setDatas(response.getData());
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("货主信息", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
