/*
 * Binds AreaActivity's three list views and its title, and sends taps on the confirm and back
 * views to its OnClick handler. The two clickable views are kept in fields so unbind can remove
 * their listeners before letting go of them. Calling unbind twice throws.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class AreaActivity_ViewBinding implements Unbinder {
  private AreaActivity target;

  /**
   * Holds the tv_sure view so its listener can be removed on unbind.
   */
  private View view2131297127;

  /**
   * Holds the img_fh view for the same purpose.
   */
  private View view2131296579;

  @UiThread
  public AreaActivity_ViewBinding(AreaActivity target) {
    // Searches from the window's decor view, so this must run after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaActivity_ViewBinding(final AreaActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, when the id is absent or the view has a
    // different type.
    target.lv_province = Utils.findRequiredViewAsType(source, R.id.lv_province, "field 'lv_province'", ListView.class);
    target.lv_city = Utils.findRequiredViewAsType(source, R.id.lv_city, "field 'lv_city'", ListView.class);
    target.lv_area = Utils.findRequiredViewAsType(source, R.id.lv_area, "field 'lv_area'", ListView.class);
    target.tv_mainTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainTitle, "field 'tv_mainTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    view2131297127 = view;
    // Both taps reach the same OnClick, which switches on the view id; the debouncing wrapper
    // drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fh, "method 'OnClick'");
    view2131296579 = view;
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
    AreaActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_province = null;
    target.lv_city = null;
    target.lv_area = null;
    target.tv_mainTitle = null;

    // Listeners are detached first, so the kept views stop calling into the cleared activity.
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
  }
}
