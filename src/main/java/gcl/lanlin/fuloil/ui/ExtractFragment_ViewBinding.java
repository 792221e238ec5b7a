/*
 * Binds ExtractFragment's four view fields by id and routes clicks on tv_extract and btn_go to its
 * OnClick method through ButterKnife's DebouncingOnClickListener. btn_go gets only a listener and
 * no field. unbind nulls the fields, detaches both listeners and fails if called twice.
 */
package gcl.lanlin.fuloil.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class ExtractFragment_ViewBinding implements Unbinder {
  private ExtractFragment target;

  /**
   * Kept only so unbind can detach the listener from this view.
   */
  private View tvExtractView;

  private View btnGoView;

  @UiThread
  public ExtractFragment_ViewBinding(final ExtractFragment target, View source) {
    this.target = target;

    View view;
    target.et_payMoney = Utils.findRequiredViewAsType(source, R.id.et_payMoney, "field 'et_payMoney'", EditText.class);
    // Looked up once as a plain View so the same reference serves both the field cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_extract, "field 'tv_extract' and method 'OnClick'");
    target.tv_extract = Utils.castView(view, R.id.tv_extract, "field 'tv_extract'", TextView.class);
    tvExtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_commission = Utils.findRequiredViewAsType(source, R.id.tv_commission, "field 'tv_commission'", TextView.class);
    target.tv_userMoney = Utils.findRequiredViewAsType(source, R.id.tv_userMoney, "field 'tv_userMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'OnClick'");
    btnGoView = view;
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
    ExtractFragment target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_payMoney = null;
    target.tv_extract = null;
    target.tv_commission = null;
    target.tv_userMoney = null;

    // The listeners capture target, so detaching them removes the views' references to the
    // fragment.
    tvExtractView.setOnClickListener(null);
    tvExtractView = null;
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
