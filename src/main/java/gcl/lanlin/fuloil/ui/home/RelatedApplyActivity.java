/*
 * Lets the user type an 11-digit phone number, look up that account's name and avatar while
 * typing, and send a request to link that number. initView installs the amount filter, sets up the
 * action bar and reads the stored token and phone. loadData attaches a text watcher that runs
 * getUserName once the number reaches 11 characters and clears the name and avatar otherwise. The
 * name TextView acts as shared state: OnClick submits through getPost only when both the number
 * and a looked-up name are present. A successful link request returns result code 88 to the caller
 * and closes the screen.
 */
package gcl.lanlin.fuloil.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PostSuccess_Data;
import gcl.lanlin.fuloil.sever.RemarkBean;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.sever.UserName_Data;
import gcl.lanlin.fuloil.utils.EditInputFilter;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class RelatedApplyActivity extends BaseActivity {
    /**
     * Bound by RelatedApplyActivity_ViewBinding; initView installs EditInputFilter on it so only
     * input that filter accepts reaches the amount postPay would send.
     */
    @BindView(R.id.et_payMoney)
    EditText et_payMoney;
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Filled only by a lookup that returns status "0" and cleared by the watcher or a status "2"
     * reply; OnClick reads an empty value as "user does not exist" and will not submit.
     */
    @BindView(R.id.tv_userName)
    TextView tv_userName;
    @BindView(R.id.img_user)
    CircleImageView img_user;
    private double userMoney;
    /**
     * Sent as the useType parameter of the payment request; initView resets it each time the
     * screen is set up.
     */
    private String useType;
    private String phone;
    private static final int REQ_CODE = 1028;
    /**
     * Read from shared preferences in initView and sent as accessToken with every request in this
     * class.
     */
    private String token;
    private String passWord;
    List <RemarkBean.DataBean > remarkbean = new ArrayList <>();


    @Override
    protected void initView() {
        // EditInputFilter decides what may be typed into the amount field; the platform applies it
        // to every edit.
        InputFilter []  filters =  {new EditInputFilter()};
        et_payMoney.setFilters(filters);
        initActionBar(R.id.myActionBar);
        // Both reads pass an empty-string default, so the casts to String succeed even when
        // nothing has been stored yet.
        token = (String) SharePreferencesUtils.get(this,"accessToken","");
        phone = (String) SharePreferencesUtils.get(this,"phone","");
        useType = "";
    }

    /**
     * Bound to btn_go by the generated binding. The checks run in order: an empty number is
     * reported first, then a missing name, and only then is getPost called. A number shorter than
     * 11 characters is also blocked, because the watcher keeps the name cleared at any other
     * length.
     */
    @OnClick({R.id.btn_go})
    public void OnClick(View view){
        Intent intent = new Intent();
        if (view.getId() == R.id.btn_go) {
            if(TextUtils.isEmpty(et_phone.getText().toString())){
                ToastUtil.show(getApplication(), "请输入关联手机号");
            }else if(TextUtils.isEmpty(tv_userName.getText().toString())){
                ToastUtil.show(getApplication(), "该用户不存在");
            }else{
                getPost();
            }
        }
    }

    @Override
    protected void loadData() {
        // Only afterTextChanged does any work; it runs after every edit, including deletions and
        // pastes.
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly 11 characters starts a lookup. For example, typing the 11th digit calls
                // getUserName; deleting one digit leaves 10, which clears the name and resets the
                // avatar, so submission is blocked again.
                if (et_phone.getText().toString().length() == 11){
                    getUserName();
                }else {
                    tv_userName.setText("");
                    // Resets the avatar; dbtbh4 is shown if this load fails.
                    Glide.with(RelatedApplyActivity.this)
                            .load("http://203.0.113.10")
                            .error(R.mipmap.dbtbh4)
                            .into(img_user);
                }

            }
        });
    }

    /**
     * Posts the token and the current number. The loading dialog shown here is dismissed in both
     * callbacks, so it closes on success and on failure.
     */
    private void getUserName() {
        dialog.show();
        String phoneNumber = et_phone.getText().toString();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/getIDName")
                .addParams("accessToken", token)
                .addParams("phone",phoneNumber)
                .build()
                .execute(new GenericsCallback<UserName_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(UserName_Data f, int i) {
                        dialog.dismiss();
                        // Status "2" shows the server message and clears the name, which blocks
                        // submission. Status "0" fills the name and avatar. Any other status only
                        // shows the message and leaves the name as it was.
                        if ("2".equals(f.getStatus())){
                            ToastUtil.show(getApplication(), f.getMessage());
                            tv_userName.setText("");
                        }else if ("0".equals(f.getStatus())){
                            tv_userName.setText(  f.getData().getIDName());
                            Glide.with(RelatedApplyActivity.this)
                                    .load("http://203.0.113.10"+f.getData().getUserLogo())
                                    .error(R.drawable.mrtx)
                                    .into(img_user);
                        }else {
                            ToastUtil.show(getApplication(), f.getMessage());
                        }

                    }
                });
    }

    /**
     * Sends the token and the typed number as mobile. Status "0" sets result code 88 for the
     * calling screen and finishes; any other status shows the server message and keeps the screen
     * open so the user can retry.
     */
    private void getPost() {
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/related_apply")
                .addParams("accessToken", token)
                .addParams("mobile", et_phone.getText().toString())
                .build()
                .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // Transport or parsing failures show a fixed message and log the exception
                        // under the tag "Shop".
                        ToastUtil.show(getApplication(), "系统异常");
                        Log.e("Shop", "e" + e);
                        dialog.dismiss();
                    }
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void onResponse(SuccessBean f, int i) {
                        dialog.dismiss();
                        if ("0".equals(f.getStatus())) {
                            ToastUtil.show(getApplication(), "申请成功，请等待审核!");
                            setResult(88);
                            finish();
                        } else {
                            ToastUtil.show(getApplication(), f.getMessage());
                        }
                    }
                });
    }

    /**
     * Posts token, amount, mobile and the current useType. Status "0" opens PaySuccessActivity and
     * closes this screen; otherwise the server message is shown.
     */
    private void postPay(String payMoney, String phone) {
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/payment")
                .addParams("accessToken", token)
                .addParams("money", payMoney)
                .addParams("mobile", phone)
                .addParams("useType",useType)
                .build()
                .execute(new GenericsCallback<PostSuccess_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(okhttp3.Call call, Exception e, int i) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(PostSuccess_Data f, int i) {
                        dialog.dismiss();
                        if ("0".equals(f.getStatus())){
                            Intent mintent = new Intent(getApplicationContext(),PaySuccessActivity.class);
                            startActivity(mintent);
                            finish();
                        }else {
                            ToastUtil.show(getApplication(), f.getMessage());
                        }
                    }
                });
    }

    /**
     * Hides the bar's bottom line and sets the centered title. The back icon finishes without
     * setting a result, so the caller does not get code 88 that way.
     */
    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        actionBar.isShowBottemLine(false).setBarCenter("申请关联", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

    }

    /**
     * BaseActivity uses this layout id when it builds the screen.
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_related_apply;
    }

}
