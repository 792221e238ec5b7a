/*
 * Binds ModifyActivity's current-password and two new-password inputs, and routes clicks on the
 * forget and submit views to target.OnClick along with the clicked view. The forget and submit
 * views are held only in this class, so unbind can detach their listeners, which also drops each
 * listener's captured activity reference. Construction and unbind are UI-thread calls, and unbind
 * works only once.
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

public class ModifyActivity_ViewBinding implements Unbinder {
  private ModifyActivity target;

  private View tvForgetView;

  private View btnSubmitView;

  @UiThread
  public ModifyActivity_ViewBinding(ModifyActivity target) {
    // With the decor view as root, the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyActivity_ViewBinding(final ModifyActivity target, View source) {
    this.target = target;

    View view;
    target.et_passWord = Utils.findRequiredViewAsType(source, R.id.et_passWord, "field 'et_passWord'", EditText.class);
    target.et_newPassWord1 = Utils.findRequiredViewAsType(source, R.id.et_newPassWord1, "field 'et_newPassWord1'", EditText.class);
    target.et_newPassWord2 = Utils.findRequiredViewAsType(source, R.id.et_newPassWord2, "field 'et_newPassWord2'", EditText.class);
    // A missing view id makes this throw, with the "method 'OnClick'" description in the error.
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'OnClick'");
    tvForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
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
    ModifyActivity target = this.target;
    // Guards against a double unbind; the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_passWord = null;
    target.et_newPassWord1 = null;
    target.et_newPassWord2 = null;

    // The order relative to clearing the fields does not matter, since each step uses its own
    // reference.
    tvForgetView.setOnClickListener(null);
    tvForgetView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
