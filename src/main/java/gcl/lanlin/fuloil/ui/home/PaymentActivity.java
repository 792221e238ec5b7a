/*
 * Runs a screen for sending balance to another user identified by an 11-digit phone number, either
 * as a manual transfer or, when the launching intent carries isType 1, as a refuel payment tied to
 * a station id. On load it fetches the sender's balance and the list of purpose tags, and it looks
 * up the recipient's nickname whenever the phone field reaches 11 characters. The pay button
 * checks the amount, the balance, the phone number and that a nickname was found. It then asks for
 * the payment password in a SecurityDialog, confirms in an AlertDialog and posts to one of two
 * payment endpoints. Scanned QR codes and picked numbers come back through onActivityResult, and a
 * finished recharge triggers a balance refresh; token, phone, paypwd, userMoney, useType and
 * isType are shared by the click handler and the request methods.
 */
package gcl.lanlin.fuloil.ui.home;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.library.AutoFlowLayout;
import com.example.library.FlowAdapter;
import com.google.zxing.activity.CaptureActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.FinishEvent;
import gcl.lanlin.fuloil.sever.PayUser_Data;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.sever.RemarkBean;
import gcl.lanlin.fuloil.sever.UserName_Data;
import gcl.lanlin.fuloil.ui.mine.ForgetPayActivity;
import gcl.lanlin.fuloil.utils.EditInputFilter;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.PreferencesUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.CircleImageView;
import gcl.lanlin.fuloil.view.SecurityDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The inherited dialog is shown by getUserName before its request, and every request callback in
 * this class dismisses it on both success and error.
 */
