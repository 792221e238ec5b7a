/*
 * Renders a list of transaction entries in two row layouts, chosen by each entry's game state:
 * state 5 uses the second layout filled by fill1, and every other state uses the first layout
 * filled by fill. getView inflates a row only when no recycled view is passed in, keeps the view
 * holder in the row's tag, and reuses it otherwise. getView also stores the parent's context,
 * which fill and fill1 later pass to Glide, so both must run after that assignment. setData only
 * replaces the list, so a caller must notify the adapter itself.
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
import gcl.lanlin.fuloil.sever.TransactionList_Data;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.view.CircleImageView;

import java.util.List;

public class TransactionListAdapter extends BaseAdapter {
    /**
     * Entries behind the list. While it is null, getCount reports an empty list.
     */
    private List<TransactionList_Data.DataBean> demOrder;

    public void setData(List<TransactionList_Data.DataBean> demOrder) {
        this.demOrder = demOrder;
    }

    /**
     * Reassigned from the parent on each getView call so that the fill methods can load images
     * with it.
     */
    private Context context;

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
        // Must match the values returned by getItemViewType, 0 and 1. The list recycles rows per
        // type, so a convertView passed in was built by the same branch and carries the matching
        // holder class.
        return 2;// 有两种
    }

    @Override
    public int getItemViewType(int position) {
        // State 5 selects the second layout and ViewHolder1; any other state selects the first
        // layout and ViewHolder.
        if (demOrder.get(position).getGameState() == 5) {
            return 1;
        } else {
            return 0;
        }

    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Set before either fill method runs, because both use this field for image loading.
        context = parent.getContext();
        View view;
        int type = getItemViewType(position);
        if (type == 0) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Passing the parent with attachToRoot false applies the parent's layout params
                // without adding the row; the list adds the row itself.
                view = LayoutInflater.from(context).inflate(R.layout.item_transaction, parent, false);
                holder.iv_title = view.findViewById(R.id.iv_title);
                holder.tv_car = view.findViewById(R.id.tv_car);
                holder.tv_name = view.findViewById(R.id.tv_name);
                holder.tv_day = view.findViewById(R.id.tv_day);
                holder.tv_price = view.findViewById(R.id.tv_price);
                holder.tv_balance = view.findViewById(R.id.tv_balance);
                holder.tv_phone = view.findViewById(R.id.tv_phone);
                holder.tv_allTime = view.findViewById(R.id.tv_allTime);
                holder.tv_remarks = view.findViewById(R.id.tv_remarks);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            fill(holder, position);
        } else {
            ViewHolder1 holder;
            if (convertView == null) {
                holder = new ViewHolder1();
                view = LayoutInflater.from(context).inflate(R.layout.item_transaction1, parent, false);
                holder.iv_title = view.findViewById(R.id.iv_title);
                holder.tv_day = view.findViewById(R.id.tv_day);
                holder.tv_price = view.findViewById(R.id.tv_price);
                holder.tv_ordernum = view.findViewById(R.id.tv_ordernum);
                holder.tv_station = view.findViewById(R.id.tv_station);
                holder.tv_balance = view.findViewById(R.id.tv_balance);
                holder.tv_allTime = view.findViewById(R.id.tv_allTime);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder1) view.getTag();
            }
            fill1(holder, position);

        }
        return view;
    }

    @SuppressLint("SetTextI18n")
    private void fill(ViewHolder holder, int position) {

        TransactionList_Data.DataBean bean = demOrder.get(position);

        // Rows are recycled, so visibility is set in both branches; otherwise a hidden day header
        // could carry over to a row that should show it.
        if (bean.isDayShow()) {
            holder.tv_day.setVisibility(View.VISIBLE);
        } else {
            holder.tv_day.setVisibility(View.GONE);
        }
        String day = MyUtils.getDay(bean.getAddTime());
        holder.tv_day.setText(day);

        // Remarks appear only for states 3 and 4 with a non-empty use type, shown after a fixed
        // prefix. Every other case hides the view so that recycled rows don't keep old text.
        if (bean.getGameState() == 3 || bean.getGameState() == 4) {
            holder.tv_remarks.setVisibility(View.VISIBLE);
            String useType = bean.getUseType();
            if (TextUtils.isEmpty(useType)) {
                holder.tv_remarks.setVisibility(View.GONE);
            } else {
                holder.tv_remarks.setText("备注：" + useType);
            }
        } else {
            holder.tv_remarks.setVisibility(View.GONE);
        }

        // States 1, 4 and 6 are shown as income with a plus sign; all others get a minus sign. The
        // amount is the pay price plus the rebate, so a pay price of 100 and a rebate of 5 formats
        // 105. When the open way equals the share text, the label becomes the share-reward text
        // instead of the state name.
        if (bean.getGameState() == 1 || bean.getGameState() == 4 || bean.getGameState() == 6) {
            String openWay = bean.getOpenWay();
            if ("分享有礼".equals(openWay)) {
                holder.tv_price.setText("+" + MyUtils.moneyFormat(bean.getPayPrice() + bean.getRebateMoney()) + "[分享奖励]");
            } else
                holder.tv_price.setText("+" + MyUtils.moneyFormat(bean.getPayPrice() + bean.getRebateMoney()) + "[" + MyUtils.gameState(bean.getGameState()) + "]");
        } else {
            holder.tv_price.setText("-" + MyUtils.moneyFormat(bean.getPayPrice() + bean.getRebateMoney()) + "[" + MyUtils.gameState(bean.getGameState()) + "]");
        }
        // Empty phone numbers and car codes are replaced with fixed placeholder texts before
        // display.
        String phone = bean.getPhone();
        if (TextUtils.isEmpty(phone)) {
            phone = "手机号为空";
        }
        String carCode = bean.getCarCode();
        if (TextUtils.isEmpty(carCode)) carCode = "暂无车牌号";
        String station=bean.getIdName();
        holder.tv_balance.setText(MyUtils.moneyFormat(bean.getBalance()) + "[余额]");
        holder.tv_allTime.setText(MyUtils.getTimeAll(bean.getAddTime()));


        // Car and phone are set here so that the branch below can overwrite them for rows that
        // show service details.
        holder.tv_car.setText(carCode);
        holder.tv_phone.setText(phone);
        // The logo comes from the remote host plus the entry's logo path, with a default drawable
        // on load failure, but only when the entry has an id name and the state is not 7.
        // Otherwise the row shows a fixed service-center name, label, phone number and the app
        // logo.
        if (!TextUtils.isEmpty(station)&&bean.getGameState() != 7) {
            Glide.with(context).load("http://203.0.113.1"+ bean.getUserLogo()).error(R.drawable.mrtx).into(holder.iv_title);
        } else {
             station = "示例客服中心";
            holder.tv_car.setText("客服电话");
            holder.tv_phone.setText("400-000-0000");
            holder.iv_title.setImageResource(R.drawable.app_log);
        }
        // Set last because the branch above may have replaced the station name.
        holder.tv_name.setText(station);
    }

    @SuppressLint("SetTextI18n")
    private void fill1(ViewHolder1 holder, int position) {

        TransactionList_Data.DataBean bean = demOrder.get(position);

        if (bean.isDayShow()) {
            holder.tv_day.setVisibility(View.VISIBLE);
        } else {
            holder.tv_day.setVisibility(View.GONE);
        }
        String day = MyUtils.getDay(bean.getAddTime());
        holder.tv_day.setText(day);


        // Uses the same sign and label rules as fill.
        if (bean.getGameState() == 1 || bean.getGameState() == 4 || bean.getGameState() == 6) {
            String openWay = bean.getOpenWay();
            if ("分享有礼".equals(openWay)) {
                holder.tv_price.setText("+" + MyUtils.moneyFormat(bean.getPayPrice() + bean.getRebateMoney()) + "[分享奖励]");
            } else
                holder.tv_price.setText("+" + MyUtils.moneyFormat(bean.getPayPrice() + bean.getRebateMoney()) + "[" + MyUtils.gameState(bean.getGameState()) + "]");
        } else {
            holder.tv_price.setText("-" + MyUtils.moneyFormat(bean.getPayPrice() + bean.getRebateMoney()) + "[" + MyUtils.gameState(bean.getGameState()) + "]");
        }
        String phone = bean.getPhone();


        String idName = bean.getIdName();
        holder.tv_balance.setText(MyUtils.moneyFormat(bean.getBalance()) + "[余额]");
        holder.tv_allTime.setText(MyUtils.getTimeAll(bean.getAddTime()));


        // The order number shown is the entry's reason field.
        holder.tv_ordernum.setText("订单号:" + bean.getReason());


        // An empty id name shows the app logo instead of loading the user's logo.
        if (TextUtils.isEmpty(idName)) {
            holder.iv_title.setImageResource(R.drawable.app_log);
        } else {
            Glide.with(context).load("http://203.0.113.1" + bean.getUserLogo()).error(R.drawable.mrtx).into(holder.iv_title);
        }
        holder.tv_station.setText(bean.getStationName());
    }

    /**
     * Holds the views of the first layout, used for type 0 rows.
     */
    class ViewHolder {
        private CircleImageView iv_title;
        private TextView tv_car;
        private TextView tv_name;
        private TextView tv_day;
        private TextView tv_price;
        private TextView tv_balance;
        private TextView tv_phone;
        private TextView tv_allTime;
        private TextView tv_type;
        private TextView tv_remarks;
    }

    /**
     * Holds the views of the second layout, used for type 1 rows.
     */
    class ViewHolder1 {
        private CircleImageView iv_title;
        private TextView tv_day;
        private TextView tv_price;
        private TextView tv_balance;
        private TextView tv_allTime;
        private TextView tv_type;
        private TextView tv_ordernum;
        private TextView tv_station;
    }
}
