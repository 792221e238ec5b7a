/*
 * Fills TimeActivity's annotated fields from views found under a given root and sends taps on the
 * four clickable views to TimeActivity.OnClick. Each clickable view is kept in its own field so
 * unbind can detach its listener. unbind also clears the target's fields, so the views are not
 * held after the screen is gone.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class TimeActivity_ViewBinding implements Unbinder {
  private TimeActivity target;

  private View view2131297119;

  private View view2131297007;

  private View view2131297127;

  private View view2131296579;

  @UiThread
  public TimeActivity_ViewBinding(TimeActivity target) {
    // The one-argument form searches the window's decor view, which holds the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeActivity_ViewBinding(final TimeActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has another type, so a layout
    // mismatch shows up at bind time instead of as a null field.
    target.datePicker_start = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker_start'", DatePicker.class);
    target.datePicker_end = Utils.findRequiredViewAsType(source, R.id.datePicker1, "field 'datePicker_end'", DatePicker.class);
    // The labels need both a field and a click handler, so each view is looked up once, cast for
    // the field, then stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'OnClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    view2131297119 = view;
    // The debouncing listener lets one tap through and ignores more taps until the main thread
    // runs again, so a double tap cannot finish the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'OnClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    view2131297007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.lay_sign = Utils.findRequiredViewAsType(source, R.id.lay_sign, "field 'lay_sign'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view1, "field 'view2'");
    target.tv_mainTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainTitle, "field 'tv_mainTitle'", TextView.class);
    // The confirm button and back icon get a listener but no field, so only the method is named in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    view2131297127 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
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
    TimeActivity target = this.target;
    // A second unbind fails at once instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePicker_start = null;
    target.datePicker_end = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.tv_sign = null;
    target.lay_sign = null;
    target.view1 = null;
    target.view2 = null;
    target.tv_mainTitle = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // at the activity.
    view2131297119.setOnClickListener(null);
    view2131297119 = null;
    view2131297007.setOnClickListener(null);
    view2131297007 = null;
    view2131297127.setOnClickListener(null);
    view2131297127 = null;
    view2131296579.setOnClickListener(null);
    view2131296579 = null;
  }
}
