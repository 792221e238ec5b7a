/*
 * Lists cars, one row per Car_Data.DataBean, showing the formatted plate number, car type and an
 * image, with a row background chosen by the car type. The list is fixed when the adapter is
 * built, and rows are recycled through a ViewHolder kept in the view's tag.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.Car_Data;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class CarAdapter extends BaseAdapter {

    /**
     * Taken from the parent on each getView call and used for inflation and Glide.
     */
    private Context context;

    private List<Car_Data.DataBean> demOrder;

    /**
     * Stores the list as given; null gives zero rows because getCount checks for it.
     */
    public CarAdapter(List<Car_Data.DataBean> demOrder) {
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
        ViewHolder viewHolder;
        context = parent.getContext();
        // Looks up child views only when inflating a new row; recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car, parent, false);
            viewHolder.text = convertView.findViewById(R.id.text);
            viewHolder.tv_carType = convertView.findViewById(R.id.tv_carType);
            viewHolder.iv = convertView.findViewById(R.id.iv);
            viewHolder.rl_car = convertView.findViewById(R.id.rl_car);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Car_Data.DataBean dataBean = demOrder.get(position);
        // The plate number is shown after MyUtils.cardFormat, not as stored.
        viewHolder.text.setText(MyUtils.cardFormat(dataBean.getCarNumber()));
        String carType = dataBean.getCarType();
        viewHolder.tv_carType.setText(carType);
        // Only the exact small-car string gets bg_car1; any other type gets bg_car2, and a null
        // type also takes the else branch because equals is called on the constant.
        if ("小型车".equals(carType)) {
            viewHolder.rl_car.setBackgroundResource(R.drawable.bg_car1);
        } else {
            viewHolder.rl_car.setBackgroundResource(R.drawable.bg_car2);
        }
        // The image path is appended to a fixed host prefix; no error drawable is set for this
        // load.
        Glide.with(context).load("http://203.0.113.10" + dataBean.getImg()).into(viewHolder.iv);
        return convertView;
    }

    class ViewHolder {
        private TextView text;
        private ImageView iv;
        private RelativeLayout rl_car;
        private TextView tv_carType;

    }
}
