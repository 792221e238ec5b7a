/*
 * Shows the payment-success screen opened by `RechargeActivity` when `type` is 0; the screen loads
 * no data, and its two buttons either close it or open the transaction list.
 */
package gcl.lanlin.fuloil.ui.home;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.ui.mine.TransactionActivity;

public class RechargeSuccessActivity extends BaseActivity {
    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Both buttons finish this screen; the order button first starts `TransactionActivity`, so
     * going back skips this screen.
     */
    @OnClick({R.id.btn_go, R.id.btn_order})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_go:
                finish();
                break;
            case R.id.btn_order:
                Intent intent = new Intent(getApplication(), TransactionActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("付款成功", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge_success;
    }
}
