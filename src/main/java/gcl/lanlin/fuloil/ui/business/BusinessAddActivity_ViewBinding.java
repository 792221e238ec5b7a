/*
 * Wires a BusinessAddActivity's view fields and click handlers to views found in a layout, then
 * undoes that wiring. The constructor looks up seven views by id, casts each to its expected type
 * and stores it in the activity's fields. It also attaches debouncing click listeners to the
 * submit button and the business-type row, both forwarding to the activity's OnClick. unbind must
 * be called only once, after construction; it clears the fields and detaches both listeners.
 */
package gcl.lanlin.fuloil.ui.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.view.nine2.NineGridView;

public class BusinessAddActivity_ViewBinding implements Unbinder {
  private BusinessAddActivity target;

  /**
   * Kept only so unbind can later remove the click listeners from these two views.
   */
  private View btnSubmitView;
  private View layBusinessTypeView;

  @UiThread
  public BusinessAddActivity_ViewBinding(BusinessAddActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessAddActivity_ViewBinding(final BusinessAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the member in that error.
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.nineGridView, "field 'mNineGridView'", NineGridView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", AutoCompleteTextView.class);
    target.tv_businessType = Utils.findRequiredViewAsType(source, R.id.tv_businessType, "field 'tv_businessType'", TextView.class);
    target.et_url = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'et_url'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'OnClick'");
    btnSubmitView = view;
    // The debouncing listener ignores repeat clicks in quick succession, so rapid taps reach
    // OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_businessType, "method 'OnClick'");
    layBusinessTypeView = view;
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
    BusinessAddActivity target = this.target;
    // A second unbind fails here rather than touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_name = null;
    target.et_remark = null;
    target.mNineGridView = null;
    target.tv_address = null;
    target.tv_businessType = null;
    target.et_url = null;
    target.et_phone = null;

    // Detaching the listeners drops their references to the activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    layBusinessTypeView.setOnClickListener(null);
    layBusinessTypeView = null;
  }
}
