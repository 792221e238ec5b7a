/*
 * Butter Knife view binding for PaymentScan1Activity. The constructor looks up nine views in the
 * source view and stores them in the activity's fields. It also routes clicks on six views to the
 * activity's single OnClick(View) through debouncing listeners. unbind clears those fields and
 * listeners and may run only once.
 */
package gcl.lanlin.fuloil.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.view.CircleImageView;

public class PaymentScan1Activity_ViewBinding implements Unbinder {
  private PaymentScan1Activity target;

  /**
   * These six references are kept only so that unbind can remove the click listeners it set.
   */
  private View sign1Click;
  private View sign2Click;
  private View sign3Click;
  private View etPhoneClick;
  private View helpClick;
  private View fhClick;

  @UiThread
  public PaymentScan1Activity_ViewBinding(PaymentScan1Activity target) {
    // Uses the window's decor view as the root, so views are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentScan1Activity_ViewBinding(final PaymentScan1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type; the
    // quoted text names the field in that error message.
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'iv_title'", CircleImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_mess = Utils.findRequiredViewAsType(source, R.id.tv_mess, "field 'tv_mess'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_content, "field 'imageView'", ImageView.class);
    // The view found here serves both as a field value and as a click source, so it is looked up
    // once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.img_sign1, "field 'img_sign1' and method 'OnClick'");
    target.img_sign1 = Utils.castView(view, R.id.img_sign1, "field 'img_sign1'", ImageView.class);
    sign1Click = view;
    // The debouncing listener drops extra taps that follow each other closely, so OnClick is not
    // run several times for a single rapid burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sign2, "field 'img_sign2' and method 'OnClick'");
    target.img_sign2 = Utils.castView(view, R.id.img_sign2, "field 'img_sign2'", ImageView.class);
    sign2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sign3, "field 'img_sign3' and method 'OnClick'");
    target.img_sign3 = Utils.castView(view, R.id.img_sign3, "field 'img_sign3'", ImageView.class);
    sign3Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_wallet = Utils.findRequiredViewAsType(source, R.id.tv_wallet, "field 'tv_wallet'", TextView.class);
    target.tv_mainTitle = Utils.findRequiredViewAsType(source, R.id.tv_mainTitle, "field 'tv_mainTitle'", TextView.class);
    // This view and the next two are only click sources; they are never stored in the activity's
    // fields.
    view = Utils.findRequiredView(source, R.id.et_phone, "method 'OnClick'");
    etPhoneClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'OnClick'");
    helpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_fh, "method 'OnClick'");
    fhClick = view;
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
    PaymentScan1Activity target = this.target;
    // Clearing target first makes a second unbind fail with IllegalStateException rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_title = null;
    target.tv_userName = null;
    target.tv_mess = null;
    target.imageView = null;
    target.img_sign1 = null;
    target.img_sign2 = null;
    target.img_sign3 = null;
    target.tv_wallet = null;
    target.tv_mainTitle = null;

    // Removing each listener drops the view's reference to the listener, which in turn refers to
    // the activity.
    sign1Click.setOnClickListener(null);
    sign1Click = null;
    sign2Click.setOnClickListener(null);
    sign2Click = null;
    sign3Click.setOnClickListener(null);
    sign3Click = null;
    etPhoneClick.setOnClickListener(null);
    etPhoneClick = null;
    helpClick.setOnClickListener(null);
    helpClick = null;
    fhClick.setOnClickListener(null);
    fhClick = null;
  }
}
