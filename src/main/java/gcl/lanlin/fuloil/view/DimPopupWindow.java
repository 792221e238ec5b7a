/*
 * Shows a full-width, content-height popup with a half-transparent black background that closes on
 * outside touches and takes focus. setInAnimation stores an animation resource, and showAtLocation
 * starts it on the content view once the window is shown.
 */
package gcl.lanlin.fuloil.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

/**
 * 底部弹出的选择窗口, 背景半透明变暗
 */
public class DimPopupWindow extends PopupWindow {

    /**
     * 0 means no animation is run.
     */
    private int inAnimation;//弹出时内容的进入动画

    public DimPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setInAnimation(int animId) {
        inAnimation = animId;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (inAnimation != 0) {
            getContentView().startAnimation(AnimationUtils.loadAnimation(parent.getContext(), inAnimation));
        }
    }
}
