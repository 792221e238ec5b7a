/*
 * Connects OilingActivity's annotated fields and submit click to views looked up by id, and undoes
 * this on unbind. Each lookup is required, so a missing view or one of the wrong type throws while
 * binding.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import gcl.lanlin.fuloil.R;

public class OilingActivity_ViewBinding implements Unbinder {
  private OilingActivity target;

  private View tvSubmitView;

  @UiThread
  public OilingActivity_ViewBinding(OilingActivity target) {
    // With no root given, it searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilingActivity_ViewBinding(final OilingActivity target, View source) {
    this.target = target;

    View view;
    // Each field is assigned directly, which is why the target's annotated fields cannot be
    // private.
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.et_condition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'et_condition'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", SmartRefreshLayout.class);
    target.lv_oil = Utils.findRequiredViewAsType(source, R.id.lv_oil, "field 'lv_oil'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rgOil = Utils.findRequiredViewAsType(source, R.id.rg_oil, "field 'rgOil'", RadioGroup.class);
    // Keeps a reference to the submit view so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitView = view;
    // The debouncing listener ignores taps that repeat before the previous click has been handled,
    // so OnClick is not run twice at once.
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
    OilingActivity target = this.target;
    // The target is cleared after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_location = null;
    target.et_condition = null;
    target.mTabLayout = null;
    target.ptr = null;
    target.lv_oil = null;
    target.tv_empty = null;
    target.rgOil = null;

    // Removing the listener breaks the link from the view back to the activity.
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
