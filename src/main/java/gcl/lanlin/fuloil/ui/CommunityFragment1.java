/*
 * Shows community categories as tabs over a ViewPager, with one CommunityListFragment per
 * category. Without a saved token, loadData starts LoginActivity with request code 77, and
 * onActivityResult then posts FinishEvent("1") on the default EventBus whatever the login result.
 * With a token, the kind-list reply fills allData and fillData builds the pages and tabs. It then
 * opens the page whose name equals the "type" extra of the host activity's intent, which is the
 * extra CommunityFragment passes. initView must run first because it supplies both token and type.
 */
package gcl.lanlin.fuloil.ui;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.FindTabAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CommunityTab_Data;
import gcl.lanlin.fuloil.sever.FinishEvent;
import gcl.lanlin.fuloil.ui.comm.f.CommunityListFragment;
import gcl.lanlin.fuloil.ui.login.LoginActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 社区
 */
public class CommunityFragment1 extends BaseFragment {
    @BindView(R.id.tabs)
    TabLayout tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;

    private String token;
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Holds the name of the category last handled by the fillData loop.
     */
    private String name;
    private List<CommunityTab_Data.DataBean> allData = new ArrayList<>();

    /**
     * May be null when the host activity was started without a "type" extra; TextUtils.isEmpty
     * covers both null and empty.
     */
    private String type;
    @Override
    protected void initView() {
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");
        initActionBar(R.id.myActionBar);
        type=getActivity().getIntent().getStringExtra("type");
    }

    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(token)) {
            getCommunityTab();
        } else {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // The extra key is kept as spelled, and request code 77 must match the check in
            // onActivityResult.
            intent.putExtra("finshtype",1);
            startActivityForResult(intent,77);
        }
    }

    private void getCommunityTab() {
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/kindList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<CommunityTab_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ExceptionHandle.ResponeThrowable responeThrowable = ExceptionHandle.handleException(e);
                        ToastUtil.show(getApplicationContext(), responeThrowable.message);
                    }

                    @Override
                    public void onResponse(CommunityTab_Data response, int id) {
                        dialog.dismiss();
                        // A status other than "0" means failure, and the pages are left as they
                        // were.
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getApplicationContext(), response.getMessage());
                            return;
                        }
                        allData.clear();
                        allData.addAll(response.getData());
                        fillData();
                    }
                });
    }

    /**
     * 赋值
     */
    private void fillData() {
        // Cleared so the page list matches allData one-to-one, index for index.
        fragmentList.clear();
        for (int i = 0; i < allData.size(); i++) {
            name = allData.get(i).getName();
            fragmentList.add(CommunityListFragment.getInstance(name));
            tab.addTab(tab.newTab().setText(name));
        }
        FindTabAdapter adapter = new FindTabAdapter(getChildFragmentManager(), fragmentList, allData);
        vp_pager.setAdapter(adapter);
        tab.setupWithViewPager(vp_pager);
        // The loop has no break, so when names repeat the last match wins: names [A, B, A] with
        // type A end on page 2. With no match the pager stays on its default page.
        if (!TextUtils.isEmpty(type)) {
            for (int i = 0; i < allData.size(); i++) {
                if(type.equals(allData.get(i).getName())){
                    vp_pager.setCurrentItem(i);
                }

            }
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the login request started in loadData is handled here; the result code is not
        // checked.
        if(requestCode==77){
            EventBus.getDefault().post(new FinishEvent("1"));
        }
    }
    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        // Hides the bar's bottom line and sets a centered title and a left icon.
        actionBar.isShowBottemLine(false)
                .setBarCenter("社区论坛", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_community;
    }

}
