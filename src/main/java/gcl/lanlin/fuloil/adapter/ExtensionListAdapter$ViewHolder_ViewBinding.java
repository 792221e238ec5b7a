/*
 * Binds the five fields of an ExtensionListAdapter.ViewHolder to views found by id in the item
 * view, and unbind sets them back to null.
 */
package gcl.lanlin.fuloil.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.view.CircleImageView;

public class ExtensionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ExtensionListAdapter.ViewHolder target;

  @UiThread
  public ExtensionListAdapter$ViewHolder_ViewBinding(ExtensionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has a different type, and the
    // field name appears in the message.
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rank = null;
    target.tv_name = null;
    target.tv_sum = null;
    target.ll_bg = null;
    target.iv_title = null;
  }
}
