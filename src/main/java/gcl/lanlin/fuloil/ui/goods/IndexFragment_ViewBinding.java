/*
 * Wires the back image of an IndexFragment to its OnClick handler through a debouncing listener.
 * It has only the constructor that takes an explicit source view, because a fragment has no window
 * to fall back on. unbind removes the listener and throws if it is called twice.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  private View view2131296579;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_fh, "method 'OnClick'");
    view2131296579 = view;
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
    IndexFragment target = this.target;
    // Throws on a second call, so the listener is removed only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296579.setOnClickListener(null);
    view2131296579 = null;
  }
}
