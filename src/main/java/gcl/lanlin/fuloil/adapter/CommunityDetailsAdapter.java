/*
 * Shows the replies to one community post in a ListView. Each row has a floor number, the reply
 * text, the author name with 11-character names masked, the creation time and an avatar. The reply
 * list is fixed at construction, and getView reuses row views through a ViewHolder kept in the
 * view tag.
 */
package gcl.lanlin.fuloil.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.CommDetail_Data;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.view.CircleImageView;

import java.util.List;

public class CommunityDetailsAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor; a null list yields no rows.
     */
    private List<CommDetail_Data.DataBean.ReplyBbsBean> demOrder;
    private Context context;

    public CommunityDetailsAdapter(List<CommDetail_Data.DataBean.ReplyBbsBean> demOrder) {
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

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Taken from the parent on every call, so inflation and Glide use the list's own context.
        context = parent.getContext();
        View view;
        if(convertView == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_community_details , parent ,false);
            viewHolder.iv_title = (CircleImageView) view.findViewById(R.id.iv_title);
            viewHolder.tv_username = (TextView) view.findViewById(R.id.tv_username);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
            viewHolder.tv_floor = (TextView) view.findViewById(R.id.tv_floor);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        CommDetail_Data.DataBean.ReplyBbsBean replyBbsBean = demOrder.get(position);
        // Evaluated left to right, so position is added to 2 before the suffix is joined.
        // Numbering starts at 2: position 0 shows 2 and position 3 shows 5, not "32".
        viewHolder.tv_floor.setText(position + 2 + "楼");
        viewHolder.tv_content.setText(replyBbsBean.getRemark());
        String userName = replyBbsBean.getUserName();
        // Any other name, including null or empty, is shown as is. A masked name keeps characters
        // 0–2 and 7–10 with four asterisks between them.
        String namePhone = userName;
        // only 11-character names (phone numbers) are masked
        if(!TextUtils.isEmpty(userName) && userName.length() == 11){
            namePhone = userName.substring(0 , 3) + "****" + userName.substring(7, userName.length());
        }
        viewHolder.tv_username.setText(namePhone);
        viewHolder.tv_createTime.setText(MyUtils.getTime(replyBbsBean.getCreateTime()));
        // The avatar path is appended to a fixed host prefix, and the default avatar drawable is
        // shown if loading fails.
        Glide.with(context).load("http://203.0.113.10"+replyBbsBean.getUserLogo())
                .error(R.drawable.mrtx)
                .into(viewHolder.iv_title);

        return view;
    }

    class ViewHolder{
        private TextView tv_username;
        private TextView tv_floor;
        private TextView tv_content;
        private TextView tv_createTime;
        private CircleImageView iv_title;
    }

}
