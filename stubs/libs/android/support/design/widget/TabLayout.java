// Stand-in for Android support library: a bar of clickable text tabs with one selected tab, optionally kept in step with a ViewPager.
package android.support.design.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;

public class TabLayout extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selected;
    private ViewPager pager;
    private OnTabSelectedListener pagerTabListener;
    private ViewPager.OnPageChangeListener pageListener;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public Tab newTab() {
        return new Tab();
    }

    /** Appends a tab; the first tab of an empty bar becomes selected (listeners hear onTabSelected). */
    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tab.refresh();
        if (selected == null) selectTab(tab);
    }

    public void removeAllTabs() {
        tabs.clear();
        removeAllViews();
        selected = null;
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selected == null ? -1 : selected.position;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }

    void selectTab(Tab tab) {
        List<OnTabSelectedListener> ls = new ArrayList<>(listeners);
        if (tab == selected) {
            for (OnTabSelectedListener l : ls) l.onTabReselected(tab);
            return;
        }
        Tab old = selected;
        selected = tab;
        if (old != null) {
            old.refresh();
            for (OnTabSelectedListener l : ls) l.onTabUnselected(old);
        }
        tab.refresh();
        for (OnTabSelectedListener l : ls) l.onTabSelected(tab);
    }

    /** Rebuilds the tabs from the pager adapter's page titles; selecting a tab turns the pager and turning the pager selects the tab. */
    public void setupWithViewPager(ViewPager viewPager) {
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        removeOnTabSelectedListener(pagerTabListener);
        pager = viewPager;
        if (pager == null) return;
        pagerTabListener = new OnTabSelectedListener() {
            public void onTabSelected(Tab tab) {
                pager.setCurrentItem(tab.position);
            }

            public void onTabUnselected(Tab tab) {
            }

            public void onTabReselected(Tab tab) {
            }
        };
        pageListener = new ViewPager.OnPageChangeListener() {
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != selected) selectTab(tab);
            }

            public void onPageScrollStateChanged(int state) {
            }
        };
        pager.addOnPageChangeListener(pageListener);
        removeAllTabs();
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) addTab(newTab().setText(adapter.getPageTitle(i)));
        Tab current = getTabAt(pager.getCurrentItem());
        if (current != null && current != selected) selectTab(current);
        addOnTabSelectedListener(pagerTabListener);
    }

    public class Tab {
        final TextView view;
        CharSequence text;
        int position = -1;

        Tab() {
            view = new TextView(getContext());
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setOnClickListener(v -> select());
            refresh();
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            return position;
        }

        public boolean isSelected() {
            return selected == this;
        }

        public void select() {
            if (tabs.contains(this)) selectTab(this);
        }

        void refresh() {
            boolean on = isSelected();
            view.setSelected(on);
            // Fixed colours and bold type mark the selected tab, and the bar's XML attributes are
            // ignored. The support library takes tab colours from attributes such as tabTextColor
            // and tabSelectedTextColor, and draws an indicator under the selected tab.
            view.setTextColor(on ? Color.rgb(0xE6, 0x4A, 0x19) : Color.DKGRAY);
            view.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
