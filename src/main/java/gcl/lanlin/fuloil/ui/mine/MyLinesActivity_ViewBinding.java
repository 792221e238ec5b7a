/*
 * Binds MyLinesActivity's list view and sends clicks on the add view to target.OnClick through
 * ButterKnife. DebouncingOnClickListener ignores a second click that arrives before the first has
 * been handled, so one tap opens one add screen. unbind clears the field and removes the listener.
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

public class MyLinesActivity_ViewBinding implements Unbinder {
  private MyLinesActivity target;

  /**
   * Keeps the add view so that unbind can take its listener off again.
   */
  private View view2131296343;

  @UiThread
  public MyLinesActivity_ViewBinding(MyLinesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLinesActivity_ViewBinding(final MyLinesActivity target, View source) {
    this.target = target;

    View view;
    target.lv_car = Utils.findRequiredViewAsType(source, R.id.lv_car, "field 'lv_car'", MyListView.class);
    // The quoted text names the target method and appears in the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.arl_add, "method 'OnClick'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed through, so OnClick's switch on the view id picks the add
        // case.
        target.OnClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLinesActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_car = null;

    // Removing the listener means the view no longer holds a reference to the activity through the
    // anonymous class.
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
