/*
 * Connects RelatedApplyActivity's four view fields to views found under a root view and sends
 * btn_go clicks to its OnClick method. The required-view helpers throw if an id is missing or has
 * the wrong type, so layout mismatches fail at bind time. unbind reverses each link.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.view.CircleImageView;

public class RelatedApplyActivity_ViewBinding implements Unbinder {
  private RelatedApplyActivity target;

  /**
   * Kept so unbind can detach the listener from the same button it was set on.
   */
  private View view2131296390;

  @UiThread
  public RelatedApplyActivity_ViewBinding(RelatedApplyActivity target) {
    // With no root given, the window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelatedApplyActivity_ViewBinding(final RelatedApplyActivity target, View source) {
    this.target = target;

    View view;
    target.et_payMoney = Utils.findRequiredViewAsType(source, R.id.et_payMoney, "field 'et_payMoney'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'OnClick'");
    view2131296390 = view;
    // The debouncing listener ignores a rapid second tap before forwarding the click, so one tap
    // cannot send getPost twice.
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
    RelatedApplyActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_payMoney = null;
    target.et_phone = null;
    target.tv_userName = null;
    target.img_user = null;

    // Removing the listener stops the button from holding a reference to the unbound activity.
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
  }
}
