/*
 * Binds AffinityListActivity's views from a root view: it looks up the list view and the two
 * buttons, stores them in the activity's fields, and sends clicks on both buttons to the
 * activity's single OnClick method through debouncing listeners. The one-argument constructor uses
 * the activity window's decor view as the root. unbind clears those fields and detaches both
 * listeners, and it may succeed only once.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class AffinityListActivity_ViewBinding implements Unbinder {
  private AffinityListActivity target;

  /**
   * The bound button views are kept here so that unbind can detach their click listeners after the
   * activity's fields have been cleared.
   */
  private View view2131296400;

  private View view2131296401;

  @UiThread
  public AffinityListActivity_ViewBinding(AffinityListActivity target) {
    // The decor view is the root of the whole window, so each id is searched across the activity's
    // full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffinityListActivity_ViewBinding(final AffinityListActivity target, View source) {
    this.target = target;

    View view;
    target.lv_community = Utils.findRequiredViewAsType(source, R.id.lv_community, "field 'lv_community'", ListView.class);
    // findRequiredView fails with an exception naming this field and method when the id is absent,
    // so a layout without the button breaks binding at once.
    view = Utils.findRequiredView(source, R.id.btn_related_apply, "field 'btn_related_apply' and method 'OnClick'");
    target.btn_related_apply = Utils.castView(view, R.id.btn_related_apply, "field 'btn_related_apply'", Button.class);
    view2131296400 = view;
    // Both buttons route to the same target.OnClick, which must tell them apart by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_related_description, "field 'btn_related_description' and method 'OnClick'");
    target.btn_related_description = Utils.castView(view, R.id.btn_related_description, "field 'btn_related_description'", Button.class);
    view2131296401 = view;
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
    AffinityListActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_community = null;
    target.btn_related_apply = null;
    target.btn_related_description = null;

    // Listeners are removed before the references are dropped, so the buttons no longer hold
    // callbacks into the activity.
    view2131296400.setOnClickListener(null);
    view2131296400 = null;
    view2131296401.setOnClickListener(null);
    view2131296401 = null;
  }
}
