/*
 * Connects HomePageFragment1's fields to views found under a given root and routes taps on
 * img_findoil to its OnClick method; unbind reverses this. Each lookup fails with an exception
 * naming the field if the id is absent. The clicked view is kept in view2131296580 so unbind can
 * detach its listener, and a second unbind throws because target is already null.
 */
package gcl.lanlin.fuloil.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import gcl.lanlin.fuloil.R;

public class HomePageFragment1_ViewBinding implements Unbinder {
  private HomePageFragment1 target;

  private View view2131296580;

  @UiThread
  public HomePageFragment1_ViewBinding(final HomePageFragment1 target, View source) {
    this.target = target;

    View view;
    target.text_tip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'text_tip'", TextView.class);
    target.lv_oil = Utils.findRequiredViewAsType(source, R.id.lv_oil, "field 'lv_oil'", ListView.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", SmartRefreshLayout.class);
    target.lineView = Utils.findRequiredView(source, R.id.lineView, "field 'lineView'");
    view = Utils.findRequiredView(source, R.id.img_findoil, "method 'OnClick'");
    view2131296580 = view;
    // ButterKnife's debouncing listener suppresses rapid repeat taps before passing the click to
    // OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_tip = null;
    target.lv_oil = null;
    target.ptr = null;
    target.lineView = null;

    view2131296580.setOnClickListener(null);
    view2131296580 = null;
  }
}
