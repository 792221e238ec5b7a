/*
 * Shows a selectable list of numbers, with each row displaying getGunNo and one row highlighted.
 * setDatas swaps in a new list and redraws it. The highlighted row is the one whose position
 * equals thisPosition, which starts at 0, so the first row is highlighted until a caller changes
 * it. Taps on a row's lay_all are passed, with the view and the position, to one
 * OnItemClickListener.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.NumberBean;

import java.util.List;

public class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.ViewHolder> {

    private Context context;
    private List<NumberBean.DataBean> dataBeans;
    private int thisPosition;

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Does not redraw anything. The adapter must be notified afterwards for the new highlight to
     * appear, because highlighting is decided only in onBindViewHolder.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
    }

    public NumberAdapter(Context context){
        this.context = context;
    }

    public void setDatas(List<NumberBean.DataBean> dataBeans){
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
     * Needs setDatas to have been called first, and an index below getItemCount().
     */
    public NumberBean.DataBean getItem(int position) {
        return dataBeans.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Reuses the item_newoil layout, so that layout must contain the ids tv_oil and lay_all.
        View view = inflater.inflate(R.layout.item_newoil, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        //绑定数据
        NumberBean.DataBean dataBean = dataBeans.get(position);
        // Concatenating with an empty string hands text to setText, so the value is never taken as
        // a string resource id.
        holder.tv_oil.setText(""+dataBean.getGunNo());

        //选中项使用不同的背景和文字颜色
        if (position==getthisPosition()){
            holder.lay_all.setBackgroundResource(R.drawable.fillet_blue_line);
            // Both branches set the background and the text colour, since a recycled holder may
            // still show the other state.
            holder.tv_oil.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.lay_all.setBackgroundResource(R.drawable.fillet_grey_line);
            holder.tv_oil.setTextColor(context.getResources().getColor(R.color.colorGray));
        }


        holder.lay_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time. The position passed is the one this row had when it was
                // bound.
                if(NumberAdapter.this.onItemClickLister!=null) {
                    onItemClickLister.onItemClick(v,position);
                }
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.lay_all)
        LinearLayout lay_all;
        @BindView(R.id.tv_oil)
        TextView tv_oil;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }


    // 声明接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    // 声明接口变量
    public OnItemClickListener onItemClickLister;

    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }
}
