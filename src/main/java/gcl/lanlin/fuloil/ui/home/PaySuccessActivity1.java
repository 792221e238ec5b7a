/*
 * A fixed payment-success page that plays the pay sound when data loads and offers two buttons,
 * one opening the transaction list and one just closing the page.
 */
package gcl.lanlin.fuloil.ui.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import butterknife.OnClick;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.ui.mine.TransactionActivity;

/**
 * 功能描述：支付成功
 */
public class PaySuccessActivity1 extends BaseActivity {
	 
	private MediaPlayer mediaPlayer;

	@Override
	protected int getLayout() {
		return R.layout.activity_pay_success1;
	}

	@Override
	protected void initView() {
		initActionBar(R.id.myActionBar);
	}
	@OnClick({R.id.btn_order,R.id.btn_go})
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.btn_order:
			startActivity(new Intent(getApplication(), TransactionActivity.class));
			// Finishing here keeps this page off the back stack once the transaction list is open.
			finish();
			break;
		case R.id.btn_go:
			finish();
			break;
		}
	}

	@Override
	protected void loadData() {
		// The player created by this call is the one onDestroy releases.
		openRawMusicS();
	}
	private void openRawMusicS() {
		mediaPlayer = MediaPlayer.create(this, R.raw.pay);
		mediaPlayer.start();
	}
	//初始化标题栏
	@Override
	protected void initActionBar(int actionBarId) {
		super.initActionBar(actionBarId);
		actionBar
				.isShowBottemLine(false).setBarCenter("付款成功", 0, null)
				.setBarLeft("", R.drawable.fh, new View.OnClickListener() {
					public void onClick(View v) {
						finish();
					}
				});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mediaPlayer.release();
	}
}
