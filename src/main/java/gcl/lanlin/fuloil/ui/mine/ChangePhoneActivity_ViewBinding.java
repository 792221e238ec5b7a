/*
 * Wires three text-input fields and two click targets of ChangePhoneActivity from a root view,
 * then reverses the wiring in unbind. The submit and get-code views both forward clicks to the
 * same target.OnClick, which receives the clicked view to tell them apart. Those two views are
 * kept here because the activity has no fields for them, and unbind needs them to detach the
 * listeners.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View btnSubmitView;

  private View tvGetCodeView;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Using the decor view as the root means the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_newPhone = Utils.findRequiredViewAsType(source, R.id.et_newPhone, "field 'et_newPhone'", EditText.class);
    // findRequiredView throws if the id is absent, and the description string names the binding in
    // that error.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_getCode, "method 'OnClick'");
    tvGetCodeView = view;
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
    ChangePhoneActivity target = this.target;
    // Only one unbind is allowed; a repeat finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.et_newPhone = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
