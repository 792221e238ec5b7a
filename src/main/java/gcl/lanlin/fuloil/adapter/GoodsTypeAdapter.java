/*
 * Shows ListBean entries by their value1 text as selectable tag rows and keeps one selected flag
 * per position. setDatas loads the list, sets single or multiple choice and clears all flags.
 * changeState flips flags for a tapped row and refreshes, and getView draws selected rows with the
 * orange outline and others in grey. The flags exist only after setDatas, so changeState needs a
 * loaded list that covers the position.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.ShoppingInfoBean;

import java.util.List;
import java.util.Vector;

//货物类型适配器
public class GoodsTypeAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * One selected flag per position, refilled in setDatas, as long as listBean for getView to
     * index it.
     */
    private Vector<Boolean> mItems_bs=new Vector<Boolean>();
    List<ShoppingInfoBean.DataBean.ListBean> listBean;
    private boolean multiChoose; // 是否多项选择
    private int lastPosition =-1;
    public GoodsTypeAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * listBean must be non-null, because the loop reads its size. lastPosition goes back to -1, so
     * a later single-choice tap does not clear an index from the old list.
     */
    public void setDatas(List<ShoppingInfoBean.DataBean.ListBean> listBean, boolean multiChoose) {
        this.listBean = listBean;
        this.multiChoose=multiChoose;
        mItems_bs.clear();
        lastPosition = -1;
        for(int i=0;i<listBean.size();i++){
            mItems_bs.add(false);
        }

        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if (listBean == null) {
            return 0;
        }
        return listBean.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the Integer position rather than the ListBean, and getItemId returns the
        // position too.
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
        // The flag picks the style. Text, background and color are all set in each branch, so
        // recycled rows drop the previous row's style.
        if (mItems_bs.get(position)) {
            viewHolder.title.setText(listBean.get(position).getValue1());
            viewHolder.title.setBackgroundResource(R.drawable.fillet_orange_line);
            viewHolder.title.setTextColor(mContext.getResources().
                    getColor(R.color.orange));
        } else {
            viewHolder.title.setText(listBean.get(position).getValue1());
            viewHolder.title.setBackgroundResource(R.drawable.fillet_grey_line);
            viewHolder.title.setTextColor(mContext.getResources().
                    getColor(R.color.colorGray2));
        }
        return convertView;
    }

    /**
     * In multiple choice, each tap flips only that flag. In single choice, with 1 selected,
     * tapping 3 clears 1 and sets 3. Tapping 3 again clears it and flips it back, so it stays
     * selected. An out-of-range position makes the Vector throw.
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
