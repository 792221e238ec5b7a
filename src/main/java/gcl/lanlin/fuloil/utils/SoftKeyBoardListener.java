/*
 * Detects the soft keyboard opening and closing by watching the height of the window's visible
 * area on every global layout of the activity's decor view. The first layout records a baseline.
 * Later drops or rises of more than 200 pixels are reported as show or hide with the difference,
 * and then become the new baseline. setListener is the only entry point and creates one detector
 * per call.
 */
package gcl.lanlin.fuloil.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 软键盘弹出与收起的监听: 比较窗口可见高度的变化
 */
public class SoftKeyBoardListener {
    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Changes of 200 pixels or less update nothing; e.g. baseline 1800 and visible
                // 1000 reports keyBoardShow(800) and sets the baseline to 1000.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                } else if (rootViewVisibleHeight - visibleHeight > 200) {
                    if (listener != null) listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - rootViewVisibleHeight > 200) {
                    if (listener != null) listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The observer callback keeps this instance reachable; the listener field is read at
        // callback time, so assigning it after registration still takes effect.
        new SoftKeyBoardListener(activity).listener = listener;
    }
}
