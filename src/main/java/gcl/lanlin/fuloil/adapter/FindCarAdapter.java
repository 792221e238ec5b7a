/*
 * Drives a RecyclerView of vehicle entries. Each row shows a user name, the car number, start and
 * end cities, the car type with its length, an avatar and a call button. setDatas replaces the
 * list and refreshes it. onBindViewHolder fills a ButterKnife-bound holder and reports taps on the
 * call button, by position, to a listener that may be left unset.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zhy.autolayout.utils.AutoUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.SelectCarBean;

import java.util.List;

public class FindCarAdapter extends RecyclerView.Adapter<FindCarAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference from setDatas; a null list shows no rows.
     */
    private List<SelectCarBean.DataBean> dataBeans;
    public OnItemClickListener onItemClickLister;
    public FindCarAdapter(Context context) {
        this.context=context;
    }

    public void setDatas(List<SelectCarBean.DataBean> datas){
        this.dataBeans =datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(dataBeans==null){
            return 0;
        }
        return dataBeans.size();
    }

    @Override
    public FindCarAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_findcar,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FindCarAdapter.ViewHolder holder, final int position) {
        final SelectCarBean.DataBean dataBean = dataBeans.get(position);
        holder.tv_name.setText(dataBean.getUname());
        holder.tv_num.setText(dataBean.getCarNumber());

        // A blank start or end city is replaced by a fixed fallback label.
        if(TextUtils.isEmpty(dataBean.getStartCity())){
            holder.tv_loadingName.setText("全国");
        }else{
            holder.tv_loadingName.setText(dataBean.getStartCity());
        }
        if(TextUtils.isEmpty(dataBean.getEndCity())){
            holder.tv_unloadingName.setText("全国");
        }else{
            holder.tv_unloadingName.setText(dataBean.getEndCity());
        }
        // The length suffix appears only when conductor is non-empty. Type "T" with "9.6" shows "T
        // 9.6米", and without a length it shows "T " with a trailing space.
        String m = "";
        if(!TextUtils.isEmpty(dataBean.getConductor())){
            m = dataBean.getConductor() + "米";
        }
        holder.tv_carType.setText(dataBean.getCarType()+" "+ m);

        // The avatar path is appended to the host prefix and requested at 124×124 pixels, with the
        // default avatar shown on failure.
        Glide.with(context).load("http://203.0.113.10"+dataBean.getUserLogo())
                .error(R.drawable.mrtx)
                .override(124,124)
                .into(holder.image);

        // A new listener is attached on each bind and captures this row's position. Taps are
        // ignored while no listener is set.
        holder.img_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickLister!=null){
                    onItemClickLister.call(position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_carType)
        TextView tv_carType;
        @BindView(R.id.img_call)
        ImageView img_call;
        @BindView(R.id.tv_loadingName)
        TextView tv_loadingName;
        @BindView(R.id.tv_unloadingName)
        TextView tv_unloadingName;
        public ViewHolder(View itemView) {
            super(itemView);
            // Applies the AutoLayout library's screen-size scaling to the item view before
            // ButterKnife binds its fields.
            AutoUtils.autoSize(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }
    /**
     * call receives the position the tapped row had when it was last bound.
     */
    public interface OnItemClickListener {
        void call(int position);
    }
}
