/*
 * Shows a list of routes fetched from the server, filtered by start and end place text. initView
 * reads the saved access token and attaches the adapter. loadData wires pull-to-refresh to the
 * same request and runs it once. The submit button copies the two trimmed text fields into
 * startDes and endDes before requesting again, so later refreshes reuse the last submitted filter.
 * A status "1" reply sends the user to LoginActivity and closes the host activity, "0" replaces
 * the list, and any other status shows the server message.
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
import gcl.lanlin.fuloil.base.BaseFragment;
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

/**
 * 线路列表类
 */
public class LineFragment extends BaseFragment {
    @BindView(R.id.lv_line)
    ListView lv_line;

    private String token;
    private List<LineList_Data.DataBean> allData = new ArrayList<>();
    private LineAdapter lineAdapter;
    /**
     * Empty until the submit button is pressed, so the first load and early refreshes send blank
     * start and end filters.
     */
    private String startDes="";
    private String endDes="";

    @BindView(R.id.et_startDes)EditText et_startDes;
    @BindView(R.id.et_endDes)EditText et_endDes;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptr;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // Falls back to an empty string when no token has been saved, and the request still sends
        // that value.
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");
        lineAdapter = new LineAdapter();
        lv_line.setAdapter(lineAdapter);
    }

    @Override
    protected void loadData() {
        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull gesture reruns the same request with whatever filters were last
                // submitted.
                getData();
            }
        });
        getData();
    }

    @OnClick({R.id.tv_submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                setAddress();
                break;
        }
    }

    /**
     * 设置起始地址和终点地址
     */
    private void setAddress() {
        // Trimming means input of only spaces is sent as an empty filter.
        startDes=et_startDes.getText().toString().trim();
        endDes=et_endDes.getText().toString().trim();
        getData();
    }

    private void getData() {
        // Dismissed in both the error and the response callback.
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/roadmapList")
                .addParams("accessToken", token)
                .addParams("startDes", startDes)
                .addParams("endDes", endDes)
                .build().execute(new GenericsCallback<LineList_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
                ptr.refreshComplete();
            }

            @Override
            public void onResponse(LineList_Data bean, int id) {
                dialog.dismiss();
                // The reply can arrive after the fragment has detached; getActivity() is then
                // null, and the toast, intent and finish below would fail.
                if (getActivity() == null) {
                    return;
                }
                if ("1".equals(bean.getStatus())) {
                    ToastUtil.show(getActivity(), bean.getMessage());
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();
                } else if ("0".equals(bean.getStatus())) {
                    // Clearing before adding replaces the previous results instead of appending,
                    // and the adapter is handed this same list before it is notified.
                    allData.clear();
                    allData.addAll(bean.getData());
                    lineAdapter.LineAdapter(allData);
                    lineAdapter.notifyDataSetChanged();
                    ptr.refreshComplete();
                } else {
                    ptr.refreshComplete();
                    ToastUtil.show(getActivity(), bean.getMessage());
                }

            }

        });

        // Positions map directly onto allData because this list adds no header views.
        lv_line.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), DedicatedLineActivity.class);
                intent.putExtra("id", allData.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        actionBar.isShowBottemLine(false).setBarCenter("线路列表", 0, null);
    }

    @Override
    protected int getLayout() {
        return R.layout.line_fragment;
    }
}
