/*
 * Transaction-history screen that shows a tab strip over a ViewPager, with one TransactionFragment
 * page for each title. loadData builds the pages and connects the adapter, while initView only
 * sets up the action bar with a back arrow.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.Find_tab_Adapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.ui.mine.f.TransactionFragment;

import java.util.ArrayList;
import java.util.List;

public class TransactionActivity extends BaseActivity {
    @BindView(R.id.tabs)
    TabLayout tab;
    @BindView(R.id.vp_pager)
    ViewPager vp_pager;
    private List<Fragment> fragmentList=new ArrayList<Fragment>();
    private String titles[]= {"全部账单","充值提现","转账记录","加油记录","兑换记录"};
    @Override
    protected void loadData() {
        // Clearing first keeps one fragment per title if loadData runs again.
        fragmentList.clear();
        for(int i=0;i<titles.length;i++) {
            // Each fragment gets its page position, which is also the index of its title.
            fragmentList.add(TransactionFragment.getInstance(i));
            tab.addTab(tab.newTab().setText(titles[i]));
        }
        Find_tab_Adapter adapter=new Find_tab_Adapter(getSupportFragmentManager(),fragmentList,titles);
        vp_pager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles and keeps tab
        // taps and swipes in step.
        tab.setupWithViewPager(vp_pager);
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionbar);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_transaction;
    }
    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("交易记录",0,null)
                .setBarLeft("",R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
