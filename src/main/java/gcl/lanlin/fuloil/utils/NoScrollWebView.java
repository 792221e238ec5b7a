/*
 * A WebView measured at the full height of its content, so an enclosing scroll container does the
 * scrolling.
 */
package gcl.lanlin.fuloil.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

/**
 *
 * 不滑动的webVIew
 *
 *
 */
public class NoScrollWebView extends WebView{
    /**
     * This four-argument WebView constructor exists only from API level 21; the lint check is
     * suppressed here.
     */
    @SuppressLint("NewApi")
    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The same AT_MOST spec as MyGridView: the limit is so large that the page's own height
        // decides.
        int expandSpec =  View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);

    }
}
