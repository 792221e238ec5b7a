/*
 * Menu screen for the user's assets. Each of three text entries opens its own screen (accounts,
 * bank cards, cars) with a plain explicit Intent. The action bar's back icon closes the screen,
 * and no data is loaded here.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;

/**
 * 功能： 我的资产界面
 */

public class MyAssetsActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_my_assets;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
    }

    @Override
    protected void loadData() {

    }

    /**
     * Each id listed here has its own case below. An id added to the annotation without a matching
     * case would build an Intent and do nothing.
     */
    @OnClick({R.id.tv_account, R.id.tv_bankCard, R.id.tv_myCars})

    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_account:
                intent.setClass(getApplicationContext(), AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_bankCard:
                intent.setClass(getApplicationContext(), BankCardActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_myCars:
                intent.setClass(getApplicationContext(), CarActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * Same bar setup as the other screens in this package: no bottom line, centred title and a
     * back icon that calls finish.
     */
    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("我的资产", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

}
