/*
 * Wires a NewOilingActivity to its layout by looking up its views by id and storing them in the
 * activity's fields. It also routes clicks on four views to the activity's single OnClick method.
 * The four clickable views are also kept in fields of this binding, so that unbind() can detach
 * their listeners after the activity's fields are nulled. unbind() may be called only once.
 */
package gcl.lanlin.fuloil.oil;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import gcl.lanlin.fuloil.R;

public class NewOilingActivity_ViewBinding implements Unbinder {
  private NewOilingActivity target;

  /**
   * These hold the clicked views only so unbind() can remove their listeners; none of them are
   * exposed to the activity except img_tj.
   */
  private View imgTjView;
  private View tvSubmitView;
  private View ivZoomSmallView;
  private View ivZoomLargeView;

  @UiThread
  public NewOilingActivity_ViewBinding(NewOilingActivity target) {
    // For an activity the search root is the window's decor view, so every id in the content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOilingActivity_ViewBinding(final NewOilingActivity target, View source) {
    this.target = target;

    View view;
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.et_condition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'et_condition'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", SmartRefreshLayout.class);
    target.lv_oil = Utils.findRequiredViewAsType(source, R.id.lv_oil, "field 'lv_oil'", ListView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rgOil = Utils.findRequiredViewAsType(source, R.id.rg_oil, "field 'rgOil'", RadioGroup.class);
    // img_tj is both a field and a click source, so it is found once as a plain View and then
    // cast. The message names both uses for the error text.
    view = Utils.findRequiredView(source, R.id.img_tj, "field 'img_tj' and method 'OnClick'");
    target.img_tj = Utils.castView(view, R.id.img_tj, "field 'img_tj'", ImageView.class);
    imgTjView = view;
    // DebouncingOnClickListener passes clicks to doClick, and all four views share OnClick, so the
    // activity must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // tv_submit is only a click target and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom_small, "method 'OnClick'");
    ivZoomSmallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zoom_large, "method 'OnClick'");
    ivZoomLargeView = view;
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
    NewOilingActivity target = this.target;
    // The target is captured in a local before the field is cleared, so the fields below can still
    // be nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_location = null;
    target.et_condition = null;
    target.mTabLayout = null;
    target.ptr = null;
    target.lv_oil = null;
    target.tv_empty = null;
    target.rgOil = null;
    target.img_tj = null;

    // Each listener is removed before the reference is dropped, so the views no longer point back
    // to the activity.
    imgTjView.setOnClickListener(null);
    imgTjView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    ivZoomSmallView.setOnClickListener(null);
    ivZoomSmallView = null;
    ivZoomLargeView.setOnClickListener(null);
    ivZoomLargeView = null;
  }
}
