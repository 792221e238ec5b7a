/*
 * Attaches CarActivity's list view and a click handler for the add view, both found under a root
 * view, and detaches them in unbind. Clicks go through a debouncing listener to target.OnClick.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.view.MyListView;

public class CarActivity_ViewBinding implements Unbinder {
  private CarActivity target;

  private View arlAddView;

  @UiThread
  public CarActivity_ViewBinding(CarActivity target) {
    // Searches from the window's decor view, so the activity's content must be set first, or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarActivity_ViewBinding(final CarActivity target, View source) {
    this.target = target;

    View view;
    target.lv_car = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lv_car'", MyListView.class);
    view = Utils.findRequiredView(source, R.id.arl_add, "method 'OnClick'");
    arlAddView = view;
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
    CarActivity target = this.target;
    // Nulling target first makes any second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_car = null;

    // Removing the listener drops its captured reference to the activity.
    arlAddView.setOnClickListener(null);
    arlAddView = null;
  }
}
