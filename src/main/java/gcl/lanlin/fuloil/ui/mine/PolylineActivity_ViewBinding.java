/*
 * ButterKnife binding for PolylineActivity: it looks up the view with id myActionBar and assigns
 * it to the activity's actionBar field, then sets that field back to null on unbind. The
 * one-argument constructor searches the window's decor view.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.actionbar.ActionBar;

public class PolylineActivity_ViewBinding implements Unbinder {
    private PolylineActivity target;

    @UiThread
    public PolylineActivity_ViewBinding(PolylineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PolylineActivity_ViewBinding(PolylineActivity target, View source) {
        this.target = target;

        target.actionBar = Utils.findRequiredViewAsType(source, R.id.myActionBar, "field 'actionBar'", ActionBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolylineActivity target = this.target;
        // A second unbind throws, because the first one clears the stored target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.actionBar = null;
    }
}
