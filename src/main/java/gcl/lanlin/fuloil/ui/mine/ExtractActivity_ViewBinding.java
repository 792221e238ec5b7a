/*
 * Binds ExtractActivity's views by ID into its fields and routes taps on tv_extract and btn_go to
 * its OnClick method, using ButterKnife's lookup helpers. The constructor must run after the
 * activity's content is set, because every lookup is required and fails if the view is absent.
 * unbind clears the fields, detaches both listeners and may run only once.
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

public class ExtractActivity_ViewBinding implements Unbinder {
  private ExtractActivity target;

  /**
   * Kept only so unbind can remove the click listeners; btn_go has no field on the activity.
   */
  private View tvExtractView;
  private View btnGoView;

  @UiThread
  public ExtractActivity_ViewBinding(ExtractActivity target) {
    // The window's decor view is the root searched, so the activity's layout must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractActivity_ViewBinding(final ExtractActivity target, View source) {
    this.target = target;

    View view;
    target.et_payMoney = Utils.findRequiredViewAsType(source, R.id.et_payMoney, "field 'et_payMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_extract, "field 'tv_extract' and method 'OnClick'");
    target.tv_extract = Utils.castView(view, R.id.tv_extract, "field 'tv_extract'", TextView.class);
    tvExtractView = view;
    // The debouncing listener filters repeated taps in quick succession before forwarding the view
    // to OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_userMoney = Utils.findRequiredViewAsType(source, R.id.tv_userMoney, "field 'tv_userMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'OnClick'");
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExtractActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_payMoney = null;
    target.tv_extract = null;
    target.tv_commission = null;
    target.tv_userMoney = null;

    tvExtractView.setOnClickListener(null);
    tvExtractView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
