/*
 * Lists recharge transactions for one type value. getInstance stores that value; loadData attaches
 * the adapter and calls getTransaction, which posts the token and the value as "game" to the
 * rechargeList endpoint. On status "0", the response replaces allData and fillData runs. fillData
 * switches between the empty view and the list, marks which items start a new day, and pushes the
 * list to the adapter. The progress dialog is shown before each request and dismissed in both
 * callbacks.
 */
package gcl.lanlin.fuloil.ui.mine.f;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.TransactionListAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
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

public class TransactionFragment extends BaseFragment {
    @BindView(R.id.lv_list)
    ListView lv_list;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private int petroleum;
    private TransactionListAdapter transactionAdapter;
    /**
     * The same list object is handed to the adapter, so it must only be changed before
     * notifyDataSetChanged is called.
     */
    private List<TransactionList_Data.DataBean> allData = new ArrayList<>();
    private String token;

    /**
     * The value is stored on the instance and sent later as the "game" request parameter.
     */
    public static TransactionFragment getInstance(int petroleum) {

        TransactionFragment fragment = new TransactionFragment();
        fragment.petroleum = petroleum;
        return fragment;
    }

    @Override
    protected void initView() {
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");
    }

    @Override
    protected void loadData() {
        // The adapter is attached before the request starts, so the response callback always has a
        // list to fill.
        transactionAdapter = new TransactionListAdapter();
        lv_list.setAdapter(transactionAdapter);
        getTransaction();
    }

    private void getTransaction() {
        Log.e("f","String.valueOf(petroleum)"+String.valueOf(petroleum));
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/rechargeList")
                .addParams("accessToken", token)
                .addParams("game", String.valueOf(petroleum))
                .build()
                .execute(new GenericsCallback<TransactionList_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(TransactionList_Data TransactionList, int id) {
                        Log.e("f","T"+TransactionList.getData());
                        dialog.dismiss();
                        // On any status other than "0", the server message is toasted and the
                        // previous list is left unchanged.
                        if (!"0".equals(TransactionList.getStatus())) {
                            ToastUtil.show(getActivity(), TransactionList.getMessage());
                            return;
                        }
                        // Clearing before addAll makes each reload replace the list instead of
                        // appending to it.
                        allData.clear();
                        allData.addAll(TransactionList.getData());
                        fillData();
                    }

                });
    }

    private void fillData() {
        // An empty result hides the list and shows tv_empty; any item reverses that.
        if (allData.size() == 0) {
            tv_empty.setVisibility(View.VISIBLE);
            lv_list.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.GONE);
            lv_list.setVisibility(View.VISIBLE);
        }
        // Each item shows a day header only if its day differs from the item before it. For days
        // A, A, B the flags are true, false, true. Because only neighbours are compared, a day
        // that comes back after another day gets a second header.
        for (int i = 0; i < allData.size(); i++) {
            TransactionList_Data.DataBean p_data = allData.get(i);
            String nowTime = MyUtils.getDay(p_data.getAddTime());
            if (i == 0) {
                p_data.setDayShow(true);
            } else {
                String lastTimed = MyUtils.getDay(allData.get(i - 1).getAddTime());
                if (lastTimed.equals(nowTime)) {
                    p_data.setDayShow(false);
                } else {
                    p_data.setDayShow(true);
                }
            }
        }
        // setData receives allData itself, and notifyDataSetChanged redraws the list with the new
        // day flags.
        transactionAdapter.setData(allData);
        transactionAdapter.notifyDataSetChanged();

    }

    /**
     * 设置布局
     *
     * @return
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_transaction;
    }
}
