/*
 * Looks up ForgetActivity's pay entry field, its Keyboard view and a phone text view under a root
 * view and stores them on the activity; unbind sets them back to null. No click listeners are
 * attached, so no view references are kept here.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.password.Keyboard;
import gcl.lanlin.fuloil.utils.password.PayEditText;

public class ForgetActivity_ViewBinding implements Unbinder {
  private ForgetActivity target;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    // The decor view root requires the content view to be set before construction.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target, View source) {
    this.target = target;

    target.payEditText = Utils.findRequiredViewAsType(source, R.id.pet_pay, "field 'payEditText'", PayEditText.class);
    target.keyboard = Utils.findRequiredViewAsType(source, R.id.k_pay, "field 'keyboard'", Keyboard.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payEditText = null;
    target.keyboard = null;
    target.tv_phone = null;
  }
}
