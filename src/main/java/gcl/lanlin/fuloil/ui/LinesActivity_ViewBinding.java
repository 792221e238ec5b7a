/*
 * Fills LinesActivity's view fields from a root view and routes clicks on the search button, sign
 * layout and more image to target.OnClick. The one-argument constructor uses the activity window's
 * decor view as that root. Each required lookup throws if the id is missing or the view has the
 * wrong type, and names the field in the message. unbind nulls every bound field and removes the
 * three click listeners. A second call throws IllegalStateException.
 */
package gcl.lanlin.fuloil.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

public class LinesActivity_ViewBinding implements Unbinder {
    private LinesActivity target;

    /**
     * Kept only so unbind can detach the listener from this view.
     */
    private View viewBtnSearch;

    private View viewLaySign;

    private View viewImgMore;

    @UiThread
    public LinesActivity_ViewBinding(LinesActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LinesActivity_ViewBinding(final LinesActivity target, View source) {
        this.target = target;

        View view;
        target.tv_start = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'tv_start'", AutoCompleteTextView.class);
        target.tv_end = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tv_end'", AutoCompleteTextView.class);
        target.tv_channel1 = Utils.findRequiredViewAsType(source, R.id.tv_channel1, "field 'tv_channel1'", AutoCompleteTextView.class);
        target.tv_channel2 = Utils.findRequiredViewAsType(source, R.id.tv_channel2, "field 'tv_channel2'", AutoCompleteTextView.class);
        target.tv_channel3 = Utils.findRequiredViewAsType(source, R.id.tv_channel3, "field 'tv_channel3'", AutoCompleteTextView.class);
        // Looked up once as a plain View so the same instance both fills the typed field and
        // receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'OnClick'");
        target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
        viewBtnSearch = view;
        // Butter Knife's debouncing listener suppresses repeated clicks that arrive in quick
        // succession, so OnClick does not run twice for a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_sign, "field 'lay_sign' and method 'OnClick'");
        target.lay_sign = Utils.castView(view, R.id.lay_sign, "field 'lay_sign'", LinearLayout.class);
        viewLaySign = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.lay_channel = Utils.findRequiredViewAsType(source, R.id.lay_channel, "field 'lay_channel'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_more, "field 'img_more' and method 'OnClick'");
        target.img_more = Utils.castView(view, R.id.img_more, "field 'img_more'", ImageView.class);
        viewImgMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LinesActivity target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of touching already
        // nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_start = null;
        target.tv_end = null;
        target.tv_channel1 = null;
        target.tv_channel2 = null;
        target.tv_channel3 = null;
        target.btn_search = null;
        target.lay_sign = null;
        target.tv_num = null;
        target.lay_channel = null;
        target.img_more = null;

        // Removing the listeners stops the views from keeping a reference to the activity through
        // the anonymous classes.
        viewBtnSearch.setOnClickListener(null);
        viewBtnSearch = null;
        viewLaySign.setOnClickListener(null);
        viewLaySign = null;
        viewImgMore.setOnClickListener(null);
        viewImgMore = null;
    }
}
