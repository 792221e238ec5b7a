// Stand-in for Android support library: the default item animator (changes show at once here).
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
