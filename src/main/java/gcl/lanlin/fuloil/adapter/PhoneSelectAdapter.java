/*
 * Shows transaction records as rows of the item_phone_select layout: an optional day header, a
 * signed amount, a bracketed state label, the full time, the plate, the phone, the name and an
 * avatar. Row views are looked up once and cached in a ViewHolder stored as the tag. The data
 * comes from setData, which doesn't refresh the list, so callers must notify the adapter
 * themselves.
 */
package gcl.lanlin.fuloil.adapter;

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

public class PhoneSelectAdapter extends BaseAdapter {

    private List<TransactionList_Data.DataBean> demOrder;
    private Context context;

    /**
     * Only stores the reference; no notifyDataSetChanged happens here, so a visible list redraws
     * only once the caller triggers it.
     */
    public void setData(List<TransactionList_Data.DataBean> demOrder) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        context = parent.getContext();
        ViewHolder viewHolder = null;
        View view = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_phone_select, parent, false);
            viewHolder.iv_title = (CircleImageView) view.findViewById(R.id.iv_title);
            viewHolder.tv_car = view.findViewById(R.id.tv_car);
            viewHolder.tv_name = view.findViewById(R.id.tv_name);
            viewHolder.tv_day = view.findViewById(R.id.tv_day);
            viewHolder.tv_price = view.findViewById(R.id.tv_price);
            viewHolder.tv_type = view.findViewById(R.id.tv_type);
            viewHolder.tv_phone = view.findViewById(R.id.tv_phone);
            viewHolder.tv_allTime = view.findViewById(R.id.tv_allTime);

            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        TransactionList_Data.DataBean dataBean = demOrder.get(position);

        // The day header is shown only on records flagged with isDayShow. Its text is set either
        // way so that a recycled row has it ready.
        if (dataBean.isDayShow()) {
            viewHolder.tv_day.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_day.setVisibility(View.GONE);

        }
        viewHolder.tv_day.setText(MyUtils.getDay(dataBean.getAddTime()));
        // States 1 and 4 show the amount as income with "+", all others with "-", e.g. state 4 and
        // 12.5 give "+" followed by moneyFormat(12.5).
        if (dataBean.getGameState() == 1 || dataBean.getGameState() == 4) {
            viewHolder.tv_price.setText("+" + MyUtils.moneyFormat(dataBean.getPayPrice()));
        } else {
            viewHolder.tv_price.setText("-" + MyUtils.moneyFormat(dataBean.getPayPrice()));
        }
        String phone = dataBean.getPhone();
        String phone2 ;
        // Null or empty phone and plate values are swapped for placeholder texts before display,
        // so those views never end up blank.
        if (TextUtils.isEmpty(phone)) {
            phone2 = "手机号为空";
        } else {
            phone2 = phone;
        }
        String carCode = dataBean.getCarCode();
        String carCode2 ;
        if (TextUtils.isEmpty(carCode)) {
            carCode2 = "暂无车牌号";
        } else {
            carCode2 = carCode;
        }

        String idName = dataBean.getIdName();


        // The state code is turned into a label by MyUtils.gameState and wrapped in square
        // brackets.
        viewHolder.tv_type.setText("["+MyUtils.gameState(dataBean.getGameState())+"]");
        viewHolder.tv_allTime.setText(MyUtils.getTimeAll(dataBean.getAddTime()));
        viewHolder.tv_car.setText(carCode2);
        viewHolder.tv_phone.setText(phone2);

        // Both views are made visible on every bind, so a recycled row always shows them.
        viewHolder.tv_car.setVisibility(View.VISIBLE);
        viewHolder.tv_phone.setVisibility(View.VISIBLE);
        // The avatar path is appended to a fixed server base, and a default avatar drawable is
        // used if the load fails.
        Glide.with(context).load("http://203.0.113.10" + dataBean.getUserLogo()).error(R.drawable.mrtx).into(viewHolder.iv_title);
        viewHolder.tv_name.setText(idName);
        return view;
    }

    class ViewHolder {

        private TextView tv_type, tv_phone, tv_car, tv_day, tv_allTime, tv_price, tv_name;

        private CircleImageView iv_title;


    }
}
