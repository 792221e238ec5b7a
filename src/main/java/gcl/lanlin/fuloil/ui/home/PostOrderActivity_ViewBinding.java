/*
 * Connects PostOrderActivity's annotated fields to views found by id, and routes taps on the
 * bt_post button to the activity's OnClick. Each lookup is required, so binding must happen after
 * the layout is set or it throws for the absent id; unbind then releases every view and the
 * listener.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class PostOrderActivity_ViewBinding implements Unbinder {
  private PostOrderActivity target;

  private View btPostView;

  @UiThread
  public PostOrderActivity_ViewBinding(PostOrderActivity target) {
    // Without a given source view, lookups search the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostOrderActivity_ViewBinding(final PostOrderActivity target, View source) {
    this.target = target;

    View view;
    target.tv_oilname = Utils.findRequiredViewAsType(source, R.id.tv_oilname, "field 'tv_oilname'", TextView.class);
    target.tv_oilType = Utils.findRequiredViewAsType(source, R.id.tv_oilType, "field 'tv_oilType'", TextView.class);
    target.img_url = Utils.findRequiredViewAsType(source, R.id.img_url, "field 'img_url'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.et_price = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'et_price'", EditText.class);
    target.tv_realprice = Utils.findRequiredViewAsType(source, R.id.tv_realprice, "field 'tv_realprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_post, "method 'OnClick'");
    btPostView = view;
    // ButterKnife's debouncing listener ignores taps that arrive in quick succession, so a rapid
    // burst reaches OnClick once.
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
    PostOrderActivity target = this.target;
    // A second unbind throws; otherwise the fields are nulled and the click listener removed so
    // the binding holds no views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_oilname = null;
    target.tv_oilType = null;
    target.img_url = null;
    target.recyclerView = null;
    target.tv_num = null;
    target.et_price = null;
    target.tv_realprice = null;

    btPostView.setOnClickListener(null);
    btPostView = null;
  }
}
