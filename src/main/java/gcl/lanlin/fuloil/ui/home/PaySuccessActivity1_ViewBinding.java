/*
 * Wires the two buttons of a PaySuccessActivity1 to its OnClick handler and keeps both views so
 * unbind can remove their listeners. There are no field bindings, so the click listeners are the
 * only thing unbind undoes.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class PaySuccessActivity1_ViewBinding implements Unbinder {
  private PaySuccessActivity1 target;

  private View view2131296390;

  private View view2131296397;

  @UiThread
  public PaySuccessActivity1_ViewBinding(PaySuccessActivity1 target) {
    // Searching the activity's decor view means both button ids must be in its content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity1_ViewBinding(final PaySuccessActivity1 target, View source) {
    this.target = target;

    View view;
    // Both buttons call the same OnClick, which branches on the view's id.
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'OnClick'");
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'OnClick'");
    view2131296397 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a second unbind throws, so the listeners below are cleared only on the
    // first call.
    target = null;


    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
