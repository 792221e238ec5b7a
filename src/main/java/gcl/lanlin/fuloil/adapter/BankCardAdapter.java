/*
 * Shows bank cards in a list, each row with the bank name, a masked card number and a delete icon
 * that only appears when a listener is set. Rows are recycled through a ViewHolder kept in the
 * view's tag. A tap on delete reports the row position to the listener, and the actual removal is
 * left to the listener.
 */
package gcl.lanlin.fuloil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.BankCard_Data;

import java.util.List;

/**
 * 银行卡
 */
public class BankCardAdapter extends BaseAdapter {
    /**
     * Held by reference; getCount treats null as empty.
     */
    private List<BankCard_Data.DataBean> demOrder;

    public BankCardAdapter(List<BankCard_Data.DataBean> demOrder) {
        this.demOrder = demOrder;
    }

    /**
     * Receives the position of the row whose delete icon was tapped.
     */
    public interface OnItemClickListener {
        void onDelete(int position);
    }

    private OnItemClickListener onItemClickLister;

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    @Override
    public int getCount() {
        return demOrder != null ? demOrder.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return demOrder.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // The views are inflated and looked up only for a new row; a recycled row brings its
        // holder in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bankcard, parent, false);
            holder.tv_bankName = view.findViewById(R.id.tv_bankName);
            holder.text = view.findViewById(R.id.text);
            holder.img_delete = view.findViewById(R.id.img_delete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        BankCard_Data.DataBean item = demOrder.get(position);
        holder.tv_bankName.setText(item.getBankName());
        String card = item.getBankCard();
        // 只显示尾号后四位
        holder.text.setText(card != null && card.length() > 4 ? "**** **** **** " + card.substring(card.length() - 4) : card);
        // 没有设置监听(提现选卡)时不显示删除
        holder.img_delete.setVisibility(onItemClickLister == null ? View.GONE : View.VISIBLE);
        // Reset on every bind, because a recycled row would otherwise report the position it had
        // before.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked again at tap time, because the listener can be set to null after the row
                // was bound.
                if (onItemClickLister != null) {
                    onItemClickLister.onDelete(position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        private TextView tv_bankName, text;
        private ImageView img_delete;
    }
}
