/*
 * Lists the fuel prices of one station in an AdapterView, one row per GasPriceBean, using
 * convertView recycling. getView inflates item_oil_price only when no recycled row is offered and
 * caches its three TextViews in a tag holder; otherwise it reuses that holder. The list is fixed
 * at construction, and a null list shows no rows.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.StationDetailBean;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

public class StationDetAdapter extends BaseAdapter {
    private List<StationDetailBean.DataBean.GasPriceBean> demOrder;
    private Context context;

    /**
     * The list is kept by reference. The context is filled in later from the parent in getView.
     */
    public StationDetAdapter(List<StationDetailBean.DataBean.GasPriceBean> demOrder) {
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
        ViewHolder mHolder = null;
        // Taken from the parent on each call, since the constructor receives no context.
        context = parent.getContext();
        // A recycled row already holds its ViewHolder in the tag, which saves three findViewById
        // lookups.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_oil_price, parent, false);
            mHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            mHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            mHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        StationDetailBean.DataBean.GasPriceBean oilBean = demOrder.get(position);
        // Appending "" makes the argument a String, so a null name shows as the text "null".
        mHolder.tv_name.setText(oilBean.getSkuName() + "");

        double liedPrice = oilBean.getLvPrice();
        // Only an exact zero shows the no-price text. Any other value, negatives included, is
        // formatted after the yuan sign.
        if (liedPrice == 0) {
            mHolder.tv_price.setText("暂无油价");
        } else {
            mHolder.tv_price.setText("今日油价：￥" + MyUtils.moneyFormat(liedPrice));
        }

        double lPrice = oilBean.getListedprice();
        double bPrice = oilBean.getBaseprice();
        // The listed and base prices get no zero check, so a zero is still printed through
        // MyUtils.moneyFormat.
        mHolder.tv_content.setText("国家指导价：￥" + MyUtils.moneyFormat(lPrice) + "，油站枪标价：￥" + MyUtils.moneyFormat(bPrice));

        return convertView;
    }

    /**
     * Tag object that caches a row's three TextViews between getView calls.
     */
    class ViewHolder {
        private TextView tv_name;
        private TextView tv_price;
        private TextView tv_content;
    }
}
