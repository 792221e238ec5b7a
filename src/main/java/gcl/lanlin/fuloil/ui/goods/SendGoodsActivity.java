/*
 * Lets a shipper publish a new freight listing or edit an existing one, chosen by the integer "id"
 * extra: 0 means create, and any other value loads that record first. initView reads the id, token
 * and date lists, and in edit mode calls getData to prefill the form; loadData fetches the
 * payment-method names that feed the pay-way wheel. Tapping a form row either opens a picker
 * activity, whose result comes back through onActivityResult by request code, or opens a bottom
 * dialog of wheels. The car-type parts and the loading time and term live in fields rather than
 * being read back from views. getPost validates the form and posts it to one endpoint, adding the
 * id only in edit mode.
 */
package gcl.lanlin.fuloil.ui.goods;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.CarBean;
import gcl.lanlin.fuloil.sever.GoodsDetailsBean;
import gcl.lanlin.fuloil.sever.MessageEvent;
import gcl.lanlin.fuloil.sever.SuccessBean;
import gcl.lanlin.fuloil.utils.BottomDialog;
import gcl.lanlin.fuloil.utils.DateUtils;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.MyUtils;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.SoftKeyBoardListener;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.utils.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * The dialog and actionBar fields used throughout are not declared here, so they come from
 * BaseActivity.
 */
