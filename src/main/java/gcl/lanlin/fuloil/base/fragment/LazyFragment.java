/*
 * Defers building a support fragment's real content until it is first visible. onCreateView
 * returns an empty FrameLayout, and the subclass fills it from onCreateViewLazy through
 * setContentView. The isInit flag makes the lazy setup run once per view lifetime, and it is reset
 * when the view is destroyed.
 */
package gcl.lanlin.fuloil.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Fragment whose content is created on first visibility: at once when the fragment is visible
 * (hosts that add/hide/show), otherwise when setUserVisibleHint(true) arrives.
 */
public class LazyFragment extends Fragment {
    private LayoutInflater inflater;
    private FrameLayout layout;
    private View contentView;
    private Bundle savedInstanceState;
    /**
     * True once onCreateViewLazy has run for the current view.
     */
    private boolean isInit;

    /**
     * Final so subclasses cannot bypass the lazy path; they override onCreateViewLazy instead.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(getActivity());
        // Fragments that are visible by default set up here at once, and onResumeLazy follows
        // later through onResume.
        if (getUserVisibleHint() && !isInit) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // layout is null when the hint arrives before onCreateView, as a pager may do, and
        // onCreateView then handles it. onResumeLazy is called here by hand because onResume has
        // already passed.
        if (isVisibleToUser && !isInit && layout != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
            onResumeLazy();
        }
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets a later onCreateView run the lazy setup again for the new view.
        isInit = false;
    }

    /**
     * Uses the inflater saved in onCreateView, so call it only after that, normally from
     * onCreateViewLazy; any earlier content is replaced.
     */
    public void setContentView(int layoutResID) {
        contentView = inflater.inflate(layoutResID, layout, false);
        layout.removeAllViews();
        layout.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        // Returns null until setContentView has run; because of the unchecked cast, a wrong T
        // fails with ClassCastException at the caller.
        return contentView == null ? null : (T) contentView.findViewById(id);
    }

    public Context getApplicationContext() {
        // getActivity is null when the fragment is detached, so this only works while the fragment
        // is attached.
        return getActivity().getApplicationContext();
    }
}
