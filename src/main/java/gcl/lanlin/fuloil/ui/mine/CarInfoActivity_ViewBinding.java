/*
 * Binds CarInfoActivity's views and clicks: the constructor finds the edit field, the licence
 * button and the two text views in the given root view, stores them in the activity's fields, and
 * routes clicks from those three clickable views and the submit button to the activity's OnClick.
 * Each clickable view is also kept in a field here so unbind can detach its listener; unbind then
 * clears the activity's view fields and may be called only once.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class CarInfoActivity_ViewBinding implements Unbinder {
  private CarInfoActivity target;

  /**
   * Holds the btn_driverPic view; the next three fields hold the tv_carType, tv_carlength and
   * btn_submit views, kept only so unbind can remove their listeners.
   */
  private View view2131296388;

  private View view2131296973;

  private View view2131296975;

  private View view2131296408;

  @UiThread
  public CarInfoActivity_ViewBinding(CarInfoActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInfoActivity_ViewBinding(final CarInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error raised when the view is absent from the layout.
    target.et_carNumber = Utils.findRequiredViewAsType(source, R.id.et_carNumber, "field 'et_carNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_driverPic, "field 'btn_driverPic' and method 'OnClick'");
    target.btn_driverPic = Utils.castView(view, R.id.btn_driverPic, "field 'btn_driverPic'", Button.class);
    view2131296388 = view;
    // The debouncing listener ignores clicks that arrive before its reset runs on the main thread,
    // so a quick double tap calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carType, "field 'tv_carType' and method 'OnClick'");
    target.tv_carType = Utils.castView(view, R.id.tv_carType, "field 'tv_carType'", TextView.class);
    view2131296973 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carlength, "field 'tv_carlength' and method 'OnClick'");
    target.tv_carlength = Utils.castView(view, R.id.tv_carlength, "field 'tv_carlength'", TextView.class);
    view2131296975 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The submit button has no activity field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarInfoActivity target = this.target;
    // A second unbind fails here, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_carNumber = null;
    target.btn_driverPic = null;
    target.tv_carType = null;
    target.tv_carlength = null;

    // Listeners are removed so the views no longer call back into the activity once bindings are
    // cleared.
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296973.setOnClickListener(null);
    view2131296973 = null;
    view2131296975.setOnClickListener(null);
    view2131296975 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