public class SendGoodsActivity extends BaseActivity {
   /**
    * Holds the contact phone number; getPost requires it to be exactly 11 characters after
    * trimming.
    */
   @BindView(R.id.et_contacts)
    EditText et_contacts;
    /**
     * et_dun and et_fang are sent as the weight and volume parameters; getPost only needs one of
     * the two to be filled.
     */
    @BindView(R.id.et_dun)
    EditText et_dun;
    @BindView(R.id.et_fang)
    EditText et_fang;
    @BindView(R.id.lay_cartype)
    LinearLayout lay_cartype;
    @BindView(R.id.lay_date)
    LinearLayout lay_date;
    @BindView(R.id.lay_end)
    LinearLayout lay_end;
    @BindView(R.id.lay_payway)
    LinearLayout lay_payway;
    @BindView(R.id.lay_start)
    LinearLayout lay_start;
    @BindView(R.id.tv_cartype)
    TextView tv_cartype;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_end)
    TextView tv_end;
    /**
     * Although it carries a tv_ prefix this is an EditText; its trimmed text is validated and sent
     * as the goods name.
     */
    @BindView(R.id.tv_goodsname)
    EditText tv_goodsname;
    @BindView(R.id.tv_paytype)
    TextView tv_paytype;
    @BindView(R.id.tv_start)
    TextView tv_start;
    @BindView(R.id.tv_start_Details)
    TextView tv_start_Details;
    @BindView(R.id.tv_end_Details)
    TextView tv_end_Details;
    /**
     * Shows the goods type picked in GoodsTypeActivity or loaded by getData; its text is submitted
     * directly as goodsType.
     */
    @BindView(R.id.tv_goodstype)
    TextView tv_goodstype;
    @BindView(R.id.tv_type)
    TextView tv_type;
    /**
     * Tag for the log lines written by the wheel selection listeners.
     */
    private final String TAG = "SendGoodsActivity";
    /**
     * Loading-time periods shown on the time wheel; the selected string itself, not its index, is
     * stored in loadingTerm and sent to the server.
     */
    private static final String[] PLANETS = new String[]{"全天(00:00-24:00)", "凌晨(00:00-06:00)", "上午(06:00-12:00)", "下午(12:00-18:00)", "晚上(18:00-24:00)"};
    /**
     * Loading and unloading modes for the type wheel; the chosen text is copied into tv_type and
     * submitted from there.
     */
    private static final String[] TYPEPLANETS = new String[]{"一装一卸", "一装两卸", "一装多卸", "两装一卸", "两装两卸", "多装多卸"};
    /**
     * sevendate supplies the date values submitted as loadingTime, while the date wheel shows
     * new_sevendate, so the two lists must stay index-aligned for the confirmed position to pick
     * the matching value.
     */
    List<String> sevendate;
    List<String> new_sevendate;
    /**
     * bottomDialog is rebuilt on every popWindow call, while weightDialog is created once in
     * initView and reused, which lets the keyboard listener dismiss it.
     */
    private BottomDialog bottomDialog,weightDialog;
    WheelView date_wheelview;
    WheelView time_wheelview;
    WheelView type_wheelview;
    /**
     * Wheel indices captured when a picker's confirm button is tapped; only datePoistion and
     * timePoistion are used afterwards, to index sevendate and PLANETS.
     */
    int datePoistion, timePoistion, typePoisiton;
    /**
     * useCarType, conductor, vehicleType, loadingTime and loadingTerm are the values getPost
     * actually sends, while the text views only show a combined form of them; initView sets
     * several to empty strings so validation and request parameters do not see null before a
     * picker returns.
     */
    String token,loadingCity, unloadingCity, loadingAddress, unloadingAddress, loadingTime, loadingTerm, useCarType, conductor, vehicleType, weight, volume, name,loadingCityId,unloadingCityId,goodsType, loadingType, payWay;
    /**
     * paywayname accumulates names from the car-info response; payway is its array form handed to
     * the pay-way wheel.
     */
    private List<String> paywayname = new ArrayList<>();
    List<CarBean.MapBean.PayWayBean> payWayBeans = new ArrayList<>();
    /**
     * id is 0 for a new listing and the server record id when editing; it selects the title, the
     * prefill request and whether getPost includes an id.
     */
    int id,payPoisiton;
    GoodsDetailsBean.MapBean.SendOutGoodsBean sendOutGoodsBean;
    String[] payway;
    TextView tv_mainTitle,tv_text;
    LinearLayout pop_date;
    WheelView payway_wheelview;
    PopupWindow popupWindow;
    List<String> wstrings;
    /**
     * Min and max inputs of the weight dialog, read together when its confirm button is tapped.
     */
    EditText et_minWeight, et_maxWeight;

    @Override
    protected int getLayout() {
        return R.layout.activity_send_goods;
    }

    @Override
    protected void initView() {
        // Read before initActionBar, because the title is chosen from this value.
        id = getIntent().getIntExtra("id", 0);
        initActionBar(R.id.myActionBar);
        // Falls back to an empty token when none is stored, so the requests still send the
        // parameter.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        sevendate = DateUtils.getSevendate();
        new_sevendate = DateUtils.getSevendate();
        // The first two entries are relabelled for display only; the value submitted is still read
        // from sevendate at the same index.
        new_sevendate.set(0, "今天");
        new_sevendate.set(1, "明天");
        wstrings = DateUtils.get7week();
        loadingAddress = "";
        unloadingAddress = "";
        loadingTime = "";
        loadingTerm = "";
        useCarType = "";
        conductor = "";
        vehicleType = "";
        // Created up front so both the keyboard listener and popWindowWeight share this one
        // instance.
        weightDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }
            @Override
            public void keyBoardHide(int height) {
                // Hiding the soft keyboard also closes the weight dialog, so dismissing the
                // keyboard ends weight entry.
                weightDialog.dismiss();

            }
        });
        // Only an existing listing has data to load; a new one starts from the empty defaults set
        // above.
        if (id != 0) {
            getData();
        }
    }

    /**
     * Loads the stored listing for id and copies it into the views and into the fields getPost
     * validates, so an unchanged edit can be resubmitted without reopening any picker.
     */
    private void getData() {
        // Shown here and dismissed in both callbacks, so the form stays blocked until the request
        // ends either way.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/sendGood-detail")
                .addParams("accessToken", token)
                .addParams("id", id + "")
                .build()
                .execute(new GenericsCallback<GoodsDetailsBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("GoodsDetails", "e-------" + e);
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(GoodsDetailsBean response, int id) {
                        dialog.dismiss();
                        sendOutGoodsBean = new GoodsDetailsBean.MapBean.SendOutGoodsBean();
                        sendOutGoodsBean = response.getMap().getSendOutGoods();
                        // The car-type parts go into fields because getPost checks and sends these
                        // fields, not tv_cartype.
                        useCarType = sendOutGoodsBean.getUseCarType();
                        conductor = sendOutGoodsBean.getConductor();
                        vehicleType = sendOutGoodsBean.getVehicleType();
                        tv_start.setText(sendOutGoodsBean.getLoadingCity());
                        tv_end.setText(sendOutGoodsBean.getUnloadingCity());
                        tv_start_Details.setText(sendOutGoodsBean.getLoadingAddress());
                        tv_end_Details.setText(sendOutGoodsBean.getUnloadingAddress());
                        // Joins the three parts for display only; for example a conductor of "9.6"
                        // shows as "9.6米/" followed by vehicle type, a slash and use-car type.
                        tv_cartype.setText(sendOutGoodsBean.getConductor() + "米/" + sendOutGoodsBean.getVehicleType() + "/" + sendOutGoodsBean.getUseCarType());
                        tv_goodstype.setText(sendOutGoodsBean.getName() + "," + sendOutGoodsBean.getWeight() + "吨，" + sendOutGoodsBean.getVolume() + "方");
                        et_dun.setText(sendOutGoodsBean.getWeight());
                        et_fang.setText(sendOutGoodsBean.getVolume());
                        tv_goodsname.setText(sendOutGoodsBean.getName());
                        // This replaces the summary written a few lines earlier, so tv_goodstype
                        // ends up showing the goods type, which is what getPost checks and sends.
                        tv_goodstype.setText(sendOutGoodsBean.getGoodsType());
                        tv_type.setText(sendOutGoodsBean.getLoadingType());
                        tv_paytype.setText(sendOutGoodsBean.getPayWay());
                        et_contacts.setText(sendOutGoodsBean.getContacts());
                        // A stored loading time of 0 means none was set; otherwise
                        // MyUtils.getStandardTime formats it, and that string is resent unchanged
                        // unless the date picker replaces it.
                        if (sendOutGoodsBean.getLoadingTime() == 0) {
                            loadingTime = "";
                        } else {
                            loadingTime = MyUtils.getStandardTime(sendOutGoodsBean.getLoadingTime());

                        }
                        if (TextUtils.isEmpty(sendOutGoodsBean.getLoadingTerm())) {
                            loadingTerm = "";
                        } else {
                            loadingTerm = sendOutGoodsBean.getLoadingTerm();
                        }
                        // When both parts are empty the view holds a single space, which trims to
                        // empty, so getPost still asks for a loading time.
                        tv_date.setText(loadingTime + " " + loadingTerm);

                    }
                });
    }

    @Override
    protected void loadData() {
        // Only the pay-way list is fetched here; the listing itself is loaded from initView in
        // edit mode.
        payWay();
    }

    /**
     * Fetches car information and keeps only its pay-way names, turning them into the array the
     * pay-way wheel shows.
     */
    private void payWay() {
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/car-info")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<CarBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(CarBean response, int id) {
                        dialog.dismiss();
                        payWayBeans = response.getMap().getPayWay();
                        // Names are appended in response order, and the wheel later lists them in
                        // that same order.
                        for (int i = 0; i < payWayBeans.size(); i++) {
                            paywayname.add(payWayBeans.get(i).getName());
                        }
                        // Until this array is assigned, popWindow gives the pay-way wheel an empty
                        // list instead.
                        payway = paywayname.toArray(new String[paywayname.size()]);


                    }
                });
    }

    /**
     * Request codes 1 to 6 used here are matched one-to-one in onActivityResult to decide which
     * field the returned data fills.
     */
    @OnClick({R.id.bt_post, R.id.lay_date, R.id.lay_payway, R.id.lay_type, R.id.lay_start_Details, R.id.lay_start, R.id.lay_end_Details, R.id.lay_cartype, R.id.lay_goodstype, R.id.lay_end})
    public void OnClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.lay_start:
                intent.setClass(getApplicationContext(), AreaActivity.class);
                // from_to 0 marks the loading city and 1 the unloading city; results return under
                // request codes 1 and 2.
                intent.putExtra("from_to", 0);
                startActivityForResult(intent, 1);
                break;
            case R.id.lay_end:
                intent.setClass(getApplicationContext(), AreaActivity.class);
                intent.putExtra("from_to", 1);
                startActivityForResult(intent, 2);
                break;
            case R.id.lay_cartype:
                intent.setClass(getApplicationContext(), CarTypeActivity.class);
                startActivityForResult(intent, 3);
                break;
            case R.id.lay_start_Details:
                intent.setClass(getApplicationContext(), AddressDetailActivity.class);
                // The current detail text is passed along so the address screen can start from it;
                // request codes 4 and 5 separate start from end.
                intent.putExtra("addressDetails", tv_start_Details.getText().toString());
                startActivityForResult(intent, 4);
                break;
            case R.id.lay_end_Details:
                intent.setClass(getApplicationContext(), AddressDetailActivity.class);
                intent.putExtra("addressDetails", tv_end_Details.getText().toString());
                startActivityForResult(intent, 5);
                break;
            case R.id.lay_goodstype:
                intent.setClass(getApplicationContext(), GoodsTypeActivity.class);
                startActivityForResult(intent, 6);
                break;
            case R.id.bt_post:
                getPost();
                break;
            // The three wheel pickers share one dialog layout; the type argument decides which
            // wheels are visible and which field confirm writes.
            case R.id.lay_date:
                popWindow(1);
                break;
            case R.id.lay_type:
                popWindow(2);
                break;
            case R.id.lay_payway:
                popWindow(3);
                break;
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows a toast and returns, so no request
     * is sent until every check passes.
     */
    private void getPost() {
        if (TextUtils.isEmpty(tv_start.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请选择装货地");
            return;
        }if (TextUtils.isEmpty(tv_end.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请选择卸货地");
            return;
        }
        // Car type and length are checked through the fields filled by onActivityResult or
        // getData, not through tv_cartype.
        if (TextUtils.isEmpty(useCarType)) {
            ToastUtils.showToast(getApplicationContext(), "请选择车型");
            return;
        }
        if (TextUtils.isEmpty(conductor)) {
            ToastUtils.showToast(getApplicationContext(), "请选择车长");
            return;
        }
        // Fails only when both are empty; either weight or volume alone is enough.
        if (TextUtils.isEmpty(et_dun.getText().toString())
                && TextUtils.isEmpty(et_fang.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入重量或体积");
            return;
        }
        // Trim removes only leading and trailing spaces, so eleven digits with surrounding spaces
        // pass while internal spaces make the length wrong.
        if (TextUtils.isEmpty(et_contacts.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请输入联系人手机号");
            return;
        } else if (et_contacts.getText().toString().trim().length() != 11) {
            ToastUtils.showToast(getApplicationContext(), "联系人手机号格式错误");
            return;
        }
        if (TextUtils.isEmpty(tv_goodsname.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请输入货物名称");
            return;
        }
        if (TextUtils.isEmpty(tv_goodstype.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请选择货物类型");
            return;
        }
        // The text is only set by the date picker or getData, so this effectively requires one of
        // them to have run.
        if (TextUtils.isEmpty(tv_date.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请输入装货时间");
            return;
        }
        if (TextUtils.isEmpty(tv_type.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请选择装卸方式");
            return;
        }
        if (TextUtils.isEmpty(tv_paytype.getText().toString().trim())) {
            ToastUtils.showToast(getApplicationContext(), "请输入支付方式");
            return;
        }
        // Every callback of the requests below dismisses this dialog.
        dialog.show();
        // A zero id creates a listing; any other id edits that record through the same endpoint
        // with the id added.
        if (id == 0) {
            // Sends weight and volume exactly as typed, so one of them may be empty; the loading
            // time and term come from the fields, not from tv_date.
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10/api/cx/sendOutGoods")
                    .addParams("accessToken", token)
                    .addParams("loadingCity", tv_start.getText().toString())
                    .addParams("loadingAddress", tv_start_Details.getText().toString())
                    .addParams("unloadingCity", tv_end.getText().toString())
                    .addParams("unloadingAddress", tv_end_Details.getText().toString())
                    .addParams("useCarType", useCarType)
                    .addParams("conductor", conductor)
                    .addParams("vehicleType", vehicleType)
                    .addParams("weight", et_dun.getText().toString())
                    .addParams("volume", et_fang.getText().toString())
                    .addParams("contacts", et_contacts.getText().toString())
                    .addParams("name", tv_goodsname.getText().toString().trim())
                    .addParams("goodsType", tv_goodstype.getText().toString())
                    .addParams("loadingTime", loadingTime)
                    .addParams("loadingTerm", loadingTerm)
                    .addParams("loadingType", tv_type.getText().toString().trim())
                    .addParams("payWay", tv_paytype.getText().toString().trim())
                    .build()
                    .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialog.dismiss();
                            ToastUtils.showToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                            Log.e("SendGoodsActivity", "e" + e);
                        }

                        @Override
                        public void onResponse(SuccessBean response, int id) {
                            dialog.dismiss();
                            // Status "0" counts as success; any other status shows the server
                            // message and leaves the form open for correction.
                            if ("0".equals(response.getStatus())) {
                                ToastUtils.showToast(getApplicationContext(), "发布成功");
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                intent.putExtras(bundle);
                                // Returns result code 88 with an empty extras bundle to the
                                // caller, then closes the screen.
                                setResult(88, intent);
                                finish();

                            } else {
                                ToastUtils.showToast(getApplicationContext(), response.getMessage());
                            }
                        }
                    });
        } else {
            // Same parameters as the create branch plus the record id.
            OkHttpUtils
                    .post()
                    .url("http://203.0.113.10/api/cx/sendOutGoods")
                    .addParams("accessToken", token)
                    .addParams("id", id + "")
                    .addParams("loadingCity", tv_start.getText().toString())
                    .addParams("loadingAddress", tv_start_Details.getText().toString())
                    .addParams("unloadingCity", tv_end.getText().toString())
                    .addParams("unloadingAddress", tv_end_Details.getText().toString())
                    .addParams("useCarType", useCarType)
                    .addParams("conductor", conductor)
                    .addParams("vehicleType", vehicleType)
                    .addParams("weight", et_dun.getText().toString())
                    .addParams("volume", et_fang.getText().toString())
                    .addParams("contacts", et_contacts.getText().toString())
                    .addParams("name", tv_goodsname.getText().toString().trim())
                    .addParams("goodsType", tv_goodstype.getText().toString())
                    .addParams("loadingTime", loadingTime)
                    .addParams("loadingTerm", loadingTerm)
                    .addParams("loadingType", tv_type.getText().toString().trim())
                    .addParams("payWay", tv_paytype.getText().toString().trim())
                    .build()
                    .execute(new GenericsCallback<SuccessBean>(new JsonGenericsSerializator()) {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            dialog.dismiss();
                            ToastUtils.showToast(getApplicationContext(), ExceptionHandle.handleException(e).message);
                            Log.e("SendGoodsActivity", "e" + e);
                        }

                        @Override
                        public void onResponse(SuccessBean response, int id) {
                            dialog.dismiss();
                            if ("0".equals(response.getStatus())) {
                                ToastUtils.showToast(getApplicationContext(), "编辑成功");
                                // Edit mode sets no result; instead it posts MessageEvent("2") on
                                // the default EventBus before closing.
                                EventBus.getDefault().post(new MessageEvent("2"));
                                finish();

                            } else {
                                ToastUtils.showToast(getApplicationContext(), response.getMessage());
                            }
                        }
                    });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not consulted: any returned Intent is applied, the request code picks the
        // field, and a picker that returns without an Intent leaves the form unchanged.
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (requestCode == 1) {
                tv_start.setText(bundle.getString("address"));
                loadingCity = bundle.getString("address");
            } else if (requestCode == 2) {
                tv_end.setText(bundle.getString("address"));
                unloadingCity = bundle.getString("address");
            } else if (requestCode == 3) {
                // The car-type picker returns all three parts together, and they replace the
                // previous values as a set.
                conductor = bundle.getString("conductor");
                vehicleType = bundle.getString("vehicleType");
                useCarType = bundle.getString("useCarType");
                tv_cartype.setText(conductor + "米/" + vehicleType + "/" + useCarType);

            } else if (requestCode == 4) {
                loadingAddress = bundle.getString("addressDetails");
                tv_start_Details.setText(loadingAddress);
            } else if (requestCode == 5) {
                unloadingAddress = bundle.getString("addressDetails");
                tv_end_Details.setText(unloadingAddress);
            } else if (requestCode == 6) {
                // Stored and shown, and getPost reads it back from tv_goodstype.
                goodsType = bundle.getString("goodsType");
                tv_goodstype.setText(goodsType);
            }
        }
    }

    /**
     * Builds a fresh bottom dialog holding four wheels and shows only the ones for type 1 (date
     * and time), 2 (loading mode) or 3 (pay way); confirm copies the selection into the matching
     * view and, for dates, into loadingTime and loadingTerm.
     */
    private void popWindow(final int type) {
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.pop_date, null);
        // The view is inflated before this check, but a second tap while a picker is open is
        // ignored, so only one picker shows at a time.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        }
        bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
        bottomDialog.show();
        pop_date = view.findViewById(R.id.pop_date);
        tv_mainTitle = view.findViewById(R.id.tv_mainTitle);
        //日期选择器
        date_wheelview = (WheelView) view.findViewById(R.id.date_wheelview);
        // Every wheel starts at index 0 on each opening; earlier confirmed positions are not
        // restored.
        date_wheelview.setItems(new_sevendate, 0);
        //监听事件
        date_wheelview.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                Log.e(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });
        //时间选择器
        time_wheelview = (WheelView) view.findViewById(R.id.time_wheelview);
        time_wheelview.setItems(Arrays.asList(PLANETS), 0);
        //监听事件
        time_wheelview.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                Log.e(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });

        payway_wheelview = (WheelView) view.findViewById(R.id.payway_wheelview);
        // Guards against the pay-way response not having arrived yet, in which case the wheel is
        // empty.
        payway_wheelview.setItems(payway == null ? new ArrayList<String>() : Arrays.asList(payway), 0);
        //监听事件
        payway_wheelview.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                Log.e(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }
        });
        type_wheelview = (WheelView) view.findViewById(R.id.type_wheelview);
        type_wheelview.setItems(Arrays.asList(TYPEPLANETS), 0);
        //监听事件
        type_wheelview.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {


            }
        });
        // All four wheels are filled every time and this only toggles visibility; the date and
        // time wheels are hidden or shown together through their pop_date container.
        if (type == 1) {
            tv_mainTitle.setVisibility(View.VISIBLE);
            pop_date.setVisibility(View.VISIBLE);
            type_wheelview.setVisibility(View.GONE);
            payway_wheelview.setVisibility(View.GONE);
        } else if (type == 2) {
            tv_mainTitle.setVisibility(View.GONE);
            pop_date.setVisibility(View.GONE);
            type_wheelview.setVisibility(View.VISIBLE);
            payway_wheelview.setVisibility(View.GONE);

        } else if (type == 3) {
            tv_mainTitle.setVisibility(View.GONE);
            pop_date.setVisibility(View.GONE);
            type_wheelview.setVisibility(View.GONE);
            payway_wheelview.setVisibility(View.VISIBLE);
        }
        TextView tvSure = view.findViewById(R.id.tv_sure);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
                // Positions of all four wheels are read whatever the type, including hidden ones
                // still at index 0.
                datePoistion = date_wheelview.getSelectedPosition();
                timePoistion = time_wheelview.getSelectedPosition();
                typePoisiton = type_wheelview.getSelectedPosition();
                payPoisiton = payway_wheelview.getSelectedPosition();
                if (type == 1) {
                    // For example, choosing the second date and the third period shows "明天
                    // 上午(06:00-12:00)" while loadingTime becomes sevendate.get(1) and loadingTerm
                    // becomes PLANETS[2].
                    tv_date.setText(date_wheelview.getSelectedItem() + " " + time_wheelview.getSelectedItem());
                    loadingTime = sevendate.get(datePoistion);
                    loadingTerm = PLANETS[timePoistion];

                } else if (type == 2) {
                    tv_type.setText(type_wheelview.getSelectedItem());
                } else if (type == 3) {
                    tv_paytype.setText(payway_wheelview.getSelectedItem());

                }
            }
        });


        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Shows the shared weight dialog with a unit label of 吨 for type 1 and 方 otherwise, opens the
     * keyboard on the min field, and on confirm stores min and max joined by a hyphen in weight or
     * volume.
     */
    private void popWindowWeight(final int type) {
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.pop_weight, null);
        // Inflation happens first, but a repeat call while the dialog is already showing returns
        // without touching it.
        if (weightDialog != null && weightDialog.isShowing()) {
            return;
        }
        weightDialog.setContentView(view);
        weightDialog.show();
        et_minWeight = (EditText) view.findViewById(R.id.et_minWeight);
        et_maxWeight  = (EditText) view.findViewById(R.id.et_maxWeight);
        tv_text  = (TextView) view.findViewById(R.id.tv_text);
        showSoft(et_minWeight);
        if (type == 1) {
            tv_text.setText("吨");
        } else {

            tv_text.setText("方");
        }
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weightDialog.dismiss();
                if (type == 1) {
                    // For example, min "5" and max "10" give "5-10"; two empty inputs give just
                    // "-".
                    weight = et_minWeight.getText().toString().trim() + "-" + et_maxWeight.getText().toString().trim();
                } else {
                    volume = et_minWeight.getText().toString().trim() + "-" + et_maxWeight.getText().toString().trim();
                }
            }
        });

    }

    /**
     * 打开软键盘
     */
    public void showKeyboard(EditText mEditText) {
        // A null field is ignored; otherwise the field is made focusable and focused first so the
        // input method has a focused view to attach to.
        if (mEditText != null) {
            //设置可获得焦点
            mEditText.setFocusable(true);
            mEditText.setFocusableInTouchMode(true);
            //请求获得焦点
            mEditText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEditText, 0);
        }
    }

    /**
     * 弹出软键盘
     */

    private void showSoft(final EditText editText) {
        // The Handler posts on the calling thread, and the 200 ms delay lets the dialog finish
        // showing before the keyboard is requested for the field.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//调用系统输入法
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);
    }

    @Override
    protected void initActionBar(int barId) {
        super.initActionBar(barId);
        // The title depends on id, which initView reads before calling this method.
        String Title = id == 0 ? "发布货源" : "编辑货源";
        actionBar.isShowBottemLine(false)
                .setBarCenter(Title, 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow closes the screen without setting a result or posting any
                        // event.
                        finish();

                    }
                });
    }
}
