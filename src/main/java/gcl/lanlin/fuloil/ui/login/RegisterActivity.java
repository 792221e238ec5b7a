/*
 * Collects a phone, verification code, password typed twice and name, plus an optional ID number,
 * car code, company, share mobile and picture URL, then posts them to the register endpoint. The
 * code link posts the phone to a code endpoint and starts a 60-second countdown that keeps the
 * link unclickable. The picture button opens DriverPicActivity for a result whose URL fills
 * driverUrl. A successful registration saves the name and ID number to preferences and closes the
 * screen.
 */
package gcl.lanlin.fuloil.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.PersonCode_Data;
import gcl.lanlin.fuloil.sever.Register_Data;
import gcl.lanlin.fuloil.ui.home.DriverPicActivity;
import gcl.lanlin.fuloil.ui.mine.UserXieYiActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity {


    /**
     * Set to this activity in initView and used for every toast and Intent, so it stays null until
     * initView has run.
     */
    private Context context;
    @BindView(R.id.et_personPhone)
    EditText et_personPhone;
    @BindView(R.id.et_personCode)
    EditText et_personCode;
    @BindView(R.id.et_personPassWord1)
    EditText et_personPassWord1;
    @BindView(R.id.et_personPassWord2)
    EditText et_personPassWord2;
    @BindView(R.id.et_personCarCode)
    EditText et_personCarCode;
    @BindView(R.id.et_personCompany)
    EditText et_personCompany;
    @BindView(R.id.et_personIDCard)
    EditText et_personIDCard;
    @BindView(R.id.et_personIDNumber)
    EditText et_personIDNumber;
    @BindView(R.id.btn_driverPic)
    Button btn_driverPic;
    @BindView(R.id.et_shareMobile)
    EditText et_shareMobile;
    /**
     * URL returned by the picture screen. It starts empty, so registering without choosing a
     * picture sends an empty carImg.
     */
    private String driverUrl="";
    private TextView tv_getPersonCode;

    @Override
    protected void initView() {
        context=this;
        initActionBar(R.id.myActionBar);
        tv_getPersonCode = (TextView) findViewById(R.id.tv_getPersonCode);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void loadData() {

    }

    @OnClick({R.id.tv_getPersonCode, R.id.btn_registerGo,R.id.btn_driverPic,R.id.tv_user_protocol})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.btn_driverPic:
                intent.setClass(context,DriverPicActivity.class);
                intent.putExtra("driverUrl",driverUrl);
                // The current URL is passed along so the picture screen receives any earlier
                // choice. Request code 0 is never checked; onActivityResult reacts only to result
                // code 88.
                startActivityForResult(intent,0);
                break;
            case R.id.tv_getPersonCode:
                getPersonCode();

                break;
            case R.id.btn_registerGo:
                registerGo();
                break;

            case R.id.tv_user_protocol:
                intent.setClass(context,UserXieYiActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }


    /**
     * 点击注册
     */

    private void registerGo(){
        // Checks run in order and stop at the first failure: phone non-empty (no length check
        // here, unlike getPersonCode), then code, then both passwords filled and equal, then name.
        // ID number, car code, company and share mobile may be empty.
        String phone = et_personPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.showToast(context,"手机号不能为空");
            return;
        }

        String code = et_personCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)){
            ToastUtils.showToast(context,"验证码不能为空");
            return;
        }
        String password = et_personPassWord1.getText().toString().trim();
        String paypassword= et_personPassWord2.getText().toString().trim();

        if (TextUtils.isEmpty(password) || TextUtils.isEmpty(paypassword)){
                ToastUtils.showToast(context,"密码不能为空");
                return;
        }
        // Example: "abc123" and "abc124" stop here. The second field only confirms the first and
        // is not sent itself.
        if (!password.equals(paypassword)){
            ToastUtils.showToast(context,"两次密码输入不一致");
            return;
        }

        String personIDCard = et_personIDCard.getText().toString().trim();
        if (TextUtils.isEmpty(personIDCard)){
            ToastUtils.showToast(context,"姓名不能为空");
            return;
        }
        String personIDNumber = et_personIDNumber.getText().toString().trim();
        String carCode =et_personCarCode.getText().toString().trim();
        String company = et_personCompany.getText().toString().trim();

        dialog.show();
        // The name from personIDCard is sent as idName and personIDNumber as idCard. The warning
        // parameter is always "2".
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/register")
                .addParams("password",password)
                .addParams("phone",phone)
                .addParams("code",code)
                .addParams("carCode",carCode)
                .addParams("idName",personIDCard)
                .addParams("idCard",personIDNumber)
                .addParams("carImg",driverUrl)
                .addParams("warning","2")//预警方式
                .addParams("cpName",company)//所属单位
                .addParams("shareMobile",et_shareMobile.getText().toString().trim())
                .build()
                .execute(new GenericsCallback<Register_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(context,ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(Register_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())){
                            ToastUtils.showToast(context,response.getMessage());
                            return;
                        }
                        // Runs only after a "0" status: keeps the entered name and ID number
                        // locally under the keys personIDCard and personIDNumber, then closes back
                        // to the previous screen.
                        SharePreferencesUtils.put(context,"personIDCard",""+personIDCard);
                        SharePreferencesUtils.put(context,"personIDNumber",""+personIDNumber);
                        ToastUtils.showToast(context,"注册成功");
                        finish();
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void getPersonCode() {
        String phone = et_personPhone.getText().toString().trim();
        // Unlike registerGo, this rejects any phone that is not exactly 11 characters after
        // trimming, including an empty one.
        if (phone.length()!=11){
            ToastUtils.showToast(context,"手机号格式错误");
            return;
        }
        dialog.show();
        // The countdown starts as soon as the request is sent, before any reply, so the link stays
        // locked for the full 60 seconds whatever the outcome.
        timer.start();
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/getRegistarCode")
                .addParams("phone",phone)
                .build()
                .execute(new GenericsCallback<PersonCode_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtils.showToast(context,ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(PersonCode_Data response, int id) {
                        dialog.dismiss();
                        // Any non-"0" status shows a fixed failure message rather than the
                        // server's own.
                        if (!response.getStatus().equals("0")){
                            ToastUtils.showToast(context,"获取失败");
                            return;
                        }
                        ToastUtils.showToast(context,"发送验证码成功");
                        response.getMap().getCode();

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 88 carries a URL. Any other result, such as backing out of the picture
        // screen, leaves driverUrl and the button text as they were.
        if (resultCode == 88){
            driverUrl = data.getStringExtra("driverUrl");
            btn_driverPic.setText("行驶证已选择（点击更换）");
        }
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("注册", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    /**
     * Ticks every 1000 ms over 60000 ms. Integer division shows whole seconds, so 42500 ms left
     * reads "42s". onFinish restores the label and makes the view clickable again.
     */
    CountDownTimer timer = new CountDownTimer(60000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tv_getPersonCode.setClickable(false);
            tv_getPersonCode.setText(millisUntilFinished/1000 + "s");

        }

        @Override
        public void onFinish() {
            tv_getPersonCode.setText("获取验证码");
            tv_getPersonCode.setClickable(true);

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer no longer writes to the view after the activity is
        // gone.
        timer.cancel();
    }



}
