/*
 * Binds a list of account entries to list rows, each showing the account, its platform name, a
 * platform icon and background, and a delete button. Rows reuse inflated views through a holder
 * kept as the view tag. Delete taps pass the row position to an optional listener set after
 * construction.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.AccountList_Data;

import java.util.List;

/**
 * 账户
 */
public class AccountAdapter extends BaseAdapter {
    /**
     * These are the rows shown; a null list gives a count of zero instead of failing.
     */
    private List<AccountList_Data.DataBean> demOrder ;
    /**
     * Refreshed from the parent on every getView call, so inflation always uses that parent's
     * context.
     */
    private Context context;

    public AccountAdapter(List<AccountList_Data.DataBean> demOrder) {
        this.demOrder = demOrder;
    }

    /**
     * Lets the owner handle deletion; the adapter never removes entries from its list itself.
     */
    public interface OnItemClickListener {
        void onDelete(int position);
    }
    public OnItemClickListener onItemClickLister;
    @Override
    public int getCount() {
        return demOrder != null ? demOrder.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        context = viewGroup.getContext();
        AccountAdapter.ViewHolder holder;
        if (view == null) {
            holder = new AccountAdapter.ViewHolder();
            // Inflating with the parent but without attaching lets the row take the parent's
            // layout params without being added to it twice.
            view = LayoutInflater.from(context).inflate(R.layout.item_account, viewGroup, false);
            holder.text = (TextView) view.findViewById(R.id.text);
            holder.tv_accountType = (TextView) view.findViewById(R.id.tv_accountType);
            holder.iv_pay =(ImageView)view.findViewById(R.id.iv_pay);
            holder.fl_account =(FrameLayout)view.findViewById(R.id.fl_account);
            holder.img_delete =(ImageView)view.findViewById(R.id.img_delete);
            view.setTag(holder);
        } else {
            holder = (AccountAdapter.ViewHolder) view.getTag();
        }
        AccountList_Data.DataBean item = demOrder.get(position);
        holder.text.setText(item.getAccount());
        String accountPlatform = item.getAccountPlatform();
            holder.tv_accountType.setText(accountPlatform);
            // A platform equal to the literal gets the first icon and background, and any other
            // value, null included, gets the second pair. Both branches set both, so a recycled
            // view never keeps the previous row's look.
            if("微信支付".equals(accountPlatform)){
                holder.iv_pay.setImageResource(R.drawable.icon_wx);
                holder.fl_account.setBackgroundResource(R.drawable.bg_wx);
            }else{
                holder.iv_pay.setImageResource(R.drawable.icon_zfb);
                holder.fl_account.setBackgroundResource(R.drawable.bg_zfb);
            }
            // Each bind replaces the recycled listener with one that captures this row's position;
            // taps before a listener is set do nothing.
            holder.img_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onItemClickLister != null){
                        onItemClickLister.onDelete(position);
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
        private TextView text, tv_accountType;
        private ImageView iv_pay,img_delete;
        private FrameLayout fl_account;
    }
}
