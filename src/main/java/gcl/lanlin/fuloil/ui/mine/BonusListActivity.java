/*
 * Shows a list of reward entries under a header row that holds the total reward amount. loadData
 * sets the adapter, inflates and adds the header, and then calls getTransaction. getTransaction
 * posts the stored access token. On status "0" it writes the total from the response map, replaces
 * allData and calls fillData. fillData switches between the empty view and the list, marks which
 * entries begin a new day, and passes the list to the adapter.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.BonusListAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.ShareListBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BonusListActivity extends BaseActivity {
    private String token;
    private int petroleum;
    TextView tv_price;
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    /**
     * The header is inflated in loadData before the request is sent. tv_price lives inside it and
     * is written in onResponse.
     */
    View header1;

    private BonusListAdapter bonusListAdapter;
    private List<ShareListBean.DataBean> allData = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_sharelist;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        token = (String) SharePreferencesUtils.get(getApplication(), "accessToken", "");
    }

    @Override
    protected void loadData() {
        bonusListAdapter = new BonusListAdapter();
        lv_list.setAdapter(bonusListAdapter);
        // Passing lv_list as the parent with attachToRoot false keeps the header's layout params,
        // while addHeaderView does the actual adding.
        header1 = LayoutInflater.from(this).inflate(R.layout.item_sharemoney, lv_list, false);
        tv_price = (TextView) header1.findViewById(R.id.tv_price);
        lv_list.addHeaderView(header1);

        getTransaction();
    }

    private void getTransaction() {
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/shareList")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<ShareListBean>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(ShareListBean object, int id) {
                        Log.e("f", "T" + object.getData());
                        dialog.dismiss();
                        if (!"0".equals(object.getStatus())) {
                            ToastUtil.show(getApplication(), object.getMessage());
                            return;
                        }
                        // The summoney value from the response map is formatted by
                        // MyUtils.moneyFormat and placed between the total label and the yuan
                        // unit.
                        tv_price.setText("总奖励金额：" + MyUtils.moneyFormat(object.getMap().getSummoney()) + "元");
                        allData.clear();
                        // The list is cleared first, so each response replaces the entries instead
                        // of adding to them.
                        allData.addAll(object.getData());
                        fillData();
                    }
                });
    }

    private void fillData() {
        // When the list is empty the whole ListView is hidden, the header with the total included,
        // and only tv_empty shows.
        if(allData.size()==0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_list.setVisibility(View.GONE);
        }else{
            tv_empty.setVisibility(View.GONE);
            lv_list.setVisibility(View.VISIBLE);

        }
        // An entry shows its day label when it is first or when its day differs from the previous
        // entry's day. For entries on days A, A, B the flags are true, false, true. Only adjacent
        // entries are grouped, so this depends on the server's order.
        for (int i = 0; i < allData.size(); i++) {
            ShareListBean.DataBean dataBean = allData.get(i);
            String day = MyUtils.getDay(dataBean.getRtime());

            if (i == 0) {
                dataBean.setDayShow(true);
            } else {
                ShareListBean.DataBean bean1 = allData.get(i - 1);
                String day1 = MyUtils.getDay(bean1.getRtime());
                if (day1.equals(day)) {
                    dataBean.setDayShow(false);
                } else {
                    dataBean.setDayShow(true);
                }
            }

        }
        // The adapter receives the same allData instance, with its day flags set, and then
        // redraws.
        bonusListAdapter.setData(allData);
        bonusListAdapter.notifyDataSetChanged();
    }

    /**
     * A title bar with no bottom line, the reward-list title and a back arrow that closes the
     * screen.
     */
    @Override
    protected void initActionBar(int viewid) {
        super.initActionBar(viewid);
        actionBar
                .isShowBottemLine(false)
                .setBarCenter("奖励金列表", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
