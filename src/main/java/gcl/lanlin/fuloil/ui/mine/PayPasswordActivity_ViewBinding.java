/*
 * Attaches PayPasswordActivity's PayEditText, Keyboard and status text view from a root view, and
 * routes clicks on the tv_forget view to target.OnClick. unbind clears the three fields, removes
 * that listener and drops the target, so binding again after unbind needs a new instance.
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
import gcl.lanlin.fuloil.utils.password.Keyboard;
import gcl.lanlin.fuloil.utils.password.PayEditText;

public class PayPasswordActivity_ViewBinding implements Unbinder {
  private PayPasswordActivity target;

  private View tvForgetView;

  @UiThread
  public PayPasswordActivity_ViewBinding(PayPasswordActivity target) {
    // The root is the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPasswordActivity_ViewBinding(final PayPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.payEditText = Utils.findRequiredViewAsType(source, R.id.pet_pay, "field 'payEditText'", PayEditText.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.k_pay, "field 'keyboard'", Keyboard.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The forget view has no activity field, so it is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'OnClick'");
    tvForgetView = view;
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
    PayPasswordActivity target = this.target;
    // A second unbind throws, since target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payEditText = null;
    target.keyboard = null;
    target.tv_status = null;

    // Clearing the listener releases the activity it captured.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
  }
}
