/*
 * Shows the message list, one row per ListBean with its text, its formatted creation time and a
 * read or unread label. The label and its colour both follow the isclick flag, so they always
 * change together.
 */
package gcl.lanlin.fuloil.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.Badger_Data;
import gcl.lanlin.fuloil.utils.MyUtils;

import java.util.List;

/**
 * 消息列表: 内容、时间, 未读的标出
 */
public class MessageAdapter extends BaseAdapter {
    private List<Badger_Data.DataBean.ListBean> data;

    public MessageAdapter(List<Badger_Data.DataBean.ListBean> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Null data counts as no rows.
        return data != null ? data.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        }
        Badger_Data.DataBean.ListBean bean = data.get(position);
        // The state view is kept in a local because it is set twice below.
        TextView tv_content = convertView.findViewById(R.id.tv_content);
        TextView tv_state = convertView.findViewById(R.id.tv_state);
        tv_content.setText(bean.getContext());
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(MyUtils.getTime(bean.getCreateTime()));
        // isclick 为 1 是已读
        tv_state.setText(bean.getIsclick() == 1 ? "已读" : "未读");
        // These are ARGB colours: opaque grey for read and opaque red for unread. Any isclick
        // value other than 1 counts as unread, including 0.
        tv_state.setTextColor(bean.getIsclick() == 1 ? 0xFF999999 : 0xFFE53935);
        return convertView;
    }
}
