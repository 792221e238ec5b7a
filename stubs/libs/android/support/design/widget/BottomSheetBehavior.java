// Stand-in for Android support library: the state (collapsed to its peek height, or hidden) of a bottom sheet view.
package android.support.design.widget;

import android.view.View;
import android.view.ViewGroup;
import java.util.Map;
import java.util.WeakHashMap;

public class BottomSheetBehavior<V extends View> {
    public static final int STATE_COLLAPSED = 4;
    public static final int STATE_HIDDEN = 5;
    private static final Map<View, BottomSheetBehavior<?>> BEHAVIORS = new WeakHashMap<>();

    private final V sheet;
    private int state = STATE_COLLAPSED;
    private int peekHeight;
    private BottomSheetCallback callback;

    private BottomSheetBehavior(V sheet) {
        this.sheet = sheet;
    }

    /** The behaviour of a sheet view, made on first use. */
    @SuppressWarnings("unchecked")
    public static <V extends View> BottomSheetBehavior<V> from(V view) {
        // Any view gets a behaviour here on first use. The support library instead throws
        // IllegalArgumentException when the view is not a child of a CoordinatorLayout that
        // carries a BottomSheetBehavior.
        BottomSheetBehavior<?> b = BEHAVIORS.get(view);
        if (b == null) BEHAVIORS.put(view, b = new BottomSheetBehavior<>(view));
        return (BottomSheetBehavior<V>) b;
    }

    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        apply();
    }

    public void setState(int newState) {
        if (newState == state) return;
        state = newState;
        apply();
        if (callback != null) callback.onStateChanged(sheet, newState);
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    private void apply() {
        sheet.setVisibility(state == STATE_HIDDEN ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams lp = sheet.getLayoutParams();
        if (lp != null && peekHeight > 0) {
            lp.height = state == STATE_COLLAPSED ? peekHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
            sheet.setLayoutParams(lp);
        }
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
