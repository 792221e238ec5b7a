/*
 * Lists relatives as striped rows showing a relation label and a full name, with transaction,
 * location and trajectory actions. Location and trajectory work only for entries that have a car
 * code. Each action reports the row position to one optional listener. Rows reuse views through a
 * holder kept in the view tag.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.Affinity_Data;

import java.util.List;

/**
 * 亲属
 */
public class AffinityAdapter extends BaseAdapter {
    /**
     * A null list gives zero rows. getItem reads the list directly, so positions must fall within
     * its size.
     */
    private List<Affinity_Data.DataBean> demOrder ;
    private Context context;
    public interface OnItemClickListener {
        void onLocation(int position);
        void onTrajectory(int position);
        /**
         * Fired from the transaction button, not from a tap on the whole row.
         */
        void onClick(int position);
    }
    public OnItemClickListener onItemClickLister;
    public AffinityAdapter(List<Affinity_Data.DataBean> data) {
        this.demOrder = data;
    }

    @Override
    public int getCount() {
        return demOrder != null ? demOrder.size() : 0;
    }

    @Override
    public Affinity_Data.DataBean getItem(int i) {
        return demOrder.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        context = viewGroup.getContext();
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_affinity, viewGroup, false);
            holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
            holder.tv_num = (TextView) view.findViewById(R.id.tv_num);
            holder.ll_bg = (LinearLayout) view.findViewById(R.id.ll_bg);
            holder.tv_transaction = (TextView)view.findViewById(R.id.tv_transaction);
            holder.tv_location = (TextView) view.findViewById(R.id.tv_location);
            holder.tv_trajectory = (TextView) view.findViewById(R.id.tv_trajectory);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Affinity_Data.DataBean item = demOrder.get(position);
        // The relation name is shown in tv_num and the full name in tv_name.
        holder.tv_num.setText(item.getAffinityName());
        holder.tv_name.setText(item.getFullName());
        // Even positions get the shadow color and odd ones get white, so rows 0, 2 and 4 are
        // shaded. Both branches set a color, so a recycled view carries no stripe over from its
        // last row.
        if (position % 2 == 0) {
            holder.ll_bg.setBackgroundResource(R.color.colorShadow);
        } else {
            holder.ll_bg.setBackgroundResource(R.color.colorWhite);
        }
        // With no car code, location and trajectory are greyed out and lose any listener a recycled
        // view still holds from an earlier row with a car code.
        if(TextUtils.isEmpty(item.getCarCode())){
            holder.tv_location.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.tv_trajectory.setTextColor(context.getResources().getColor(R.color.colorGray));
            holder.tv_location.setOnClickListener(null);
            holder.tv_trajectory.setOnClickListener(null);
        }else{
            holder.tv_location.setTextColor(context.getResources().getColor(R.color.orange));
            holder.tv_trajectory.setTextColor(context.getResources().getColor(R.color.orange));
            holder.tv_location.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickLister != null){
                        onItemClickLister.onLocation(position);
                    }
                }
            });
            holder.tv_trajectory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickLister != null){
                        onItemClickLister.onTrajectory(position);
                    }
                }
            });
        }
        // Set on every row whatever its car code, so each relative's transactions stay reachable.
        holder.tv_transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickLister != null){
                    onItemClickLister.onClick(position);
                }
            }
        });

        return view;
    }

    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }


    class ViewHolder {
        private TextView tv_name,tv_num,tv_transaction,tv_location,tv_trajectory;
        private LinearLayout ll_bg;
    }
}
