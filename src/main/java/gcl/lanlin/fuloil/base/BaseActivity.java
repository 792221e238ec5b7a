/*
 * Common base for the app's activities. It registers each activity with ActivityCollector on
 * create and removes it on destroy, and it gives subclasses a ready loading dialog and the saved
 * state bundle.
 */
package gcl.lanlin.fuloil.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.actionbar.ActionBar;
import gcl.lanlin.fuloil.utils.ActivityCollector;

/**
 * Activity base; onCreate sets the layout, binds views, builds the loading dialog, then calls
 * initView before loadData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void loadData();

    public ActionBar actionBar;//标题
    public Dialog dialog;//加载dialog

    /**
     * The bundle onCreate received, kept so subclasses can read restored state later; it is null
     * on a fresh start.
     */
    private Bundle save;

    public Bundle getSave() {
        return save;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        save = savedInstanceState;
        setContentView(getLayout());
        // Binding must follow setContentView, because the views it looks up only exist once the
        // layout is set.
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);
        dialog = new Dialog(this, R.style.Theme_billing_dialog);
        // The dialog cannot be cancelled, so back presses don't close it and whatever shows it
        // must dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.progressbarcir);
        initView();
        loadData();
    }

    /**
     * Call after the layout is set, for example from initView; the id must point to an ActionBar
     * view.
     */
    protected void initActionBar(int id) {
        actionBar = (ActionBar) findViewById(id);
    }

    @Override
    protected void onDestroy() {
        ActivityCollector.removeActivity(this);
        // Dismissing a dialog that is still showing before the activity goes away keeps its window
        // from being leaked.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
