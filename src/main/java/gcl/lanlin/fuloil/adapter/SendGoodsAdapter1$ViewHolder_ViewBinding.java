/*
 * Binds the ten widget fields of SendGoodsAdapter1.ViewHolder to views found by id in a row and
 * clears them again. The constructor fills every field at once. unbind may then run only once,
 * because a second call finds target null and throws.
 */
package gcl.lanlin.fuloil.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class SendGoodsAdapter1$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind. Null afterwards marks the bindings as cleared.
     */
    private SendGoodsAdapter1.ViewHolder target;

    @UiThread
    public SendGoodsAdapter1$ViewHolder_ViewBinding(SendGoodsAdapter1.ViewHolder target, View source) {
        this.target = target;

        // Each lookup searches source for the id and casts the view to the given class. The quoted
        // field name goes into the error ButterKnife raises when the view is missing or of another
        // type.
        target.tv_loadingName = Utils.findRequiredViewAsType(source, R.id.tv_loadingName, "field 'tv_loadingName'", TextView.class);
        target.tv_unloadingName = Utils.findRequiredViewAsType(source, R.id.tv_unloadingName, "field 'tv_unloadingName'", TextView.class);
        target.tv_carinfo = Utils.findRequiredViewAsType(source, R.id.tv_carinfo, "field 'tv_carinfo'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.bt_del = Utils.findRequiredViewAsType(source, R.id.bt_del, "field 'bt_del'", Button.class);
        target.lay_all = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'lay_all'", LinearLayout.class);
        target.bt_edit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'bt_edit'", Button.class);
        target.lay_bottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'lay_bottom'", LinearLayout.class);
        target.bt_del_goods = Utils.findRequiredViewAsType(source, R.id.bt_del_goods, "field 'bt_del_goods'", Button.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fields can still be reached after this.target is reset.
        SendGoodsAdapter1.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Reset before the fields are nulled, so any later unbind call fails at the check above.
        this.target = null;

        // Dropping every view reference lets the row's views be collected even while the holder
        // object lives on.
        target.tv_loadingName = null;
        target.tv_unloadingName = null;
        target.tv_carinfo = null;
        target.tv_time = null;
        target.bt_del = null;
        target.lay_all = null;
        target.bt_edit = null;
        target.lay_bottom = null;
        target.bt_del_goods = null;
        target.tv_status = null;
    }
}
