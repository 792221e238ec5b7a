/*
 * Binds FindPasswordActivity's phone, code and two new-password inputs plus the get-code text
 * view, and routes clicks on get-code and submit to target.OnClick. tv_getCode is both a field and
 * a click source, so it is looked up once and reused for both. unbind clears every field, detaches
 * both listeners and nulls the target, after which this binding cannot be reused.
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

public class FindPasswordActivity_ViewBinding implements Unbinder {
  private FindPasswordActivity target;

  private View tvGetCodeView;

  private View btnSubmitView;

  @UiThread
  public FindPasswordActivity_ViewBinding(FindPasswordActivity target) {
    // Uses the decor view as the root, so call this only after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPasswordActivity_ViewBinding(final FindPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // One lookup serves both the field and the listener; castView then checks that the view is a
    // TextView and fails with the field name if not.
    view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tv_getCode' and method 'OnClick'");
    target.tv_getCode = Utils.castView(view, R.id.tv_getCode, "field 'tv_getCode'", TextView.class);
    tvGetCodeView = view;
    // The debouncing listener drops clicks that arrive before the next frame after a handled
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.et_newPassWord1 = Utils.findRequiredViewAsType(source, R.id.et_newPassWord1, "field 'et_newPassWord1'", EditText.class);
    target.et_newPassWord2 = Utils.findRequiredViewAsType(source, R.id.et_newPassWord2, "field 'et_newPassWord2'", EditText.class);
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
    FindPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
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
