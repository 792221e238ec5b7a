/*
 * Binds the two views of the NumberAdapter row holder, tv_oil and lay_all, by id from the row's
 * root view, and nulls them again in unbind.
 */
package gcl.lanlin.fuloil.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class NumberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NumberAdapter.ViewHolder target;

  @UiThread
  public NumberAdapter$ViewHolder_ViewBinding(NumberAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_oil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tv_oil'", TextView.class);
    target.lay_all = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'lay_all'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_oil = null;
    target.lay_all = null;
  }
}
