/*
 * Lists the user's saved routes from MyLinesBean.DataBean in a ListView as "start - end" text with
 * a delete icon on each row. Tapping the icon reports the row position to the OnItemClickListener
 * set through setOnItemClickLister, which handles the removal itself. Row views are recycled
 * through a ViewHolder stored in the tag.
 */
package gcl.lanlin.fuloil.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.MyLinesBean;

import java.util.List;

public class MyLinesAdapter extends BaseAdapter {
    private List<MyLinesBean.DataBean> demOrder;
    private Context context;
    public OnItemClickListener onItemClickLister;

    /**
     * The list is kept by reference, so changes the owner makes to it show up once the ListView
     * redraws.
     */
    public MyLinesAdapter(List<MyLinesBean.DataBean> dataBeans) {
        this.demOrder = dataBeans;
    }

    @Override
    public int getCount() {
        return demOrder != null ? demOrder.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View view;
        context = parent.getContext();
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_mylines, parent, false);
            holder.text = (TextView) view.findViewById(R.id.text);
            holder.img_delete = (ImageView) view.findViewById(R.id.img_delete);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        MyLinesBean.DataBean dataBean = demOrder.get(position);
        String start_city = dataBean.getStart_city();
        String end_city = dataBean.getEnd_city();

        // An empty or null city is shown as a fixed placeholder, so a route with both ends missing
        // still shows two placeholders joined by " - ".
        if (TextUtils.isEmpty(start_city)) {
            start_city = "全国";
        }
        if (TextUtils.isEmpty(end_city)) {
            end_city = "全国";
        }
        holder.text.setText(start_city + " - " + end_city);
        // The listener is set again on every bind, so a recycled row reports its current position
        // rather than the one it first showed.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (onItemClickLister != null) {
                    onItemClickLister.onDelete(position);
                }
            }
        });
        return view;
    }

    public OnItemClickListener getOnItemClickLister() {
        return onItemClickLister;
    }

    public void setOnItemClickLister(OnItemClickListener onItemClickLister) {
        this.onItemClickLister = onItemClickLister;
    }

    public interface OnItemClickListener {
        void onDelete(int postion);
    }

    class ViewHolder {
        private RelativeLayout rl_car;
        private ImageView iv;
        private TextView text;
        private ImageView img_delete;
        private TextView tv_carType;

    }
}
