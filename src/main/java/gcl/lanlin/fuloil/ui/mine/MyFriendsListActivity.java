/*
 * Shows the user's friends and the bonus earned from them. initView stores the access token, and
 * loadData then posts it to the friend-list endpoint. A successful reply fills the friend count,
 * the bonus total and a ListView backed by MyFriendsAdapter. Network errors become a toast through
 * ExceptionHandle, and both callbacks dismiss the progress dialog.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.MyFriendsAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.MyFrindsBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 功能：我的好友界面
 */

public class MyFriendsListActivity extends BaseActivity {
    @BindView(R.id.tv_countFriend)
    TextView tv_countFriend;//好友人数

    @BindView(R.id.tv_sumBonus)
    TextView tv_sumBonus;//分成收益

    @BindView(R.id.lv_community)
    ListView lv_community;//好友列表显示

    /**
     * Backing list for the adapter. Each successful reply appends its rows to this list.
     */
    private List<MyFrindsBean.MapBean.ListBean> data = new ArrayList<>();
    /**
     * Must be set by initView before getConsumption sends it; when nothing is stored it is an
     * empty string.
     */
    private String token;//token

    @Override
    protected int getLayout() {
        return R.layout.activity_friends;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
    }

    @Override
    protected void loadData() {
        getConsumption();
    }


    private void getConsumption() {
        // The dialog covers the request; both onError and onResponse dismiss it.
        dialog.show();
        //好友列表的信息
        OkHttpUtils.post()
                .url("http://203.0.113.1/api/cx/friendList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<MyFrindsBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("My", "e---" + e);
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(MyFrindsBean response, int id) {
                        dialog.dismiss();
                        // A null body or a missing map ends the handler quietly, so the labels and
                        // the list keep whatever they showed before.
                        if (response == null || response.getMap() == null) {
                            return;
                        }

                        // Appending "" turns the value into text. A bare int passed to setText
                        // would be read as a string resource id.
                        tv_countFriend.setText(response.getMap().getCountFriend() + "");
                        tv_sumBonus.setText(response.getMap().getSumBonus() + "");

                        data.addAll(response.getMap().getList());
                        // A new adapter is set over the same list on each successful reply.
                        lv_community.setAdapter(new MyFriendsAdapter(data));


                    }
                });

        // Registered right after the request is queued, so it is in place before any reply
        // arrives.
        lv_community.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    /**
     * 返回
     */
    @Override
    protected void initActionBar(int actionBarId) {
        // Title "我的好友", no bottom line, and a back icon that finishes the screen.
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("我的好友", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

}
