/*
 * Binds the oil detail layout's views into fields of a NewOilDetailActivity and routes clicks on
 * three views to its handlers. The constructor looks up each view by id under a root view and
 * stores it on the target. For each clickable view it also keeps its own reference in a numbered
 * field, so unbind can detach that view's listener later. Unbind may run only once; a second call
 * throws.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import gcl.lanlin.fuloil.R;

public class NewOilDetailActivity_ViewBinding implements Unbinder {
  private NewOilDetailActivity target;

  /**
   * Clickable views are held here rather than on the target because the target has no field for
   * them, and unbind needs them to clear their listeners.
   */
  private View view2131296643;

  private View view2131297048;

  private View view2131296373;

  @UiThread
  public NewOilDetailActivity_ViewBinding(NewOilDetailActivity target) {
    // The window's decor view is the search root, so every bound id must exist in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewOilDetailActivity_ViewBinding(final NewOilDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type,
    // so a layout that drops one of these ids fails here instead of later.
    target.banner_oil = Utils.findRequiredViewAsType(source, R.id.banner_oil, "field 'banner_oil'", Banner.class);
    target.img_follow = Utils.findRequiredViewAsType(source, R.id.img_follow, "field 'img_follow'", ImageView.class);
    target.tv_station = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tv_station'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_oil_name = Utils.findRequiredViewAsType(source, R.id.tv_oil_name, "field 'tv_oil_name'", TextView.class);
    target.tv_price1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tv_price1'", TextView.class);
    target.tv_price2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tv_price2'", TextView.class);
    target.tv_price3 = Utils.findRequiredViewAsType(source, R.id.tv_price3, "field 'tv_price3'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_chooseoil, "method 'OnClick'");
    view2131296643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_navigation, "method 'OnClick1'");
    view2131297048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick1(p0);
      }
    });
    // Navigation and post both call OnClick1, so that handler must tell them apart by the view's
    // id.
    view = Utils.findRequiredView(source, R.id.bt_post, "method 'OnClick1'");
    view2131296373 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick1(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewOilDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the exception above.
    this.target = null;

    target.banner_oil = null;
    target.img_follow = null;
    target.tv_station = null;
    target.tv_address = null;
    target.tv_oil_name = null;
    target.tv_price1 = null;
    target.tv_price2 = null;
    target.tv_price3 = null;
    target.tv_follow = null;

    view2131296643.setOnClickListener(null);
    view2131296643 = null;
    view2131297048.setOnClickListener(null);
    view2131297048 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
