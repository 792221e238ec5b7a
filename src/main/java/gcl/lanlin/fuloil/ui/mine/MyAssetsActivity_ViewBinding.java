/*
 * Connects three click sources of MyAssetsActivity, the tv_bankCard, tv_myCars and tv_account
 * views, to target.OnClick and disconnects them in unbind. No views are stored on the activity;
 * this class keeps each view so its listener can be removed later.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class MyAssetsActivity_ViewBinding implements Unbinder {
  private MyAssetsActivity target;

  private View tvBankCardView;

  private View tvMyCarsView;

  private View tvAccountView;

  @UiThread
  public MyAssetsActivity_ViewBinding(MyAssetsActivity target) {
    // Uses the decor view as root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAssetsActivity_ViewBinding(final MyAssetsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_bankCard, "method 'OnClick'");
    tvBankCardView = view;
    // Each listener forwards the clicked view, so the one OnClick method receives the view that
    // was tapped; the debouncing base drops a click that comes before the next frame after a
    // handled one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_myCars, "method 'OnClick'");
    tvMyCarsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'OnClick'");
    tvAccountView = view;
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
    MyAssetsActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvBankCardView.setOnClickListener(null);
    tvBankCardView = null;
    tvMyCarsView.setOnClickListener(null);
    tvMyCarsView = null;
    tvAccountView.setOnClickListener(null);
    tvAccountView = null;
  }
}
