/*
 * Edits one address chosen in AddressActivity. initView takes the index and the full address list
 * from the intent, and loadData fills the form from the entry at that index and keeps its id and
 * region ids and names. Tapping the city opens a region picker whose callback overwrites the
 * region fields, and tapping the switch flips isDefault. The Save button in the action bar runs
 * postSubmit, which validates the form, posts every field and, on status "0", returns result 88 so
 * the list screen reloads.
 */
package gcl.lanlin.fuloil.ui.shopping;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.sever.AddressList_Data;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.select_city.GetAddress;

import java.util.ArrayList;

import okhttp3.Call;

public class EditAddressActivity extends BaseActivity {
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_name)
    EditText tv_name;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_phone)
    EditText tv_phone;
    @BindView(R.id.sw_default)
    SwitchButton sw_default;
    private String token;
    private String deliveryName;
    private String phone;
    private String provinceId;
    private String cityId;
    private String districtId;
    private String provinceName;
    private String cityName;
    private String districtName;
    private String address;
    private OptionsPickerView optionsPickerView;
    private int id;
    private int pos;
    private ArrayList<AddressList_Data.DataBean> listData = new ArrayList<>();
    /**
     * Sent as def; loadData overwrites it from the loaded entry, and the switch handler flips it
     * between 0 and 1.
     */
    private int isDefault = 1;//默认地址

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing.
        pos = intent.getIntExtra("pos", 0);
        // Replaces the initial empty list; loadData indexes into it, so the extra must hold at
        // least pos + 1 entries.
        listData = intent.getParcelableArrayListExtra("itemAddress");
        // Created once and reused for every tap on the city field.
        optionsPickerView = new OptionsPickerView(this);
        initActionBar(R.id.myActionBar);
    }

    @OnClick({R.id.tv_city, R.id.sw_default})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_city://区域
                // Hides the soft keyboard before the picker is shown.
                hintKbTwo();
                optionsPickerView.show();
                GetAddress getAddress = new GetAddress();
                getAddress.getaddress(getApplicationContext(), optionsPickerView, tv_city);
                // Overwrites all six region fields at once; if the user never picks, the values
                // set in loadData are sent unchanged.
                getAddress.setGetId(new GetAddress.GetId() {
                    @Override
                    public void id(String id1, String name1, String id2, String name2, String id3, String name3) {
                        provinceId = id1;
                        provinceName = name1;
                        cityId = id2;
                        cityName = name2;
                        districtId = id3;
                        districtName = name3;
                    }
                });
                break;
            case R.id.sw_default://默认地址
                // The switch and isDefault are set together so the value sent always matches what
                // is shown.
                if (isDefault == 1) {
                    sw_default.setChecked(false);
                    isDefault = 0;
                } else {
                    sw_default.setChecked(true);
                    isDefault = 1;
                }
                break;
        }
    }

    @Override
    protected void loadData() {
        // Depends on pos and listData having been set in initView.
        AddressList_Data.DataBean bean = listData.get(pos);
        id = bean.getId();
        deliveryName = bean.getdeliveryName();
        // Region ids and names are kept in fields so postSubmit can send them even when no new
        // region is picked.
        provinceId = bean.getprovinceId();
        cityId = bean.getcityId();
        districtId = bean.getdistrictId();
        provinceName = bean.getprovinceName();
        cityName = bean.getcityName();
        districtName = bean.getdistrictName();

        tv_name.setText(bean.getdeliveryName());
        tv_phone.setText(bean.getPhone());
        // Shown space-separated, e.g. "A B C".
        tv_city.setText(provinceName + " " + cityName + " " + districtName);
        et_address.setText(bean.getReceive());
        // def 1 turns the switch on; any other value turns it off.
        if (bean.getDef()==1){
            sw_default.setChecked(true);
            isDefault=1;
        }else {
            sw_default.setChecked(false);
            isDefault=0;
        }
    }

    /**
     * 发起编辑请求
     */
    private void postSubmit() {
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        // The form is read again on each save attempt, so edits made after a failed check are
        // picked up.
        deliveryName = tv_name.getText().toString();
        phone = tv_phone.getText().toString();
        address = et_address.getText().toString();
        // Checks run in order: name, phone format, city and detail address. The first failure
        // shows a toast and returns before any request; among the region fields only cityId is
        // checked.
        if (TextUtils.isEmpty(deliveryName)) {
            ToastUtils.showToast(getApplicationContext(), "姓名不能为空");
            return;
        }
        if (!MyUtils.checkPhoneNumber(phone)) {
            ToastUtils.showToast(getApplicationContext(), "手机号码格式错误");
            return;
        }
        if (TextUtils.isEmpty(cityId)) {
            ToastUtils.showToast(getApplicationContext(), "请选择城市");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtils.showToast(getApplicationContext(), "详细地址不能为空");
            return;
        }
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.1/api/cx/shoppingAddressEdit")
                .addParams("accessToken", token).addParams("id", id + "")
                .addParams("deliveryName", deliveryName).addParams("phone", phone)
                .addParams("provinceId", provinceId).addParams("cityId", cityId)
                .addParams("districtId", districtId).addParams("provinceName", provinceName)
                .addParams("cityName", cityName).addParams("districtName", districtName)
                .addParams("receive", address).addParams("def", String.valueOf(isDefault))
                .build()
                .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        EditAddressActivity.this.dialog.dismiss();
                        ToastUtils.showToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(SuccessBean response, int id) {
                        EditAddressActivity.this.dialog.dismiss();
                        // Comparing from the literal keeps a null status on the error branch
                        // instead of throwing.
                        if ("0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplicationContext(), "编辑成功");
                            // 88 matches the code AddressActivity.onActivityResult checks before
                            // it reloads the list.
                            setResult(88);
                            finish();
                        }else {
                            ToastUtils.showToast(getApplicationContext(), "系统异常");

                        }
                    }
                });
    }

    /**
     * 隐藏输入法
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Acts only when the input method is active and a focused view with a window token exists;
        // otherwise nothing happens.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_edit_address;
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        actionBar.isShowBottemLine(false)
                .setBarCenter("编辑地址", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setBarRight1("保存", 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        postSubmit();
                    }
                });
    }
}
