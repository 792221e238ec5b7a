/*
 * Binds the seven fields of a FindCarAdapter.ViewHolder to views found by id in the item view, and
 * unbind sets them back to null.
 */
package gcl.lanlin.fuloil.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class FindCarAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindCarAdapter.ViewHolder target;

  @UiThread
  public FindCarAdapter$ViewHolder_ViewBinding(FindCarAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given type,
    // with the field name in the message. A layout lacking any of these ids therefore fails as
    // soon as a holder is created.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_carType = Utils.findRequiredViewAsType(source, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    target.img_call = Utils.findRequiredViewAsType(source, R.id.img_call, "field 'img_call'", ImageView.class);
    target.tv_loadingName = Utils.findRequiredViewAsType(source, R.id.tv_loadingName, "field 'tv_loadingName'", TextView.class);
    target.tv_unloadingName = Utils.findRequiredViewAsType(source, R.id.tv_unloadingName, "field 'tv_unloadingName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindCarAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_name = null;
    target.tv_num = null;
    target.tv_carType = null;
    target.img_call = null;
    target.tv_loadingName = null;
    target.tv_unloadingName = null;
  }
}
