/*
 * Binds InvitationActivity's views. The constructor looks up image_content and lay_all and wires a
 * debounced click on tv_save to target.OnClick. unbind clears those fields and removes the
 * listener. unbind can run once: a second call finds target null and throws IllegalStateException.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  /**
   * Keeps the tv_save view so unbind can detach its click listener.
   */
  private View view2131297100;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Without an explicit root, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with an exception when the id is missing or the view has another type.
    target.image_content = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'image_content'", ImageView.class);
    target.lay_all = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'lay_all'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
    view2131297100 = view;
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
    InvitationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind call throw.
    this.target = null;

    target.image_content = null;
    target.lay_all = null;

    view2131297100.setOnClickListener(null);
    view2131297100 = null;
  }
}
