/*
 * Looks up the activity's tab strip and pager by id in a root view and assigns them to its fields.
 * unbind clears them again.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class ExtractModeActivity_ViewBinding implements Unbinder {
  private ExtractModeActivity target;

  @UiThread
  public ExtractModeActivity_ViewBinding(ExtractModeActivity target) {
    // With no explicit root, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractModeActivity_ViewBinding(ExtractModeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has another type.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tab'", TabLayout.class);
    target.vp_pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'vp_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractModeActivity target = this.target;
    // A second unbind throws. The target is nulled right after this check so that reuse is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp_pager = null;
  }
}
