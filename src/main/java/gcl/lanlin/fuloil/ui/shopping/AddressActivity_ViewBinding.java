/*
 * Butter Knife binder for AddressActivity: the constructor looks up the list, the empty label and
 * the add button by id, stores them in the activity's fields and routes debounced clicks on the
 * button to onClick. unbind clears those fields and detaches the listener, and a second call
 * throws.
 */
package gcl.lanlin.fuloil.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  /**
   * Kept only so unbind can detach the add button's click listener.
   */
  private View view2131296959;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    target.mLvAddress = Utils.findRequiredViewAsType(source, R.id.lv_address, "field 'mLvAddress'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_addAddress, "method 'onClick'");
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvAddress = null;
    target.tv_empty = null;

    view2131296959.setOnClickListener(null);
    view2131296959 = null;
  }
}
