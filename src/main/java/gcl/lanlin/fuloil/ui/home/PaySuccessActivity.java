/*
 * Shows a payment outcome from the int extra "type" and the string extra "order" read in initView.
 * Without a type, the order number is hidden and only the pay sound plays. With a type, the order
 * number is shown, the icon and text follow the code, and the sound plays only on success. The
 * buttons either open the transaction list or just close the page, and onDestroy releases any
 * player created for the sound.
 */
package gcl.lanlin.fuloil.ui.home;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.ui.mine.TransactionActivity;

/**
 * 功能描述：支付结果页(成功，失败)
 */
public class PaySuccessActivity extends BaseActivity {

    int type;
    String order;
    @BindView(R.id.img_type)
    ImageView img_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_ordernum)
    TextView tv_ordernum;
    private MediaPlayer mediaPlayer;

    @Override
    protected int getLayout() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // -1 is the default when no type extra was passed; a code other than 0, 1 or 3 leaves the
        // layout's own icon and text in place.
        type = getIntent().getIntExtra("type", -1);
        order = getIntent().getStringExtra("order");
        if (type == -1) {
            tv_ordernum.setVisibility(View.GONE);
            openRawMusicS();
        } else {//类型 0成功 1 失败  3正在支付
            tv_ordernum.setVisibility(View.VISIBLE);
            tv_ordernum.setText("订单号:" + order);
            if (type == 0) {
                img_type.setImageResource(R.mipmap.success);
                tv_type.setText("付款成功");
                openRawMusicS();
            } else if (type == 1) {
                img_type.setImageResource(R.mipmap.error);
                tv_type.setText("付款失败");
            } else if (type == 3) {
                tv_type.setText("等待付款");
                img_type.setImageResource(R.mipmap.waiting);
            }
        }
    }
    //初始化标题栏
    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar
                .isShowBottemLine(false).setBarCenter("付款详情", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @OnClick({R.id.btn_order, R.id.btn_go})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_order:
                // Finishing after starting the transaction screen removes this result page, so
                // pressing back does not return to it.
                startActivity(new Intent(getApplication(), TransactionActivity.class));
                finish();
                break;
            case R.id.btn_go:
                finish();
                break;
        }
    }

    //播放成功提示音
    private void openRawMusicS() {
        // The player is kept in a field so onDestroy can release it.
        mediaPlayer = MediaPlayer.create(this, R.raw.pay);
        mediaPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the failure and waiting codes, where no player was ever created.
        if(mediaPlayer!=null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected void loadData() {

    }
}
