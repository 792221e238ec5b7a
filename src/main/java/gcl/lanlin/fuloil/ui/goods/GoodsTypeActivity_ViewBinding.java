/*
 * Binds a GoodsTypeActivity to its layout. It stores the goods-type grid in the target's field and
 * sends clicks on the confirm button to target.OnClick through a debouncing listener. It keeps the
 * button so that unbind can remove the listener again; unbind works only once and throws on a
 * repeat call.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.utils.MyGridView;

public class GoodsTypeActivity_ViewBinding implements Unbinder {
  private GoodsTypeActivity target;

  private View view2131296379;

  @UiThread
  public GoodsTypeActivity_ViewBinding(GoodsTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsTypeActivity_ViewBinding(final GoodsTypeActivity target, View source) {
    this.target = target;

    View view;
    target.gv_goodstype = Utils.findRequiredViewAsType(source, R.id.gv_goodstype, "field 'gv_goodstype'", MyGridView.class);
    // The button has no field on the target; this object's field is its only reference.
    view = Utils.findRequiredView(source, R.id.bt_sure, "method 'OnClick'");
    view2131296379 = view;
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
    GoodsTypeActivity target = this.target;
    // The null target marks an earlier unbind, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_goodstype = null;

    view2131296379.setOnClickListener(null);
    view2131296379 = null;
  }
}
