/*
 * Shows the details of one shop, chosen by the "id" intent extra. loadData posts the stored access
 * token and that id to the detail API. On status "0", fillView fills the image banner, the name,
 * address and phone, and an HTML description rendered in a WebView. fillView also sets phone, url,
 * lat, lon and userName, which the click handler reads later, so a tap before the response arrives
 * sees their defaults (null or 0). After each description page loads, injected scripts fit images
 * and tables to the page width and send image taps to the object registered as "imagelistner".
 */
package gcl.lanlin.fuloil.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.ConsumptionDetails_Data;
import gcl.lanlin.fuloil.ui.shopping.ShoppingInfoActivity;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.GlideImageLoader;
import gcl.lanlin.fuloil.utils.HtmlFormat;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.ToastUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;
import gcl.lanlin.fuloil.view.MapDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ConsumptionDetailsActivity extends BaseActivity implements OnBannerListener {
    @BindView(R.id.banner_oil)
    Banner banner_oil;
    @BindView(R.id.tv_station)
    TextView tv_station;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_web)
    TextView tv_web;
    @BindView(R.id.wv_des)
    WebView wv_des;
    @BindView(R.id.tv_navigation)
    TextView tv_navigation;
    /**
     * Shop id from the launching intent; it is 0 when the extra is absent, and it is sent to the
     * API as a decimal string.
     */
    private int id;
    String idName;
    private String token;
    private double lat, lon;
    private String url;
    private String phone;
    String userName;
    @Override
    protected int getLayout() {
        return R.layout.activity_consumption_details;
    }

    @Override
    protected void initView() {
        id = getIntent().getIntExtra("id",0);
        initActionBar(R.id.myActionBar);
        // The token defaults to an empty string when none is stored, so the request is still sent,
        // with an empty accessToken.
        token= (String) SharePreferencesUtils.get(this,"accessToken","");
    }

    @Override
    protected void loadData() {
        // The progress dialog opened here is closed in both onError and onResponse, so it never
        // stays up after the request ends.
        dialog.show();
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/buyShopDetail")
                .addParams("accessToken",token)
                .addParams("id",String.valueOf(id))
                .build()
                .execute(new GenericsCallback<ConsumptionDetails_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(getApplicationContext(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }
                    @Override
                    public void onResponse(ConsumptionDetails_Data response, int id) {
                        dialog.dismiss();
                        // The status is compared as the string "0", and calling equals on the
                        // literal means a null status falls to the else branch instead of
                        // throwing.
                        if("0".equals(response.getStatus())){
                            fillView(response.getData());
                        } else {
                            ToastUtil.show(getApplicationContext(), response.getMessage());
                        }
                    }
                });
    }
    @SuppressLint("SetJavaScriptEnabled")
    private void fillView(ConsumptionDetails_Data.DataBean data) {
        // img is a comma-separated list of server-relative paths; "/a.jpg,/b.jpg" becomes two
        // banner URLs, each being the server host followed by its path.
        String img=data.getImg();
        List<String> list=new ArrayList<>();
        if (!TextUtils.isEmpty(img)){
            String[] img1s = img.split(",");
            for (int i = 0, length = img1s.length; i < length; i++) {
                String s=img1s[i];
                list.add("http://203.0.113.10"+s);
            }
        }else{
            // Without any image paths the banner still gets one entry, the string "1", so
            // setImages always receives a non-empty list.
            list.add("1");
        }
        // Slides change every 5000 ms, with a circle indicator centred below, and Glide loads each
        // entry.
        banner_oil.setImages(list).setDelayTime(5000).setBannerStyle(BannerConfig.CIRCLE_INDICATOR).setIndicatorGravity(BannerConfig.CENTER)
                .setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();
        tv_station.setText(""+data.getName());
        tv_address.setText(""+data.getAddress());
        phone = data.getPhone();
        url = data.getUrl();
        tv_phone.setText(phone);
        lat = data.getLatitude();
        lon = data.getLongitude();
        userName = data.getUserName();
        // TextUtils.isEmpty treats null like "", so the web link is hidden when the shop has no
        // URL either way.
        if (TextUtils.isEmpty(url)){
            tv_web.setVisibility(View.GONE);
        }else{
            tv_web.setVisibility(View.VISIBLE);
        }
        WebSettings wSet = wv_des.getSettings();
        wSet.setTextSize(WebSettings.TextSize.SMALLER);//SMALLER
        // JavaScript must be on because the page-finished handler injects javascript: URLs and the
        // page calls back through the "imagelistner" bridge.
        wSet.setJavaScriptEnabled(true);
        wSet.setSupportZoom(false);
        wSet.setBuiltInZoomControls(true);
        wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wSet.setLoadWithOverviewMode(true);

        wv_des.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // url为要跳转的网址
                view.loadUrl(url);
                return true;
            }
        });

        // Both overrides call super first, so MyWebViewClient still resizes images and tables and
        // hooks image clicks, while the progress dialog is shown and dismissed around every page
        // load, including links followed inside the WebView.
        wv_des.setWebViewClient(new MyWebViewClient() {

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
        wv_des.addJavascriptInterface(new ShoppingInfoActivity.JavaScriptInterface(this), "imagelistner");
        // The description HTML is loaded with the server host as base URL so relative image and
        // link paths in it resolve against that server.
        wv_des.loadDataWithBaseURL("http://203.0.113.10",data.getDes(),"text/html","UTF-8",null);
    }

    @OnClick({R.id.tv_navigation,R.id.tv_phone,R.id.bt_post,R.id.tv_web})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.tv_navigation:
                // lat and lon are 0 until fillView has run, so an early tap opens the map dialog
                // at 0,0.
                new MapDialog(this,lat,lon,"").show();
                break;
            case R.id.tv_phone:
                // The call prompt is offered only when the response supplied a phone number; a
                // null or empty number only shows a toast.
                if (!TextUtils.isEmpty(phone)){
                    call();
                }else{
                    ToastUtils.showToast(this,"电话号码为空");
                }
                break;
            case R.id.bt_post:
                Intent intent=new Intent(this,PaymentActivity.class);
                // userName comes from the detail response; it is null if the response has not
                // arrived or was not successful.
                intent.putExtra("userName",userName);
                startActivity(intent);
                break;
            case R.id.tv_web:
                // The shop URL is opened in HomeBannerActivity under a fixed title; the link is
                // only visible when url is non-empty.
                Intent intent_web=new Intent(this,HomeBannerActivity.class);
                intent_web.putExtra("url",url);
                intent_web.putExtra("title","详情");
                startActivity(intent_web);
                break;
        }
    }
    private void call() {
        new AlertDialog.Builder(this).setPositiveButton("拨打", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                // ACTION_CALL dials directly and needs the CALL_PHONE permission; without it the
                // code falls back to ACTION_DIAL, which opens the dialer prefilled with the number
                // and needs no permission.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                if (ActivityCompat.checkSelfPermission(ConsumptionDetailsActivity.this, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    return;
                }
                startActivity(intent);
            }
        }).setNegativeButton("取消", null).setTitle(phone).show();
    }

    @Override
    protected void initActionBar(int viewById) {
        super.initActionBar(viewById);
        // The bar has no bottom line, a centred title and a back arrow that only finishes this
        // activity.
        actionBar.isShowBottemLine(false)
                .setBarCenter("详情",0,null)
                .setBarLeft("",R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * 图片自适应图文详情
     */
    private void imgReset() {
        // Runs in the page only after it has finished loading, because the img elements must
        // exist; maxWidth 100% with height auto shrinks wide images while keeping their aspect
        // ratio.
        wv_des.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\'img\');" +
                " for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "   img.style.maxWidth = \'100%\'; img.style.height = \'auto\';  " +
                "}" +
                "})()");
    }

    /**
     *表格自适应图文详情
     */
    private void tableReset() {
        // Same approach as imgReset, forcing every table to the page width so wide tables do not
        // overflow horizontally.
        wv_des.loadUrl("javascript:(function(){" +
                "var objs1 = document.getElementsByTagName(\'table\');" +
                " for(var i=0;i<objs1.length;i++)  " +
                "{" +
                "var table = objs1[i];       " +
                "   table.style.width = \'100%\'; table.style.height = \'auto\';  " +
                "}" +
                "})()");
    }
    // 注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，在发生点击事件时调用window.imagelistner的openImage方法
        wv_des.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\");" +
                " for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }
    /**
     * WebView client that, once a page finishes, runs the three injection helpers in order: image
     * sizing, table sizing, then click hooks.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();//重置webview中img标签的图片大小
            tableReset();
            addImageClickListner();//注入js函数监听
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Whatever HtmlFormat.openLink returns is passed back as is; true tells the WebView
            // not to load the link itself.
            return HtmlFormat.openLink(view, url);
        }
    }
    /**
     * Bridge object for page scripts: it keeps a Context to start activities from, and its
     * annotated method is the only part callable from JavaScript.
     */
    public static class JavaScriptInterface {
        private Context context;
        public JavaScriptInterface(Context context) {
            this.context = context;
        }
        // 点击图片回调方法
        //必须添加注解,否则无法响应
        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!"+img);
            Intent intent = new Intent();
            // The tapped image's src is passed on as the "imgUrl" extra to ShoppingInfoActivity.
            intent.putExtra("imgUrl", img);//将图片地址传到大图页面
            intent.setClass(context, ShoppingInfoActivity.class); // 启动的下一个页面
            context.startActivity(intent);
        }
    }
    @Override
    public void OnBannerClick(int position) {

    }
}
