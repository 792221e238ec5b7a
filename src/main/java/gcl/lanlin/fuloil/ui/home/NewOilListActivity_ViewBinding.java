/*
 * Binds the oil list screen's views into a NewOilListActivity and wires two clickable views to its
 * handlers, keeping those two views so unbind can detach their listeners. The layout id
 * et_condition fills the field et_condition1, so the id and the field name differ.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import gcl.lanlin.fuloil.R;

public class NewOilListActivity_ViewBinding implements Unbinder {
  private NewOilListActivity target;

  private View view2131297124;

  private View view2131296580;

  @UiThread
  public NewOilListActivity_ViewBinding(NewOilListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOilListActivity_ViewBinding(final NewOilListActivity target, View source) {
    this.target = target;

    View view;
    target.lv_oil = Utils.findRequiredViewAsType(source, R.id.lv_oil, "field 'lv_oil'", ListView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", SmartRefreshLayout.class);
    // lineView is bound as a plain View with no type check, unlike the other fields.
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    target.et_condition1 = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'et_condition1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit1, "method 'OnClick1'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick1(p0);
      }
    });
    // The search image goes to OnClick while the submit text goes to OnClick1, so swapping these
    // ids would swap their behavior.
    view = Utils.findRequiredView(source, R.id.img_findoil, "method 'OnClick'");
    view2131296580 = view;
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
    NewOilListActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_oil = null;
    target.ptr = null;
    target.lineView = null;
    target.et_condition1 = null;

    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131296580.setOnClickListener(null);
    view2131296580 = null;
  }
}
