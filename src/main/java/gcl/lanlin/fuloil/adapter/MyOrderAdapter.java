/*
 * Shows a list of orders in a RecyclerView, one row per order, with its number, status, first
 * product, total and order time. setDatas swaps in a new list and redraws everything, and
 * getItemCount reports zero until a list has been given. Each bound row sends taps on its cancel
 * button, pay button and whole row to one shared OnItemClickListener, passing the row's index.
 * While no listener is set those taps do nothing. The holder is rescaled by AutoUtils before
 * ButterKnife fills in its view fields.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.MyOrderBean;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and as the context for Glide image requests.
     */
    private Context context;
    /**
     * Null until setDatas is first called. The caller's list is held by reference, so later
     * changes to it only show after another setDatas or notify call.
     */
    private List<MyOrderBean.DataBean> dataBeans;

    public MyOrderAdapter(Context context){
        this.context = context;
    }

    /**
     * Replaces the whole list and refreshes every row; passing null makes the list show no rows.
     */
    public void setDatas(List<MyOrderBean.DataBean> dataBeans){
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataBeans==null){
            return 0;
        }else {
            return dataBeans.size();
        }
    }



    /**
     * All rows use one layout, and viewType is ignored. Passing false to inflate lets the
     * RecyclerView attach the row itself while the parent still supplies layout parameters.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_myorder, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        //绑定数据
        MyOrderBean.DataBean dataBean = dataBeans.get(position);
        // The status "1" shows cancel and pay, while "2" and "3" hide them. Any other value
        // clears the label and hides the buttons.
        holder.tv_ordernum.setText("订单："+dataBean.getPo().getOrderNumber());
        String status = dataBean.getPo().getStatus();
        if ("1".equals(status)){
            holder.tv_status.setText("待付款");
            holder.bt_cancle.setVisibility(View.VISIBLE);
            holder.bt_pay.setVisibility(View.VISIBLE);
        }else if ("2".equals(status)){
            holder.tv_status.setText("待发货");
            holder.bt_cancle.setVisibility(View.GONE);
            holder.bt_pay.setVisibility(View.GONE);
        }else if ("3".equals(status)){
            holder.tv_status.setText("已发货");
            holder.bt_cancle.setVisibility(View.GONE);
            holder.bt_pay.setVisibility(View.GONE);
        }else {
            holder.tv_status.setText("");
            holder.bt_cancle.setVisibility(View.GONE);
            holder.bt_pay.setVisibility(View.GONE);
        }


        //Glide给Imageview赋值
        Glide.with(context)
                .load("http://203.0.113.10"+dataBean.getPodList().get(0).getProductImg())
                .error(R.drawable.img_error1)
                .override(124, 124)
                .into(holder.image);

        // Only the first product of the order is shown, so each order is expected to hold at least
        // one entry in podList.
        holder.tv_name.setText(dataBean.getPodList().get(0).getProductName());
        holder.tv_price.setText("￥"+dataBean.getPodList().get(0).getPayPrice());
        holder.tv_value.setText(dataBean.getPodList().get(0).getPropertyValue()); //规格值
        holder.tv_num.setText("x"+dataBean.getPodList().get(0).getBuyNumber());
        // With a first-product buyNumber of 2 and a realPay of 30, the summary reads 共2件商品 合计￥30.
        // The count comes from the first product alone, while the total comes from the whole
        // order.
        holder.tv_info.setText("共"+dataBean.getPodList().get(0).getBuyNumber()+"件商品 合计￥"+dataBean.getPo().getRealPay());
        holder.tv_time.setText("下单时间："+ MyUtils.getTimeAll(dataBean.getPo().getBargainTime()));

        // Listeners are set again on every bind because holders are reused. Each listener captures
        // the position this row had when it was bound.
        holder.bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyOrderAdapter.this.onItemClickLister!=null) {
                    onItemClickLister.cancle(position);
                }
            }
        });

        holder.bt_pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyOrderAdapter.this.onItemClickLister!=null) {
                    onItemClickLister.pay(position);
                }
            }
        });

        holder.lay_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(MyOrderAdapter.this.onItemClickLister!=null) {
                    onItemClickLister.onClick(position);
                }
            }
        });
    }

    /**
     * Its view fields are assigned by ButterKnife in the constructor, so they are null before
     * binding and after unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_ordernum)
        TextView tv_ordernum;
        @BindView(R.id.tv_status)
        TextView tv_status;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_value)
        TextView tv_value;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_info)
        TextView tv_info;
        @BindView(R.id.bt_cancle)
        Button bt_cancle;
        @BindView(R.id.bt_pay)
        Button bt_pay;
        @BindView(R.id.lay_all)
        LinearLayout lay_all;
        @BindView(R.id.tv_time)
        TextView tv_time;

        public ViewHolder(View view) {
            super(view);
            // Rescales the row's sizes for the screen before the views are looked up.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this,view);
        }

    }

    // 声明接口
    public interface OnItemClickListener {
        /**
         * Fired when the whole row area lay_all is tapped.
         */
        void onClick(int position);
        /**
         * Fired by the pay button, which is visible only for status 1.
         */
        void pay(int position);
        /**
         * Fired by the cancel button, which is also visible only for status 1.
         */
        void cancle(int position);
    }

    // 声明接口变量
    public OnItemClickListener onItemClickLister;

    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    /**
     * May be set before or after rows are bound, because every click handler reads this field at
     * the moment of the tap.
     */
    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }
}
