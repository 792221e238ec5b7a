/*
 * Lists City_Bean names in a ListView and highlights the selected one. Every row shares one click
 * listener that reads the row's position from the view tag, records it through
 * setSelectedPosition, then forwards the click to the optional OnItemClickListener. The highlight
 * is decided by comparing each row's name with selectedText, so the selection is effectively kept
 * as a name rather than an index.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.City_Bean;

import java.util.List;

public class LevelListViewAdapter extends BaseAdapter {
    private Context mContext;
    List<City_Bean> mProvinceDatas;
    private View.OnClickListener onClickListener;
    /**
     * Stays -1 until a row is chosen.
     */
    private int selectedPos = -1;
    /**
     * Name of the selected item; getView highlights every row whose name equals it, so rows with
     * duplicate names all show as selected.
     */
    private String selectedText = "";
    private OnItemClickListener mOnItemClickListener;
    public LevelListViewAdapter(List<City_Bean> provinceDatas, Context context) {
        mContext = context;
        this.mProvinceDatas = provinceDatas;
        onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getView sets the tag to the row position, which is why the cast to Integer
                // holds.
                selectedPos = (Integer) v.getTag();
                setSelectedPosition(selectedPos);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, selectedPos);
                }
            }
        };

    }

    @Override
    public int getCount() {

        return mProvinceDatas == null ? 0 : mProvinceDatas.size();
    }

    @Override
    public Object getItem(int position) {

        return mProvinceDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Replaces the data list and the selection together without redrawing, for callers that
     * refresh the list themselves; selectedText keeps its old value when pos is not below the new
     * list's size.
     */
    public void setSelectedPositionNoNotify(int pos,  List<City_Bean> provinceDatas) {
        selectedPos = pos;
        this.mProvinceDatas = provinceDatas;
        if (mProvinceDatas != null && pos < mProvinceDatas.size() ) {
            selectedText = mProvinceDatas.get(pos).getName();
        }
    }

    /**
     * Positions at or above the list size are ignored, leaving the old selection and skipping the
     * redraw.
     */
    public void setSelectedPosition(int pos) {
        if (mProvinceDatas != null && pos < mProvinceDatas.size() ) {
            selectedPos = pos;
            selectedText = mProvinceDatas.get(selectedPos).getName();
            // 刷新界面
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int layoutID = R.layout.adapter_levellistview;

        // A new row is inflated on every call and convertView is not reused, so no background or
        // tag carries over from an earlier row.
        convertView = View.inflate(mContext, layoutID, null);
        TextView textView = (TextView) convertView.findViewById(R.id.continent_text);

        String name = mProvinceDatas.get(position).getName();
        textView.setText(name);
        textView.setText(name);

        if (selectedText != null && selectedText.equals(name) ) {
            textView.setBackgroundResource(R.color.orange);

        } else {
            textView.setBackgroundResource(R.color.colorWhite);

        }
        convertView.setTag(position);
        convertView.setOnClickListener(onClickListener);
        return convertView;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int position);
    }

    /** 设置监听器 */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
