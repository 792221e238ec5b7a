/*
 * Shows community categories in a grid: loadData posts the saved access token to the kind-list
 * endpoint, and a successful reply fills the shared data list and sets a new CommunityTabAdapter
 * over it. Tapping a grid cell opens CommunityActivity with that cell's category name as the
 * "type" extra. The request sends whatever token initView read, so initView has to run before
 * loadData.
 */
package gcl.lanlin.fuloil.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.CommunityTabAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CommunityTab_Data;
import gcl.lanlin.fuloil.ui.comm.CommunityActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 社区
 */
public class CommunityFragment extends BaseFragment{

    @BindView(R.id.gv_community)
    GridView gv_community;


    /**
     * Read once in initView; it is an empty string when no token was saved.
     */
    private String token;
    /**
     * Shared by the reply handler and the click listener, so a grid position indexes the same list
     * the adapter shows.
     */
    private List<CommunityTab_Data.DataBean> data=new ArrayList<>();

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken","");

    }
    @Override
    protected void loadData() {
        getCommunityTab();
    }

    private void getCommunityTab(){
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/kindList")
                .addParams("accessToken",token)
                .build()
                .execute(new GenericsCallback<CommunityTab_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
                        ToastUtil.show(getActivity(),responeThrowable.message);
                    }

                    @Override
                    public void onResponse(CommunityTab_Data response, int id) {
                        dialog.dismiss();
                        // Any status other than "0" counts as a failure: only the server message
                        // is shown, and the grid keeps its previous contents.
                        if(!"0".equals(response.getStatus())){
                            ToastUtil.show(getActivity(),response.getMessage());
                            return;
                        }
                        // Cleared before refilling so a repeated load replaces the entries rather
                        // than appending to them.
                        data.clear();
                        data.addAll(response.getData());
                        gv_community.setAdapter(new CommunityTabAdapter(data));
                    }
                });
        // Registered right after the request is queued, before any reply arrives; the grid has no
        // cells to tap until a successful reply sets the adapter.
        gv_community.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),CommunityActivity.class);
                intent.putExtra("type",data.get(position).getName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        actionBar.isShowBottemLine(false)
                .setBarCenter("社区论坛",0,null);
    }

    @Override
    protected int getLayout() {
        return R.layout.community_fragment;
    }


}
