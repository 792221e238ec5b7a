/*
 * Butter Knife binder for EditAddressActivity: the constructor finds the city label, the name,
 * phone and address inputs and the default switch by id and stores them in the activity's fields.
 * The city label and the switch also get debounced click listeners that forward to the activity's
 * onClick. unbind nulls every field and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package gcl.lanlin.fuloil.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.suke.widget.SwitchButton;

import gcl.lanlin.fuloil.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  private EditAddressActivity target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners after the activity's
   * fields are cleared.
   */
  private View tvCityView;

  private View swDefaultView;

  @UiThread
  public EditAddressActivity_ViewBinding(EditAddressActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    // The city label is both a bound field and a click target, so it is looked up once, then cast
    // for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", EditText.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    // The switch follows the same pattern as the city label: one lookup, then a cast for the field
    // and a click listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.sw_default, "field 'sw_default' and method 'onClick'");
    target.sw_default = Utils.castView(view, R.id.sw_default, "field 'sw_default'", SwitchButton.class);
    swDefaultView = view;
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
    EditAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.tv_city = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.et_address = null;
    target.sw_default = null;

    // Detaching the listeners stops clicks reaching the released activity through the debounced
    // handlers.
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    swDefaultView.setOnClickListener(null);
    swDefaultView = null;
  }
}
