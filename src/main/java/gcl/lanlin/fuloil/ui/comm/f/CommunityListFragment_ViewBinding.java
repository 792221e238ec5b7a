/*
 * Connects CommunityListFragment to its layout: it looks up the pull-to-refresh frame and the list
 * in the source view and stores them in the fragment's fields. It also routes clicks on iv_add
 * through a debouncing listener to OnClick. unbind reverses all of this and may be called only
 * once.
 */
package gcl.lanlin.fuloil.ui.comm.f;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

import gcl.lanlin.fuloil.R;

public class CommunityListFragment_ViewBinding implements Unbinder {
    private CommunityListFragment target;
    private View ivAddView;

    @UiThread
    public CommunityListFragment_ViewBinding(final CommunityListFragment target, View source) {
        this.target = target;
        target.ptr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'ptr'", PtrClassicFrameLayout.class);
        target.lv_comm = Utils.findRequiredViewAsType(source, R.id.lv_comm, "field 'lv_comm'", ListView.class);
        // The view is kept in a field so that unbind can detach its listener later.
        // Utils.findRequiredView throws if the id is not in the source layout.
        View view = Utils.findRequiredView(source, R.id.iv_add, "method 'OnClick'");
        ivAddView = view;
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
        CommunityListFragment target = this.target;
        // A second unbind call fails here, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ptr = null;
        target.lv_comm = null;
        // The listener captures the fragment, so it is removed before the view reference is
        // dropped.
        ivAddView.setOnClickListener(null);
        ivAddView = null;
    }
}
