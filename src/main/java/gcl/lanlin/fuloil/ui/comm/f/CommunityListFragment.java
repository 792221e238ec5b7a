/*
 * Shows a pull-to-refresh list of community posts for one category, which is sent to the server as
 * "kind" along with the access token stored in shared preferences. initView reads the token and
 * category and installs the header row and adapter. loadData then attaches the refresh handler and
 * starts the first fetch, so getCommunity relies on initView having run first. On a "0" status,
 * getCommunity replaces allData, the list that the adapter also renders. Deleting goes through the
 * adapter's DeleteItem callback, a confirmation dialog, and then deleteItem. Coming back from the
 * add screen with result code 88 reloads the list.
 */
package gcl.lanlin.fuloil.ui.comm.f;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.CommunityAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CommunityList_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.ui.comm.CommunityAddActivity;
import gcl.lanlin.fuloil.ui.comm.CommunityDetailsActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.nine.GlideImageLoader;
import gcl.lanlin.fuloil.view.nine.NineGridView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Implements CommunityAdapter.DeleteItem so the adapter can hand delete taps back here through
 * ItemPos.
 */
public class CommunityListFragment extends BaseFragment implements CommunityAdapter.DeleteItem {
    /**
     * The category name is posted as "kind" and passed on to the add screen. It is set directly in
     * getInstance and again from the arguments bundle in initView, so it is still filled when the
     * fragment is re-created from its arguments.
     */
    private String typeName;
    @BindView(R.id.ptr) PtrClassicFrameLayout ptr;
    @BindView(R.id.lv_comm) ListView lv_comm;
    private CommunityAdapter adapter;
    private String token;
    /**
     * The same list instance is handed to the adapter. ListView positions are these indices plus
     * one, because of the header row.
     */
    private List<CommunityList_Data.DataBean> allData = new ArrayList<>();

    public static CommunityListFragment getInstance(String typeName){
        CommunityListFragment communityFragment = new CommunityListFragment();
        communityFragment.typeName = typeName;
        Bundle args = new Bundle();
        args.putString("typeName", typeName);
        communityFragment.setArguments(args);
        return communityFragment;
    }

    @Override
    protected void initView() {
        // The "" default means an empty token is still posted when none has been saved.
        token = (String)SharePreferencesUtils.get(getActivity(), "accessToken", "");
        if (getArguments() != null) typeName = getArguments().getString("typeName");
        NineGridView.setImageLoader(new GlideImageLoader());

        // The header is inflated without a parent and added before setAdapter. It occupies
        // ListView position 0, which the item click handler skips.
        View inflate = getLayoutInflater().inflate(R.layout.header_community, null);
        lv_comm.addHeaderView(inflate);
        adapter = new CommunityAdapter();
        // The adapter calls back into ItemPos on this fragment when a row's delete action is used.
        adapter.setDeleteItem(this);
        lv_comm.setAdapter(adapter);
    }

    @OnClick({R.id.iv_add})
    public void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_add:
                intent.setClass(getActivity(), CommunityAddActivity.class);
                intent.putExtra("typeName", typeName);
                // Request code 0 is not checked later: onActivityResult reacts only to the result
                // code.
                startActivityForResult(intent, 0);
                break;
        }
    }

    @Override
    protected void loadData() {
        ptr.setLastUpdateTimeRelateObject(this);
        ptr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Waits 1500 ms on the main looper before fetching, so the refresh header stays
                // visible at least that long.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getCommunity();
                    }
                }, 1500);
            }
        });
        // The first load runs immediately, without waiting for a pull.
        getCommunity();
    }

    private void getCommunity() {
        // Uses the dialog inherited from BaseFragment. Both callbacks dismiss it.
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/bbsList")
                .addParams("accessToken", token)
                .addParams("kind", typeName)
                .build().execute(new GenericsCallback<CommunityList_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                // refreshComplete runs on both paths, so the pull header is reset after a failed
                // fetch as well as a successful one.
                ptr.refreshComplete();
                ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(CommunityList_Data response, int id) {
                dialog.dismiss();
                ptr.refreshComplete();
                // Only status "0" counts as success. Calling equals on the literal avoids an
                // exception when the status is null.
                if (!"0".equals(response.getStatus())) {
                    ToastUtil.show(getApplicationContext(), response.getMessage());
                } else {
                    // Clearing first makes each fetch replace the list, so repeated refreshes
                    // never duplicate rows.
                    allData.clear();
                    allData.addAll(response.getData());
                    adapter.setData(getActivity(), allData);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // Registered on every fetch. Each call replaces the previous listener, so exactly one is
        // active.
        lv_comm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position 0 is the header view
                if (position == 0)return;
                Intent intent = new Intent(getApplicationContext(), CommunityDetailsActivity.class);
                // Takes away the header offset. Tapping the first post gives position 1, which
                // reads allData index 0.
                intent.putExtra("id", allData.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void ItemPos(final int id, final int position) {
        new AlertDialog.Builder(getActivity())
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteItem(id, position);
                    }
                })
                .setNegativeButton("取消",null)
                .setTitle("确认删除本条？")
                .show();
    }

    private void deleteItem(int id, final int position) {
        // The row is removed locally before the server replies. If the request fails or the status
        // is not "0", the row stays hidden until the next getCommunity reload.
        allData.remove(position);
        adapter.notifyDataSetChanged();

        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/delBbs")
                .addParams("accessToken", token)
                .addParams("id", String.valueOf(id))
                .build().execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(PostSuccess_Data response, int id) {
                dialog.dismiss();
                if (!"0".equals(response.getStatus())) {
                    ToastUtil.show(getApplicationContext(), response.getMessage());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request whose result code is 88 triggers a reload, whatever its request code.
        if (resultCode == 88) getCommunity();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_community_list;
    }
}
