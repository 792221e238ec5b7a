/*
 * Binds each view field of the NearOilAdapter row holder to its widget and releases those
 * references later. The constructor finds the ten views by id in the row's root view. unbind nulls
 * the same ten fields, so both lists must change together when the holder gains or loses a field.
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

public class NearOilAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind fails on this check.
   */
  private NearOilAdapter.ViewHolder target;

  /**
   * Runs on the UI thread only. A missing id, or a view of a different class, throws an exception
   * that names the field in its message.
   */
  @UiThread
  public NearOilAdapter$ViewHolder_ViewBinding(NearOilAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_jprice = Utils.findRequiredViewAsType(source, R.id.tv_jprice, "field 'tv_jprice'", TextView.class);
    target.tv_oldprice = Utils.findRequiredViewAsType(source, R.id.tv_oldprice, "field 'tv_oldprice'", TextView.class);
    target.lay_location = Utils.findRequiredViewAsType(source, R.id.lay_location, "field 'lay_location'", LinearLayout.class);
    target.btn_goPay = Utils.findRequiredViewAsType(source, R.id.btn_goPay, "field 'btn_goPay'", Button.class);
    target.tv_navigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tv_navigation'", TextView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.img_oiltype = Utils.findRequiredViewAsType(source, R.id.img_oiltype, "field 'img_oiltype'", ImageView.class);
  }

  /**
   * Drops every view reference the holder keeps for this row.
   */
  @Override
  @CallSuper
  public void unbind() {
    NearOilAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer points at the holder.
    this.target = null;

    target.tv_name = null;
    target.tv_jprice = null;
    target.tv_oldprice = null;
    target.lay_location = null;
    target.btn_goPay = null;
    target.tv_navigation = null;
    target.tv_distance = null;
    target.tv_price = null;
    target.tv_address = null;
    target.img_oiltype = null;
  }
}
