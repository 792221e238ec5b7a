/*
 * Binds ShoppoingActivity's tab layout, list and toggle text view from a root view. Clicks on the
 * toggle and on the back view go to OnClick through debounced listeners. unbind clears the bound
 * fields and click listeners again.
 */
package gcl.lanlin.fuloil.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import gcl.lanlin.fuloil.R;

public class ShoppoingActivity_ViewBinding implements Unbinder {
  private ShoppoingActivity target;

  private View tvMessageView;

  private View backView;

  @UiThread
  public ShoppoingActivity_ViewBinding(ShoppoingActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppoingActivity_ViewBinding(final ShoppoingActivity target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", SuperRecyclerView.class);
    // tv_message is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tv_message' and method 'OnClick'");
    target.tv_message = Utils.castView(view, R.id.tv_message, "field 'tv_message'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'OnClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppoingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.recycleview = null;
    target.tv_message = null;

    // Click listeners are removed so the views no longer call back into the activity.
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
