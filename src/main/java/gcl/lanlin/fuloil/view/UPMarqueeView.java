/*
 * Cycles through caller-supplied views one at a time, switching every three seconds once setViews
 * starts the flipping.
 */
package gcl.lanlin.fuloil.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * 上下滚动的消息条: 每隔几秒换下一条
 */
public class UPMarqueeView extends ViewFlipper {

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setViews(List<View> views) {
        // Null or empty input keeps the current views and flipping state.
        if (views == null || views.size() == 0) return;
        removeAllViews();
        for (View view : views) {
            addView(view);
        }
        startFlipping();
    }
}
