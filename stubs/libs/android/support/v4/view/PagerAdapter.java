// Stand-in for Android support library: the page source of a ViewPager, with data-change observers.
package android.support.v4.view;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Creates the page for a position (a view adapter adds its view to container) and returns its key object. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem not implemented");
    }

    /**
     * Does nothing here; the library throws unless overridden.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * Abstract in the library; identity here.
     */
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public void startUpdate(ViewGroup container) {
    }

    public void finishUpdate(ViewGroup container) {
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
