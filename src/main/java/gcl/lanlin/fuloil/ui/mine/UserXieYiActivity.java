/*
 * Shows the user agreement page. loadData posts to the agreement endpoint, and on status "0" hands
 * the returned HTML content to setContent. setContent configures the WebView and loads that HTML
 * against the server's base URL. When the page finishes loading, MyWebViewClient injects scripts
 * that fit images to the screen width, stretch tables to full width and hook image clicks to the
 * object registered as "imagelistner". Server errors and network failures are shown as toasts, and
 * the action bar's back icon finishes the activity.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.UserProtocol_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.HtmlFormat;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

/**
 * 类名：用户协议
 */
public class UserXieYiActivity extends BaseActivity {
    /**
     * Assigned by UserXieYiActivity_ViewBinding from R.id.wv_about; it is null until binding runs
     * and again after unbind.
     */
    @BindView(R.id.wv_about)
    WebView webview;
    private String token;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // The preferences helper returns Object, hence the cast; an empty string is used when no
        // token is stored.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");

    }

    @Override
    protected void loadData() {
        // The request sends no parameters, so every user gets the same agreement text.
        OkHttpUtils
                .post()
                .url("http://203.0.113.10/api/cx/aboutus-yhxy")
                .build()
                .execute(new GenericsCallback<UserProtocol_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtil.show(UserXieYiActivity.this.getApplication(), ExceptionHandle.handleException(e).message);
                        // The dialog is dismissed on the error path as well as on the response
                        // path, so it cannot stay on screen after a failed request.
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(UserProtocol_Data UserProtocol_Data, int id) {
                        dialog.dismiss();
                        // Only the literal "0" counts as success; calling equals on the constant
                        // also handles a null status without an exception.
                        if (!"0".equals(UserProtocol_Data.getStatus())) {
                            ToastUtil.show(UserXieYiActivity.this.getApplication(), UserProtocol_Data.getMessage());
                            return;
                        }
                        // The content is an HTML fragment, not a URL, so it is passed to
                        // setContent and loaded as page data.
                        String data = UserProtocol_Data.getData().getContent();
                        setContent(data);

                    }
                });
    }

    /**
     * 设置WebView属性，能够执行Javascript脚本
     */
    private void setContent(String content) {
        //获取WebSettings
        WebSettings webSettings = webview.getSettings();
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        webSettings.setJavaScriptEnabled(true);
        //设置自适应屏幕，两者合用
        webSettings.setSupportZoom(false);    //支持缩放，默认为true。是下面那个的前提。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        // A single-column layout combined with overview mode squeezes the agreement text to the
        // screen width instead of letting it run off the side.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true); //自适应屏幕
        webview.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，
                // 返回true,否则返回false;使用相同的WebView来显示.
                view.loadUrl(url);
                // Returning true after calling loadUrl keeps redirects inside this WebView rather
                // than handing them to an external browser.
                return true;
            }
        });
        webSettings.setJavaScriptEnabled(true);
        webview.setWebViewClient(new MyWebViewClient());
        // The name "imagelistner" must match the window.imagelistner call in the script that
        // addImageClickListner injects, or image clicks do nothing.
        webview.addJavascriptInterface(new AboutUsActivity.JavaScriptInterface(this), "imagelistner");
        // The base URL gives the page the server as its origin, so relative src and href values
        // resolve against that host; the null argument means no history URL is recorded.
        webview.loadDataWithBaseURL("http://203.0.113.10", content, "text/html", "utf-8", null);
    }

    //注入js函数监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webview.loadUrl("javascript:(function(){" + "var objs = document.getElementsByTagName(\"img\"); " + "for(var i=0;i<objs.length;i++)  " + "{" + "    objs[i].onclick=function()  " + "    {  " + "        window.imagelistner.openImage(this.src);  " + "    }  " + "}" + "})()");
    }


    /**
     * 设置标题:
     */
    @Override
    protected void initActionBar(int actionBarId) {
        // The setters chain on the inherited actionBar: the bottom line is hidden, "用户协议" is
        // centred, and the left icon carries the back handler.
        super.initActionBar(actionBarId);
        actionBar
                .isShowBottemLine(false)
                .setBarCenter("用户协议", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closing the activity is the only action of the back icon.
                        finish();
                    }
                });
    }

    //重置webview中img标签的图片大小
    private void imgReset() {
        // Setting maxWidth to 100% with height auto shrinks wide images while keeping their aspect
        // ratio; this only works once the img nodes exist, which is why it runs from
        // onPageFinished.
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
     * 图片点击的回调接口
     */
    public static class JavaScriptInterface {
        private Context context;
        /**
         * 实例化
         *
         * @param context
         */
        public JavaScriptInterface(Context context) {
            // The context is kept so that openImage can start the detail screen later.
            this.context = context;
        }

        /**
         * 点击图片回调方法
         * 必须添加注解,否则无法响应点击事件
         *
         * @param img 点击的图片的URL
         */
        @JavascriptInterface
        public void openImage(String img) {
            // Each clicked image URL is logged before the detail screen opens.
            Log.i("TAG", "响应点击事件!" + img);
            Intent intent = new Intent();
            // The clicked image URL is passed under the extra key "imgUrl".
            intent.putExtra("imgUrl",img);
            intent.setClass(context, ImgDetailsActivity.class);
            // startActivity is called on the stored context, so that context must be able to
            // launch activities.
            context.startActivity(intent);
        }
    }

    // 监听
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // All three scripts run only after the page has finished, so they act on the fully
            // parsed DOM; each one is a separate javascript: load.
            super.onPageFinished(view, url);
            imgReset();
            tableReset();//重置webview中table的宽度
            addImageClickListner();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The boolean returned by HtmlFormat.openLink decides the outcome: true means the URL
            // was handled here, and false lets the WebView load it itself.
            return HtmlFormat.openLink(view, url);
        }
    }
    //重置webview中表格table的宽度
    private void tableReset() {
        // Forcing each table to width 100% keeps wide tables within the screen instead of widening
        // the page.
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
     * 设置布局
     *
     * @return
     */
    @Override
    protected int getLayout() {
        // The layout must contain the wv_about WebView and the myActionBar view that this activity
        // binds and configures.
        return R.layout.activity_user_protoco;
    }
}
