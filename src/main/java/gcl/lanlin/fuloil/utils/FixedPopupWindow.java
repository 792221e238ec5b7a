/*
 * A PopupWindow whose showAsDropDown stretches it from the anchor's bottom edge down to the bottom
 * of the screen.
 */
package gcl.lanlin.fuloil.utils;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 下拉弹窗: 铺满时只占锚点以下的高度
 */
public class FixedPopupWindow extends PopupWindow {

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        // For example, a 1920-pixel-tall screen with an anchor ending at 300 gives 1620. A result
        // of zero or less keeps the height given to the constructor.
        int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        if (height > 0) {
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
