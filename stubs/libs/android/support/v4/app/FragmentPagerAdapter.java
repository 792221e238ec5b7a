// Stand-in for Android support library: a PagerAdapter whose pages are fragments added to the pager's container.
package android.support.v4.app;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final android.app.FragmentManager manager;
    private final List<Fragment> added = new ArrayList<>();
    private android.app.FragmentTransaction pending;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm) {
        this(fm.getFrameworkManager());
    }

    public FragmentPagerAdapter(android.app.FragmentManager fm) {
        manager = fm;
    }

    public abstract Fragment getItem(int position);

    public long getItemId(int position) {
        return position;
    }

    private android.app.FragmentTransaction transaction() {
        if (pending == null) pending = manager.beginTransaction();
        return pending;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (container.getId() == View.NO_ID) container.setId(View.generateViewId());
        Fragment f = getItem(position);
        if (!added.contains(f) && !f.isAdded()) {
            added.add(f);
            if (f != primary) f.setUserVisibleHint(false);
            transaction().add(container.getId(), f, "android:switcher:" + container.getId() + ":" + getItemId(position));
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        added.remove(object);
        // Removes the fragment. The support library only detaches it, and its instantiateItem
        // first looks the fragment up by tag and reattaches it, calling getItem only when none is
        // found.
        transaction().remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (object == primary) return;
        if (primary != null) primary.setUserVisibleHint(false);
        primary = (Fragment) object;
        if (primary != null) primary.setUserVisibleHint(true);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (pending != null) {
            pending.commitAllowingStateLoss();
            pending = null;
        }
    }
}
