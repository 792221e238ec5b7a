/*
 * Binds a FindGoodsFragment's layout views to its fields and sends clicks on five views to its
 * OnClick method, then undoes both in unbind. The constructor finds each required view in the
 * source view and assigns nine typed fields on the target. For each clickable view it attaches a
 * DebouncingOnClickListener and keeps the view in a private field, so unbind can later remove that
 * listener. unbind may run only once, because it clears the target reference before anything else.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;

import gcl.lanlin.fuloil.R;

public class FindGoodsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the sign that bindings were already cleared.
   */
  private FindGoodsFragment target;

  /**
   * Each of the five view fields keeps one clickable view only so unbind can detach its listener;
   * the listeners reach the fragment through the captured constructor parameter.
   */
  private View view7f090143;

  private View view7f0901a2;

  private View view7f090187;

  private View view7f0901a0;

  private View view7f09019a;

  @UiThread
  public FindGoodsFragment_ViewBinding(final FindGoodsFragment target, View source) {
    this.target = target;

    View view;
    // A lookup that finds no view with this id throws, with the quoted description naming the
    // field, instead of leaving the field null.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", SuperRecyclerView.class);
    target.lay_all = Utils.findRequiredViewAsType(source, R.id.lay_all, "field 'lay_all'", LinearLayout.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", TextView.class);
    target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", TextView.class);
    target.img_start = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'img_start'", ImageView.class);
    target.img_end = Utils.findRequiredViewAsType(source, R.id.img_end, "field 'img_end'", ImageView.class);
    target.img_sort = Utils.findRequiredViewAsType(source, R.id.img_sort, "field 'img_sort'", ImageView.class);
    target.img_screen = Utils.findRequiredViewAsType(source, R.id.img_screen, "field 'img_screen'", ImageView.class);
    // The single local is reused for every clickable id, so it is copied into its own field before
    // the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.img_fh, "method 'OnClick'");
    view7f090143 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same OnClick and pass the clicked view, so the fragment must
        // tell them apart by view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_start, "method 'OnClick'");
    view7f0901a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_end, "method 'OnClick'");
    view7f090187 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_sort, "method 'OnClick'");
    view7f0901a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_screen, "method 'OnClick'");
    view7f09019a = view;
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
    // The reference is read into a local before the field is nulled, so the fragment's fields can
    // still be cleared below.
    FindGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.lay_all = null;
    target.tv_sort = null;
    target.tv_start = null;
    target.tv_end = null;
    target.img_start = null;
    target.img_end = null;
    target.img_sort = null;
    target.img_screen = null;

    // Removing each listener drops the view's link to the fragment, which the anonymous listener
    // holds.
    view7f090143.setOnClickListener(null);
    view7f090143 = null;
    view7f0901a2.setOnClickListener(null);
    view7f0901a2 = null;
    view7f090187.setOnClickListener(null);
    view7f090187 = null;
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f09019a.setOnClickListener(null);
    view7f09019a = null;
  }
}
