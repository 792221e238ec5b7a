/*
 * Shows LinesBean.DataBean stations along a route in a ListView: distance along the line, station
 * name, a diesel price line, distance from the user and an icon chosen by type. The goto button
 * calls the gotToMapInterface callback set through setGtToMap with the station's coordinates. Row
 * views are recycled through a ViewHolder stored in the tag, so every field is set again on each
 * bind.
 */
package gcl.lanlin.fuloil.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.LinesBean;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class LinesListAdapter extends BaseAdapter {
    private List<LinesBean.DataBean> dataBeans;
    private Context context;
    /**
     * Must be set before any goto button is pressed, as the click handler calls it directly
     * without a null check.
     */
    private gotToMapInterface gotToMap;

    /**
     * Has a void return type, so it only sets the list when called explicitly; getCount returns 0
     * until then.
     */
    public void LinesListAdapter(List<LinesBean.DataBean> dataBeans) {
        this.dataBeans = dataBeans;
    }

    @Override
    public int getCount() {
        return dataBeans != null ? dataBeans.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        context = parent.getContext();
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_linelist, parent, false);
            holder.tv_distance = (TextView) view.findViewById(R.id.tv_distance);
            holder.tv_price = (TextView) view.findViewById(R.id.tv_price);
            holder.tv_distances = (TextView) view.findViewById(R.id.tv_distances);
            holder.tv_station = (TextView) view.findViewById(R.id.tv_station);
            holder.btn_goto = (Button) view.findViewById(R.id.btn_goto);
            holder.img_oiltype = (ImageView) view.findViewById(R.id.img_oiltype);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final LinesBean.DataBean dataBean = dataBeans.get(position);
        // getDists is shown unchanged with a "km" suffix, while getDistance below is divided by
        // 1000.0 first.
        holder.tv_distances.setText(dataBean.getDists() + "km");
        holder.tv_station.setText(dataBean.getName());
        // The price is concatenated without formatting into a fixed diesel label.
        holder.tv_price.setText("0# 柴油 ¥" + dataBean.getPrice() +"/L");

        // A distance of 1200, for example, becomes 1.2 before MyUtils.moneyFormat formats it.
        holder.tv_distance.setText("距您约" + MyUtils.moneyFormat(dataBean.getDistance() / 1000.0) + "km");
        holder.btn_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotToMap.navigate(dataBean.getLatitude(), dataBean.getLongitude());
            }
        });
        // Type 1 picks img_lv and every other type picks img_ty; both branches set the image so a
        // recycled row never keeps the previous icon.
        if(dataBean.getType() ==1){
            holder.img_oiltype.setImageResource(R.mipmap.img_lv);
        }else{
            holder.img_oiltype.setImageResource(R.mipmap.img_ty);
        }
        return view;
    }

    public interface gotToMapInterface {
        void navigate(double latitude, double longitude);

    }

    public void setGtToMap(gotToMapInterface gtToMap) {
        this.gotToMap = gtToMap;

    }

    class ViewHolder {
        private TextView tv_distance;
        private TextView tv_price;
        private TextView tv_distances;
        private TextView tv_station;
        private Button btn_goto;
        private ImageView img_oiltype;


    }
}
