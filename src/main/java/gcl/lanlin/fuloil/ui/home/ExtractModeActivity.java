/*
 * Shows a withdrawal-method screen with two swipeable tabs: an online-account page and a bank-card
 * page, each its own fragment. initView sets up the action bar. loadData builds the fragment list,
 * wraps it with the titles in a Find_tab_Adapter, and ties the tab strip to the pager.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.Find_tab_Adapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.ui.home.f.ExtractMode1Fragment;
import gcl.lanlin.fuloil.ui.home.f.ExtractMode2Fragment;

import java.util.ArrayList;
import java.util.List;

public class ExtractModeActivity extends BaseActivity {


    @BindView(R.id.tabs)
    TabLayout tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;

    /**
     * The order matters: index 0 pairs with the first title and index 1 with the second, because
     * the adapter matches fragments and titles by position.
     */
    private List<Fragment> fragmentList = new ArrayList<> ();
    private FragmentPagerAdapter fAdapter;
    private String[] titles = { "在线账户", "银行卡" };


    @Override
    protected void initView() {
        initActionBar(R.id.myActionbar);
    }

    @Override
    protected void loadData() {
        // Clearing first keeps a repeated loadData call from appending duplicate fragments.
        fragmentList.clear ();
        fragmentList.add (new ExtractMode1Fragment ());
        fragmentList.add (new ExtractMode2Fragment ());

        for (String title : titles) {
            tab.addTab (tab.newTab ().setText (title));
        }
        fAdapter = new Find_tab_Adapter (getSupportFragmentManager (), fragmentList, titles);

        vp_pager.setAdapter (fAdapter);


        // This runs after setAdapter so that TabLayout takes its tabs from the pager's adapter and
        // keeps tab selection and page swipes in sync in both directions.
        tab.setupWithViewPager (vp_pager);

    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar (actionBarId);
        // Hides the bottom line, centres the title and makes the left arrow close the screen.
        actionBar.isShowBottemLine (false).setBarCenter ("提现方式", 0, null).setBarLeft ("", R.drawable.fh, new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                finish ();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_extract_mode;
    }
}
