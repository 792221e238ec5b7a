/*
 * Drives a RecyclerView of ranked entries. Each row shows its rank, a masked name, a sum prefixed
 * with a currency sign, an avatar and an alternating background colour. setDatas replaces the list
 * and addDatas appends entries to it, and both refresh the whole view. onBindViewHolder fills a
 * ViewHolder whose fields ButterKnife binds.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.ExtensionListBean;
import gcl.lanlin.fuloil.view.CircleImageView;

import java.util.List;

//推广明细
public class ExtensionListAdapter extends RecyclerView.Adapter<ExtensionListAdapter.ViewHolder> {
    private Context context;
    public OnItemClickListener onItemClickLister;

    /**
     * This is the same list object passed to setDatas, so entries appended by addDatas also appear
     * in the caller's list.
     */
    List<ExtensionListBean.DataBean> dataBeans;


    public ExtensionListAdapter(Context context) {
        this.context=context;
    }

    public void setDatas(List<ExtensionListBean.DataBean> datas){
        this.dataBeans =datas;
        notifyDataSetChanged();
    }

    /**
     * Does nothing until setDatas has supplied a non-null list.
     */
    public void addDatas(List<ExtensionListBean.DataBean> datas){
        if(dataBeans!=null){
            dataBeans.addAll(datas);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if(dataBeans==null){
            return 0;
        }
        return dataBeans.size();
    }

    @Override
    public ExtensionListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_extensionlist,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExtensionListAdapter.ViewHolder holder, int position) {
        ExtensionListBean.DataBean dataBean = dataBeans.get(position);
        holder.tv_rank.setText("" + dataBean.getRank());
        // A two-character name becomes its first character plus one asterisk. Longer names become
        // the first character plus two asterisks whatever their length, so "ABCDE" becomes "A**".
        // A one-character, empty or null name is shown unchanged.
        if (! TextUtils.isEmpty(dataBean.getName())){
            if(dataBean.getName().length() > 1 && dataBean.getName().length() <=  2){
                holder.tv_name.setText(dataBean.getName().substring(0 , 1)+"*");
            }else if(dataBean.getName().length()>2){
                holder.tv_name.setText(dataBean.getName().substring(0,1)+"**");
            }else{
                holder.tv_name.setText(dataBean.getName());
            }
        }else {
            holder.tv_name.setText(dataBean.getName());
        }

        holder.tv_sum.setText("¥"+dataBean.getSum().toString());

        // Only the host prefix is requested, with no path from the entry; the default avatar shows
        // if the load fails.
        Glide.with(context).load("http://203.0.113.10")
                .error(R.drawable.mrtx)
                .into(holder.iv_title);

        // Even positions get the shadow colour and odd ones white. Both branches are needed
        // because holders are recycled.
        if(position % 2 == 0 ){
            holder.ll_bg.setBackgroundResource(R.color.colorShadow);
        }else{
            holder.ll_bg.setBackgroundResource(R.color.colorWhite);
        }

    }
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rank)
        TextView tv_rank;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_sum)
        TextView tv_sum;
        @BindView(R.id.ll_bg)
        LinearLayout ll_bg;
        @BindView(R.id.iv_title)
        CircleImageView iv_title;
        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView through the matching ViewBinding class.
            ButterKnife.bind(this,itemView);
        }
    }

    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }
}
