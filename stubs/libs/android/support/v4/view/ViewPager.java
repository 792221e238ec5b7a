// Stand-in for Android support library: a pager that shows its adapter's current page and hides the others.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private final SparseArray<Object> pages = new SparseArray<>();
    private int current;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.startUpdate(this);
            for (int i = 0; i < pages.size(); i++) adapter.destroyItem(this, pages.keyAt(i), pages.valueAt(i));
            adapter.finishUpdate(this);
        }
        pages.clear();
        current = 0;
        adapter = newAdapter;
        if (getId() == NO_ID) setId(View.generateViewId());
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current) return;
        current = item;
        populate();
        // Only onPageSelected is sent here. The support library also calls onPageScrolled and
        // onPageScrollStateChanged while it moves between pages.
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void removeOnPageChangeListener(OnPageChangeListener listener) {
        listeners.remove(listener);
    }

    /** Makes sure the current page exists (instantiating it once), marks it primary and shows only its view. */
    private void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) return;
        current = Math.min(current, count - 1);
        adapter.startUpdate(this);
        Object page = pages.get(current);
        if (page == null) {
            // Only the current page is ever created, and the other pages are hidden rather than
            // laid side by side. The support library also keeps the neighbouring pages up to the
            // offscreen limit, which is one by default.
            page = adapter.instantiateItem(this, current);
            pages.put(current, page);
        }
        adapter.setPrimaryItem(this, current, page);
        adapter.finishUpdate(this);
        for (int i = 0; i < getChildCount(); i++) showIfCurrent(getChildAt(i));
    }

    private void showIfCurrent(View child) {
        Object page = pages.get(current);
        child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) showIfCurrent(child);
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
