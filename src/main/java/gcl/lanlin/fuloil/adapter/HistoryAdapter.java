/*
 * Shows a list of strings in a RecyclerView, one row per string with a text label and a delete
 * icon. onBindViewHolder fills each row and wires both views to the optional OnItemClickListener,
 * passing the row's bound position, so the owner decides what del and sel do. addData and
 * removeData change the shared list and then notify the RecyclerView so the rows are redrawn.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
    /**
     * Held by reference, so edits made by addData or removeData also change the list the caller
     * passed in.
     */
    private List<String> list;
    private Context context;
    public OnItemClickListener onItemClickLister;

    public HistoryAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context)
                .inflate(R.layout.activity_history, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.tv_carnum.setText(list.get(position));
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.del(position);
                }
            }
        });
        holder.tv_carnum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickLister != null) {
                    onItemClickLister.sel(position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_carnum;
        ImageView img_delete;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_carnum = itemView.findViewById(R.id.tv_carnum);
            img_delete = itemView.findViewById(R.id.img_delete);

        }
    }

    public void addData(int position) {
        // Inserts a generated label at the index; position must be between 0 and the list size or
        // List.add throws.
        list.add(position, "我是商品" + position);
        notifyItemInserted(position);
    }

    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        // Rebinding every row after a removal refreshes the positions captured in the click
        // handlers, which would otherwise still point at the old indexes.
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public interface OnItemClickListener {
        void del(int position);

        void sel(int postion);
    }
}
