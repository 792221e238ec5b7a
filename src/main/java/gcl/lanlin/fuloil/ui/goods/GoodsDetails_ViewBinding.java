/*
 * Connects a GoodsDetails screen to its layout. The constructor looks up each required view inside
 * the source view, stores it in the matching field of the target, and sends clicks on seven of
 * those views to target.OnClick through debouncing listeners. Those seven clickable views are also
 * kept in this object's own fields so that unbind can detach their listeners later. unbind clears
 * the target's view fields and every listener it installed, and can succeed only once. The
 * constructor must run on the UI thread after the layout exists, because each lookup throws when
 * its view is missing.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class GoodsDetails_ViewBinding implements Unbinder {
  /**
   * Holds the bound screen until unbind; its null value is how unbind detects a second call.
   */
  private GoodsDetails target;

  /**
   * Each of these seven fields keeps a view that got a click listener, only so that unbind can
   * remove that listener again.
   */
  private View view2131296584;

  private View view2131296655;

  private View view2131296398;

  private View view2131296989;

  private View view2131296593;

  private View view2131297038;

  private View view2131296662;

  @UiThread
  public GoodsDetails_ViewBinding(GoodsDetails target) {
    // Binds against the window's decor view, so the activity must already have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetails_ViewBinding(final GoodsDetails target, View source) {
    this.target = target;

    // Reused as scratch for every view that needs both a listener and a stored reference.
    View view;
    target.tv_loadingName = Utils.findRequiredViewAsType(source, R.id.tv_loadingName, "field 'tv_loadingName'", TextView.class);
    target.tv_unloadingName = Utils.findRequiredViewAsType(source, R.id.tv_unloadingName, "field 'tv_unloadingName'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_cartype = Utils.findRequiredViewAsType(source, R.id.tv_cartype, "field 'tv_cartype'", TextView.class);
    target.tv_goodstype = Utils.findRequiredViewAsType(source, R.id.tv_goodstype, "field 'tv_goodstype'", TextView.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_start_address = Utils.findRequiredViewAsType(source, R.id.tv_start_address, "field 'tv_start_address'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    target.tv_goods_type = Utils.findRequiredViewAsType(source, R.id.tv_goods_type, "field 'tv_goods_type'", TextView.class);
    target.tv_end_address = Utils.findRequiredViewAsType(source, R.id.tv_end_address, "field 'tv_end_address'", TextView.class);
    // Views that have a field and a click handler are found first and then cast; castView throws
    // if the view is not of the expected class, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'OnClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    view2131296584 = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // been posted back to the main thread, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged, which is the only way the shared handler
        // can tell which view was tapped.
        target.OnClick(p0);
      }
    });
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay_info, "field 'lay_info' and method 'OnClick'");
    target.lay_info = Utils.castView(view, R.id.lay_info, "field 'lay_info'", LinearLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'btn_post' and method 'OnClick'");
    target.btn_post = Utils.castView(view, R.id.btn_post, "field 'btn_post'", Button.class);
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_payUserName = Utils.findRequiredViewAsType(source, R.id.tv_payUserName, "field 'tv_payUserName'", TextView.class);
    target.lay_pay1 = Utils.findRequiredViewAsType(source, R.id.lay_pay1, "field 'lay_pay1'", LinearLayout.class);
    target.tv_payWay = Utils.findRequiredViewAsType(source, R.id.tv_payWay, "field 'tv_payWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_contacts, "field 'tv_contacts' and method 'OnClick'");
    target.tv_contacts = Utils.castView(view, R.id.tv_contacts, "field 'tv_contacts'", TextView.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_payUserLogo, "field 'img_payUserLogo' and method 'OnClick'");
    target.img_payUserLogo = Utils.castView(view, R.id.img_payUserLogo, "field 'img_payUserLogo'", ImageView.class);
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The map view and the pay layout get a listener but no field on the target, so this object's
    // fields are the only references to them.
    view = Utils.findRequiredView(source, R.id.tv_map, "method 'OnClick'");
    view2131297038 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_pay, "method 'OnClick'");
    view2131296662 = view;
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
    GoodsDetails target = this.target;
    // A second unbind fails loudly instead of running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields below, so a failure further down still leaves this binding marked
    // as unbound.
    this.target = null;

    // After this point the target's view fields read null, so any code on the screen that runs
    // after unbind must not use them.
    target.tv_loadingName = null;
    target.tv_unloadingName = null;
    target.tv_distance = null;
    target.tv_cartype = null;
    target.tv_goodstype = null;
    target.tv_start_time = null;
    target.tv_start_address = null;
    target.tv_end_time = null;
    target.tv_goods_type = null;
    target.tv_end_address = null;
    target.img_head = null;
    target.tv_username = null;
    target.lay_info = null;
    target.btn_post = null;
    target.tv_type = null;
    target.tv_payUserName = null;
    target.lay_pay1 = null;
    target.tv_payWay = null;
    target.tv_contacts = null;
    target.img_payUserLogo = null;

    // Each anonymous listener holds the target. Removing it stops clicks from reaching an unbound
    // screen and stops the views from keeping the screen reachable.
    view2131296584.setOnClickListener(null);
    view2131296584 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131297038.setOnClickListener(null);
    view2131297038 = null;
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
  }
}
