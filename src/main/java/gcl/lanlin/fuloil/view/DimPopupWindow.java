package gcl.lanlin.fuloil.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 底部弹出的选择窗口, 背景半透明变暗
 */
public class DimPopupWindow extends PopupWindow {

    public DimPopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x80000000));
        setOutsideTouchable(true);
        setFocusable(true);
    }
}
