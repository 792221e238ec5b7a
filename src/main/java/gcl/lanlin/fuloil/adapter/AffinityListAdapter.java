/*
 * Shows one relative's transaction records in two row layouts. Station records (game state 5) get
 * a layout with a station name, and all others get a layout with car code, phone and counterpart
 * name. getItemViewType picks the layout, getView builds or reuses the matching holder, and fill
 * or fill1 writes the values. Both layouts show a signed amount with a state label, the balance,
 * the full time, and a day header that appears only when the record sets its flag.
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
import gcl.lanlin.fuloil.sever.AffinityBean;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.view.CircleImageView;

import java.util.List;

/**
 * 亲属单个交易流水
 */
public class AffinityListAdapter extends BaseAdapter {
    /**
     * Replaced through setData and read by position on each bind; null counts as zero rows.
     */
    private List<AffinityBean.DataBean> demOrder;
    private Context context;
    public void setData(List<AffinityBean.DataBean> demOrder){
        this.demOrder=demOrder;
    }

    /**
     * Two types give the list a separate recycle pool for each layout, so a view handed back to
     * getView always carries the holder class that matches getItemViewType.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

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
    public int getItemViewType(int position) {
        int type = 0;
        // Game state 5 gives type 1 and any other state gives type 0, so states 1 and 6 both get
        // type 0.
        if(demOrder.get(position).getGameState() == 5){ //站内交易
            type = 1;
        }else{//非站内交易
            type = 0;
        }
        return type;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        context = viewGroup.getContext();
        int type = getItemViewType(position);
        View v = null;
        // The type chooses both the layout and the holder class. Casting the recycled tag works
        // only while getViewTypeCount and getItemViewType agree.
        if(type == 0){
            ViewHolder holder;
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(context).inflate(R.layout.item_transaction, viewGroup, false);
                holder.iv_title = (CircleImageView) view.findViewById(R.id.iv_title);
                holder.tv_car = (TextView) view.findViewById(R.id.tv_car);
                holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
                holder.tv_day = (TextView) view.findViewById(R.id.tv_day);
                holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
                holder.tv_balance = (TextView) view.findViewById(R.id.tv_balance);
                holder.tv_phone = (TextView) view.findViewById(R.id.tv_phone);
                holder.tv_allTime = (TextView) view.findViewById(R.id.tv_allTime);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            fill(holder, position);
            v = view;
        }else{
            ViewHolder1 holder;
            if (view == null) {
                holder = new ViewHolder1();
                view = LayoutInflater.from(context).inflate(R.layout.item_transaction1, viewGroup, false);
				holder.iv_title = (CircleImageView) view.findViewById(R.id.iv_title);
                holder.tv_day = (TextView) view.findViewById(R.id.tv_day);
                holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
				holder.tv_station = (TextView) view.findViewById(R.id.tv_station);
                holder.tv_balance = (TextView) view.findViewById(R.id.tv_balance);
                holder.tv_allTime = (TextView) view.findViewById(R.id.tv_allTime);
                view.setTag(holder);
            } else {
                holder = (ViewHolder1) view.getTag();
            }
            fill1(holder, position);
            v =  view;
        }
        return v;
    }
    @SuppressLint("SetTextI18n")
    private void fill(ViewHolder holder, int position) {
        AffinityBean.DataBean item = demOrder.get(position);
        // The day text is set even while hidden, so a reused row shows the right day once it
        // becomes visible.
        if(item.isDayShow()){
            holder.tv_day.setVisibility(View.VISIBLE);
        }else{
            holder.tv_day.setVisibility(View.GONE);
        }
       holder.tv_day.setText(MyUtils.getDay(item.getAddTime()));
        // States 1, 4 and 6 are shown with "+" and all others with "-". The figure is the pay
        // price plus the rebate, so 100 and 5 in state 4 show the formatted 105 after "+" and
        // before the bracketed state label.
        if (item.getGameState() == 1 || item.getGameState() == 4 || item.getGameState() == 6) {
            holder.tv_price.setText("+" + MyUtils.moneyFormat(item.getPayPrice() + item.getRebateMoney()) + "[" + MyUtils.gameState(item.getGameState()) + "]");
        } else {
            holder.tv_price.setText("-" + MyUtils.moneyFormat(item.getPayPrice() + item.getRebateMoney()) + "[" + MyUtils.gameState(item.getGameState()) + "]");
        }
        String phone = item.getPhone();
        // An empty phone or car code is replaced with fixed placeholder text before display.
        if (TextUtils.isEmpty(phone)) {
            phone = "手机号为空";
        }
        String carcode = item.getCarCode();
        String configuration = null;
        if (TextUtils.isEmpty(carcode)) {
            configuration = "暂无车牌号";
        } else {
            configuration = carcode;
        }
        String idName = item.getIdName();
        holder.tv_balance.setText(MyUtils.moneyFormat(item.getBalance()) + "[余额]");
        holder.tv_allTime.setText(MyUtils.getTimeAll(item.getAddTime()));
        holder.tv_car.setText(configuration);
        holder.tv_phone.setText(phone);
        // With no counterpart name, the row shows the platform's own name, a service label, a
        // fixed number and the app logo instead of a user image. These values overwrite the car
        // and phone text set just above.
        if (TextUtils.isEmpty(idName)) {
            idName = "示例服务平台";
            holder.tv_car.setText("客服电话");
            holder.tv_phone.setText("400-000-0000");
            holder.iv_title.setImageResource(R.drawable.app_log);
        } else {
            // Appends the logo path to a fixed host and falls back to a default image if loading
            // fails.
            Glide.with(context).load("http://203.0.113.10" + item.getUserLogo()).error(R.drawable.mrtx).into(holder.iv_title);
        }
        holder.tv_name.setText(idName);
    }
    @SuppressLint("SetTextI18n")
    private void fill1(ViewHolder1 holder1, int position) {
        AffinityBean.DataBean item = demOrder.get(position);
        if(item.isDayShow()){
            holder1.tv_day.setVisibility(View.VISIBLE);
        }else{
            holder1.tv_day.setVisibility(View.GONE);
        }
        holder1.tv_day.setText(MyUtils.getDay(item.getAddTime()));
        // Uses the same sign rule and amount sum as fill.
        if (item.getGameState() == 1 || item.getGameState() == 4 || item.getGameState() == 6) {
            holder1.tv_price.setText("+" + MyUtils.moneyFormat(item.getPayPrice() + item.getRebateMoney()) + "[" + MyUtils.gameState(item.getGameState()) + "]");
        } else {
            holder1.tv_price.setText("-" + MyUtils.moneyFormat(item.getPayPrice() + item.getRebateMoney()) + "[" + MyUtils.gameState(item.getGameState()) + "]");
        }
        item.getPhone();

        String idName = item.getIdName();

        holder1.tv_balance.setText(MyUtils.moneyFormat(item.getBalance()) + "[余额]");
        holder1.tv_allTime.setText(MyUtils.getTimeAll(item.getAddTime()));
        // An empty name gets the app logo; otherwise the user logo loads the same way as in fill.
        if (TextUtils.isEmpty(idName)) {
            holder1.iv_title.setImageResource(R.drawable.app_log);
        } else {
            Glide.with(context).load("http://203.0.113.10" + item.getUserLogo()).error(R.drawable.mrtx).into(holder1.iv_title);
        }
        // Station records show the station name where other records show car and phone.
        holder1.tv_station.setText(item.getStationName());
    }

    class ViewHolder {
        private CircleImageView iv_title;
        private TextView tv_type, tv_car, tv_allTime, tv_name, tv_day, tv_price, tv_balance,tv_phone;
    }

    class ViewHolder1 {
        private CircleImageView iv_title;
        private  TextView tv_station;
        private TextView tv_type, tv_allTime, tv_day, tv_price, tv_balance;
    }
}
