/*
 * Shows conductor entries by name as selectable tag rows, with a selected flag per position, in
 * single or multiple choice mode. setDatas loads the list and resets every flag to unselected, and
 * changeState updates flags after a tap and triggers a redraw. getView styles each row from its
 * flag: orange when set, grey when not. changeState relies on setDatas having filled the flags for
 * the current list.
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

//车长、车类型的适配器
public class GridviewAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Refilled in setDatas and read by position, one entry per conductorBeans item.
     */
    private Vector<Boolean> mItems_bs=new Vector<Boolean>();
    List<CarBean.MapBean.ConductorBean> conductorBeans;
    private boolean multiChoose; // 是否多项选择
    private int lastPosition =-1;
    public GridviewAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * A null list throws here, because its size is read. Resetting lastPosition keeps single
     * choice from clearing a position that belonged to the old list.
     */
    public void setDatas(List<CarBean.MapBean.ConductorBean> conductorBeans, boolean multiChoose) {
        this.conductorBeans = conductorBeans;
        this.multiChoose=multiChoose;
        mItems_bs.clear();
        lastPosition = -1;
        for(int i=0;i<this.conductorBeans.size();i++){
            mItems_bs.add(false);
        }

        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        if (conductorBeans == null) {
            return 0;
        }
        return conductorBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId both return the position, so callers get an Integer rather than a
        // ConductorBean.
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
        // Setting text, background and color in both branches keeps a reused convertView from
        // showing a stale selection.
        if (mItems_bs.get(position)) {
            viewHolder.title.setText(conductorBeans.get(position).getName());
            viewHolder.title.setBackgroundResource(R.drawable.fillet_orange_line);
            viewHolder.title.setTextColor(mContext.getResources().
                    getColor(R.color.orange));
        } else {
            viewHolder.title.setText(conductorBeans.get(position).getName());
            viewHolder.title.setBackgroundResource(R.drawable.fillet_grey_line);
            viewHolder.title.setTextColor(mContext.getResources().
                    getColor(R.color.colorGray2));
        }
        return convertView;
    }

    /**
     * Multiple choice flips just the tapped flag. Single choice first clears lastPosition and then
     * flips the tapped flag: with 0 selected, tapping 5 leaves only 5 set, and tapping 5 again
     * still leaves it set. A position beyond the loaded list makes the Vector throw.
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
