/*
 * Connects a FindGoodsAdapter.ViewHolder to the views of one inflated row. The constructor looks
 * up each view by id in the given root and stores it in the holder's field, and unbind later drops
 * those references. The row view must already be inflated, since every lookup runs against it.
 */
package gcl.lanlin.fuloil.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class FindGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FindGoodsAdapter.ViewHolder target;

  @UiThread
  public FindGoodsAdapter$ViewHolder_ViewBinding(FindGoodsAdapter.ViewHolder target, View view) {
    this.target = target;

    // Each lookup is required: if the id is absent from the row or the view has another type, the
    // call throws an exception naming the field, so a layout change shows up here at bind time.
    target.tv_loadingName = Utils.findRequiredViewAsType(view, R.id.tv_loadingName, "field 'tv_loadingName'", TextView.class);
    target.tv_unloadingName = Utils.findRequiredViewAsType(view, R.id.tv_unloadingName, "field 'tv_unloadingName'", TextView.class);
    target.tv_carinfo = Utils.findRequiredViewAsType(view, R.id.tv_carinfo, "field 'tv_carinfo'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remarks = Utils.findRequiredViewAsType(view, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(view, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.lay_all = Utils.findRequiredViewAsType(view, R.id.lay_all, "field 'lay_all'", LinearLayout.class);
    target.img_call = Utils.findRequiredViewAsType(view, R.id.img_call, "field 'img_call'", ImageView.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(view, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindGoodsAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_loadingName = null;
    target.tv_unloadingName = null;
    target.tv_carinfo = null;
    target.tv_time = null;
    target.tv_remarks = null;
    target.tv_username = null;
    target.lay_all = null;
    target.img_call = null;
    target.tv_goods_type = null;
  }
}
