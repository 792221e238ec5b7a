/*
 * Finds six action-bar views (five TextViews and one ImageView) by id inside a source view and
 * writes them into the target ActionBar's fields, then nulls those fields again in unbind(). The
 * target is remembered only so that unbind() can reach it, and it is cleared so that the bindings
 * can be released just once.
 */
package gcl.lanlin.fuloil.base.actionbar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class ActionBar_ViewBinding implements Unbinder {
  private ActionBar target;

  @UiThread
  public ActionBar_ViewBinding(ActionBar target) {
    // The ActionBar is passed as its own source, so its own view tree is the one searched for the
    // ids.
    this(target, target);
  }

  @UiThread
  public ActionBar_ViewBinding(ActionBar target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.bar_center = Utils.findRequiredViewAsType(source, R.id.bar_title_center, "field 'bar_center'", TextView.class);
    target.bar_left = Utils.findRequiredViewAsType(source, R.id.bar_title_left, "field 'bar_left'", TextView.class);
    target.bar_right_1 = Utils.findRequiredViewAsType(source, R.id.bar_title_right_1, "field 'bar_right_1'", TextView.class);
    target.bar_right_2 = Utils.findRequiredViewAsType(source, R.id.bar_title_right_2, "field 'bar_right_2'", TextView.class);
    target.bar_right_3 = Utils.findRequiredViewAsType(source, R.id.bar_title_right_3, "field 'bar_right_3'", TextView.class);
    target.bar_line = Utils.findRequiredViewAsType(source, R.id.bar_line, "field 'bar_line'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActionBar target = this.target;
    // A second unbind() lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bar_center = null;
    target.bar_left = null;
    target.bar_right_1 = null;
    target.bar_right_2 = null;
    target.bar_right_3 = null;
    target.bar_line = null;
  }
}
