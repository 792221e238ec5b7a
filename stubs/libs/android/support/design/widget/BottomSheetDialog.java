// Stand-in for Android support library: a dialog that shows its content in a sheet along the bottom of the screen.
package android.support.design.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomSheetDialog extends Dialog {
    public BottomSheetDialog(Context context) {
        this(context, 0);
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        setCanceledOnTouchOutside(true);
    }

    /** Puts the view in a bottom sheet frame (the view's parent, for BottomSheetBehavior.from). */
    @Override
    public void setContentView(View view) {
        // Unlike the support library, this frame has no CoordinatorLayout parent, so it cannot be
        // dragged.
        FrameLayout sheet = new FrameLayout(getContext());
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        sheet.addView(view, lp != null ? new FrameLayout.LayoutParams(lp)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.setContentView(sheet, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }
}
