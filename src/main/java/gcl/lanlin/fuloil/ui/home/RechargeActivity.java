/*
 * Runs the recharge screen: on load it fetches the list of recharge amounts, the rebate text and
 * an HTML notice, all posted with the stored access token. The user picks an amount from a bottom
 * popup and a payment method from the radio group, and these choices are kept in shared fields.
 * Pressing pay posts an order request and passes the server's reply to the Alipay or WeChat Pay
 * SDK. When the SDK reports success, the `type` intent extra decides whether to open
 * `RechargeSuccessActivity` or return result code 86 to the caller. The selected amount and the
 * rebate stay null until their requests succeed.
 */
package gcl.lanlin.fuloil.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tsy.sdk.pay.alipay.Alipay;
import com.tsy.sdk.pay.weixin.WXPay;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.adapter.MoneyListAdapter;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.AboutUs_Data;
import gcl.lanlin.fuloil.sever.BackCommission_Data;
import gcl.lanlin.fuloil.sever.RechargeNumber_Data;
import gcl.lanlin.fuloil.sever.RechargeWX_Data;
import gcl.lanlin.fuloil.sever.RechargeZFB_Data;
import gcl.lanlin.fuloil.ui.mine.AboutUsActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.HtmlFormat;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.DimPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.rg_main)
    RadioGroup rg_main;
    @BindView(R.id.wv_about)
    WebView webview;
    @BindView(R.id.tv_backCommission)
    TextView tv_backCommission;
    @BindView(R.id.tv_payNumber)
    TextView tv_payNumber;

    /**
     * Created the first time `showPopup` runs and reused after that, so the list view and its
     * click listener are built only once.
     */
    private PopupWindow dimPopupWindow;
    /**
     * Holds the amount options split from the server's comma-separated string; the popup adapter
     * and its item click both read this same list instance.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Only the value 1 leads to Alipay; any other value takes the WeChat branch in `OnClick`.
     */
    private int payFlag = 1;//1支付宝，2微信
    /**
     * Filled by `getCommission` and sent as the `commission` parameter of both order requests.
     */
    private String backCommission;
    /**
     * Set to the first option when the amount list loads, then replaced by the popup choice; sent
     * as `totalPrice`.
     */
    private String payNumber;
    private String token;
    /**
     * Read from the intent with default 0; a payment success with 0 opens the success screen, and
     * any other value returns result 86.
     */
    int type;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // Read once here and reused by every request below; the default is an empty string when
        // nothing is stored.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
        type = getIntent().getIntExtra("type",0);
        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked ids other than the two buttons leave `payFlag` unchanged.
                switch (checkedId) {
                    case R.id.rb_zfb:
                        payFlag = 1;
                        break;
                    case R.id.rb_wx:
                        payFlag = 2;
                        break;
                }
            }
        });
    }

    @OnClick({R.id.btn_goPay, R.id.tv_web, R.id.tv_payNumber})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_goPay:
                // `backCommission` is passed as an argument, while the amount is read from the
                // `payNumber` field inside each order method.
                if (payFlag == 1){
                    getZFBOrderInfo(backCommission);
                }else {
                    getWXOrderInfo(backCommission);
                }
                break;
            case R.id.tv_web:
                goToWeb();
                break;
            case R.id.tv_payNumber:
                showPopup();
                break;
        }
    }

    @Override
    protected void loadData() {
        // The three requests run concurrently; each callback dismisses the same inherited dialog,
        // so the first reply to arrive hides it.
        getMoneyList();
        getCommission();
        goToWeb();
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("我要充值", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This code matches the one set after a successful payment when `type` is
                        // nonzero, so the caller gets 86 both on back and on success.
                        setResult(86);
                        finish();
                    }
                });
    }

    /**
     * 网页跳转
     */
    private void goToWeb() {
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/pay-xz")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<AboutUs_Data>(new JsonGenericsSerializator()) {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(AboutUs_Data response, int id) {
                        dialog.dismiss();
                        // A status of "0" means success; anything else shows the server message,
                        // and success with no data leaves the WebView empty.
                        if (!"0".equals(response.getStatus())) {
                            ToastUtil.show(getApplication(), response.getMessage());
                            return;
                        }
                        AboutUs_Data.DataBean dataBean = response.getData();
                        if (dataBean == null) return;
                        setContent(dataBean.getContent());
                    }
                });
    }

    private void setContent(String content) {
        WebSettings webSettings = webview.getSettings();
//如果访问的页面中有Javascript，则webview必须设置支持Javascript
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url); //在当前的webview中跳转到新的url
                return true;
            }
        });
        // This client is set last, so it is the one in effect; it adds dialog show and dismiss
        // around `MyWebViewClient`'s page-finished scripts.
        webview.setWebViewClient(new MyWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog.dismiss();
            }
        });

        // Registers the bridge under the name that the script in `addImageClickListner` calls as
        // `window.imagelistner.openImage`, which needs the JavaScript enabled above.
        webview.addJavascriptInterface(new AboutUsActivity.JavaScriptInterface(this), "imagelistner");
        // The base URL lets relative image and link paths inside the returned HTML resolve against
        // the server host.
        webview.loadDataWithBaseURL("http://203.0.113.10", content, "text/html", "utf-8", null);
    }

    private void showPopup() {
        if (dimPopupWindow == null) {
            //创建可调整大小的popwindow
            dimPopupWindow = new DimPopupWindow(this);
            View contentView = getLayoutInflater().inflate(R.layout.layout_number_list, null);
            dimPopupWindow.setFocusable(true);
            ListView lv_number = (ListView) contentView.findViewById(R.id.lv_number);
            lv_number.setAdapter(new MoneyListAdapter(stringList));
            lv_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes `stringList` directly, so the list must not change
                    // while the popup is open.
                    payNumber = stringList.get(position);
                    tv_payNumber.setText(payNumber);
                    dimPopupWindow.dismiss();
                }
            });
            dimPopupWindow.setContentView(contentView);
        }

        // Anchors the popup to the bottom of the window, raised by the system navigation bar
        // height, which is looked up by name from the android package.
        dimPopupWindow.showAtLocation(getWindow().getDecorView().getRootView(),
                Gravity.BOTTOM, 0, getResources().getDimensionPixelOffset(getResources()
                        .getIdentifier("navigation_bar_height", "dimen", "android")));
    }

    /**
     * 支付宝支付
     */
    private void getZFBOrderInfo(String backCommission) {
        // Posts the token, chosen amount, payment type label and rebate; the reply carries a ready
        // order string for the Alipay SDK.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/AppPay")
                .addParams("accessToken", token)
                .addParams("totalPrice", payNumber)
                .addParams("type", "支付宝支付")
                .addParams("commission", backCommission)
                .build()
                .execute(new GenericsCallback<RechargeZFB_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(RechargeZFB_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplicationContext(), response.getMessage());
                            return;
                        }

                        RechargeZFB_Data.DataBean dataBean = response.getData();
                        // The server-built order string is handed to the SDK unchanged.
                        toAliPay(dataBean.getOrderInfo());
                    }
                });
    }

    /**
     * 阿里支付
     */
    private void toAliPay(String orderInfo) {
        Alipay alipay = new Alipay(this, orderInfo, new Alipay.AlipayResultCallBack() {
            @Override
            public void onSuccess() {
                // Only `type` 0 opens the success screen; other values report 86 to the caller,
                // and the activity finishes in both cases.
                if (type == 0) {
                    Intent intent = new Intent(getApplication(), RechargeSuccessActivity.class);
                    startActivity(intent);
                }else {
                    setResult(86);
                }
                finish();
            }

            @Override
            public void onDealing() {
                ToastUtil.show(getApplication(), "支付处理中...");
            }

            @Override
            public void onError(int error_code) {
                // Codes 1 to 3 each get their own message; any other code gets a generic error
                // toast.
                switch (error_code) {
                    case 1:
                        ToastUtil.show(getApplication(), "支付失败:支付结果解析错误");
                        break;
                    case 2:
                        ToastUtil.show(getApplication(), "支付错误:支付码支付失败");
                        break;
                    case 3:
                        ToastUtil.show(getApplication(), "支付失败:网络连接错误");
                        break;
                    default:
                        ToastUtil.show(getApplication(), "支付错误");
                        break;
                }
            }

            @Override
            public void onCancel() {
                ToastUtil.show(getApplication(), "支付取消");
            }
        });
        // `doPay` only starts the payment; the outcome arrives later through the callback above.
        alipay.doPay();
    }

    /**
     * 微信支付
     */
    private void getWXOrderInfo(String backCommission) {
        // Same parameters as the Alipay request, but the reply holds WeChat order fields instead
        // of one order string.
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/getWeXinOrderString")
                .addParams("accessToken", token)
                .addParams("totalPrice", payNumber)
                .addParams("type", "微信支付")
                .addParams("commission", backCommission)
                .build()
                .execute(new GenericsCallback<RechargeWX_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(RechargeWX_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplicationContext(), response.getMessage());
                            return;
                        }
                        RechargeWX_Data.DataBean dataBean = response.getData();
                        // The whole data bean is serialized back to JSON because `WXPay.doPay`
                        // takes the order as a JSON string; the app id is also taken from it for
                        // init.
                        Gson gson = new Gson();
                        String toJson = gson.toJson(dataBean);
                        toWXPay(toJson, dataBean.getAppid());
                    }
                });
    }

    /**
     * 微信支付
     */
    private void toWXPay(String orderJson, String appId) {
        // The app id comes from each order reply, so the SDK is re-initialised before every
        // payment.
        WXPay.init(getApplicationContext(), appId);//要在支付前调用
        WXPay.getInstance().doPay(orderJson, new WXPay.WXPayResultCallBack() {

            @Override
            public void onSuccess() {
                if (type == 0) {
                    Intent intent = new Intent(getApplication(), RechargeSuccessActivity.class);
                    startActivity(intent);
                }else {
                    setResult(86);
                }
                finish();
            }

            @Override
            public void onError(int error_code) {
                // Codes other than 1 to 3 end silently without any toast.
                switch (error_code) {
                    case 1:
                        Toast.makeText(getApplication(), "未安装微信或微信版本过低", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getApplication(), "参数错误", Toast.LENGTH_SHORT).show();
                        break;
                    case 3:
                        Toast.makeText(getApplication(), "支付失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
//支付取消
                Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取充值金额
    private void getMoneyList() {
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/money")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<RechargeNumber_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(RechargeNumber_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                            return;
                        }
                        // Only the first entry is used, and its name is a comma-separated amount
                        // list; for example, "100,200,500" gives three options and preselects
                        // "100". Spaces are not trimmed.
                        RechargeNumber_Data.DataBean dataBean = response.getData().get(0);
                        String[] split = dataBean.getName().split(",");
                        // The list is cleared before the new options are added, so reloading does
                        // not duplicate them.
                        stringList.clear();
                        stringList.addAll(Arrays.asList(split));
                        payNumber = stringList.get(0);
                        tv_payNumber.setText(payNumber);
                    }
                });
    }

    //获取赠送佣金
    private void getCommission() {
        dialog.show();
        OkHttpUtils.post().url("http://203.0.113.10/api/cx/backCommission")
                .addParams("accessToken", token)
                .build()
                .execute(new GenericsCallback<BackCommission_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialog.dismiss();
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                    }

                    @Override
                    public void onResponse(BackCommission_Data response, int id) {
                        dialog.dismiss();
                        if (!"0".equals(response.getStatus())) {
                            ToastUtils.showToast(getApplication(), response.getMessage());
                            return;
                        }
                        // Only the first entry's name is used as the rebate value; the label
                        // appends fixed text after it.
                        BackCommission_Data.DataBean dataBean = response.getData().get(0);
                        backCommission = dataBean.getName();
                        tv_backCommission.setText(backCommission + "充值返利");
                    }
                });
    }

    /**
     * After every page finishes, it runs the image, table and click-handler scripts in that order;
     * link clicks go to `HtmlFormat.openLink`, whose return value decides whether the WebView
     * handles the URL itself.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();
            tableReset();
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return HtmlFormat.openLink(view, url);
        }
    }

    /**
     * Caps each image at the page width with auto height, so large images scale down instead of
     * forcing horizontal scrolling.
     */
    private void imgReset() {
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Stretches every table to full width with auto height, in the same way as the image script.
     */
    private void tableReset() {
        webview.loadUrl("javascript:(function(){" +
                "var objs1 = document.getElementsByTagName('table'); " +
                "for(var i=0;i<objs1.length;i++)  " +
                "{" +
                "var table = objs1[i];       " +
                "table.style.width = '100%'; table.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * This has to run after the page finishes so the img nodes exist; images added later get no
     * click handler.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是发者的代码中调用对象JsInterface的函数
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{"
                + "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }
}
