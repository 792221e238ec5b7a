// Stand-in for Android support library: a frame that starts a refresh when its content is pulled down from the top.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows a plain ProgressBar at the top only once refreshing starts, with no circle following the
 * finger as in the support library.
 */
public class SwipeRefreshLayout extends FrameLayout {
    private OnRefreshListener listener;
    private boolean refreshing;
    private final ProgressBar spinner;
    private float downY;
    private boolean pulling;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        spinner.setVisibility(GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Added only after inflation, so a layout built in code never shows the spinner; the
        // support library adds it in the constructor.
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        spinner.setVisibility(refreshing ? VISIBLE : GONE);
        if (refreshing) spinner.bringToFront();
    }

    private boolean contentAtTop() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != spinner && child.canScrollVertically(-1)) return false;
        }
        return true;
    }

    private void track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !pulling && !refreshing && contentAtTop()
                && ev.getY() - downY > 8 * getResources().getDisplayMetrics().density) {
            pulling = true;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return pulling;
    }

    /** A pull of more than 64dp, released, turns refreshing on and calls the listener. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (action == MotionEvent.ACTION_UP && pulling && !refreshing
                    && ev.getY() - downY > 64 * getResources().getDisplayMetrics().density) {
                setRefreshing(true);
                if (listener != null) listener.onRefresh();
            }
            pulling = false;
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
