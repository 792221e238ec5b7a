/*
 * Shows one order's details, taken from the Serializable "data" extra that MyOrderActivity adds
 * when a row is tapped. initView reads the extra once and fills in the receiver, address, order
 * and trade numbers and creation time. It also shows the first product's name, price, count and
 * image. loadData does nothing because no request is made, and the back icon closes the screen.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.sever.MyOrderBean;
import gcl.lanlin.fuloil.utils.MyUtils;

public class MyOrderInfoActivity extends BaseActivity  {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_addAddress)
    TextView tv_addAddress;
    @BindView(R.id.tv_name1)
    TextView tv_name1;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.tv_ordernum)
    TextView tv_ordernum;
    @BindView(R.id.tv_changenum)
    TextView tv_changenum;
    @BindView(R.id.tv_createTime)
    TextView tv_createTime;
    @BindView(R.id.tv_paytime)
    TextView tv_paytime;


    @Override
    protected int getLayout() {
        return R.layout.activity_myorderinfo;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // Assumes the extra is present; without it dataBean is null and the lines below throw.
        MyOrderBean.DataBean dataBean = (MyOrderBean.DataBean) getIntent().getSerializableExtra("data");
        tv_name.setText(dataBean.getPo().getReceipter()+" "+dataBean.getPo().getReceipterMobile());
        tv_addAddress.setText(dataBean.getPo().getReceipterAddress());
        // Only the first product entry is shown, so podList must hold at least one item.
        tv_name1.setText(dataBean.getPodList().get(0).getProductName());
        // Puts the yuan sign in front of the price text.
        tv_price.setText("￥"+dataBean.getPodList().get(0).getPayPrice());
        tv_num.setText(""+dataBean.getPodList().get(0).getBuyNumber());
        tv_ordernum.setText(dataBean.getPo().getOrderNumber());
        tv_changenum.setText(dataBean.getPo().getTradeNumber());
        // bargainTime is formatted by MyUtils.getTimeAll before it is displayed.
        tv_createTime.setText(MyUtils.getTimeAll(dataBean.getPo().getBargainTime()));
        // The product's image path is appended to the server host; the youzhan drawable is shown
        // if loading fails.
        Glide.with(this).load("http://203.0.113.10"+dataBean.getPodList().get(0).getProductImg()).error(R.drawable.youzhan).into(image);
    }
    @Override
    protected void loadData() {

    }

    @Override
    protected void initActionBar(int i) {
        super.initActionBar(i);
        actionBar.isShowBottemLine(false)
                .setBarCenter("订单详情",0,null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
