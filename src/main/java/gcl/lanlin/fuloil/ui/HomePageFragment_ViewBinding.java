/*
 * Assigns HomePageFragment's carousel, grid and marquee fields from the inflated layout and clears
 * them again in unbind. Calling unbind twice throws IllegalStateException, because the first call
 * nulls the target reference.
 */
package gcl.lanlin.fuloil.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.view.UPMarqueeView;

public class HomePageFragment_ViewBinding implements Unbinder {
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Throws with the quoted field description if the id is missing or the view has another type.
    target.banner_home_page = Utils.findRequiredViewAsType(source, R.id.banner_home_page, "field 'banner_home_page'", Banner.class);
    target.gv_homepage = Utils.findRequiredViewAsType(source, R.id.gv_homepage, "field 'gv_homepage'", GridView.class);
    target.tv_scroll = Utils.findRequiredViewAsType(source, R.id.tv_scroll, "field 'tv_scroll'", UPMarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_home_page = null;
    target.gv_homepage = null;
    target.tv_scroll = null;
  }
}
