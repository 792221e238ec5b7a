/*
 * Fills each row of a list of shipping orders (SendGoodBean.DataBean) through SuperBaseAdapter,
 * which asks getItemViewLayoutId for the row layout and then calls convert to fill it. One
 * adapter-wide type, set by setType and read back through getItemViewType1, chooses which bottom
 * button bar every row shows. Each bean's status and front money choose the status text, the
 * bt_edit1 label and whether bt_del is visible. Clicks on the row and its buttons go to
 * SuperBaseAdapter's child-click handling. The OnItemClickListener kept here is only stored and
 * returned by its getter and setter. A change of type reaches a row only when that row is bound
 * again.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.SendGoodBean;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class SendGoodsAdapter1 extends SuperBaseAdapter<SendGoodBean.DataBean> {
    private Context context;
    private List<SendGoodBean.DataBean> dataBeans;
    public OnItemClickListener onItemClickLister;
    /**
     * Package-private and 0 by default. Any value other than 1 selects the lay_bottom1 bar in
     * convert.
     */
    int type;

    public SendGoodsAdapter1(Context context, List<SendGoodBean.DataBean> dataBeans) {
        // The list is passed to SuperBaseAdapter; this constructor does not assign it to the
        // dataBeans field.
        super(context, dataBeans);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, SendGoodBean.DataBean item) {
        // Every row uses the same layout, whatever its position or item.
        return R.layout.item_sendgoods;
    }

    @Override
    protected void convert(BaseViewHolder holder, SendGoodBean.DataBean dataBean, int position) {
        // Gives the same value for every position, since getItemViewType1 ignores its argument.
        int type = getItemViewType1(position);
        holder.setText(R.id.tv_loadingName, dataBean.getLoadingCity());
        holder.setText(R.id.tv_unloadingName, dataBean.getUnloadingCity());
        // An empty or null weight or volume is dropped together with its unit and slash. For
        // example, weight "10" and volume "" give "10吨/" and no volume part.
        String weight = TextUtils.isEmpty(dataBean.getWeight()) ? "" : dataBean.getWeight() + "吨/";
        String volume = TextUtils.isEmpty(dataBean.getVolume()) ? "" : dataBean.getVolume() + "方/";

        // Use-car type, conductor and vehicle type are joined as they are, without the empty check
        // that weight and volume get.
        holder.setText(R.id.tv_carinfo, dataBean.getUseCarType() + " " + dataBean.getConductor() + "米 " + dataBean.getVehicleType() + " " + weight + volume + dataBean.getName());

        holder.setText(R.id.tv_time, dataBean.getUnloadingCity());
        Log.e("Send", "dataBean.getAddTime()--:" + dataBean.getAddTime());
        // This second setText on tv_time replaces the unloading city set just above with the add
        // time as formatted by MyUtils.getTimeAll.
        holder.setText(R.id.tv_time, MyUtils.getTimeAll(dataBean.getAddTime()));

        // Type 1 shows lay_bottom and hides the status line. Any other type shows lay_bottom1 and
        // the status line, and picks the bt_edit1 label from the front money.
        if (type == 1) {
            holder.setVisible(R.id.lay_bottom, true);
            holder.setVisible(R.id.lay_bottom1, false);
            holder.setVisible(R.id.tv_status, false);
        } else {
            holder.setVisible(R.id.lay_bottom, false);
            holder.setVisible(R.id.lay_bottom1, true);

            // An exact compare with 0: no deposit gives the reship label, and any other amount
            // gives the refund-deposit label.
            if (dataBean.getFrontMoney() == 0) {
                holder.setText(R.id.bt_edit1, "重新发货");
            } else {
                holder.setText(R.id.bt_edit1, "退还定金");
            }
            holder.setVisible(R.id.tv_status, true);
        }

        // Status 1 hides bt_del; a status line is written only when getPayUserId is non-null,
        // otherwise tv_status is cleared.
        if (dataBean.getStatus() == 1) {
            holder.setVisible(R.id.bt_del, false);
            if (dataBean.getPayUserId() != null)
                holder.setText(R.id.tv_status, "状态：已收" + dataBean.getPayUserName() + "定金" + MyUtils.moneyFormat(dataBean.getFrontMoney()) + "元");
            else
                holder.setText(R.id.tv_status, "");
        } else {
            holder.setVisible(R.id.bt_del, true);
            // Every status other than 1, including 0 and negatives, shows bt_del and the
            // withdrawn-order text. When type is 1 that text stays hidden with tv_status.
            holder.setText(R.id.tv_status, "状态：已撤单");
        }

        // A new listener is set on each of the five clickable views on every bind. It replaces the
        // one set when the row last showed another item.
        holder.setOnClickListener(R.id.bt_del, new SuperBaseAdapter.OnItemChildClickListener());
        holder.setOnClickListener(R.id.lay_all, new SuperBaseAdapter.OnItemChildClickListener());
        holder.setOnClickListener(R.id.bt_edit, new SuperBaseAdapter.OnItemChildClickListener());
        holder.setOnClickListener(R.id.bt_del_goods, new SuperBaseAdapter.OnItemChildClickListener());
        holder.setOnClickListener(R.id.bt_edit1, new SuperBaseAdapter.OnItemChildClickListener());
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemViewType1(int position) {
        return type;
    }

    /**
     * Scales the inflated view with AutoUtils, then binds its ten widget fields by id through
     * ButterKnife.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_loadingName)
        TextView tv_loadingName;
        @BindView(R.id.tv_unloadingName)
        TextView tv_unloadingName;
        @BindView(R.id.tv_carinfo)
        TextView tv_carinfo;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.bt_del)
        Button bt_del;
        @BindView(R.id.lay_all)
        LinearLayout lay_all;
        @BindView(R.id.bt_edit)
        Button bt_edit;
        @BindView(R.id.lay_bottom)
        LinearLayout lay_bottom;
        @BindView(R.id.bt_del_goods)
        Button bt_del_goods;
        @BindView(R.id.tv_status)
        TextView tv_status;

        public ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }
    }

    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    /**
     * Callbacks for a row tap and for edit, click and delete actions, each given the row position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onEdit(int position);

        void onClick(int position);

        void onDel(int position);
    }

}
