/*
 * Binds StationDetailActivity's price list and pay button from the activity's root view and clears
 * both in unbind. The header widgets are not bound here, because they live in a separately
 * inflated view that the activity looks up itself.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class StationDetailActivity_ViewBinding implements Unbinder {
  private StationDetailActivity target;

  @UiThread
  public StationDetailActivity_ViewBinding(StationDetailActivity target) {
    // The window's decor view is used as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StationDetailActivity_ViewBinding(StationDetailActivity target, View source) {
    this.target = target;

    // The required-view helper throws if the id is missing or the view has another type.
    target.lv_oilPrice = Utils.findRequiredViewAsType(source, R.id.lv_oilPrice, "field 'lv_oilPrice'", ListView.class);
    target.bt_post = Utils.findRequiredViewAsType(source, R.id.bt_post, "field 'bt_post'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StationDetailActivity target = this.target;
    // A second unbind throws, since target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_oilPrice = null;
    target.bt_post = null;
  }
}
