/*
 * Fills a ListView with community posts. Each row shows a masked author name, title, reply and
 * like counts, time, avatar, a grid of attached images and the post body rendered as HTML in a
 * WebView. setData supplies the list and setDeleteItem the delete callback. getView then binds one
 * post per row, reusing row views through a ViewHolder kept in the view tag. The delete button
 * appears only on posts whose author id matches the userId stored in shared preferences, and a
 * click on it reports the post id and row position to the callback.
 */
package gcl.lanlin.fuloil.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.sever.CommunityList_Data;
import gcl.lanlin.fuloil.utils.HtmlFormat;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.NoScrollWebView;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.view.CircleImageView;
import gcl.lanlin.fuloil.view.nine.NineGridView;
import gcl.lanlin.fuloil.view.nine.NineGridViewClickAdapter;
import gcl.lanlin.fuloil.view.nine.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

public class CommunityAdapter extends BaseAdapter {

    private List<CommunityList_Data.DataBean> allData;
    /**
     * Replaced by the parent's context on every getView call, so the value from setData is used
     * only until the first row is built.
     */
    private Context context;
    /**
     * Must be set through setDeleteItem before any delete button is clicked, because the click
     * handler calls it without a null check.
     */
    private DeleteItem deleteItem;

    public void setData(Context context, List<CommunityList_Data.DataBean> allData){
        this.allData = allData;
        this.context = context;
    }

    @Override
    public int getCount() {
        return allData != null ? allData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Every field is rebound on each call, so a recycled row keeps no value from the post it
     * showed before.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        context = parent.getContext();
        View view;
        if(convertView == null){
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_comm , parent ,false);
            viewHolder.tv_content = (TextView) view.findViewById(R.id.tv_content);
            viewHolder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            viewHolder.tv_username = (TextView) view.findViewById(R.id.tv_username);
            viewHolder.tv_count = (TextView) view.findViewById(R.id.tv_count);
            viewHolder.tv_click = (TextView) view.findViewById(R.id.tv_click);
            viewHolder.tv_createTime = (TextView) view.findViewById(R.id.tv_createTime);
            viewHolder.tv_delete = (TextView) view.findViewById(R.id.tv_delete);
            viewHolder.iv_title = (CircleImageView) view.findViewById(R.id.iv_title);
            viewHolder.nineGrid = (NineGridView) view.findViewById(R.id.nineGrid);
            viewHolder.wv_content = (NoScrollWebView) view.findViewById(R.id.wv_content);
            view.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }
        final CommunityList_Data.DataBean community_data = allData.get(position);
        String userName = community_data.getUserName();
        // An 11-character name keeps its first three and last four characters around four
        // asterisks, so "ABCDEFGHIJK" becomes "ABC****HIJK". Names of other lengths are shown
        // unchanged, and an empty name becomes null.
        if(!TextUtils.isEmpty(userName)){
            if(userName.length() == 11){
                userName = userName.substring(0 , 3) + "****" + userName.substring(7 , userName.length());
            }
        }else{
            userName = null;
        }
        viewHolder.tv_username.setText(userName);
        viewHolder.tv_title.setText(community_data.getTitle());
        viewHolder.tv_content.setText(community_data.getRemark());
        viewHolder.tv_count.setText(community_data.getCount()+"回帖");
        viewHolder.tv_click.setText(community_data.getCclick()+"点赞");
        viewHolder.tv_createTime.setText(MyUtils.getTime(community_data.getCreateTime()));
        Glide.with(context).load("http://203.0.113.10"+community_data.getUserLogo())
                .error(R.drawable.mrtx)
                .into(viewHolder.iv_title);

        // A comma-separated image field gives one ImageInfo per entry, with the same full URL
        // passed for both arguments. An empty field leaves the list empty. A new grid adapter is
        // set on every bind either way.
        List<ImageInfo> list = new ArrayList<>();
        String bbsImgs  = community_data.getBbsImgs();
        if(!TextUtils.isEmpty(bbsImgs)){
            String[] split = bbsImgs.split(",");
            for(String s : split){
                list.add(new ImageInfo("http://203.0.113.10"+s , "http://203.0.113.10"+s));
            }
        }
        viewHolder.nineGrid.setAdapter(new NineGridViewClickAdapter(context , list));

        // Both branches set visibility because a recycled row may still carry the previous post's
        // state.
        String userId = (String) SharePreferencesUtils.get(context, "userId", "");
        if(userId.equals(String.valueOf(community_data.getUserId()))){
            viewHolder.tv_delete.setVisibility(View.VISIBLE);
        }else{
            viewHolder.tv_delete.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so it captures this row's post id and position.
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem.ItemPos(community_data.getId() , position);
            }
        });

        // JavaScript is disabled, and shouldOverrideUrlLoading returns true so that tapping a link
        // in the body does not navigate the WebView away.
        WebSettings settings = viewHolder.wv_content.getSettings();
        settings.setDisplayZoomControls(false);
        settings.setJavaScriptEnabled(false);//不支持javascript
        viewHolder.wv_content.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return true;
            }
        });
        // The remark is reshaped by HtmlFormat.getNewContent before loading. The base URL makes
        // relative resource paths in it resolve against the host prefix.
        viewHolder.wv_content.loadDataWithBaseURL("http://203.0.113.10", HtmlFormat.getNewContent(community_data.getRemark()) , "text/html" , "UTF-8",null);

        return view;
    }

    class ViewHolder{
        private TextView tv_username;
        private TextView tv_title;
        private TextView tv_count;
        private TextView tv_content;
        private TextView tv_createTime;
        private TextView tv_delete;
        private TextView tv_click;
        private CircleImageView iv_title;
        private NineGridView nineGrid;
        private NoScrollWebView wv_content;
    }

    public void setDeleteItem(DeleteItem deleteItem){
        this.deleteItem = deleteItem;
    }

    /**
     * Receives the post id and the row position of the delete button that was clicked.
     */
    public interface DeleteItem{
        void ItemPos(int id , int position);
    }

}
