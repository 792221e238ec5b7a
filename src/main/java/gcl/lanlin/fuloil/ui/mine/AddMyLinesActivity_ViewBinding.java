/*
 * Binds AddMyLinesActivity's two address TextViews and routes clicks on both address fields and on
 * the submit button to its OnClick method. The one-argument constructor binds against the
 * activity's decor view. unbind clears the bound fields and click listeners and may be called only
 * once.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class AddMyLinesActivity_ViewBinding implements Unbinder {
  private AddMyLinesActivity target;

  /**
   * Each clicked view is kept so that unbind can detach its listener later.
   */
  private View view2131297019;

  private View view2131297132;

  private View view2131296408;

  @UiThread
  public AddMyLinesActivity_ViewBinding(AddMyLinesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMyLinesActivity_ViewBinding(final AddMyLinesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_fromaddress, "field 'tv_fromaddress' and method 'OnClick'");
    target.tv_fromaddress = Utils.castView(view, R.id.tv_fromaddress, "field 'tv_fromaddress'", TextView.class);
    view2131297019 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so a
    // fast double tap reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toaddress, "field 'tv_toaddress' and method 'OnClick'");
    target.tv_toaddress = Utils.castView(view, R.id.tv_toaddress, "field 'tv_toaddress'", TextView.class);
    view2131297132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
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
    AddMyLinesActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_fromaddress = null;
    target.tv_toaddress = null;

    view2131297019.setOnClickListener(null);
    view2131297019 = null;
    view2131297132.setOnClickListener(null);
    view2131297132 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
