/*
 * Withdrawal-success screen with nothing to load. Both the btn_go button and the back arrow simply
 * close it.
 */
package gcl.lanlin.fuloil.ui.home;

import android.view.View;

import butterknife.OnClick;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;

public class ExtractSuccessActivity extends BaseActivity {


    @Override
    protected void initView() {
        initActionBar (R.id.myActionBar);
    }

    @Override
    protected void loadData() {

    }

    @OnClick(R.id.btn_go)
    public void OnClick(View view) {
        // Only btn_go is routed to this handler, so the switch has one case.
        switch (view.getId ()) {
            case R.id.btn_go:
                finish ();
                break;
        }
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar (actionBarId);
        // Title bar shows the success heading with no bottom line.
        actionBar.isShowBottemLine (false).setBarCenter ("提现成功", 0, null).setBarLeft ("", R.drawable.fh, new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                finish ();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_extract_success;
    }
}
