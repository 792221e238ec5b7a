/*
 * Fills ForgetPayActivity's phone text, code input, get-code text and two new-password inputs from
 * a root view, and hooks the get-code and submit views to target.OnClick. The get-code view is
 * stored both on the activity and here: the activity copy is cleared with the other fields, while
 * this copy lets unbind still remove its listener. unbind may run once; it nulls the target first,
 * so a later call throws.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class ForgetPayActivity_ViewBinding implements Unbinder {
  private ForgetPayActivity target;

  private View tvGetCodeView;

  private View btnSubmitView;

  @UiThread
  public ForgetPayActivity_ViewBinding(ForgetPayActivity target) {
    // Passing the decor view lets the lookups see the whole window, so the layout must already be
    // set into it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayActivity_ViewBinding(final ForgetPayActivity target, View source) {
    this.target = target;

    View view;
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'OnClick'");
    // castView reuses the single lookup for the field and fails with the named field if the view
    // is not a TextView.
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.et_newPassWord1 = Utils.findRequiredViewAsType(source, R.id.et_newPassWord1, "field 'et_newPassWord1'", EditText.class);
    target.et_newPassWord2 = Utils.findRequiredViewAsType(source, R.id.et_newPassWord2, "field 'et_newPassWord2'", EditText.class);
    // Submit is only a click source, so it has no activity field.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    btnSubmitView = view;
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
    ForgetPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_phone = null;
    target.et_code = null;
    target.tv_getCode = null;
    target.et_newPassWord1 = null;
    target.et_newPassWord2 = null;

    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