public class PaymentActivity extends BaseActivity {
    @BindView(R.id.afl_cotent)
    AutoFlowLayout mFlowLayout;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.img_user)
    CircleImageView img_user;
    @BindView(R.id.et_payMoney)
    EditText et_payMoney;
    @BindView(R.id.tv_userMoney)
    TextView tv_userMoney;
    @BindView(R.id.lay_sign)
    LinearLayout lay_sign;
    @BindView(R.id.img_sign1)
    ImageView img_sign1;
    @BindView(R.id.img_sign2)
    ImageView img_sign2;
    @BindView(R.id.img_sign3)
    ImageView img_sign3;
    /**
     * Station id from the launching intent, 0 if absent; only postPayYmm sends it.
     */
    int stationId;
    /**
     * Access token read in initView and sent with every request this screen makes.
     */
    private String token;
    /**
     * phone is the signed-in user's own number and is used to block self-transfers; paypwd is the
     * locally stored payment password that the SecurityDialog input is compared with, and it is
     * re-read before each payment attempt.
     */
    private String phone,paypwd;
    /**
     * Balance from getPayUser; it stays 0 until that response arrives, so until then any positive
     * amount fails the balance check in btn_go.
     */
    private double userMoney;
    private String passWord;
    private String userName;
    /**
     * Request code for the QR scanner; 0x56 and 0 are used inline for recharge and phone picking.
     */
    private static final int REQ_CODE = 1028;
    /**
     * Tags from getRemark; the whole list is replaced on success and is indexed by flow-layout
     * position in both the adapter and the click listener.
     */
    List<RemarkBean.DataBean> remarkbean = new ArrayList<>();
    /**
     * Purpose tag sent with manual transfers: empty by default, 加油 in refuel mode, or the name of
     * the last tapped tag.
     */
    private String useType;
    /**
     * 1 selects refuel mode; any other value, including the default 0 when the extra is missing,
     * selects manual transfer.
     */
    int isType;

    /**
     * Restricts the amount field with EditInputFilter and loads the token and credentials. It then
     * switches the UI by mode: refuel mode hides the tag row and locks the phone field.
     */
    @Override
    protected void initView() {
        //设置输入类型
        InputFilter[] filters = {new EditInputFilter()};
        et_payMoney.setFilters(filters);

        // Called before isType is read below, which is why initActionBar reads the extra itself.
        initActionBar(R.id.myActionBar);

        // token and phone come through SharePreferencesUtils with empty defaults, while paypwd
        // comes through PreferencesUtils.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        phone = (String) SharePreferencesUtils.get(this, "phone", "");
        paypwd = PreferencesUtils.getString(this, "paypwd");
        // Dims the two scan shortcut icons; ImageView alpha runs from 0 to 255, so 100 is roughly
        // 40 percent opaque.
        img_sign1.setAlpha(100);
        img_sign3.setAlpha(100);
        useType = "";
        isType = getIntent().getIntExtra("isType", 0);
        stationId = getIntent().getIntExtra("stationId", 0);
        if (isType == 1) {
            lay_sign.setVisibility(View.GONE);
            et_phone.setEnabled(false);
            useType = "加油";
        } else {
            lay_sign.setVisibility(View.VISIBLE);
            et_phone.setEnabled(true);
        }

        //获取用户昵称
        userName = getIntent().getStringExtra("userName");
        // A prefilled recipient is looked up at once, so the nickname and avatar appear without
        // any typing.
        if (!TextUtils.isEmpty(userName)) {
            et_phone.setText(userName);
            getUserName();
        }
    }

    /**
     * One Intent is built per click and each case sets its target class. The shortcuts img_sign1
     * and img_sign3 also close this screen, while btn_scan_pay and btn_scans leave it on the back
     * stack.
     */
    @OnClick({R.id.btn_go,R.id.tv_phoneSelect, R.id.btn_scan,R.id.btn_forget,R.id.btn_scan_pay,R.id.btn_scans,R.id.img_sign1,R.id.img_sign2,R.id.img_sign3,R.id.bt_recharge})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

            // btn_scan_pay and img_sign3 open PaymentScanActivity with type "1"; btn_scans and
            // img_sign1 open it with type "2".
            case R.id.btn_scan_pay://界面1
                intent.setClass(getApplicationContext(), PaymentScanActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                break;
            case R.id.btn_scans://界面2
                intent.setClass(getApplicationContext(), PaymentScanActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                break;
            case R.id.img_sign1://界面2
                intent.setClass(getApplicationContext(), PaymentScanActivity.class);
                intent.putExtra("type","2");
                startActivity(intent);
                finish();
                break;
            case R.id.img_sign3://界面1
                intent.setClass(getApplicationContext(), PaymentScanActivity.class);
                intent.putExtra("type","1");
                startActivity(intent);
                finish();
                break;
            // The recharge result comes back with request code 0x56, which onActivityResult
            // answers with a balance refresh.
            case R.id.bt_recharge://充值
                intent.setClass(getApplicationContext(), RechargeActivity.class);
                intent.putExtra("type",1);
                startActivityForResult(intent,0x56);
                break;
            case R.id.btn_scan://打开扫描界面扫描条形码或二维码
                intent.setClass(getApplicationContext(), CaptureActivity.class);
                startActivityForResult(intent, REQ_CODE);
                break;
            case R.id.btn_forget:
                intent.setClass(getApplicationContext(), ForgetPayActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_phoneSelect:
                //选择手机号
                if(isType != 1){
                    intent.setClass(getApplicationContext(), PhoneSelectActivity.class);
                    startActivityForResult(intent,0);
                }
                break;
            case R.id.btn_go:
                //支付
                String payMoney = et_payMoney.getText().toString().trim();
                // "0".endsWith(x) is true only for an empty x or exactly "0", so "0.00" passes
                // here and is rejected by the 0.01 check below instead.
                if (TextUtils.isEmpty(payMoney) || "0".endsWith(payMoney)) {
                    ToastUtil.show(getApplication(),"支付金额不能为空");
                    return;
                }

                // Example: with a balance of 50.0, entering 50.01 stops here with the
                // insufficient-balance toast.
                if (Double.parseDouble(payMoney) > userMoney) {
                    ToastUtil.show(getApplication(),"余额不足");
                    return;
                }
                if (Double.parseDouble(payMoney) < 0.01) {
                    ToastUtil.show(getApplication(),"金额不可小于0.01");
                    return;
                }

                String phoneNumber = et_phone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showToast(getApplicationContext(),"手机号不能为空");
                    return;
                }
                // Only the length is checked here, so any 11-character value passes.
                if (phoneNumber.length() != 11) {
                    ToastUtil.show(getApplication(),"手机号格式错误");
                    return;
                }
                // Compares with the signed-in user's number loaded in initView.
                if (phone.equals(phoneNumber)) {
                    ToastUtil.show(getApplication(),"不能给自己转账");
                    return;
                }

                // The nickname label is filled only by a status-0 nickname lookup, so an empty
                // label is taken to mean an unknown recipient.
                if (TextUtils.isEmpty(tv_userName.getText().toString().trim())) {
                    ToastUtil.show(getApplication(),"不存在该用户");
                    return;
                }

                // Re-read because the password may have been set in ForgetPayActivity since
                // initView ran; when none is stored, the user is sent there instead of being asked
                // for it.
                paypwd = PreferencesUtils.getString(this, "paypwd");
                Log.e("Pay","paypwd--:"+(TextUtils.isEmpty(paypwd) ? "empty" : "set"));
                if(TextUtils.isEmpty(paypwd)){
                    ToastUtil.show(getApplication(),"系统升级，请设置支付密码");
                    intent.setClass(getApplicationContext(), ForgetPayActivity.class);
                    startActivity(intent);
                    return;
                }

                // Payment itself happens only after both the password dialog and the confirmation
                // dialog succeed.
                showDialog(payMoney, phoneNumber);


                break;
        }
    }

    @Override
    protected void loadData() {
        getPayUser();
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {


                // Every edit that leaves exactly 11 characters fires a lookup. Anything else
                // clears the nickname, so the btn_go check fails until a number of the right
                // length is entered.
                if (et_phone.getText().toString().length() == 11) {
                    //请求获取昵称接口
                    getUserName();
                } else {
                    tv_userName.setText("");
                    // Resets the avatar; if loading fails, Glide falls back to the dbtbh4 mipmap.
                    Glide.with(PaymentActivity.this).load("http://203.0.113.10")
                            .error(R.mipmap.dbtbh4).into(img_user);
                }
            }
        });




        //请求标签接口
        getRemark();
    }

    /**
     * Fetches the purpose tags and shows them as tappable views in the flow layout; the chosen tag
     * name becomes the useType that postPay sends.
     */
    private void getRemark(){
        //请求标签接口
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/getUseType")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<RemarkBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(final RemarkBean bean, int id) {
                        dialog.dismiss();
                        // Status "0" means success here, as in the other requests; any other
                        // status only shows the server message.
                        if ("0".equals(bean.getStatus())) {
                            remarkbean = bean.getData();

                            //获得layoutinflater对象
                            final LayoutInflater mInflater = LayoutInflater.from(PaymentActivity.this);
                            mFlowLayout.setAdapter(new FlowAdapter(remarkbean) {
                                @Override
                                public View getView(int position) {
                                    //先通过layoutinflater对象加载布局文件
                                    View view = mInflater.inflate(R.layout.special_item, null);
                                    TextView tv_textTag = (TextView) view.findViewById(R.id.tv_attr_tag);
                                    tv_textTag.setText(remarkbean.get(position).getName());
                                    return view;
                                }
                            });

                            mFlowLayout.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
                                @Override
                                public void onItemClick(int position, View view) {
                                    // Only the last tap counts; there is no deselect, so useType
                                    // keeps its previous value until another tag is tapped.
                                    useType = remarkbean.get(position).getName();
                                }
                            });

                        } else {
                            ToastUtil.show(getApplication(), bean.getMessage());
                        }
                    }
                });

    }

    /**
     * Looks up the nickname and avatar for whatever is in the phone field, reading it at call time
     * rather than taking a parameter.
     */
    private void getUserName() {
        dialog.show();
        //获取用户昵称
        final String phone = et_phone.getText().toString();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/getIDName")
                .addParams("accessToken", token)
                .addParams("phone", phone)
                .build()
                .execute(new GenericsCallback<UserName_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(final UserName_Data data, int id) {
                        dialog.dismiss();
                        // Status "2" clears the nickname, so btn_go reports an unknown user.
                        // Status "0" fills the name and avatar, with the avatar path appended to
                        // the server base and mrtx shown on failure. Any other status only shows a
                        // toast and leaves the label as it was.
                        if ("2".equals(data.getStatus())) {
                            ToastUtil.show(getApplication(), data.getMessage());
                            tv_userName.setText("");
                        } else if ("0".equals(data.getStatus())) {
                            tv_userName.setText(data.getData().getIDName());
                            Glide.with(PaymentActivity.this).load("http://203.0.113.10" + data.getData().getUserLogo())
                                    .error(R.drawable.mrtx).into(img_user);

                        } else {
                            ToastUtil.show(getApplication(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Loads the sender's balance; called from loadData and again after a recharge returns.
     */
    private void getPayUser() {
        //余额用户信息
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/getPayUser")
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
                    public void onResponse(final PayUser_Data data, int id) {
                        dialog.dismiss();
                        if ("0".equals(data.getStatus())) {
                            PayUser_Data.DataBean dataBean = data.getData();
                            passWord = dataBean.getUser().getPayPassword();

                            //更新余额
                            userMoney = dataBean.getMoney();
                            // Shown with a yuan sign through MyUtils.moneyFormat, while the raw
                            // double is kept in userMoney for the btn_go comparison.
                            tv_userMoney.setText("￥" + MyUtils.moneyFormat(userMoney));
                        } else {
                            ToastUtil.show(getApplication(), data.getMessage());
                        }
                    }
                });
    }


    /**
     * Uses a local SecurityDialog that is separate from the shared request dialog. The entered
     * password is checked against paypwd on the device, and a mismatch only shows a toast without
     * reaching the confirmation step.
     */
    private void showDialog(final String payMoney, final String phoneNumber) {
        SecurityDialog dialog = new SecurityDialog(this);
        dialog.setOnInputCompleteListener(new SecurityDialog.InputCompleteListener() {
            @Override
            public void inputComplete(String password) {
                if (!paypwd.equals(password)) {
                    ToastUtils.showToast(PaymentActivity.this,"密码错误");
                    return;
                }
                new AlertDialog.Builder(PaymentActivity.this)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // isType is read when the user confirms: refuel mode goes to the
                                // endpoint that takes stationId, and manual mode goes to the one
                                // that takes useType.
                                if (isType == 1) {
                                    //加油转账
                                    postPayYmm(payMoney, phoneNumber);
                                } else {
                                    //手动转账
                                    postPay(payMoney, phoneNumber);
                                }
                            }
                        }).setNegativeButton("取消", null)
                        .setTitle("确认付款？").show();

            }
        });
        dialog.show();
    }

    /**
     * Manual transfer sends the amount, recipient and useType. On status 0 it opens
     * PaySuccessActivity, posts a FinishEvent on the default EventBus for any subscribers, and
     * closes this screen.
     */
    private void postPay(String payMoney, String phoneNumber) {
        //转账
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/payment")
                .addParams("accessToken", token)
                .addParams("money", payMoney)
                .addParams("mobile", phoneNumber)
                .addParams("useType", useType)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(final PostSuccess_Data data, int id) {
                        dialog.dismiss();
                        if ("0".equals(data.getStatus())) {
                            Intent intent = new Intent(getApplicationContext(), PaySuccessActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new FinishEvent(""));
                            finish();
                        } else {
                            ToastUtil.show(getApplication(), data.getMessage());
                        }

                    }
                });
    }

    /**
     * Refuel payment follows the same flow as postPay but sends stationId in place of useType and
     * posts to a separate endpoint.
     */
    private void postPayYmm(String payMoney, String phoneNumber) {
        //转账
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/ymmOilPayment")
                .addParams("accessToken", token)
                .addParams("money", payMoney)
                .addParams("mobile", phoneNumber)
                .addParams("stationId", stationId + "")
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(final PostSuccess_Data data, int id) {
                        dialog.dismiss();
                        if ("0".equals(data.getStatus())) {
                            Intent intent = new Intent(getApplicationContext(), PaySuccessActivity.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new FinishEvent(""));
                            finish();
                        } else {
                            ToastUtil.show(getApplication(), data.getMessage());
                        }

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The balance refresh comes before the null check because a recharge may finish without a
        // result intent.
        if (requestCode == 0x56) {
            getPayUser();
        }
        if (intent == null)
            return;

        // Result code 88, whatever the request code, carries a number in "mobile". Setting the
        // text fires the watcher, which looks up the nickname once the text has 11 characters.
        if(resultCode == 88){
            et_phone.setText(intent.getStringExtra("mobile"));
        }

        if (requestCode == REQ_CODE) {
            String result = intent.getStringExtra("qrcode_result");
            if (TextUtils.isEmpty(result)) {
                ToastUtil.show(this, "扫码失败");
                return;
            }
            // A valid code has exactly four comma-separated fields with APP_USER_KEY first, and
            // the fourth is the recipient's phone, for example APP_USER_KEY,a,b,<phone>. A code
            // with a comma inside a field fails the count.
            String[] resultArray = result.split(",");
            if(resultArray.length != 4 || !"APP_USER_KEY".equals(resultArray[0])){
                ToastUtil.show(this, "无效二维码");
                return;
            }
            //获取昵称接口
            getUserName(result);
        }
    }

    /**
     * Handles a scanned code: it blocks self-transfer using the fourth field, then checks that the
     * recipient exists before passing the whole raw string to PaymentBalanceActivity, leaving this
     * screen's fields untouched. It expects the four-field format already checked in
     * onActivityResult, since it reads resultArray[3] directly.
     */
    private void getUserName(final String result) {
        final String[] resultArray = result.split(",");

        if(phone.equals(resultArray[3])){
            ToastUtil.show(this,"不能给自己转账");
            return;
        }

        dialog.show();
        //请求昵称接口
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/getIDName")
                .addParams("accessToken", token)
                .addParams("phone", resultArray[3])
                .build()
                .execute(new GenericsCallback<UserName_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(final UserName_Data data, int id) {
                        dialog.dismiss();

                        if ("0".equals(data.getStatus())) {

                            Intent intent = new Intent(PaymentActivity.this, PaymentBalanceActivity.class);
                            intent.putExtra("resultString", result);
                            startActivity(intent);
                        } else {
                            ToastUtil.show(getApplication(), data.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        isType = getIntent().getIntExtra("isType", 0);
        String title = "手动转账";
        if (isType == 1) {
            title = "加油转账";
        }
        actionBar.isShowBottemLine(false).setBarCenter(title, 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();

                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_payment;
    }
}
