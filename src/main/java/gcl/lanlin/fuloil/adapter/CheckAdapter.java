/*
 * Shows a list of strings as selectable chips in single- or multi-choice mode: checked items get
 * an orange outline and text, and unchecked items get grey. The checked state lives in mItems_bs,
 * a list of flags indexed like mItems; setDatas resets it, changeState toggles it, and both redraw
 * the list. In single-choice mode lastPosition records the previous pick so it can be cleared
 * before the next toggle.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;

import java.util.List;
import java.util.Vector;

public class CheckAdapter extends BaseAdapter {

    private List<String> mItems;

    private Context mContext;

    /**
     * When true, any number of flags may be set at once; when false, changeState clears the
     * previous pick first.
     */
    private boolean multiChoose;

    /**
     * -1 means nothing has been picked since the last setDatas.
     */
    private int lastPosition = -1;

    /**
     * One flag per item in mItems, so getView can read the flag at any row position.
     */
    private Vector<Boolean> mItems_bs = new Vector<Boolean>();

    /**
     * mItems stays null until setDatas runs, so getCount reports 0 rows until then.
     */
    public CheckAdapter(Context context) {

        this.mContext = context;
    }

    /**
     * Clears the old flags and adds one false flag per item, so a second call starts with nothing
     * checked. A null list throws.
     */
    public void setDatas(Context context, boolean multiChoose_, List<String> mItems_) {
        this.mContext = context;
        this.multiChoose = multiChoose_;
        this.mItems = mItems_;
        mItems_bs.clear();
        // Reset so that a later single-choice toggle does not clear an index that belonged to the
        // previous list.
        lastPosition = -1;
        for (int i = 0; i < mItems.size(); i++) {
            mItems_bs.add(false);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (null == mItems) {
            return 0;
        }
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the string at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final View view;
        if (convertView == null) {
            view = View.inflate(mContext, R.layout.select_item, null);
            viewHolder = new ViewHolder();
            viewHolder.title = view.findViewById(R.id.itemname);
            viewHolder.list = view.findViewById(R.id.itemlist);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The row's style follows the flag at the same index, which exists as long as mItems is
        // only replaced through setDatas.
        if (mItems_bs.get(position)) {
            viewHolder.title.setText(mItems.get(position));
            viewHolder.title.setBackgroundResource(R.drawable.fillet_orange_line);
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.orange));
        } else {
            viewHolder.title.setText(mItems.get(position));
            viewHolder.title.setBackgroundResource(R.drawable.fillet_grey_line);
            viewHolder.title.setTextColor(mContext.getResources().getColor(R.color.colorGray2));
        }
        return view;
    }

    /**
     * Example in single-choice mode: tapping 2 then 5 leaves only 5 checked; tapping 5 again
     * clears it and then toggles it back on, so it stays checked. In multi-choice mode, each tap
     * flips only that flag.
     */
    public void changeState(int pos) {

        if (multiChoose == true) {
            mItems_bs.setElementAt(!mItems_bs.elementAt(pos), pos);
        } else {
            if (lastPosition != -1) mItems_bs.setElementAt(false, lastPosition);
            mItems_bs.setElementAt(!mItems_bs.elementAt(pos), pos);
            lastPosition = pos;
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        public TextView title;
        public TextView list;
    }
}
