/*
 * Connects ShoppingSureActivity to its layout: each annotated field is looked up by id in a root
 * view, and the submit button and address row are wired to the activity's OnClick. unbind reverses
 * this by nulling the fields and detaching both listeners. Binding runs once per instance, and a
 * second unbind throws.
 */
package gcl.lanlin.fuloil.ui.shopping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import gcl.lanlin.fuloil.R;

public class ShoppingSureActivity_ViewBinding implements Unbinder {
  private ShoppingSureActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296408;

  private View view2131296634;

  @UiThread
  public ShoppingSureActivity_ViewBinding(ShoppingSureActivity target) {
    // With no root given, the activity window's decor view is used, so the lookups search the
    // whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingSureActivity_ViewBinding(final ShoppingSureActivity target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookup throws when the id is missing or the view has a different
    // type, and names the field in the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_addAddress = Utils.findRequiredViewAsType(source, R.id.tv_addAddress, "field 'tv_addAddress'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.purchase_num1 = Utils.findRequiredViewAsType(source, R.id.purchase_num1, "field 'purchase_num1'", NumberPickerView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_other = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tv_other'", TextView.class);
    target.lay_address1 = Utils.findRequiredViewAsType(source, R.id.lay_address1, "field 'lay_address1'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    view2131296408 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap on
    // submit produces one OnClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_address, "method 'OnClick'");
    view2131296634 = view;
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
    ShoppingSureActivity target = this.target;
    // Clearing target first means a repeat unbind reaches this check and fails instead of nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_addAddress = null;
    target.et_remarks = null;
    target.tv_name1 = null;
    target.tv_price1 = null;
    target.tv_value = null;
    target.purchase_num1 = null;
    target.tv_price = null;
    target.image = null;
    target.tv_other = null;
    target.lay_address1 = null;

    // Removing the listeners drops their references to the activity along with the views.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296634.setOnClickListener(null);
    view2131296634 = null;
  }
}
