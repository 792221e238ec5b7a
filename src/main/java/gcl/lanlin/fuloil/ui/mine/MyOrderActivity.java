/*
 * Shows the signed-in user's orders in a four-tab list and lets the user open, cancel or pay for
 * an order. The access token is read from shared preferences once in initView, and every request
 * posts it to the server. Selecting a tab stores its position in status and reloads the list for
 * that status. Each reload replaces dataBeans and re-registers the adapter's click handlers, which
 * read that list by position. Paying runs as a chain: the balance and pay password fetched by
 * getPayUser gate the password dialog, a matching password calls getOrderpayment, then
 * getPayOrder, then a reload.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.MyOrderAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.MyOrderBean;
import gcl.lanlin.fuloil.sever.PayOrderBean;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyOrderActivity extends BaseActivity implements SuperRecyclerView.LoadingListener{
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
       @BindView(R.id.recycleview)
       SuperRecyclerView recycleview;
    MyOrderAdapter myOrderAdapter;
    /**
     * Position of the selected tab, sent to the server as the order status filter; 0 selects the
     * first tab.
     */
    int status;
    String token;
    /**
     * Tab labels in display order; each label's index is the status value sent for that tab.
     */
    String[] tabs={"全部","待付款","待发货","已发货"};
    /**
     * Latest order list from the server; click handlers index into it at click time, so its
     * positions must match what the adapter shows.
     */
    List<MyOrderBean.DataBean> dataBeans=new ArrayList<>();
    PayPassDialog paydialog;
    /**
     * Balance and pay password filled by getPayUser; until that reply arrives they stay 0.0 and
     * null, so any positive price is rejected as insufficient.
     */
    double userMoney;
    String passWord;
    /**
     * Amount and order number of the order being paid, set by the pay handler and read later by
     * getOrderpayment and getPayOrder.
     */
    double price;
    String orderNumber;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        status=0;
        // Defaults to an empty string when no token is stored; the requests still send it.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // Runs asynchronously; nothing waits for its reply before the user can tap pay.
        getPayUser();
        recycleview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleview.setHasFixedSize(true);
        recycleview.setRefreshEnabled(true);//下拉刷新
        // Load-more is off, which is why onLoadMore is empty.
        recycleview.setLoadMoreEnabled(false);//上拉加载
        recycleview.setLoadingListener(this);
        recycleview.setRefreshProgressStyle(22);
        recycleview.setLoadingMoreProgressStyle(22);
        recycleview.setArrowImageView(R.mipmap.default_ptr_flip);

        for (int i=0;i<tabs.length;i++){
            mTabLayout.addTab(mTabLayout.newTab().setText(tabs[i]));
        }
        myOrderAdapter = new MyOrderAdapter(this);
        recycleview.setAdapter(myOrderAdapter);
        // The listener is added after the tabs, so adding the first tab triggers no load; loadData
        // fetches the initial list. Reselecting the current tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                status=tab.getPosition();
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

    //获取我的订单列表
    private void getMyOrder(int status) {
        // Status goes out as text, e.g. the third tab sends status "2".
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/orderList").addParams("accessToken", token).addParams("status",status+"").build().execute(new GenericsCallback<MyOrderBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(MyOrderActivity.this, ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(MyOrderBean response, int id) {
                dialog.dismiss();
                // Replaces the list rather than appending to it; the handlers below read this
                // field when clicked.
                dataBeans = response.getData();
                myOrderAdapter.setDatas(dataBeans);
                myOrderAdapter.setOnItemClickLister(new MyOrderAdapter.OnItemClickListener() {

                    @Override
                    public void pay(int position) {
                        orderNumber = dataBeans.get(position).getPo().getOrderNumber();
                        price=dataBeans.get(position).getPo().getRealPay();
                        // Equal amounts pass, e.g. a balance of 50.0 and a realPay of 50.0 opens
                        // the password dialog.
                        if (userMoney < dataBeans.get(position).getPo().getRealPay()) {
                            ToastUtil.show(getApplication(), "余额不足");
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
                        // The new instance is replaced at once by the list entry, which is passed
                        // under "data" for MyOrderInfoActivity to read back as a Serializable.
                        MyOrderBean.DataBean dataBean=new MyOrderBean.DataBean();
                        dataBean=dataBeans.get(position);
                        Intent intent=new Intent(MyOrderActivity.this, MyOrderInfoActivity.class);
                        intent.putExtra("data",dataBean);
                        startActivity(intent);
                    }
                });
                // Stops the pull-to-refresh indicator once the new list is set.
                recycleview.completeRefresh();
            }
        });
    }

    //获取取消订单
    private void getCancelOrder(int position) {
        // Identifies the order by its number at the tapped position in the current list.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/cancelOrder").addParams("accessToken", token).addParams("orderNumber",dataBeans.get(position).getPo().getOrderNumber()).build().execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(MyOrderActivity.this, ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(SuccessBean response, int id) {
                dialog.dismiss();
                // Reloads the current tab on any parsed reply; the reply's status is not
                // inspected.
                getMyOrder(status);
                recycleview.completeRefresh();
            }
        });
    }

    //查询我的账户
    private void getPayUser() {
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getPayUser")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(),ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(PayUser_Data response, int id) {
                        dialog.dismiss();
                        // Status "0" marks success; only then are the pay password and balance
                        // stored, otherwise the server message is shown and both keep their
                        // previous values.
                        if("0".equals(response.getStatus())){
                            PayUser_Data.DataBean data = response.getData();
                            passWord = data.getUser().getPayPassword();
                            userMoney = data.getMoney();
                        }else{
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    //输入支付密码获取付款成功
        private void payDia() {
                //配置弹出框
                paydialog = new PayPassDialog(this, R.style.dialog);
        // Full width, content height, anchored at the bottom of the screen.
        paydialog.setAlertDialog(false)
                //大小
                .setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f)
        .setOutColse(false)
                .setGravity(R.style.anim_menu_bottombar, Gravity.BOTTOM);
        //得到布局
        PayPassView payViewPass = paydialog.getPayViewPass();
        payViewPass.setForgetText("忘记密码?");
        payViewPass.setForgetColor(getResources().getColor(R.color.colorTitleBar));
        payViewPass.setForgetSize(16);


        //输入事件方法
        payViewPass.setPayClickListener(new PayPassView.OnPayClickListener() {
            //参数 password 就是输入的密码
            @Override
            public void onPassFinish(String password) {
                // Compared with the password from getPayUser; a null stored password never
                // matches, so the wrong-password toast shows. The dialog is not dismissed on a
                // mismatch.
                if(password.equals(passWord)){
                    getOrderpayment();
                    paydialog.dismiss();
                }else{
                    ToastUtil.show(getApplication(), "支付密码错误");
                }
            }
            @Override
            public void onPayClose() {
                // Closing or tapping forgot only dismisses the dialog; no request is sent.
                paydialog.dismiss();
            }
            @Override
            public void onPayForget() {
                paydialog.dismiss();
            }
        });
    }

    /**
     * First payment step, posting the stored price; the order itself is paid only by getPayOrder,
     * after this reply has status "0".
     */
    private void getOrderpayment() {
        // The amount is the double turned into text, e.g. 100 becomes "100.0".
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/orderpayment").addParams("accessToken", token).addParams("money",""+price).build().execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                Log.e("Shop","e"+e);
                dialog.dismiss();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(SuccessBean response, int id) {
                dialog.dismiss();
                if ("0".equals(response.getStatus())) {
                    getPayOrder();
                }else{
                    ToastUtil.show(getApplication(),  response.getMessage());
                }
            }
        });

    }

    //支付订单
    private void getPayOrder() {
        // Uses the order number saved by the pay handler, so a list reload in between does not
        // change which order is paid.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/payOrder").addParams("accessToken", token).addParams("orderNumber",orderNumber).build().execute(new GenericsCallback<PayOrderBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                Log.e("Shop","e---------"+e);
                dialog.dismiss();
            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(PayOrderBean response, int id) {
                dialog.dismiss();
                // Reloads the current tab on any parsed reply so the list reflects the server
                // after payment.
                getMyOrder(status);
            }
        });

    }
    @Override
    protected void loadData() {
        // Initial load for status 0, as set in initView.
        getMyOrder(status);
    }

    @Override
    public void onRefresh() {
        getMyOrder(status);
        // Stops the indicator right away; the reply in getMyOrder stops it again.
        recycleview.completeRefresh();
    }

    @Override
    public void onLoadMore() {

    }
    @Override
    protected void initActionBar(int i) {
        super.initActionBar(i);
        // Hides the bar's bottom line, sets the title and makes the left back icon close the
        // screen.
        actionBar.isShowBottemLine(false)
                .setBarCenter("我的订单",0,null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }
}
