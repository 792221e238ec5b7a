/*
 * Binds AddressDetailActivity's address field and sends clicks on the confirm and back views to
 * its single OnClick method. It keeps references to those two views so unbind can remove their
 * listeners. Calling unbind a second time throws.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class AddressDetailActivity_ViewBinding implements Unbinder {
  private AddressDetailActivity target;

  /**
   * Holds the tv_sure view so unbind can detach its click listener.
   */
  private View view2131297127;

  /**
   * Holds the img_fh view for the same reason.
   */
  private View view2131296579;

  @UiThread
  public AddressDetailActivity_ViewBinding(AddressDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressDetailActivity_ViewBinding(final AddressDetailActivity target, View source) {
    this.target = target;

    View view;
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    view2131297127 = view;
    // Both views use the same handler, and OnClick tells them apart by view id. ButterKnife's
    // debouncing listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fh, "method 'OnClick'");
    view2131296579 = view;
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
    AddressDetailActivity target = this.target;
    // Throws on a second unbind, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_address = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
  }
}
