/*
 * Form for adding a shipping address with a name, phone, region, street detail and default flag.
 * Tapping the city field hides the keyboard and opens a picker driven by GetAddress, which fills
 * tv_city and reports region ids and names back through a callback. The switch toggles isDefault
 * between 0 and 1. Submit validates the inputs, posts every field to shoppingAddressAdd, and on
 * success sets result code 88 and finishes.
 */
package gcl.lanlin.fuloil.ui.shopping;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.select_city.GetAddress;

import okhttp3.Call;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.sw_default)
    SwitchButton sw_default;
    private OptionsPickerView optionsPickerView;
    /**
     * These six values are filled only by the GetAddress callback and stay null until a region is
     * picked.
     */
    private String provinceId, provinceName, cityName, districtName, cityId, districtId;
    private String deliveryName, phone, address, token;
    /**
     * Sent as the "def" parameter: 1 marks the new address as the default.
     */
    private int isDefault = 0;// 0未选中；1选中

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        optionsPickerView = new OptionsPickerView(this);
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
    }

    @Override
    protected void loadData() {
        // Starting unchecked keeps the switch consistent with isDefault's initial value of 0.
        sw_default.setChecked(false);
    }

    @OnClick({R.id.tv_city, R.id.sw_default, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            /** 选择省市区**/
            case R.id.tv_city:
                // The keyboard is hidden first so it does not cover the picker.
                hintKbTwo();
                optionsPickerView.show();
                GetAddress getAddress = new GetAddress();
                getAddress.getaddress(getApplicationContext(), optionsPickerView, tv_city);
                // The listener overwrites all six region fields together, so ids and names always
                // come from the same selection.
                getAddress.setGetId(new GetAddress.GetId() {
                    @Override
                    public void id(String provinceId_, String provinceName_, String cityId_, String cityName_, String districtId_, String districtName_) {
                        provinceId = provinceId_;
                        provinceName = provinceName_;
                        cityId = cityId_;
                        cityName = cityName_;
                        districtId = districtId_;
                        districtName = districtName_;
                    }
                });
                break;
            case R.id.sw_default:
                // isDefault is the source of truth, and the switch is forced to match it. From 0,
                // a tap sets the switch checked and isDefault to 1; the next tap reverses both.
                if (isDefault == 1) {
                    sw_default.setChecked(false);
                    isDefault = 0;
                } else {
                    sw_default.setChecked(true);
                    isDefault = 1;
                }
                break;
            case R.id.btn_submit:
               postSubmit();
                break;
        }

    }

    private void postSubmit() {
        // Values are read only at submit time, so edits made up to the last moment are included.
        deliveryName = tv_name.getText().toString();
        phone = tv_phone.getText().toString();
        address = et_address.getText().toString();
        // Checks run in the order name, phone, city, address; the first failure shows a toast and
        // returns before any request is made.
        if (TextUtils.isEmpty(deliveryName)) {
            ToastUtils.showToast(getApplicationContext(), "姓名不能为空");
            return;
        }
        boolean isPhone = MyUtils.checkPhoneNumber(phone);
        if (!isPhone) {
            ToastUtils.showToast(getApplicationContext(), "手机号码格式错误");
            return;
        }
        // Only cityId is checked, because the callback sets the province, city and district
        // together.
        if (TextUtils.isEmpty(cityId)) {
            ToastUtils.showToast(getApplicationContext(), "请选择城市");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(getApplicationContext(), "详细地址不能为空");
            return;
        }
        // The dialog is shown only after validation passes, and both callbacks dismiss it.
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/shoppingAddressAdd")
                .addParams("accessToken", token)
                .addParams("deliveryName", deliveryName)
                .addParams("phone", phone)
                .addParams("provinceId", provinceId)
                .addParams("cityId", cityId)
                .addParams("districtId", districtId)
                .addParams("provinceName", provinceName)
                .addParams("cityName", cityName)
                .addParams("districtName", districtName)
                .addParams("receive", address)
                .addParams("def", String.valueOf(isDefault))
                .build()
                .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        Log.e("ADD", "e----------" + e);
                        ToastUtils.showToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(SuccessBean successBean, int id) {
                        dialog.dismiss();
                        // Any status other than "0" shows a generic failure message and leaves the
                        // form open for another try.
                        if (!"0".equals(successBean.getStatus())) {
                            ToastUtils.showToast(getApplicationContext(), "系统异常");
                            return;
                        }
                        ToastUtils.showToast(getApplicationContext(), "添加成功");
                        // Result code 88 tells the calling screen that an address was added.
                        setResult(88);
                        finish();
                    }
                });
    }


    /**
     * 设置标题:
     */
    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar
                .isShowBottemLine(false)
                .setBarCenter("添加收货地址", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });

    }

    // 关闭键盘事件
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can return null when nothing is focused, so it is checked before its
        // window token is used.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 设置布局
     *
     * @return
     */
    @Override
    protected int getLayout() {
        return R.layout.activity_add_address;
    }
}
