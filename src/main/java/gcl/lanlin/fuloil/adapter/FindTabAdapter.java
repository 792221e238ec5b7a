/*
 * Pages one fragment per forum category in a ViewPager, with each page title taken from the
 * category at the same position. The fragment list alone sets the page count, so the category list
 * needs at least as many entries.
 */
package gcl.lanlin.fuloil.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import gcl.lanlin.fuloil.sever.CommunityTab_Data;

import java.util.List;

/**
 * 论坛分类页: 每个分类一页, 标题是分类名
 */
public class FindTabAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private List<CommunityTab_Data.DataBean> tabs;

    public FindTabAdapter(FragmentManager fm, List<Fragment> fragments, List<CommunityTab_Data.DataBean> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    public FindTabAdapter(android.app.FragmentManager fm, List<Fragment> fragments, List<CommunityTab_Data.DataBean> tabs) {
        super(fm);
        this.fragments = fragments;
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from fragments only.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title lookup uses the same index as the page.
        return tabs.get(position).getName();
    }
}
