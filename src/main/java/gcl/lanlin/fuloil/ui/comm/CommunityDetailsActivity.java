/*
 * Screen that loads one forum post by the id in its intent. It shows the post in a list header,
 * with the replies below as rows. fillView needs the header, the adapter and replyList that
 * initView creates, so initView has to finish before any detail response arrives. Posting a reply
 * and liking both call getDetail again on success, so the whole screen is re-read from the server
 * rather than patched locally. Every request sends the stored accessToken and the post id.
 */
package gcl.lanlin.fuloil.ui.comm;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.CommunityDetailsAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CommDetail_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.CircleImageView;
import gcl.lanlin.fuloil.view.nine.NineGridView;
import gcl.lanlin.fuloil.view.nine.NineGridViewClickAdapter;
import gcl.lanlin.fuloil.view.nine.model.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 帖子详情: 楼主的帖子和回帖, 回帖、点赞
 */
public class CommunityDetailsActivity extends BaseActivity {
    @BindView(R.id.lv_details)
    ListView lv_details;
    @BindView(R.id.et_reply)
    EditText et_reply;
    private View header;
    /**
     * Post id from the intent. It is 0 when the extra is missing, and 0 is then sent as the id.
     */
    private int id;
    /**
     * The token is read once in initView, so a later login change is not picked up while this
     * screen lives.
     */
    private String token;
    private CommunityDetailsAdapter adapter;
    /**
     * The adapter is given this list at creation. fillView clears and refills this same object and
     * then notifies the adapter.
     */
    private List<CommDetail_Data.DataBean.ReplyBbsBean> replyList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_community_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id", 0);
        initActionBar(R.id.myActionBar);
        // Falls back to an empty string when no token is saved. The cast assumes the stored value
        // is a String.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        header = getLayoutInflater().inflate(R.layout.header_community_details, null);
        // With the header added, list position 0 is the post, so row positions are one ahead of
        // replyList indices.
        lv_details.addHeaderView(header);
        adapter = new CommunityDetailsAdapter(replyList);
        lv_details.setAdapter(adapter);
        // The like-count text in the header also acts as the like button.
        header.findViewById(R.id.tv_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBbs();
            }
        });
    }

    @Override
    protected void loadData() {
        getDetail();
    }

    private void getDetail() {
        // The dialog is dismissed in both callbacks, so it does not stay open after a failure.
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/bbsDetail")
                .addParams("accessToken", token)
                .addParams("id", String.valueOf(id))
                .build().execute(new GenericsCallback<CommDetail_Data>(new JsonGenericsSerializator()) {
            // Inside these callbacks, id is the callback's int parameter and hides the post id
            // field.
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(CommDetail_Data response, int id) {
                dialog.dismiss();
                // Status "0" means success. Any other value shows the server's message and leaves
                // the old content in place.
                if ("0".equals(response.getStatus())) {
                    fillView(response.getData());
                } else {
                    ToastUtil.show(getApplicationContext(), response.getMessage());
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    private void fillView(CommDetail_Data.DataBean data) {
        String userName = data.getUserName();
        // An 11-character name is masked as its first 3 characters, then ****, then its last 4;
        // for example, 13812345678 becomes 138****5678. Names of other lengths show unchanged.
        if (!TextUtils.isEmpty(userName) && userName.length() == 11) {
            userName = userName.substring(0, 3) + "****" + userName.substring(7);
        }
        ((TextView) header.findViewById(R.id.tv_username)).setText(userName);
        ((TextView) header.findViewById(R.id.tv_title)).setText(data.getTitle());
        ((TextView) header.findViewById(R.id.tv_content)).setText(data.getRemark());
        ((TextView) header.findViewById(R.id.tv_createTime)).setText(MyUtils.getTime(data.getCreateTime()));
        ((TextView) header.findViewById(R.id.tv_click)).setText(data.getCclick() + "点赞");
        // The logo path is appended straight to the host, so a path without a leading slash yields
        // a broken URL. If loading fails, the default avatar drawable is shown.
        Glide.with(this).load("http://203.0.113.10" + data.getUserLogo()).error(R.drawable.mrtx)
                .into((CircleImageView) header.findViewById(R.id.iv_title));
        List<ImageInfo> list = new ArrayList<>();
        // bbsImgs is a comma-separated list of paths; for example, "/a.jpg,/b.jpg" gives two
        // images, each used as both thumbnail and full view. A null or empty string gives an empty
        // grid.
        if (!TextUtils.isEmpty(data.getBbsImgs())) {
            for (String s : data.getBbsImgs().split(",")) {
                list.add(new ImageInfo("http://203.0.113.10" + s, "http://203.0.113.10" + s));
            }
        }
        ((NineGridView) header.findViewById(R.id.nineGrid)).setAdapter(new NineGridViewClickAdapter(this, list));
        // Clearing first keeps a reload from appending duplicates of rows already shown. A null
        // reply list leaves the list empty.
        replyList.clear();
        if (data.getReplyBbs() != null) {
            replyList.addAll(data.getReplyBbs());
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_reply)
    public void OnClick(View view) {
        // The input is trimmed, so text of only spaces counts as empty and is rejected.
        String remark = et_reply.getText().toString().trim();
        if (TextUtils.isEmpty(remark)) {
            ToastUtil.show(this, "请输入回复内容");
            return;
        }
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/replybbsAdd")
                .addParams("accessToken", token)
                .addParams("bbsId", String.valueOf(id))
                .addParams("remark", remark)
                .build().execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(PostSuccess_Data response, int id) {
                dialog.dismiss();
                if ("0".equals(response.getStatus())) {
                    // The box is cleared only after success, so a failed reply keeps the typed
                    // text for a retry.
                    et_reply.setText("");
                    // Reloads the whole post so that the new reply appears in the list.
                    getDetail();
                } else {
                    ToastUtil.show(getApplicationContext(), response.getMessage());
                }
            }
        });
    }

    /**
     * 点赞
     */
    private void clickBbs() {
        // Unlike the other two requests, this one shows no loading dialog. The server's message is
        // shown whether or not the like succeeds.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/clickBbs")
                .addParams("accessToken", token)
                .addParams("id", String.valueOf(id))
                .build().execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(PostSuccess_Data response, int id) {
                ToastUtil.show(getApplicationContext(), response.getMessage());
                if ("0".equals(response.getStatus())) {
                    // Reloads so the header shows the like count as the server now reports it.
                    getDetail();
                }
            }
        });
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        // Title bar with no bottom line; the left icon closes the screen.
        actionBar.isShowBottemLine(false)
                .setBarCenter("帖子详情", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
