/*
 * Butter Knife binding for UserXieYiActivity: it finds wv_about in the given root view, which
 * defaults to the window's decor view, and assigns it to webview. unbind clears that field and
 * throws IllegalStateException if called twice.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class UserXieYiActivity_ViewBinding implements Unbinder {
  private UserXieYiActivity target;

  @UiThread
  public UserXieYiActivity_ViewBinding(UserXieYiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserXieYiActivity_ViewBinding(UserXieYiActivity target, View source) {
    this.target = target;

    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_about, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserXieYiActivity target = this.target;
    // The target is nulled before the field is cleared, so a second unbind fails immediately.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
