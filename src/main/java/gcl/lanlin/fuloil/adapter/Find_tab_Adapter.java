/*
 * Pages a fixed list of fragments and names each page from a string array of titles.
 */
package gcl.lanlin.fuloil.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 标签页:每页一个fragment,标题取自titles
 */
public class Find_tab_Adapter extends FragmentPagerAdapter {
    private List<Fragment> list_fragment;
    private String[] list_Title;

    public Find_tab_Adapter(FragmentManager fm, List<Fragment> list_fragment, String[] list_Title) {
        super(fm);
        this.list_fragment = list_fragment;
        this.list_Title = list_Title;
    }

    @Override
    public Fragment getItem(int position) {
        return list_fragment.get(position);
    }

    @Override
    public int getCount() {
        return list_fragment.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles wrap around when there are more pages than titles: with 3 titles, page 4 gets
        // title 4 % 3 = 1. An empty array makes the modulo throw ArithmeticException.
        return list_Title[position % list_Title.length];
    }
}
