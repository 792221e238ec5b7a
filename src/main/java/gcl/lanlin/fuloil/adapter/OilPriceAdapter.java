/*
 * Lists a gas station's fuel grades, each row with the grade name and today's price. Rows are
 * recycled, and a price of zero is treated as no price at all.
 */
package gcl.lanlin.fuloil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.GasStation_Data;
import gcl.lanlin.fuloil.utils.MyUtils;

/**
 * 加油站油价列表
 */
public class OilPriceAdapter extends BaseAdapter {
    private List<GasStation_Data.DataBean.GasPriceBean> list;

    public OilPriceAdapter(List<GasStation_Data.DataBean.GasPriceBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_oil_price, parent, false);
        }
        GasStation_Data.DataBean.GasPriceBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getName());
        TextView tv_price = convertView.findViewById(R.id.tv_price);
        // A zero price shows the placeholder text instead of a formatted amount. Any other value
        // is passed to MyUtils.moneyFormat and prefixed with the today's-price label and currency
        // sign.
        tv_price.setText(bean.getPrice() == 0 ? "暂无油价" : "今日油价：￥" + MyUtils.moneyFormat(bean.getPrice()));
        return convertView;
    }
}
