/*
 * Binds LinesListActivity's list view and refresh layout from a root view, using the window's
 * decor view when none is given. unbind clears both fields and throws IllegalStateException if it
 * is called a second time.
 */
package gcl.lanlin.fuloil.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import gcl.lanlin.fuloil.R;

public class LinesListActivity_ViewBinding implements Unbinder {
    private LinesListActivity target;

    @UiThread
    public LinesListActivity_ViewBinding(LinesListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinesListActivity_ViewBinding(LinesListActivity target, View source) {
        this.target = target;

        // Throws if either id is missing from the layout or has a different view type.
        target.lv_oil = Utils.findRequiredViewAsType(source, R.id.lv_oil, "field 'lv_oil'", ListView.class);
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LinesListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lv_oil = null;
        target.ptr = null;
    }
}
