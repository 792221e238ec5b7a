/*
 * Connects each view field of the order row holder to its widget in the inflated row, and later
 * releases those references. The constructor looks up all twelve fields by id in the given root
 * view. unbind sets the same twelve fields back to null, so a field added to the holder must be
 * added to both lists to stay in step.
 */
package gcl.lanlin.fuloil.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is set in the constructor and cleared by unbind, so null here means
   * the bindings are already gone.
   */
  private MyOrderAdapter.ViewHolder target;

  /**
   * Must run on the UI thread. Each lookup throws if the id is missing from source or the view is
   * not of the stated class, and the quoted field name is used in that error message.
   */
  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tv_ordernum'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    target.bt_cancle = Utils.findRequiredViewAsType(source, R.id.bt_cancle, "field 'bt_cancle'", Button.class);
    target.bt_pay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'bt_pay'", Button.class);
    target.lay_all = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'lay_all'", LinearLayout.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  /**
   * Drops every view reference the holder keeps, so the holder no longer holds the row's widgets;
   * it may be called only once.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this object keeps no link to the holder once the call returns.
    this.target = null;

    target.tv_ordernum = null;
    target.tv_status = null;
    target.image = null;
    target.tv_name = null;
    target.tv_price = null;
    target.tv_value = null;
    target.tv_num = null;
    target.tv_info = null;
    target.bt_cancle = null;
    target.bt_pay = null;
    target.lay_all = null;
    target.tv_time = null;
  }
}
