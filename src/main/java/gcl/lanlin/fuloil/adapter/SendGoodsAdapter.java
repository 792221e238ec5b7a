/*
 * A RecyclerView adapter for goods-shipping records. Each row shows loading and unloading city, a
 * vehicle and cargo summary, and the time. Its mode, fixed at construction, picks between an edit
 * and delete bar and a single delete-goods button. Four row actions report the bound position to
 * one OnItemClickListener: tapping the row, the delete button, edit, and delete-goods. Data is
 * replaced through setDatas, which refreshes the list.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.SendGoodBean;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class SendGoodsAdapter extends RecyclerView.Adapter<SendGoodsAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.lay_all)
        LinearLayout lay_all;
        @BindView(R.id.tv_loadingName)
        TextView tv_loadingName;
        @BindView(R.id.tv_unloadingName)
        TextView tv_unloadingName;
        @BindView(R.id.tv_carinfo)
        TextView tv_carinfo;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.bt_edit)
        Button bt_edit;
        @BindView(R.id.bt_del)
        Button bt_del;
        @BindView(R.id.lay_bottom)
        LinearLayout lay_bottom;
        @BindView(R.id.bt_del_goods)
        Button bt_del_goods;

        public ViewHolder(View view) {
            super(view);
            // AutoUtils.autoSize scales the row before ButterKnife.bind fills the annotated fields
            // from it; the binding needs the R.id views named in the annotations to be present in
            // item_sendgoods.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);
        }

    }


    private List<SendGoodBean.DataBean> dataBeans;
    private Context context;
    /**
     * Mode 1 shows the bottom bar with edit and delete; any other value shows only the
     * delete-goods button.
     */
    int type;

    public SendGoodsAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setDatas(List<SendGoodBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        // Replaces the list reference and redraws at once; a null list gives zero items.
        this.notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        if (dataBeans == null) {
            return 0;
        } else {
            return dataBeans.size();

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_sendgoods, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final SendGoodBean.DataBean dataBean = dataBeans.get(position);
        holder.tv_loadingName.setText(dataBean.getLoadingCity());
        holder.tv_unloadingName.setText(dataBean.getUnloadingCity());
        // The summary string is built by concatenation, e.g. type "A", length 9.6, vehicle "B",
        // weight 10, volume 30, name "N" give "A 9.6米 B 10吨30方/N".
        holder.tv_carinfo.setText(dataBean.getUseCarType()+ " "+dataBean.getConductor()+"米 "+dataBean.getVehicleType()+ " "+dataBean.getWeight()+"吨"+dataBean.getVolume()+"方/"+dataBean.getName());
        holder.tv_time.setText(MyUtils.getTimeAll(dataBean.getAddTime()));

        // Both branches set both views' visibility, since a recycled holder would otherwise keep
        // the previous row's mode.
        if (type == 1) {
            holder.lay_bottom.setVisibility(View.VISIBLE);
            holder.bt_del_goods.setVisibility(View.GONE);

        } else {
            holder.lay_bottom.setVisibility(View.GONE);
            holder.bt_del_goods.setVisibility(View.VISIBLE);

        }

        // Records with status 1 hide the delete button; every other status shows it.
        if (dataBean.getStatus()==1){
            holder.bt_del.setVisibility(View.GONE);

        }else {
            holder.bt_del.setVisibility(View.VISIBLE);

        }

        // Each listener captures the position passed at bind time, and each action checks whether
        // a listener is set before calling it.
        holder.bt_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.onItemClick(v, position);
                }
            }
        });
        holder.lay_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.onClick(position);
                }
            }
        });
        holder.bt_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.onEdit(position);
                }
            }
        });
        holder.bt_del_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.onDel(position);
                }
            }
        });

    }

    /**
     * Public and also reachable through the getter and setter; when it is null, the row clicks do
     * nothing.
     */
    public OnItemClickListener onItemClickLister;


    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    /**
     * onItemClick comes from the delete button with its view, onClick from the whole row, onEdit
     * from the edit button, and onDel from the delete-goods button.
     */
    public interface OnItemClickListener {

        void onItemClick(View view, int position);
        void onClick(int position);
        void onEdit(int position);
        void onDel(int position);

    }


}
