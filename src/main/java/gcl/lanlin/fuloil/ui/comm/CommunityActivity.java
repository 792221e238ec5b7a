/*
 * Shows a tabbed community screen: initView reads the stored access token and the optional "type"
 * extra, then loadData posts the token to the category-list endpoint while a progress dialog
 * shows. On status "0" the returned categories replace allData, and fillData builds one
 * CommunityListFragment and one tab per category, binds them to the pager through FindTabAdapter
 * and preselects the tab whose name equals type. Any other status, or a request error, dismisses
 * the dialog and shows a toast.
 */
package gcl.lanlin.fuloil.ui.comm;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.FindTabAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CommunityTab_Data;
import gcl.lanlin.fuloil.ui.comm.f.CommunityListFragment;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommunityActivity extends BaseActivity {


    @BindView(R.id.tabs)
    TabLayout tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;

    private List<Fragment> fragmentList = new ArrayList<>();
    private List<CommunityTab_Data.DataBean> allData = new ArrayList<>();

    private String token;
    private String type;
    private String name;

    @Override
    protected void initView() {
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        initActionBar(R.id.myActionBar);
        Intent intent = getIntent();
        // type is null when the caller passed no such extra; fillData then leaves the pager on its
        // first page.
        type = intent.getStringExtra("type");
    }

    @Override
    protected void loadData() {
        getCommunityTab();

    }

    private void getCommunityTab() {
        // Both callbacks dismiss this dialog first, so it closes on success, on a non-"0" status
        // and on a request error alike.
        dialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/kindList")
                .addParams("accessToken", token)
                .build().execute(new GenericsCallback<CommunityTab_Data>(new JsonGenericsSerializator()) {


            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);

            }

            @Override
            public void onResponse(CommunityTab_Data response, int id) {
                dialog.dismiss();
                if ("0".equals(response.getStatus())) {
                    // Clearing before adding makes a repeated load replace the categories instead
                    // of appending to them.
                    allData.clear();
                    allData.addAll(response.getData());
                    fillData();

                } else {
                    ToastUtil.show(getApplicationContext(), response.getMessage());
                }
            }
        });
    }

    private void fillData() {

        fragmentList.clear();
        for (int i = 0; i < allData.size(); i++) {
            // name is only used as a loop temporary here; after the loop it holds the last
            // category's name.
            name = allData.get(i).getName();
            // Fragments and tabs are added in the same order as allData, so index i refers to the
            // same category in every list.
            fragmentList.add(CommunityListFragment.getInstance(name));
            tab.addTab(tab.newTab().setText(name));
        }
        FindTabAdapter adapter = new FindTabAdapter(getSupportFragmentManager(), fragmentList,
                allData);
        vp_pager.setAdapter(adapter);
        tab.setupWithViewPager(vp_pager);
        if (!TextUtils.isEmpty(type)) {
            // The loop does not stop at a match, so if two categories share the name the later
            // index is selected; with no match the pager stays where it is.
            for (int i = 0; i < allData.size(); i++) {
                if (type.equals(allData.get(i).getName())) {
                    vp_pager.setCurrentItem(i);
                }
            }
        }
    }

    @Override
    protected void initActionBar(int mainActionBarId) {
        super.initActionBar(mainActionBarId);
        // Hides the bar's bottom line, sets the centre title and makes the left icon close this
        // activity.
        actionBar.isShowBottemLine(false)
                .setBarCenter("社区论坛", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_community;
    }
}
