/*
 * Renders ShareListBean.DataBean records as transaction rows showing the user's avatar, name,
 * phone, car plate, the amount with its transaction type, the bonus earned and the time. setData
 * swaps the list without redrawing, and getView recycles rows through a ViewHolder tag before
 * handing all binding to fill. Each row may show a day header whose visibility comes from the
 * record's isDayShow flag, so grouping by day is decided before the data reaches this adapter.
 */
package gcl.lanlin.fuloil.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.ShareListBean;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.view.CircleImageView;

import java.util.List;

public class BonusListAdapter extends BaseAdapter {
    private Context context;
    private List<ShareListBean.DataBean> demOrder;

    /**
     * Replaces the list without calling notifyDataSetChanged; the caller must notify for the rows
     * to refresh.
     */
    public void setData(List<ShareListBean.DataBean> demOrder) {
        this.demOrder = demOrder;
    }

    @Override
    public int getCount() {
        return demOrder != null ? demOrder.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        context = parent.getContext();
        getItemViewType(position);
        // Inflates item_transaction and looks up its views only for a new row; recycled rows reuse
        // the holder from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
            holder.iv_title = convertView.findViewById(R.id.iv_title);
            holder.tv_car = convertView.findViewById(R.id.tv_car);
            holder.tv_name = convertView.findViewById(R.id.tv_name);
            holder.tv_day = convertView.findViewById(R.id.tv_day);
            holder.tv_price = convertView.findViewById(R.id.tv_price);
            holder.tv_balance = convertView.findViewById(R.id.tv_balance);
            holder.tv_phone = convertView.findViewById(R.id.tv_phone);
            holder.tv_allTime = convertView.findViewById(R.id.tv_allTime);
            holder.tv_remarks = convertView.findViewById(R.id.tv_remarks);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        fill(holder, position);
        return convertView;
    }

    @SuppressLint("SetTextI18n")
    private void fill(ViewHolder holder, int position) {
        ShareListBean.DataBean dataBean = demOrder.get(position);
        // Visibility is set on every bind because a recycled row may still show the previous
        // record's header; the header text is set even when it is hidden.
        if (dataBean.isDayShow()) {
            holder.tv_day.setVisibility(View.VISIBLE);
        } else {
            holder.tv_day.setVisibility(View.GONE);
        }
        holder.tv_day.setText(MyUtils.getDay(dataBean.getRtime()));
        // The remarks line is hidden for every row.
        holder.tv_remarks.setVisibility(View.GONE);
        String phone = dataBean.getPhone();

        // A null or empty phone or car code is replaced by placeholder text before display.
        if (TextUtils.isEmpty(phone)) {
            phone = "手机号为空";
        }
        String carCode = dataBean.getCarCode();
        if (TextUtils.isEmpty(carCode)) {
            carCode = "暂无车牌号";
        }
        String uname = dataBean.getUname();
        // A type of 1 labels the amount as a recharge; any other value labels it as refuelling.
        String type = dataBean.getType() == 1 ? "充值" : "加油";

        // Amount and bonus both pass through MyUtils.moneyFormat; the bonus gets a plus sign and a
        // reward tag after it.
        holder.tv_price.setText(MyUtils.moneyFormat(dataBean.getMoney()) + "[" + type + "]");
        holder.tv_balance.setText("+" + MyUtils.moneyFormat(dataBean.getBonus()) + "[奖励]");
        // The same rtime value feeds both the day header and this full timestamp, through
        // different MyUtils formatters.
        holder.tv_allTime.setText(MyUtils.getTimeAll(dataBean.getRtime()));
        holder.tv_car.setText(carCode);
        holder.tv_phone.setText(phone);
        // The avatar path is appended to a fixed host prefix, and the mrtx drawable is shown if
        // loading fails.
        Glide.with(context).load("http://203.0.113.10" + dataBean.getUserLogo()).error(R.drawable.mrtx).into(holder.iv_title);
        holder.tv_name.setText(uname);
    }

    class ViewHolder {
        private CircleImageView iv_title;
        private TextView tv_car;
        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_day;
        private TextView tv_price;
        private TextView tv_type;
        private TextView tv_allTime;
        private TextView tv_balance;
        private TextView tv_remarks;

    }
}
