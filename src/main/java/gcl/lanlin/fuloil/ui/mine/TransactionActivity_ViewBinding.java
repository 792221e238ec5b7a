/*
 * Fills TransactionActivity's tab strip and pager fields from views under a given root, and unbind
 * clears them again. Both lookups are required, so a missing id or a wrong type throws at bind
 * time; a second unbind throws IllegalStateException.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class TransactionActivity_ViewBinding implements Unbinder {
  private TransactionActivity target;

  @UiThread
  public TransactionActivity_ViewBinding(TransactionActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionActivity_ViewBinding(TransactionActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tab'", TabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp_pager = null;
  }
}
