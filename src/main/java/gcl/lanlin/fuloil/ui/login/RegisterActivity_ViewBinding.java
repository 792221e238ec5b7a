/*
 * Connects RegisterActivity's annotated fields and its click handling to views in the layout. Each
 * field is looked up by id and cast to its declared type, and the four clickable views all forward
 * to the activity's OnClick, which branches on the view id. unbind reverses this by clearing the
 * fields and listeners, and it refuses a second call.
 */
package gcl.lanlin.fuloil.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here marks the binding as already released.
   */
  private RegisterActivity target;

  /**
   * These four views are kept only so unbind can remove the listeners attached to them.
   */
  private View btnDriverPicView;
  private View tvGetPersonCodeView;
  private View btnRegisterGoView;
  private View tvUserProtocolView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type. A layout mismatch therefore fails at bind time instead of surfacing later
    // as a null field.
    target.et_personPhone = Utils.findRequiredViewAsType(source, R.id.et_personPhone, "field 'et_personPhone'", EditText.class);
    target.et_personCode = Utils.findRequiredViewAsType(source, R.id.et_personCode, "field 'et_personCode'", EditText.class);
    target.et_personPassWord1 = Utils.findRequiredViewAsType(source, R.id.et_personPassWord1, "field 'et_personPassWord1'", EditText.class);
    target.et_personPassWord2 = Utils.findRequiredViewAsType(source, R.id.et_personPassWord2, "field 'et_personPassWord2'", EditText.class);
    target.et_personCarCode = Utils.findRequiredViewAsType(source, R.id.et_personCarCode, "field 'et_personCarCode'", EditText.class);
    target.et_personCompany = Utils.findRequiredViewAsType(source, R.id.et_personCompany, "field 'et_personCompany'", EditText.class);
    target.et_personIDCard = Utils.findRequiredViewAsType(source, R.id.et_personIDCard, "field 'et_personIDCard'", EditText.class);
    target.et_personIDNumber = Utils.findRequiredViewAsType(source, R.id.et_personIDNumber, "field 'et_personIDNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_driverPic, "field 'btn_driverPic' and method 'OnClick'");
    target.btn_driverPic = Utils.castView(view, R.id.btn_driverPic, "field 'btn_driverPic'", Button.class);
    btnDriverPicView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.et_shareMobile = Utils.findRequiredViewAsType(source, R.id.et_shareMobile, "field 'et_shareMobile'", EditText.class);
    // tv_getPersonCode is bound for clicks only; the activity fetches the view itself with
    // findViewById for the countdown label.
    view = Utils.findRequiredView(source, R.id.tv_getPersonCode, "method 'OnClick'");
    tvGetPersonCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_registerGo, "method 'OnClick'");
    btnRegisterGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'OnClick'");
    tvUserProtocolView = view;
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
    RegisterActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_personPhone = null;
    target.et_personCode = null;
    target.et_personPassWord1 = null;
    target.et_personPassWord2 = null;
    target.et_personCarCode = null;
    target.et_personCompany = null;
    target.et_personIDCard = null;
    target.et_personIDNumber = null;
    target.btn_driverPic = null;
    target.et_shareMobile = null;

    // Listeners are detached so the views no longer refer back to the released activity.
    btnDriverPicView.setOnClickListener(null);
    btnDriverPicView = null;
    tvGetPersonCodeView.setOnClickListener(null);
    tvGetPersonCodeView = null;
    btnRegisterGoView.setOnClickListener(null);
    btnRegisterGoView = null;
    tvUserProtocolView.setOnClickListener(null);
    tvUserProtocolView = null;
  }
}
