// Stand-in for Android support library: lays RecyclerView items in spanCount columns, each item under the shortest one; a full-span item runs across all columns.
package android.support.v7.widget;

import android.view.ViewGroup;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.staggered = true;
    }

    public static class LayoutParams extends RecyclerView.LayoutParams {
        boolean fullSpan;

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setFullSpan(boolean fullSpan) {
            this.fullSpan = fullSpan;
        }
    }
}
