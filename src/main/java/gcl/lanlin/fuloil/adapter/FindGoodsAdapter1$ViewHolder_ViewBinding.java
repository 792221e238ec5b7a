/*
 * Connects a FindGoodsAdapter1.ViewHolder to the views of one inflated row, looking up ten views
 * by id in the constructor and clearing them again in unbind. It matches the FindGoodsAdapter
 * binding but adds tv_cartype, so the row layout must contain that id as well.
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

public class FindGoodsAdapter1$ViewHolder_ViewBinding implements Unbinder {
  private FindGoodsAdapter1.ViewHolder target;

  @UiThread
  public FindGoodsAdapter1$ViewHolder_ViewBinding(FindGoodsAdapter1.ViewHolder target, View view) {
    this.target = target;

    // Every lookup is required and throws an exception naming the field if the id is missing from
    // the row or the view is of another type.
    target.tv_loadingName = Utils.findRequiredViewAsType(view, R.id.tv_loadingName, "field 'tv_loadingName'", TextView.class);
    target.tv_unloadingName = Utils.findRequiredViewAsType(view, R.id.tv_unloadingName, "field 'tv_unloadingName'", TextView.class);
    target.tv_carinfo = Utils.findRequiredViewAsType(view, R.id.tv_carinfo, "field 'tv_carinfo'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_remarks = Utils.findRequiredViewAsType(view, R.id.tv_remarks, "field 'tv_remarks'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(view, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.lay_all = Utils.findRequiredViewAsType(view, R.id.lay_all, "field 'lay_all'", LinearLayout.class);
    target.img_call = Utils.findRequiredViewAsType(view, R.id.img_call, "field 'img_call'", ImageView.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(view, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    // tv_cartype is the one view that the FindGoodsAdapter binding does not look up.
    target.tv_cartype = Utils.findRequiredViewAsType(view, R.id.tv_cartype, "field 'tv_cartype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local lets it be marked cleared before its fields are nulled. A
    // repeated unbind therefore throws instead of running the clearing again.
    FindGoodsAdapter1.ViewHolder target = this.target;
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
    target.tv_cartype = null;
  }
}
