/*
 * Shows a promotion ranking. It reads the stored access token, posts it to the promotion-list
 * endpoint, and fills both a header and a list from the response. The header holds the user's own
 * name, rank, earnings and avatar. All of this happens in initView, and loadData is empty. The
 * adapter is attached before the request, so it already exists when the asynchronous callback
 * calls setDatas. The error callback and the success callback both dismiss the inherited dialog.
 */
package gcl.lanlin.fuloil.ui.extension;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.ExtensionListAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.ExtensionListBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.CircleImageView;

import okhttp3.Call;

/**
 * 推广榜单列表
 */
public class ExtensionListActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_rank)
    TextView tv_rank;
    @BindView(R.id.tv_sum)
    TextView tv_sum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Created in initView and filled by the response: list rows come from bean.getData(), while
     * the header fields come from bean.getMap().getMy().
     */
    ExtensionListAdapter extensionListAdapter;
    @BindView(R.id.iv_title)
    CircleImageView iv_title;

    /**
     * Read from shared preferences under "accessToken" with an empty-string default, and posted
     * unchanged as the request parameter.
     */
    private String token;
    @Override
    protected int getLayout() {
        return R.layout.activity_extension_list;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(getApplication(), "accessToken", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        extensionListAdapter = new ExtensionListAdapter(this);
        recyclerView.setAdapter(extensionListAdapter);

        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/promotion-list")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<ExtensionListBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // ExceptionHandle turns the exception into a message object whose message
                        // text is shown as a toast.
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(ExtensionListBean bean, int id) {
                        dialog.dismiss();
                        tv_name.setText(bean.getMap().getMy().getName());
                        // The rank is wrapped in Chinese ordinal text, so a rank of 3 is shown as
                        // 第3名.
                        tv_rank.setText("第" + bean.getMap().getMy().getRank() + "名");
                        // The earned amount is shown as 已赚 followed by whatever
                        // getSum().toString() yields.
                        tv_sum.setText("已赚" + bean.getMap().getMy().getSum().toString());
                        extensionListAdapter.setDatas(bean.getData());
                        // The avatar path in the response is appended to the same host the request
                        // used; if loading fails, Glide shows the mrtx drawable instead.
                        Glide.with(getApplicationContext())
                                .load("http://203.0.113.1" + bean.getMap().getMy().getUserLogo())
                                .error(R.drawable.mrtx)
                                .into(iv_title);
                    }
                });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        // Hides the bar's bottom line, centres the title, and uses the fh drawable as a back
        // button that just finishes the activity.
        actionBar.isShowBottemLine(false)
                .setBarCenter("推广榜单", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
