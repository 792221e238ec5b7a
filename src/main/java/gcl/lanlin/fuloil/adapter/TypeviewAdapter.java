/*
 * Shows car types as selectable tags. Each item has a flag in mItems_bs, and getView reads that
 * flag to style the item orange when selected and grey when not. setDatas must be called before
 * changeState, because it sizes the flags to the list and resets the selection. changeState either
 * toggles one item in multi-choice mode or keeps at most one item selected in single mode, and
 * then refreshes the list.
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

public class TypeviewAdapter extends BaseAdapter {

    private Context mContext;
    List<CarBean.MapBean.CarTypeBean> carTypeBeans;
    /**
     * Chooses between toggle behavior and single-selection behavior in changeState.
     */
    private boolean multiChoose;

    /**
     * 用来记录每条item的背景色的状态
     * false-没点过
     * true-点过
     */
    private Vector<Boolean> mItems_bs = new Vector<>();

    public TypeviewAdapter(Context context) {
        mContext = context;

    }

    /**
     * Clears the old flags and adds one false flag per item.
     */
    public void setDatas(List<CarBean.MapBean.CarTypeBean> demOrder, boolean multiChoose) {
        carTypeBeans = demOrder;
        this.multiChoose = multiChoose;
        mItems_bs.clear();
        lastPosition = -1;
        // One flag per item keeps the flag lookup in getView in range. The list passed in must not
        // be null.
        for (int i = 0; i < carTypeBeans.size(); i++) {
            mItems_bs.add(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (carTypeBeans == null) return 0;
        return carTypeBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than a car type.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;// 复用convertView
        ViewHolder holder;

        if (convertView == null) {
            view = View.inflate(mContext, R.layout.select_item, null);
            holder = new ViewHolder();
            holder.title = view
                    .findViewById(R.id.itemname);
            holder.list = view
                    .findViewById(R.id.itemlist);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Both branches set the text and the style, so a recycled view never keeps the previous
        // item's look.
        if (mItems_bs.get(position)) {

            holder.title.setText(carTypeBeans.get(position).getName());
            holder.title.setBackgroundResource(R.drawable.fillet_orange_line);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.orange));

        } else {
            holder.title.setText(carTypeBeans.get(position).getName());
            holder.title.setBackgroundResource(R.drawable.fillet_grey_line);
            holder.title.setTextColor(mContext.getResources().getColor(R.color.colorGray2));

        }
        return view;
    }

    /**
     * A value of -1 means nothing has been selected since the last setDatas call.
     */
    private int lastPosition = -1;//只允许选中一个item时用来记录上次选中的位置

    /**
     * 当item被点击时候，调用这个方法来改变它的状态
     *
     * @param position
     */
    public void changeState(int position) {
        if (multiChoose) {//多选状态直接改变对应条目的状态
            // Multi mode flips only the clicked item, so clicking it twice deselects it.
            mItems_bs.setElementAt(!mItems_bs.elementAt(position), position);
        } else {
            // Single mode clears the previous item and then flips the clicked one. Clicking a
            // different item q moves the selection to q. Clicking the selected item p clears p and
            // flips it back to true, so p stays selected.
            if (lastPosition != -1) {
                //先将上次选中的条目改为未选中状态
                mItems_bs.setElementAt(false, lastPosition);
            }
            mItems_bs.setElementAt(!mItems_bs.elementAt(position), position);
            //记录本次选中的条目位置
            lastPosition = position;
        }
        //不要忘记更改完成后通知适配器更新数据
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView title;
        public TextView list;
    }

}
