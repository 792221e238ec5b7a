package gcl.lanlin.fuloil.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 从底部弹出的对话框, 宽度占满屏幕
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
