/*
 * Runs the order-confirmation screen for buying one product: it shows the item passed in by
 * Intent, lets the user change the quantity, loads a delivery address and charges the user's
 * account balance. Submitting sets off a chain of callbacks: getPayUser fetches the balance, then
 * getOrder creates the order, popWindow opens a summary sheet, payDia checks the password,
 * getOrderpayment deducts the money and getPayOrder settles the order. Each step starts only from
 * the previous step's success callback, so they run one after another. The fields token,
 * addressId, num, bigDecimal, orderNumber and userMoney carry state between these steps. A
 * CloseEvent on EventBus finishes the screen; it is registered in initView and unregistered in
 * onDestroy.
 */
package gcl.lanlin.fuloil.ui.shopping;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.cesgroup.numpickerview.NumberPickerView;

import com.bumptech.glide.Glide;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.AddressInfoBean;
import gcl.lanlin.fuloil.sever.CloseEvent;
import gcl.lanlin.fuloil.sever.OrderSureBean;
import gcl.lanlin.fuloil.sever.PayOrderBean;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.ui.mine.ForgetPayActivity;
import gcl.lanlin.fuloil.ui.mine.MyOrderActivity;
import gcl.lanlin.fuloil.utils.BottomDialog;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import java.math.BigDecimal;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 确认订单
* */
public class ShoppingSureActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_addAddress)
    TextView tv_addAddress;

    @BindView(R.id.et_remarks)
    EditText et_remarks;

    @BindView(R.id.tv_name1)
    TextView tv_name1;

    @BindView(R.id.tv_price1)
    TextView tv_price1;

    @BindView(R.id.tv_value)
    TextView tv_value;

    @BindView(R.id.purchase_num1)
    NumberPickerView purchase_num1;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.image)
    ImageView image;

    /**
     * Access token read from preferences in initView and sent with every request below.
     */
    private String token;

    private String phone;

    int ids;
    int num;
    String name;
    String value;
    double price;
    int stock;
    String img_url;
    /**
     * Stays 0 until an address is loaded or picked; OnClick treats 0 as "no address" and blocks
     * submitting.
     */
    int addressId;
    /**
     * Order total (unit price × quantity, scale 2). It is shown in tv_price and the summary sheet,
     * compared with the balance in getOrder and sent as the amount in getOrderpayment.
     */
    BigDecimal bigDecimal;
    /**
     * Set by getOrder from the server reply and later sent by getPayOrder.
     */
    String orderNumber;
    TextView tv_phone, tv_paymoney;

    /**
     * paypwd is read from local preferences when the sheet's pay button is tapped, and payDia
     * compares the entered password with it.
     */
    String paypwd, passWord;

    ImageView img_close;
    Button btn_submit1;
    TextView tv_userMoney;
    /**
     * Balance set by getPayUser before getOrder runs, so the check in getOrder sees the current
     * value.
     */
    double userMoney;

    @BindView(R.id.tv_other)
    TextView tv_other;

    @BindView(R.id.lay_address1)
    LinearLayout lay_address1;

    /**
     * Kept in a field so popWindow can avoid stacking a second sheet and img_close can dismiss it.
     */
    private BottomDialog weightDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_shopping_sure;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy so that Event receives CloseEvent while
        // the screen exists.
        EventBus.getDefault().register(this);
        initActionBar(R.id.myActionBar);

        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        phone = (String) SharePreferencesUtils.get(this, "phone", "");

        Intent intent = getIntent();
        ids = intent.getIntExtra("ids", 0);
        // Quantity defaults to 1 and price to 0 when the extras are missing.
        num = intent.getIntExtra("num", 1);
        name = intent.getStringExtra("goodsname");
        value = intent.getStringExtra("value");
        price = intent.getDoubleExtra("price", 0);
        stock = intent.getIntExtra("stock", 0);
        img_url = intent.getStringExtra("img_url");

        tv_name1.setText(name);
        tv_price1.setText("￥" + price + "/件");
        tv_value.setText(value);

        // new BigDecimal(double) takes the exact binary value of the double, then the result is
        // rounded half-down to 2 places; e.g. price 12.5 and num 3 give 37.5, shown as "￥37.50".
        bigDecimal = new BigDecimal(price).multiply(new BigDecimal(num)).setScale(2, BigDecimal.ROUND_HALF_DOWN);
        tv_price.setText("￥" + bigDecimal);
        Glide.with(this).load("http://203.0.113.1" + img_url).error(R.drawable.img_error1).into(image);


        getNumberPicker();

    }

    @Override
    protected void loadData() {
        // Address loading is the only network call made on entry; balance and order calls wait for
        // the submit button.
        getAddressInfo();
    }

    private void getAddressInfo() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/getAddressInfo")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<AddressInfoBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(AddressInfoBean bean, int id) {
                        dialog.dismiss();
                        AddressInfoBean.DataBean data = bean.getData();

                        // A null data means the user has no stored address: the placeholder
                        // tv_other is shown and addressId keeps its value.
                        if (data != null) {
                            addressId = data.getId();
                            tv_name.setText(data.getDeliveryName() + "  " + data.getPhone());
                            tv_addAddress.setText(data.getProvinceName() + "  " + data.getCityName() + "  " + data.getDistrictName() + " " + data.getReceive());
                            lay_address1.setVisibility(View.VISIBLE);
                            tv_other.setVisibility(View.GONE);
                        } else {
                            tv_other.setVisibility(View.VISIBLE);
                            lay_address1.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Limits the picker to 1..stock and starts it at the quantity passed in; each limit breach
     * only shows a toast.
     */
    private void getNumberPicker() {

        purchase_num1.setMaxValue(stock)
                .setCurrentInventory(stock)
                .setMinDefaultNum(1)
                .setCurrentNum(num)
                .setmOnClickInputListener(new NumberPickerView.OnClickInputListener() {
                    @Override
                    public void onWarningForInventory(int maxInventory) {
                        Toast.makeText(ShoppingSureActivity.this, "超过最大库存", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onWarningMinInput(int minInputNum) {
                        Toast.makeText(ShoppingSureActivity.this, "低于最小设定值", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onWarningMaxInput(int maxInputNum) {
                        Toast.makeText(ShoppingSureActivity.this, "超过最大限制量", Toast.LENGTH_SHORT).show();
                    }
                });

        purchase_num1.setOnInputNumberListener(new NumberPickerView.OnInputNumberListener() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text (e.g. while the user clears the field) is skipped, so num and the
                // total keep their last values.
                if (!TextUtils.isEmpty(editable.toString())) {
                    // Recomputes the total with the same rounding as initView so both stay
                    // consistent.
                    num = Integer.parseInt(editable.toString());
                    bigDecimal = new BigDecimal(price).multiply(new BigDecimal(num)).setScale(2, BigDecimal.ROUND_HALF_DOWN);
                    tv_price.setText("￥" + bigDecimal);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.lay_address})
    public void OnClick(View v) {
        Intent it = new Intent();
        switch (v.getId()) {
            case R.id.btn_submit:
                // addressId is nonzero only after getAddressInfo found an address or
                // onActivityResult returned one.
                if (addressId == 0) {
                    ToastUtil.show(getApplication(), "请添加收货地址");
                    return;
                }
                // Starts the payment chain; the order is created only after the balance has been
                // fetched.
                getPayUser();
                break;
            case R.id.lay_address:
                // type 1 with request code 1 opens the address list for picking; the choice comes
                // back through onActivityResult.
                it.setClass(getApplicationContext(), AddressActivity.class);
                it.putExtra("type", 1);
                startActivityForResult(it, 1);
                break;
            default:
                break;
        }

    }


    private void getOrder() {
        // The activity's progress dialog; each callback below dismisses it on error and on
        // response.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/buyCartSave")
                .addParams("accessToken", token)
                .addParams("addressId", addressId + "")
                .addParams("ids", ids + "")
                .addParams("numbers", num + "")
                .addParams("message", et_remarks.getText().toString())
                .build()
                .execute(new GenericsCallback<OrderSureBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(OrderSureBean orderSureBean, int id) {
                        dialog.dismiss();
                        // The server signals success with status "0"; any other status, or missing
                        // data, shows the server message and stops the chain.
                        if (!"0".equals(orderSureBean.getStatus()) || orderSureBean.getData() == null) {
                            ToastUtil.show(getApplication(), orderSureBean.getMessage());
                            return;
                        }
                        orderNumber = orderSureBean.getData().getTotalOrderNumber();
                        // The balance is compared as doubles; e.g. balance 30.0 against a total of
                        // 37.50 shows the insufficient-balance toast and no sheet.
                        if (userMoney < bigDecimal.doubleValue()) {
                            ToastUtil.show(getApplication(), "余额不足");
                        } else {
                            popWindow();
                        }
                    }
                });
    }

    private void popWindow() {
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.pop_sureexchang, null);

        img_close = (ImageView) view.findViewById(R.id.img_close);
        btn_submit1 = (Button) view.findViewById(R.id.btn_submit1);
        tv_userMoney = (TextView) view.findViewById(R.id.tv_userMoney);
        tv_paymoney = (TextView) view.findViewById(R.id.tv_paymoney);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);

        // Masks the phone by keeping characters 0–2 and from index 7 onward; an 11-character
        // number shows its first 3 and last 4 digits.
        tv_phone.setText(phone.substring(0, 3) + "****" + phone.substring(7, phone.length()));
        tv_paymoney.setText("￥" + bigDecimal);
        // Both buttons route to this activity's onClick, which tells them apart by view id.
        img_close.setOnClickListener(this);
        btn_submit1.setOnClickListener(this);
        tv_userMoney.setText("" + MyUtils.moneyFormat(userMoney));

        // The check comes after inflation, so a repeat call while the sheet is open leaves the
        // existing sheet as it is.
        if (weightDialog != null && weightDialog.isShowing()) {
            return;
        }
        weightDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        //将布局设置给Dialog
        weightDialog.setContentView(view);
        weightDialog.show();//显示对话框
    }

    private void payDia() {
        // This local dialog shadows the activity's dialog field; onPayClose and onPayForget
        // dismiss this one.
        final PayPassDialog dialog = new PayPassDialog(this, R.style.dialog);
        dialog.setAlertDialog(false)
                .setWindowSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.4f)
                .setOutColse(false)
                .setGravity(R.style.anim_menu_bottombar, Gravity.BOTTOM);
        PayPassView payViewPass = dialog.getPayViewPass();
        payViewPass.setForgetText("忘记密码?");
        payViewPass.setForgetColor(getResources().getColor(R.color.colorTitleBar));
        payViewPass.setForgetSize(16f);
        payViewPass.setPayClickListener(new PayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String pass) {
                // The entered password is compared with the locally stored paypwd. On a match, a
                // confirmation alert must still be accepted before any money is requested.
                if (pass.equals(paypwd)) {
                    new AlertDialog.Builder(ShoppingSureActivity.this)
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    getOrderpayment();
                                }
                            }).setNegativeButton("取消", null).setTitle("确认付款？").show();
                } else {
                    ToastUtil.show(getApplication(), "支付密码错误");
                }
            }

            @Override
            public void onPayClose() {
                dialog.dismiss();
            }

            @Override
            public void onPayForget() {
                Intent it = new Intent();
                it.setClass(getApplicationContext(), ForgetPayActivity.class);
                startActivity(it);
                dialog.dismiss();
            }
        });
    }

    /**
     * Deducts bigDecimal from the balance, sending it in its string form, e.g. "37.50"; only
     * status "0" moves on to getPayOrder.
     */
    private void getOrderpayment() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/orderpayment")
                .addParams("accessToken", token)
                .addParams("money", bigDecimal + "")
                .build()
                .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        Log.e("Shop", "e" + e);
                        // Inside these callbacks, dialog refers to the activity's progress dialog,
                        // not the local dialog in payDia.
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(SuccessBean bean, int id) {
                        dialog.dismiss();
                        if ("0".equals(bean.getStatus())) {
                            getPayOrder();
                        } else {
                            ToastUtil.show(getApplication(), bean.getMessage());
                        }

                    }
                });
    }

    //订单支付
    private void getPayOrder() {
        // Sends the orderNumber stored by getOrder to settle the order.
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/payOrder")
                .addParams("accessToken", token)
                .addParams("orderNumber", orderNumber)
                .build()
                .execute(new GenericsCallback<PayOrderBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        Log.e("Shop", "e---------" + e);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(PayOrderBean bean, int id) {
                        dialog.dismiss();
                        // Posting CloseEvent makes every registered subscriber, this screen
                        // included, finish; the order list is then opened.
                        EventBus.getDefault().post(new CloseEvent(""));
                        Intent intent = new Intent(ShoppingSureActivity.this, MyOrderActivity.class);
                        startActivity(intent);
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(CloseEvent event) {
        Log.e("CloseEvent", "Event-----------");
        finish();
    }

    private void getPayUser() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.1/api/cx/getPayUser")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<PayUser_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(PayUser_Data payUser_data, int id) {
                        dialog.dismiss();
                        // Non-"0" status shows the server message and stops before an order is
                        // created.
                        if (!"0".equals(payUser_data.getStatus())) {
                            ToastUtil.show(getApplication(), payUser_data.getMessage());
                            return;
                        }

                        PayUser_Data.DataBean data = payUser_data.getData();
                        // Stores the server's pay password and balance, then creates the order so
                        // the balance check in getOrder has data.
                        passWord = data.getUser().getPayPassword();
                        userMoney = data.getMoney();
                        getOrder();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned Intent is treated as an address choice; addressId is set from its extras
        // and the address block replaces the placeholder.
        if (data != null) {
            Bundle information = data.getExtras();
            addressId = information.getInt("addressId");
            tv_name.setText(information.getString("name") + "  " + information.getString("phone"));
            tv_addAddress.setText(information.getString("city") + " " + information.getString("address"));
            lay_address1.setVisibility(View.VISIBLE);
            tv_other.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops holding this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        // Hides the bar's bottom line, sets the centered title, and makes the left back icon
        // finish the screen.
        actionBar.isShowBottemLine(false)
                .setBarCenter("订单确认", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                weightDialog.dismiss();
                break;
            case R.id.btn_submit1:
                // Read at tap time so a password set meanwhile in ForgetPayActivity is picked up.
                // When it is empty, the user is sent there instead of opening the password dialog.
                paypwd = PreferencesUtils.getString(this, "paypwd");
                if (TextUtils.isEmpty(paypwd)) {
                    ToastUtil.show(getApplication(), "系统升级，请设置支付密码");
                    Intent it = new Intent();
                    it.setClass(getApplicationContext(), ForgetPayActivity.class);
                    startActivity(it);
                    return;
                }
                payDia();
                break;
        }
    }
}
