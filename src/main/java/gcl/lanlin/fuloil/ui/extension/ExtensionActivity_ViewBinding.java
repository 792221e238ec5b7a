/*
 * Connects ExtensionActivity to its layout. It looks up seven TextViews by id and stores them in
 * the activity's fields. It also gives ten clickable views debouncing listeners that all forward
 * to the one onClick method, which branches on the view id. Each clickable view is kept in its own
 * field so that unbind can remove its listener. unbind then clears every reference and refuses a
 * second call.
 */
package gcl.lanlin.fuloil.ui.extension;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import gcl.lanlin.fuloil.R;

/**
 * Holds the activity and the ten clicked views between binding and unbind.
 */
public class ExtensionActivity_ViewBinding implements Unbinder {
    private ExtensionActivity target;
    /**
     * One field per clickable id. None of them is read except in unbind, where it is used to
     * detach the listener.
     */
    private View laySharedView;
    private View layFljsView;
    private View layFlgzView;
    private View layWxCircleView;
    private View tvTransferView;
    private View tvMyfriendsView;
    private View tvBonusView;
    private View tvAffinitycardView;
    private View layExtensionlistView;
    private View laySharepictureView;

    /**
     * Uses the window's decor view as the lookup root, so ids anywhere in the activity layout are
     * found.
     */
    @UiThread
    public ExtensionActivity_ViewBinding(ExtensionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExtensionActivity_ViewBinding(final ExtensionActivity target, View source) {
        this.target = target;
        target.tv_frist_pnum = Utils.findRequiredViewAsType(source, R.id.tv_frist_pnum, "field 'tv_frist_pnum'", TextView.class);
        target.tv_frist_price = Utils.findRequiredViewAsType(source, R.id.tv_frist_price, "field 'tv_frist_price'", TextView.class);
        target.tv_frist_num = Utils.findRequiredViewAsType(source, R.id.tv_frist_num, "field 'tv_frist_num'", TextView.class);
        target.tv_sec_pnum = Utils.findRequiredViewAsType(source, R.id.tv_sec_pnum, "field 'tv_sec_pnum'", TextView.class);
        target.tv_sec_price = Utils.findRequiredViewAsType(source, R.id.tv_sec_price, "field 'tv_sec_price'", TextView.class);
        target.tv_sec_num = Utils.findRequiredViewAsType(source, R.id.tv_sec_num, "field 'tv_sec_num'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        // One local variable is reused for each clickable view. Its value is copied into that
        // view's field before the next lookup.
        View view;
        view = Utils.findRequiredView(source, R.id.lay_share, "method 'onClick'");
        laySharedView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable step has run, so a rapid double tap opens a screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The rebate-introduction and rebate-rules views are bound the same way as lay_share. The
        // activity's switch tells them apart only by view id.
        view = Utils.findRequiredView(source, R.id.lay_fljs, "method 'onClick'");
        layFljsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_flgz, "method 'onClick'");
        layFlgzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Moments sharing goes through the same onClick, which picks WEIXIN_CIRCLE for this id.
        view = Utils.findRequiredView(source, R.id.lay_wx_circle, "method 'onClick'");
        layWxCircleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_transfer, "method 'onClick'");
        tvTransferView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_myfriends, "method 'onClick'");
        tvMyfriendsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bonus, "method 'onClick'");
        tvBonusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_affinitycard, "method 'onClick'");
        tvAffinitycardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The promotion list and poster views, bound last, follow the same pattern. Each keeps its
        // own field for unbind.
        view = Utils.findRequiredView(source, R.id.lay_extensionlist, "method 'onClick'");
        layExtensionlistView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_sharepicture, "method 'onClick'");
        laySharepictureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ExtensionActivity target = this.target;
        // Unbinding twice fails here, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Dropping the field references means the activity no longer points at the views once
        // bindings are cleared.
        target.tv_frist_pnum = null;
        target.tv_frist_price = null;
        target.tv_frist_num = null;
        target.tv_sec_pnum = null;
        target.tv_sec_price = null;
        target.tv_sec_num = null;
        target.tv_price = null;

        // Each listener captures the activity, so it is removed before the view's field is
        // cleared. After this, taps on these views reach no handler.
        laySharedView.setOnClickListener(null);
        laySharedView = null;
        layFljsView.setOnClickListener(null);
        layFljsView = null;
        layFlgzView.setOnClickListener(null);
        layFlgzView = null;
        layWxCircleView.setOnClickListener(null);
        layWxCircleView = null;
        tvTransferView.setOnClickListener(null);
        tvTransferView = null;
        tvMyfriendsView.setOnClickListener(null);
        tvMyfriendsView = null;
        tvBonusView.setOnClickListener(null);
        tvBonusView = null;
        tvAffinitycardView.setOnClickListener(null);
        tvAffinitycardView = null;
        layExtensionlistView.setOnClickListener(null);
        layExtensionlistView = null;
        laySharepictureView.setOnClickListener(null);
        laySharepictureView = null;
    }
}
