/*
 * Connects btn_go clicks to the activity's OnClick method, and detaches that listener and the
 * target on unbind.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class ExtractSuccessActivity_ViewBinding implements Unbinder {
  private ExtractSuccessActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View btnGoView;

  @UiThread
  public ExtractSuccessActivity_ViewBinding(ExtractSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExtractSuccessActivity_ViewBinding(final ExtractSuccessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'OnClick'");
    btnGoView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap reaches OnClick, and
    // so finish, only once.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops its reference to the activity.
    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
