/*
 * A ScrollView that reports each scroll change to one optional listener and can be switched to
 * take all touch events itself, so its children get no drags. Both are set through setters; by
 * default there is no listener and children may scroll.
 */
package gcl.lanlin.fuloil.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    private ScrollViewListener scrollViewListener = null;

    /**
     * The listener gets this view and the new and old scroll offsets after the superclass has
     * handled the change.
     */
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    private boolean isAllowChildViewScroll = true;
    public void setAllowChildViewScroll(boolean isAllowChildViewScroll)
    {
        this.isAllowChildViewScroll = isAllowChildViewScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        //不允许子View收走触摸事件，交给自己处理
        if (!isAllowChildViewScroll)
        {
            // Intercepting sends the rest of each gesture to this view's onTouchEvent instead of
            // the children.
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }


}
