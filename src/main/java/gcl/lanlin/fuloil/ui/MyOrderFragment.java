/*
 * Shows the signed-in user's orders in a pull-to-refresh list filtered by a row of tabs, and lets
 * the user pay for, cancel or open an order. initView reads the access token, starts fetching the
 * user's balance and pay password, and wires up the list and tabs. loadData, each tab selection
 * and each pull-to-refresh post the selected tab index to the order-list service and hand the
 * result to the adapter. Paying runs as a chain: a balance check against the item's real pay
 * amount, a pay-password dialog compared with the fetched password, a payment request, and on
 * success a pay-order request followed by a list reload. The fields orderNumber, price, userMoney
 * and passWord carry state between these asynchronous callbacks.
 */
package gcl.lanlin.fuloil.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.MyOrderAdapter;
import gcl.lanlin.fuloil.base.BaseFragment;
import gcl.lanlin.fuloil.base.actionbar.ActionBar;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.MyOrderBean;
import gcl.lanlin.fuloil.sever.PayOrderBean;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.ui.mine.MyOrderInfoActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/*我的订单*/
public class MyOrderFragment extends BaseFragment implements SuperRecyclerView.LoadingListener{
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.recycleview)
    SuperRecyclerView recycleview;
    @BindView(R.id.myActionBar)
    ActionBar myActionBar;
    /**
     * Tab labels in display order; a tab's position (0 to 3) is sent unchanged as the status
     * filter, so reordering this array changes which orders each tab requests.
     */
    String[] tabs = {"全部", "待付款", "待发货", "已发货"};
    MyOrderAdapter myOrderAdapter;
    String token;
    /**
     * Position of the selected tab, starting at 0; every reload reuses it, so refreshes, cancels
     * and payments keep the current filter.
     */
    int status;
    /**
     * Latest order list from the server; the adapter's click positions index into it, so it must
     * stay in step with the data given to the adapter.
     */
    List<MyOrderBean.DataBean> dataBeans = new ArrayList<>();
    PayPassDialog paydialog;
    /**
     * Balance from getPayUser; it stays 0 until that request succeeds, so an earlier pay click on
     * a 25.0 order reports an insufficient balance.
     */
    double userMoney;
    /**
     * price and orderNumber are set when a pay button is clicked and read later by getOrderpayment
     * and getPayOrder, after the password has been entered.
     */
    double price;
    String orderNumber;
    /**
     * Pay password from getPayUser; it is null until that request succeeds.
     */
    String passWord;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        myActionBar.setVisibility(View.GONE);
        status = 0;
        // Read once here and sent with every request; an empty string is used when nothing is
        // stored.
        token = (String) SharePreferencesUtils.get(getActivity(), "accessToken", "");
        // Runs asynchronously alongside the list setup; its result is only used by later pay
        // clicks.
        getPayUser();
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycleview.setHasFixedSize(true);
        recycleview.setRefreshEnabled(true);
        // Load-more is off because each request returns the whole list for a status.
        recycleview.setLoadMoreEnabled(false);
        recycleview.setLoadingListener(this);
        recycleview.setRefreshProgressStyle(22);
        recycleview.setLoadingMoreProgressStyle(22);
        recycleview.setArrowImageView(R.mipmap.default_ptr_flip);
        // The tabs are added before the selection listener is registered, so the automatic
        // selection of the first tab sends no request; the first load comes from loadData.
        for (int i = 0; i < tabs.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabs[i]));
        }
        myOrderAdapter = new MyOrderAdapter(getActivity());
        recycleview.setAdapter(myOrderAdapter);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab does nothing because onTabReselected is empty;
                // pull-to-refresh reloads it instead.
                status = tab.getPosition();
                getMyOrder(status);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void loadData() {
        // First load uses status 0, the first tab.
        getMyOrder(status);
    }

    //我的订单
    private void getMyOrder(int i) {
        // Posts the token and the status as text; on success it replaces dataBeans, gives the list
        // to the adapter and registers the item callbacks again.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/orderList")
                .addParams("accessToken", token)
                .addParams("status", i + "")
                .build().execute(
                new GenericsCallback<MyOrderBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(final Call call, Exception e, int i) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        // Both callbacks dismiss the dialog inherited from BaseFragment.
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(final MyOrderBean response, int i) {
                        dialog.dismiss();
                        dataBeans = response.getData();
                        myOrderAdapter.setDatas(dataBeans);
                        // The listener's callbacks read the dataBeans field when a click happens,
                        // so positions always refer to the most recently loaded list.
                        myOrderAdapter.setOnItemClickLister(new MyOrderAdapter.OnItemClickListener() {
                            @Override
                            public void pay(int position) {
                                // The order number and price are stored before the balance check
                                // so the password dialog later pays for this order. For example, a
                                // balance of 100.0 against a real pay of 120.0 shows a toast,
                                // while a balance of 150.0 opens the dialog.
                                orderNumber = dataBeans.get(position).getPo().getOrderNumber();
                                price = dataBeans.get(position).getPo().getRealPay();
                                if (userMoney < dataBeans.get(position).getPo().getRealPay()) {
                                    ToastUtil.show(getActivity(), "余额不足");
                                } else {
                                    payDia();
                                }
                            }

                            @Override
                            public void cancle(int position) {
                                getCancelOrder(position);
                            }

                            @Override
                            public void onClick(int position) {
                                MyOrderBean.DataBean dataBean = new MyOrderBean.DataBean();
                                dataBean = dataBeans.get(position);
                                Intent intent = new Intent(getActivity(), MyOrderInfoActivity.class);
                                // The whole DataBean is passed as an extra, which requires it to
                                // be Serializable or Parcelable.
                                intent.putExtra("data", dataBean);
                                startActivity(intent);
                            }
                        });
                        recycleview.completeRefresh();
                    }
                });
    }

    /*取消订单*/
    private void getCancelOrder(int position) {
        // Sends the order number at the clicked position; on success the current tab is reloaded
        // so the cancelled order's new state shows.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/cancelOrder")
                .addParams("accessToken", token)
                .addParams("orderNumber", dataBeans.get(position).getPo().getOrderNumber())
                .build().execute(
                new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(final Call call, Exception e, int i) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(final SuccessBean response, int i) {
                        dialog.dismiss();
                        getMyOrder(status);
                        recycleview.completeRefresh();
                    }
                });
    }

    //获取用户数据
    private void getPayUser() {
        // A status of "0" counts as success and fills passWord and userMoney; any other status
        // shows the server message and leaves both fields unchanged.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/getPayUser")
                .addParams("accessToken", token)
                .build().execute(
                new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(final Call call, Exception e, int i) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(final PayUser_Data response, int i) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            PayUser_Data.DataBean data = response.getData();
                            passWord = data.getUser().getPayPassword();
                            userMoney = data.getMoney();
                        } else {
                            ToastUtil.show(getActivity(), response.getMessage());
                        }
                    }
                });
    }

    //弹出支付框
    private void payDia() {
        // A new dialog is built on each pay click; setGravity and setOutColse(false) anchor it to
        // the bottom and keep an outside touch from closing it.
        paydialog = new PayPassDialog(getActivity(), R.style.dialog);
        paydialog.setAlertDialog(false)
                .setWindowSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, 0.4f)
                .setOutColse(false)
                .setGravity(R.style.anim_menu_bottombar, Gravity.BOTTOM);
        PayPassView mpay = paydialog.getPayViewPass();
        mpay.setForgetText("忘记密码?");
        mpay.setForgetColor(getResources().getColor(R.color.colorTitleBar));
        mpay.setForgetSize(16);
        mpay.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // passContent.equals is called on the entered text, so a null passWord never
                // matches. On a match the payment starts and the dialog closes; a mismatch keeps
                // the dialog open.
                if (passContent.equals(passWord)) {
                    getOrderpayment();
                    paydialog.dismiss();
                } else {
                    ToastUtil.show(getActivity(), "支付密码错误");
                }

            }

            @Override
            public void onPayClose() {
                paydialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // The forget link only closes the dialog.
                paydialog.dismiss();
            }
        });
    }

    /*支付订单*/
    private void getOrderpayment() {
        // Sends the stored price as text, for example 25.0 becomes "25.0". Only a "0" status goes
        // on to getPayOrder, so the order is marked paid only after the payment succeeds.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/orderpayment")
                .addParams("accessToken", token)
                .addParams("money", price + "")
                .build().execute(
                new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(final Call call, Exception e, int i) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(final SuccessBean response, int i) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            getPayOrder();
                        } else {
                            ToastUtil.show(getActivity(), response.getMessage());
                        }
                    }
                });
    }

    private void getPayOrder() {
        // Uses the orderNumber stored at the pay click; on success the current tab is reloaded
        // without checking the response body.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/payOrder")
                .addParams("accessToken", token)
                .addParams("orderNumber", orderNumber)
                .build().execute(
                new GenericsCallback<PayOrderBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(final Call call, Exception e, int i) {
                        ToastUtil.show(getActivity(), ExceptionHandle.handleException(e).message);
                        Log.e("Shop", "e---------" + e);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(final PayOrderBean response, int i) {
                        dialog.dismiss();
                        getMyOrder(status);
                    }
                });
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        // The title is set with no bottom line, and the left button has an empty click handler.
        actionBar.isShowBottemLine(false);
        actionBar.setBarCenter("我的订单", 0, null);
        actionBar.setBarLeft("", 0, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    @Override
    public void onRefresh() {
        // The refresh indicator is completed right away, before the request returns; getMyOrder
        // completes it again when the list arrives.
        getMyOrder(status);
        recycleview.completeRefresh();
    }

    @Override
    public void onLoadMore() {

    }
}
