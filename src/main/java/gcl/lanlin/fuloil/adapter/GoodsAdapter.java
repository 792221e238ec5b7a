/*
 * Shows goods-type names as selectable tag rows in an AdapterView and keeps one selected flag per
 * position. setDatas loads the list, sets single or multiple choice and clears every flag.
 * changeState toggles flags for a tapped row and refreshes, and getView paints each row orange
 * when its flag is set and grey otherwise. setDatas must run before changeState, since the flags
 * exist only for the loaded items.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.CarBean;

import java.util.List;
import java.util.Vector;

public class GoodsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Flags are indexed by position and refilled in setDatas, one entry per goodsTypeBeans item.
     */
    private Vector<Boolean> mItems_bs=new Vector<Boolean>();
    List<CarBean.MapBean.GoodsTypeBean> goodsTypeBeans;
    private boolean multiChoose; // 是否多项选择
    private int lastPosition =-1;
    public GoodsAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * The list must not be null, because its size fills the flag vector. A new list also resets
     * lastPosition, so no index from the old list is cleared later.
     */
    public void setDatas(List<CarBean.MapBean.GoodsTypeBean> goodsTypeBeans, boolean multiChoose) {
        this.goodsTypeBeans = goodsTypeBeans;
        this.multiChoose=multiChoose;
        mItems_bs.clear();
        lastPosition = -1;
        for(int i=0;i<this.goodsTypeBeans.size();i++){
            mItems_bs.add(false);
        }

        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if (goodsTypeBeans == null) {
            return 0;
        }
        return goodsTypeBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the GoodsTypeBean, so callers get an Integer; getItemId
        // is the position as well.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.select_item,null);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) convertView.findViewById(R.id.itemname);
            viewHolder.list =  (TextView) convertView.findViewById(R.id.itemlist);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the name, background and color, so a recycled view never keeps another
        // row's look.
        if (mItems_bs.get(position)) {
            viewHolder.title.setText(goodsTypeBeans.get(position).getName());
            viewHolder.title.setBackgroundResource(R.drawable.fillet_orange_line);
            viewHolder.title.setTextColor(mContext.getResources().
                    getColor(R.color.orange));
        } else {
            viewHolder.title.setText(goodsTypeBeans.get(position).getName());
            viewHolder.title.setBackgroundResource(R.drawable.fillet_grey_line);
            viewHolder.title.setTextColor(mContext.getResources().
                    getColor(R.color.colorGray2));
        }
        return convertView;
    }

    /**
     * position must lie within the loaded list, or the Vector access throws. In single choice,
     * with 2 selected, tapping 4 clears 2 and sets 4. Tapping 4 again clears it and then toggles
     * it back on, so retapping never removes a selection.
     */
    public void changeState(int position) {
        if (multiChoose==true) {
            mItems_bs.setElementAt(!mItems_bs.elementAt(position), position);
        } else //change lastPosition && its state; and position && its state
        {
            if (lastPosition != -1) {
                mItems_bs.setElementAt(false, lastPosition);
            }

            mItems_bs.setElementAt(!mItems_bs.elementAt(position), position);
            lastPosition = position;
        }
        notifyDataSetChanged();
    }


    class ViewHolder {
        public TextView title;
        public TextView list;
    }
}
