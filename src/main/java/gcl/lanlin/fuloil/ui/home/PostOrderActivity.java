/*
 * Confirms a fuel order at one station: it reads station and price data from the launching Intent,
 * loads the station's gun numbers into a four-column grid, and turns the typed amount into an
 * estimated litre count and a payable price. On submit it checks that a gun is chosen, an amount
 * is typed and a payment password is stored locally, then shows a password pad. A matching
 * password plus a confirmation leads to getPay, which creates the order and then pays it with the
 * ids the first call returned. If the pay call returns a non-zero status, getThreeData queries the
 * order up to three times and opens PaySuccessActivity on a "0" status or after the third query.
 * Every request dismisses the inherited dialog when it ends, and the steps share the fields gunNo,
 * amountGun, outerOrderId and num.
 */
package gcl.lanlin.fuloil.ui.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.NumberAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.FinishEvent;
import gcl.lanlin.fuloil.sever.GenerateOrderBean;
import gcl.lanlin.fuloil.sever.NumberBean;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.ui.mine.ForgetPayActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.RecyclerViewSpacesItemDecoration;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.math.BigDecimal;
import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class PostOrderActivity extends BaseActivity {
    private int oilNo;
    private String gasId;
    private String gasLogoSmall;
    private String oilName;
    private String gasName;
    /**
     * Unit prices parsed from Intent extras: price is sent as priceUnit and multiplies the amount
     * in the payable price, while priceGun divides the amount for both the litre estimate and the
     * payable price.
     */
    BigDecimal price;
    BigDecimal priceOfficial;
    BigDecimal priceGun;
    /**
     * Last amount parsed from et_price by the text watcher; it stays null until the field first
     * holds text.
     */
    BigDecimal oilPrice;
    private String token;
    private GridLayoutManager gridLayoutManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    NumberAdapter numberAdapter;
    /**
     * Selected gun number, where -1 means none is chosen; OnClick refuses to submit while it is
     * -1.
     */
    private int gunNo;
    @BindView(R.id.img_url)
    ImageView img_url;
    @BindView(R.id.tv_oilType)
    TextView tv_oilType;
    @BindView(R.id.tv_oilname)
    TextView tv_oilname;
    @BindView(R.id.tv_num)
    TextView tv_num;


    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.tv_realprice)
    TextView tv_realprice;
    /**
     * Raw text of et_price captured on submit and sent unchanged as amountGun in both order
     * requests.
     */
    private String amountGun;
    /**
     * Payment password read from local preferences in OnClick; the pad in payDia compares the
     * entered digits against it.
     */
    private String paypwd;
    PayPassDialog payPassDialog;
    double userMoney;
    private String passWord;
    /**
     * Count of order queries in getThreeData that returned a non-zero status, reset to 0 after the
     * third.
     */
    private int num;
    private String orderId;
    /**
     * Set from the generateOrder response, replaced by the payGenerateOrder data when that call
     * returns a non-zero status, and sent with every order query.
     */
    private String outerOrderId;
    private String orderSn;
    /**
     * Status of the latest non-zero order query, handed to PaySuccessActivity after the third
     * attempt.
     */
    private int type;


    @Override
    protected int getLayout() {
        return R.layout.activity_post_order;
    }

    @Override
    protected void initView() {
        // -1 marks that no gun is selected yet.
        gunNo = -1;
        initActionBar(R.id.myActionBar);
        // Access token from shared preferences, empty if missing; every request in this screen
        // sends it.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // The launching Intent must carry these extras: the three price strings go through new
        // BigDecimal, so a missing or non-numeric value throws here.
        Bundle bundle = getIntent().getExtras();
        oilNo = bundle.getInt("oilNo", 0);
        gasId = bundle.getString("gasId");
        gasLogoSmall = bundle.getString("gasLogoSmall");
        oilName = bundle.getString("oilName");
        gasName = bundle.getString("gasName");
        price = new BigDecimal(bundle.getString("price"));
        priceOfficial = new BigDecimal(bundle.getString("priceOfficial"));
        priceGun = new BigDecimal(bundle.getString("priceGun"));
        tv_oilType.setText(oilName);
        tv_oilname.setText(gasName);
        Glide.with(this).load(gasLogoSmall).error(R.mipmap.img_other).override(120, 120).into(img_url);
        // Gun numbers are laid out four per row, with a spacing value of 5 on each side of every
        // item.
        gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        HashMap<String, Integer> maps = new HashMap<>();
        maps.put("top_decoration", 5);
        maps.put("bottom_decoration", 5);
        maps.put("left_decoration", 5);
        maps.put("right_decoration", 5);
        recyclerView.addItemDecoration(new RecyclerViewSpacesItemDecoration(maps));
        numberAdapter = new NumberAdapter(this);
        recyclerView.setAdapter(numberAdapter);
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // at most two decimal places
                if (s.toString().contains(".")) {
                    // Digits past the second decimal are cut: for "12.345" the dot is at index 2,
                    // 6-1-2 = 3 > 2, so the text becomes "12.34" and the cursor moves to its end.
                    // setText runs this watcher again with the shorter text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 2 + 1);
                        et_price.setText(s);
                        et_price.setSelection(s.length());
                    }
                }
                // a leading "." becomes "0."
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    et_price.setText(s);
                    et_price.setSelection(2);
                }
                // no further digits after a leading zero
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        et_price.setText(s.subSequence(0, 1));
                        et_price.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.e("Post", "s--:" + s.toString());
                // Recomputes both labels from the field's current text, rounding half-up to two
                // places. Example: amount 100, priceGun 7.50 and price 7.00 give 100 / 7.50 =
                // 13.33 L and 100 × 7.00 / 7.50 = 93.33 payable. An empty field clears the litre
                // label and shows a zero price.
                String oilStr = et_price.getText().toString().trim();
                if (!TextUtils.isEmpty(oilStr)) {
                    oilPrice = new BigDecimal(oilStr);
                    BigDecimal num = oilPrice.divide(priceGun, 2, BigDecimal.ROUND_HALF_UP);
                    tv_num.setText("约" + num.toString() + "L");
                    tv_realprice.setText("¥" + oilPrice.multiply(price).divide(priceGun, 2, BigDecimal.ROUND_HALF_UP));
                } else {
                    tv_num.setText("");
                    tv_realprice.setText("¥0.00");
                }


            }
        });

    }

    @Override
    protected void loadData() {
        // Both requests start at once; each one dismisses the inherited dialog when it finishes,
        // whichever ends first.
        getData();
        getPayUser();
    }

    /**
     * queryPriceByPhone
     */
    private void getData() {
        // Asks the server for this station's gun numbers for the chosen grade; status "0" means
        // success, and any other status shows the server message and leaves the grid unchanged.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/queryPriceByPhone").addParams("accessToken", token)
                .addParams("gasId", gasId)
                .addParams("oilNo", String.valueOf(oilNo))
                .build().execute(new GenericsCallback<NumberBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ExceptionHandle.ResponeThrowable esponeThrowable = ExceptionHandle.handleException(e);
                ToastUtil.show(PostOrderActivity.this.getApplication(), esponeThrowable.message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(NumberBean response, int id) {
                dialog.dismiss();
                if (!"0".equals(response.getStatus())) {
                    ToastUtil.show(PostOrderActivity.this.getApplication(), response.getMessage());
                    return;
                }
                numberAdapter.setDatas(response.getData());
                // New data clears any highlighted item, but gunNo keeps its old value until the
                // next tap.
                numberAdapter.setThisPosition(-1);
                numberAdapter.setOnItemClickLister(new NumberAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // A tap highlights the item, redraws the grid and stores that item's gun
                        // number for submission.
                        numberAdapter.setThisPosition(position);
                        numberAdapter.notifyDataSetChanged();
                        gunNo = numberAdapter.getItem(position).getGunNo();
                    }
                });
            }
        });
    }

    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        // Title bar without a bottom line; the left back button only closes this screen.
        actionBar.isShowBottemLine(false).setBarCenter("确认订单", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PostOrderActivity.this.finish();
                    }
                });

    }


    @OnClick({R.id.bt_post})
    public void OnClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.bt_post:
                // Checks run in order: gun chosen, amount not empty, local payment password
                // present. The first failure shows a toast and stops, and a missing password opens
                // ForgetPayActivity instead of the pad.
                amountGun = et_price.getText().toString();
                if (gunNo == -1) {
                    ToastUtil.show(getApplication(), "请选择抢号！");
                    return;
                }
                if (TextUtils.isEmpty(amountGun)) {
                    ToastUtil.show(getApplication(), "总金额不能为空！");
                    return;
                }
                paypwd = PreferencesUtils.getString(this, "paypwd");
                if (TextUtils.isEmpty(paypwd)) {
                    ToastUtil.show(getApplication(), "系统升级，请设置支付密码");
                    intent.setClass(getApplicationContext(), ForgetPayActivity.class);
                    startActivity(intent);
                    return;
                }
                payDia();
                break;
        }
    }

    /**
     * generateOrder
     */
    private void getPay() {
        // Two chained requests: generateOrder creates the order from gun, amount and both prices,
        // then its orderId, outerOrderId and orderSn go with the same parameters to
        // payGenerateOrder. A non-zero status from the first call closes the password pad and
        // shows the server message.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/generateOrder").addParams("accessToken", token)
                .addParams("gasId", gasId)
                .addParams("gunNo", gunNo + "")
                .addParams("amountGun", amountGun)
                .addParams("priceGun", priceGun.toString())
                .addParams("priceUnit", price.toString())
                .build().execute(new GenericsCallback<GenerateOrderBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                ExceptionHandle.ResponeThrowable esponeThrowable = ExceptionHandle.handleException(e);
                ToastUtil.show(PostOrderActivity.this.getApplication(), esponeThrowable.message);
                dialog.dismiss();
            }

            @Override
            public void onResponse(GenerateOrderBean response, int id) {
                dialog.dismiss();
                if (!"0".equals(response.getStatus())) {
                    payPassDialog.dismiss();
                    ToastUtil.show(PostOrderActivity.this.getApplication(), response.getMessage());
                    return;
                }
                orderId = response.getData().getOrderId();
                outerOrderId = response.getData().getOuterOrderId();
                orderSn = response.getData().getOrderSn();
                OkHttpUtils.post().url("http://203.0.113.10/api/cx/payGenerateOrder").addParams("accessToken", token)
                        .addParams("gasId", gasId)
                        .addParams("gunNo", gunNo + "")
                        .addParams("amountGun", amountGun)
                        .addParams("priceGun", priceGun.toString())
                        .addParams("priceUnit", price.toString())
                        .addParams("orderId", orderId)
                        .addParams("outerOrderId", outerOrderId)
                        .addParams("orderSn", orderSn)
                        .build().execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(PostOrderActivity.this.getApplication(), e.getMessage());
                        Log.e("Post", "i;-asdddddddddddddddddddddddddddd-" + e.getMessage());
                        dialog.dismiss();
                    }

                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(SuccessBean response, int id) {
                        dialog.dismiss();
                        // A non-zero status switches to polling: the response data replaces
                        // outerOrderId and the first query is sent with count 1. Status "0" goes
                        // straight to PaySuccessActivity with the returned data as the order and
                        // type 0.
                        if (!"0".equals(response.getStatus())) {
                            outerOrderId=response.getData();
                            getThreeData(1);

                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("order", response.getData());
                            intent.putExtra("type", Integer.parseInt(response.getStatus()));
                            intent.setClass(PostOrderActivity.this, PaySuccessActivity.class);
                            startActivity(intent);
                            // Posts a FinishEvent on the default EventBus for any subscribers,
                            // then closes this screen.
                            EventBus.getDefault().post(new FinishEvent(""));
                            finish();
                        }

                    }


                });
            }
        });
    }

    private void payDia() {
        /***
         * 支付窗口
         * */
        payPassDialog = new PayPassDialog(this, R.style.dialog);
        payPassDialog.setAlertDialog(false)
                .setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 0.4)
                .setOutColse(false)
                .setGravity(R.style.anim_menu_bottombar, Gravity.BOTTOM);
        final PayPassView payView = payPassDialog.getPayViewPass();

        payView.setForgetText("忘记密码?");
        payView.setForgetColor(getResources().getColor(R.color.colorTitleBar));
        payView.setForgetSize(16);
        payView.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String passContent) {
                // The entered digits are compared with the locally stored paypwd; on a match a
                // confirmation dialog appears, its positive button starts getPay and its negative
                // button closes the pad.
                if (passContent.equals(paypwd)) {
                    new AlertDialog.Builder(PostOrderActivity.this).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            getPay();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            payPassDialog.dismiss();
                        }
                    }).setTitle("确认付款？").show();
                } else {
                    // A wrong password clears the entered digits so the user can retry in the same
                    // pad.
                    payView.cleanAllTv();
                    ToastUtil.show(PostOrderActivity.this.getApplication(), "支付密码错误");
                }
            }

            @Override
            public void onPayClose() {
                payPassDialog.dismiss();
            }

            @Override
            public void onPayForget() {
                // Opens ForgetPayActivity and closes the pad, while this screen stays open
                // underneath.
                Intent intent = new Intent();
                intent.setClass(getApplicationContext(), ForgetPayActivity.class);
                startActivity(intent);
                payPassDialog.dismiss();
            }
        });
    }

    /**
     * 获取支付用户 getPayUser
     */
    private void getPayUser() {
        // Fetches the paying user's stored payment password and balance into passWord and
        // userMoney; a non-zero status only shows the server message.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getPayUser").addParams("accessToken", token)
                .build().execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ExceptionHandle.ResponeThrowable esponeThrowable = ExceptionHandle.handleException(e);
                ToastUtil.show(PostOrderActivity.this.getApplication(), esponeThrowable.message);
                dialog.dismiss();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(PayUser_Data response, int id) {
                dialog.dismiss();
                if (!"0".equals(response.getStatus())) {
                    ToastUtil.show(PostOrderActivity.this.getApplication(), response.getMessage());
                    return;
                }
                PayUser_Data.DataBean dataBean = response.getData();
                passWord = dataBean.getUser().getPayPassword();
                userMoney = dataBean.getMoney();


            }
        });
    }

    /**
     * 根据outerOrderId, 1-3次查询支付异步是否回调
     */
    private void getThreeData(int counts) {
        // Queries the order by outerOrderId, sending the attempt number as countOrder. Status "0"
        // opens PaySuccessActivity with type 0. Otherwise num counts failures: query 1 fails, num
        // = 1, query 2 is sent; it fails, num = 2, query 3 is sent; it fails, num = 3, no further
        // query, PaySuccessActivity opens with that status as type and num resets to 0.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/platformOrderQuery").addParams("accessToken", token)
                .addParams("outerOrderId", outerOrderId)
                .addParams("countOrder", counts + "")
                .build().execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                ExceptionHandle.ResponeThrowable esponeThrowable = ExceptionHandle.handleException(e);
                ToastUtil.show(PostOrderActivity.this.getApplication(), esponeThrowable.message);
                dialog.dismiss();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(SuccessBean response, int id) {
                Log.e("Post", "response.getStatus()--:" + response.getStatus());
                dialog.dismiss();
                // Closes the password pad if one has been created.
                if (payPassDialog != null) {
                    payPassDialog.dismiss();
                }
                if ("0".equals(response.getStatus())) {
                    Intent intent = new Intent();
                    intent.putExtra("order", outerOrderId);
                    intent.putExtra("type", Integer.parseInt(response.getStatus()));
                    intent.setClass(PostOrderActivity.this, PaySuccessActivity.class);
                    startActivity(intent);
                    EventBus.getDefault().post(new FinishEvent(""));
                    finish();
                } else {
                    num++;
                    if (num < 3) {
                        getThreeData(num + 1);
                    }
                    Log.e("Post", "num--:" + num);
                    type = Integer.parseInt(response.getStatus());
                    if (num == 3) {
                        Intent intent = new Intent();
                        intent.putExtra("order", outerOrderId);
                        intent.putExtra("type", type);
                        intent.setClass(PostOrderActivity.this, PaySuccessActivity.class);
                        startActivity(intent);
                        EventBus.getDefault().post(new FinishEvent(""));
                        finish();
                        num = 0;
                    }
                }

            }
        });

    }

    private Handler handler = new Handler();
    /**
     * Sets the litre label from oilPrice divided by price, rounded half-up to two places; oilPrice
     * must already be set by the text watcher when it runs.
     */
    final Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            BigDecimal num = oilPrice.divide(price, 2, BigDecimal.ROUND_HALF_UP);
            tv_num.setText("约" + num.toString() + "L");
        }
    };
}
