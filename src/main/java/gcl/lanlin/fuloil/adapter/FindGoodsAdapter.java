/*
 * Shows goods listings in a RecyclerView, one item_goodslist row per entry. setDatas swaps in the
 * list and refreshes every row, onCreateViewHolder inflates a row whose ViewHolder binds its
 * views, and onBindViewHolder writes the entry's text fields and attaches click handlers. Clicks
 * on a row or its call icon are passed, with the row position, to the single OnItemClickListener
 * set through setOnItemClickLister. They are ignored while no listener is set.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.GoodsListBean;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class FindGoodsAdapter extends RecyclerView.Adapter<FindGoodsAdapter.ViewHolder> {
private List<GoodsListBean.DataBean> dataBeans;
private Context  context;
    public FindGoodsAdapter(Context context){
    this.context=context;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws all rows. Passing null empties the
     * view, because getItemCount then reports zero and no row is bound.
     */
    public void setDatas(List<GoodsListBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (dataBeans == null) {
            return 0;
        }
        return dataBeans.size();
    }



    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the parent's layout
        // params while leaving the RecyclerView to attach it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goodslist, parent, false);

        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GoodsListBean.DataBean dataBean=dataBeans.get(position);
            holder.tv_loadingName.setText(dataBean.getLoadingCity());
            holder.tv_unloadingName.setText(dataBean.getUnloadingCity());
        // The units are always appended. With useCarType A, conductor 9.6, vehicleType B, weight
        // 10, volume 30 and name C, the text reads A9.6米  B 10吨/30方/C.
        holder.tv_carinfo.setText(dataBean.getUseCarType()+dataBean.getConductor()+"米  "+dataBean.getVehicleType()+" "+dataBean.getWeight()+"吨"+"/"+dataBean.getVolume()+"方/"+dataBean.getName());
        holder.tv_time.setText(MyUtils.getTime(dataBean.getAddTime()));
        holder.tv_remarks.setText(dataBean.getName()+" "+MyUtils.getStandardTime(dataBean.getLoadingTime())+" "+dataBean.getLoadingType()+" "+dataBean.getGoodsType());

        holder.tv_username.setText(dataBean.getUname());
        // Listeners are recreated on every bind and capture the position at bind time;
        // notifyDataSetChanged in setDatas rebinds all rows, so the captured positions are renewed
        // with each new list.
        holder.lay_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickLister!=null){
                    onItemClickLister.onItemClick(v,position);
                }
            }
        });
        holder.img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickLister!=null){
                onItemClickLister.call(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_loadingName)
        TextView tv_loadingName;@BindView(R.id.tv_unloadingName)
        TextView tv_unloadingName;@BindView(R.id.tv_carinfo)
        TextView tv_carinfo;@BindView(R.id.tv_time)
        TextView tv_time;@BindView(R.id.tv_remarks)
        TextView tv_remarks;@BindView(R.id.tv_username)
     TextView tv_username;@BindView(R.id.lay_all)
     LinearLayout lay_all;@BindView(R.id.img_call)
     ImageView img_call;@BindView(R.id.tv_goods_type)
        TextView tv_goods_type;

        public ViewHolder(View view) {
            super(view);
            // AutoUtils scales the row before ButterKnife fills the annotated fields through
            // FindGoodsAdapter$ViewHolder_ViewBinding.
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);


        }
    }


    public FindGoodsAdapter.OnItemClickListener onItemClickLister = null;

    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public interface OnItemClickListener {
        //点击事件回调函数
        void onItemClick(View view, int position);
        void call(int position);
    }
}
