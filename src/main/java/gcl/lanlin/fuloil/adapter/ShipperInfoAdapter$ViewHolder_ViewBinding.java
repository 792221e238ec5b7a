/*
 * Binds the five TextView fields of ShipperInfoAdapter.ViewHolder to views found by id in a row
 * and clears them in unbind. unbind may run only once; a second call throws because target is
 * already null.
 */
package gcl.lanlin.fuloil.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class ShipperInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ShipperInfoAdapter.ViewHolder target;

    @UiThread
    public ShipperInfoAdapter$ViewHolder_ViewBinding(ShipperInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type fails here, and the error names the field.
        target.tv_loadingName = Utils.findRequiredViewAsType(source, R.id.tv_loadingName, "field 'tv_loadingName'", TextView.class);
        target.tv_unloadingName = Utils.findRequiredViewAsType(source, R.id.tv_unloadingName, "field 'tv_unloadingName'", TextView.class);
        target.tv_carinfo = Utils.findRequiredViewAsType(source, R.id.tv_carinfo, "field 'tv_carinfo'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_useCarType = Utils.findRequiredViewAsType(source, R.id.tv_useCarType, "field 'tv_useCarType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShipperInfoAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind is caught by the null check above.
        this.target = null;

        target.tv_loadingName = null;
        target.tv_unloadingName = null;
        target.tv_carinfo = null;
        target.tv_time = null;
        target.tv_useCarType = null;
    }
}
