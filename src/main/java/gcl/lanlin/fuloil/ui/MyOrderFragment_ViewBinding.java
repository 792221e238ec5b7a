/*
 * Binds MyOrderFragment's three view fields to the views found by id under the given root view,
 * and sets them back to null on unbind. Utils.findRequiredViewAsType fails when a view is missing
 * or has the wrong type.
 */
package gcl.lanlin.fuloil.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.actionbar.ActionBar;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", SuperRecyclerView.class);
    target.myActionBar = Utils.findRequiredViewAsType(source, R.id.myActionBar, "field 'myActionBar'", ActionBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.recycleview = null;
    target.myActionBar = null;
  }
}
