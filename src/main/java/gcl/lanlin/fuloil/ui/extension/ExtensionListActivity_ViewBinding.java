/*
 * Looks up ExtensionListActivity's five view fields by id under a root view, and sets them back to
 * null on unbind. No click listeners are attached, so unbinding only clears fields.
 */
package gcl.lanlin.fuloil.ui.extension;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.view.CircleImageView;

public class ExtensionListActivity_ViewBinding implements Unbinder {
  private ExtensionListActivity target;

  @UiThread
  public ExtensionListActivity_ViewBinding(ExtensionListActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtensionListActivity_ViewBinding(ExtensionListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has a different type.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.tv_sum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tv_sum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtensionListActivity target = this.target;
    // A second unbind throws here, because target is set to null before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_rank = null;
    target.tv_sum = null;
    target.recyclerView = null;
    target.iv_title = null;
  }
}
