/*
 * Shows the user's recharge records fetched from a server and returns the phone number of a tapped
 * record to the screen that opened it. The access token read during setup is sent with the list
 * request, so setup must run before loading. A successful response replaces the shared record
 * list. Records are then flagged where a new day begins, handed to the adapter, and a click
 * listener is attached that reads the same list.
 */
package gcl.lanlin.fuloil.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.PhoneSelectAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.TransactionList_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class PhoneSelectActivity extends BaseActivity {

    @BindView(R.id.lv_phone)
    ListView lv_phone;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private PhoneSelectAdapter phoneSelectAdapter;
    /**
     * Shared by the response callback, the day-flag pass and the click listener. It is cleared and
     * refilled on each successful response.
     */
    private List<TransactionList_Data.DataBean> allData = new ArrayList<>();
    private String token;

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_select;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // Falls back to an empty string when no token is stored, and the request is still sent
        // with it.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        phoneSelectAdapter = new PhoneSelectAdapter();
        lv_phone.setAdapter(phoneSelectAdapter);
    }

    @Override
    protected void loadData() {
        // Dismissed in both the error and response callbacks, so the loading dialog never stays up
        // after a reply.
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.1/api/cx/rechargeList")
                .addParams("accessToken", token)
                .addParams("game", "2")
                .build().execute(new GenericsCallback<TransactionList_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(TransactionList_Data response, int id) {
                dialog.dismiss();
                // Only status "0" counts as success. Any other status shows the server message and
                // leaves the list untouched.
                if ("0".equals(response.getStatus())) {
                    allData.clear();
                    allData.addAll(response.getData());
                    // An empty result only shows the empty label and skips fillData.
                    if (allData.size() == 0) {
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        tv_empty.setVisibility(View.GONE);
                        fillData();
                    }
                } else {
                    ToastUtil.show(getApplication(), response.getMessage());
                }
            }
        });
    }

    /**
     * Sets the day flag by comparing each record's day with the previous record only. For example,
     * days A, A, B give true, false, true, while A, B, A give three headers.
     */
    private void fillData() {
        for (int i = 0; i < allData.size(); i++) {
            TransactionList_Data.DataBean dataBean = allData.get(i);
            String day = MyUtils.getDay(dataBean.getAddTime());
            if (i == 0) {
                dataBean.setDayShow(true);
            } else {
                String day2 = MyUtils.getDay(allData.get(i - 1).getAddTime());
                if (day2.equals(day)) {
                    dataBean.setDayShow(false);
                } else {
                    dataBean.setDayShow(true);
                }
            }
        }
        phoneSelectAdapter.setData(allData);
        phoneSelectAdapter.notifyDataSetChanged();

        // Attached anew on every fillData call, replacing the earlier listener.
        lv_phone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the row position as an index into allData, the same list given to the
                // adapter.
                String phone = allData.get(position).getPhone();
                // A record with no phone number is ignored and the screen stays open.
                if (TextUtils.isEmpty(phone)) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("mobile", phone);
                // Result code 88 with the "mobile" extra is what the caller receives in its
                // activity result.
                setResult(88, data);
                finish();
            }
        });
    }

    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        actionBar
                .isShowBottemLine(false)
                .setBarCenter("交易记录", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes without setting a result.
                        PhoneSelectActivity.this.finish();
                    }
                });
    }
}
