/*
 * Connects MyOrderActivity's two view fields to the views with ids tabs and recycleview, and
 * clears them again. The one-argument constructor searches the activity's window decor view.
 * findRequiredViewAsType fails if a view is missing or has the wrong type, and unbind throws if it
 * is called twice.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import gcl.lanlin.fuloil.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", SuperRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.recycleview = null;
  }
}
