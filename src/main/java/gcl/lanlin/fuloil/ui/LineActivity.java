/*
 * Shows a list of routes fetched from the server, optionally filtered by start and end place.
 * initView reads the saved token and attaches an empty adapter, and loadData wires pull-to-refresh
 * and triggers the first fetch. getData posts the token with the current startDes and endDes.
 * Submitting copies the trimmed edit texts into these fields before fetching, while a pull refresh
 * reuses the last values. On status "0" the list is replaced, status "1" sends the user to login
 * and closes this screen, and tapping a row opens the line detail with that row's id and name.
 */
package gcl.lanlin.fuloil.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.LineAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.LineList_Data;
import gcl.lanlin.fuloil.ui.line.DedicatedLineActivity;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class LineActivity extends BaseActivity {
    @BindView(R.id.et_startDes)
    EditText et_startDes;
    @BindView(R.id.et_endDes)
    EditText et_endDes;
    @BindView(R.id.lv_line)
    ListView lv_line;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;
    private String token;
    private LineAdapter lineAdapter;
    /**
     * Backing list for the adapter, replaced on each successful fetch and read by the row click
     * handler, so tapped positions match what the list shows.
     */
    private List<LineList_Data.DataBean> allData = new ArrayList<>();
    /**
     * Empty until the user submits, so the first load and any refresh before a submit send empty
     * filters.
     */
    private String startDes = "";
    private String endDes = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_line;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        lineAdapter = new LineAdapter();
        lv_line.setAdapter(lineAdapter);
    }

    @Override
    protected void loadData() {
        //下拉刷新
        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        getData();

    }

    @OnClick(R.id.tv_submit)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                setAddress();
                break;
        }
    }

    private void setAddress() {
        // Trimming drops surrounding spaces, so a field holding only spaces is sent as an empty
        // filter.
        startDes = et_startDes.getText().toString().trim();
        endDes = et_endDes.getText().toString().trim();
        getData();
    }

    private void getData() {
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/roadmapList")
                .addParams("accessToken",token)
                .addParams("startDes", startDes)
                .addParams("endDes", endDes)
                .build()
                .execute(new GenericsCallback<LineList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        String msg = ExceptionHandle.handleException(e).message;
                        ToastUtil.show(LineActivity.this, msg);
                        dialog.dismiss();
                        ptr.refreshComplete();
                    }

                    @Override
                    public void onResponse(LineList_Data response, int id) {
                        dialog.dismiss();
                        // Status "1" is handled as a rejected session: show the message, open
                        // LoginActivity and finish this screen.
                        if ("1".equals(response.getStatus())) {
                            ToastUtil.show(LineActivity.this, response.getMessage());
                            Intent intent = new Intent(LineActivity.this, LoginActivity.class);
                            startActivity(intent);
                            finish();
                        } else if ("0".equals(response.getStatus())) {
                            allData.clear();
                            allData.addAll(response.getData());
                            // Hands allData to the adapter through its LineAdapter method, then
                            // notifyDataSetChanged redraws the rows.
                            lineAdapter.LineAdapter(allData);
                            lineAdapter.notifyDataSetChanged();
                            ptr.refreshComplete();
                        } else {
                            ToastUtil.show(LineActivity.this, response.getMessage());
                            ptr.refreshComplete();
                        }
                    }
                });

        // Set again on each getData call, replacing the previous listener; position indexes
        // allData at tap time, so it follows the latest successful response.
        lv_line.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(LineActivity.this, DedicatedLineActivity.class);
                intent.putExtra("id", allData.get(position).getId());
                intent.putExtra("name", allData.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        // Hides the bar's bottom line, sets the centred title and makes the left icon finish the
        // activity.
        actionBar.isShowBottemLine(false)
                .setBarCenter("线路列表",0,null)
                .setBarLeft("",R.drawable.fh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
