// Stand-in for Android support library: lays RecyclerView items in spanCount columns, each item under the shortest one.
package android.support.v7.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = spanCount;
        this.orientation = orientation;
        this.staggered = true;
    }
}
