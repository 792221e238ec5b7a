/*
 * Connects a SendGoodsAdapter.ViewHolder to its row views and releases them later. The constructor
 * finds each required child by id and assigns it to the holder's field after checking its type,
 * failing if a view is missing or of the wrong class. unbind drops the holder reference and nulls
 * every field it filled.
 */
package gcl.lanlin.fuloil.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class SendGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendGoodsAdapter.ViewHolder target;

  @UiThread
  public SendGoodsAdapter$ViewHolder_ViewBinding(SendGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_loadingName = Utils.findRequiredViewAsType(source, R.id.tv_loadingName, "field 'tv_loadingName'", TextView.class);
    target.tv_unloadingName = Utils.findRequiredViewAsType(source, R.id.tv_unloadingName, "field 'tv_unloadingName'", TextView.class);
    target.tv_carinfo = Utils.findRequiredViewAsType(source, R.id.tv_carinfo, "field 'tv_carinfo'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.bt_del = Utils.findRequiredViewAsType(source, R.id.bt_del, "field 'bt_del'", Button.class);
    target.lay_all = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'lay_all'", LinearLayout.class);
    target.bt_edit = Utils.findRequiredViewAsType(source, R.id.bt_edit, "field 'bt_edit'", Button.class);
    target.lay_bottom = Utils.findRequiredViewAsType(source, R.id.lay_bottom, "field 'lay_bottom'", LinearLayout.class);
    target.bt_del_goods = Utils.findRequiredViewAsType(source, R.id.bt_del_goods, "field 'bt_del_goods'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGoodsAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_loadingName = null;
    target.tv_unloadingName = null;
    target.tv_carinfo = null;
    target.tv_time = null;
    target.bt_del = null;
    target.lay_all = null;
    target.bt_edit = null;
    target.lay_bottom = null;
    target.bt_del_goods = null;
  }
}
