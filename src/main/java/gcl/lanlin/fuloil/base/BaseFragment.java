/*
 * Base for lazily created fragments. onCreateViewLazy sets the subclass layout, binds views with
 * ButterKnife, and builds a non-cancelable loading dialog. It then calls initView before loadData,
 * so views are bound before any loading starts.
 */
package gcl.lanlin.fuloil.base;

import android.app.Dialog;
import android.os.Bundle;

import butterknife.ButterKnife;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.actionbar.ActionBar;
import gcl.lanlin.fuloil.base.fragment.LazyFragment;

public abstract class BaseFragment extends LazyFragment {

    protected abstract int getLayout();

    protected abstract void loadData();

    protected abstract void initView();

    public ActionBar actionBar;//标题
    public Dialog dialog;//加载dialog

    private Bundle save;

    public Bundle getSave() {
        return save;
    }

    @Override
    protected void onCreateViewLazy(Bundle saved) {
        super.onCreateViewLazy(saved);
        setContentView(getLayout());

        save = saved;
        ButterKnife.bind(this, getContentView());
        dialog = new Dialog(getActivity(), R.style.Theme_billing_dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progressbarcir);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        initView();

        loadData();
    }

    /**
     * Looks the id up in the content view, so call it only after the layout is set, for example
     * from initView.
     */
    protected void initActionBar(int id) {
        actionBar = (ActionBar) findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

}
