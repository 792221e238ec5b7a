/*
 * Shows goods listings through SuperBaseAdapter, which holds the data list and calls convert for
 * each row, while getItemViewLayoutId supplies item_goodslist for every view type. convert fills
 * the row by id through BaseViewHolder: it sets the poster's logo through Glide, the cities, a
 * vehicle line, times, remarks and user name, plus a status label shown only when money is
 * non-zero. Clicks on the row, the call icon and the logo are registered with the base adapter's
 * child-click listener.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;
import com.zhy.autolayout.utils.AutoUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.GoodsListBean;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class FindGoodsAdapter1 extends SuperBaseAdapter<GoodsListBean.DataBean> {
private List<GoodsListBean.DataBean> dataBeans;
private Context  context;
    /**
     * The context and list go to SuperBaseAdapter, and the context is also kept for Glide.
     */
    public FindGoodsAdapter1(Context context, List<GoodsListBean.DataBean> data){
        super(context, data);
    this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsListBean.DataBean dataBean, int position) {
        // The logo path is appended to a fixed base address, and the mrtx drawable is shown if
        // loading fails.
        Glide.with(context).
                load("http://203.0.113.10"+dataBean.getUserLogo()).
                error(R.drawable.mrtx).
                into((ImageView) holder.getView(R.id.image));
        holder.setText(R.id.tv_loadingName,dataBean.getLoadingCity());
        holder.setText(R.id.tv_unloadingName,dataBean.getUnloadingCity());
        // Weight and volume get their units only when non-empty, so a missing value leaves no
        // stray unit. For example, conductor 9.6, vehicleType B, no weight and volume 30 gives
        // 9.6米  B  30方.
        String weight = "";
        if (!TextUtils.isEmpty(dataBean.getWeight())) {
            weight = dataBean.getWeight()+"吨";
        }
        String volume = "";
        if (!TextUtils.isEmpty(dataBean.getVolume())) {
            volume = dataBean.getVolume()+"方";
        }
        holder.setText(R.id.tv_cartype,dataBean.getUseCarType());
        holder.setText(R.id.tv_carinfo,dataBean.getConductor()+"米"+"  "+dataBean.getVehicleType()+" "+weight+" "+volume);
        // Logs each bound item's add time at error level under the tag Find.
        Log.e("Find", "dataBean.getAddTime()---:"+ dataBean.getAddTime());
         holder.setText(R.id.tv_time,MyUtils.getTime(dataBean.getAddTime()));
         holder.setText(R.id.tv_remarks,dataBean.getName()+" "+MyUtils.getStandardTime(dataBean.getLoadingTime())+" "+dataBean.getLoadingType()+" "+dataBean.getGoodsType());
        holder.setText(R.id.tv_username,dataBean.getUname());
        // The comparison is exact: a money value of 0.0 hides tv_status, while any other value,
        // such as 0.5, shows it. Both branches run, so a recycled row never keeps the previous
        // entry's visibility.
        if(dataBean.getMoney()==0.0){
            holder.setVisible(R.id.tv_status,false);
        }else{
            holder.setVisible(R.id.tv_status,true);
        }
        // A new base-adapter child-click listener is set on each bind for the row, the call icon
        // and the logo.
        holder.setOnClickListener(R.id.lay_all, new SuperBaseAdapter.OnItemChildClickListener());
        holder.setOnClickListener(R.id.img_call, new SuperBaseAdapter.OnItemChildClickListener());
        holder.setOnClickListener(R.id.image, new SuperBaseAdapter.OnItemChildClickListener());



    }

    /**
     * Holds the row views, including tv_cartype. ButterKnife fills them through
     * FindGoodsAdapter1$ViewHolder_ViewBinding after AutoUtils scales the row.
     */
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
        TextView tv_goods_type;@BindView(R.id.tv_cartype)
        TextView tv_cartype;

        public ViewHolder(View view) {
            super(view);
            AutoUtils.autoSize(view);
            ButterKnife.bind(this, view);


        }
    }


    public FindGoodsAdapter1.OnItemClickListener onItemClickLister = null;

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

    @Override
    protected int getItemViewLayoutId(int viewType, GoodsListBean.DataBean item) {

        return R.layout.item_goodslist;
    }
}
