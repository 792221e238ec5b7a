/*
 * Connects MyOrderInfoActivity's ten view fields to the views with matching ids, and releases
 * them. The one-argument constructor uses the activity's window decor view as the search root, so
 * the content view must already be set; the two-argument constructor accepts any root. Each
 * findRequiredViewAsType call fails if its id is missing or the view is not the requested type,
 * and the description string names the field in that failure. unbind can run only once: it drops
 * the target first, then nulls every field, and a second call throws IllegalStateException.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class MyOrderInfoActivity_ViewBinding implements Unbinder {
  private MyOrderInfoActivity target;

  @UiThread
  public MyOrderInfoActivity_ViewBinding(MyOrderInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderInfoActivity_ViewBinding(MyOrderInfoActivity target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_addAddress = Utils.findRequiredViewAsType(source, R.id.tv_addAddress, "field 'tv_addAddress'", TextView.class);
    target.tv_name1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tv_name1'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tv_ordernum'", TextView.class);
    target.tv_changenum = Utils.findRequiredViewAsType(source, R.id.tv_changenum, "field 'tv_changenum'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.tv_paytime = Utils.findRequiredViewAsType(source, R.id.tv_paytime, "field 'tv_paytime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_addAddress = null;
    target.tv_name1 = null;
    target.tv_price = null;
    target.tv_num = null;
    target.image = null;
    target.tv_ordernum = null;
    target.tv_changenum = null;
    target.tv_createTime = null;
    target.tv_paytime = null;
  }
}
