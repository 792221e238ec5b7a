/*
 * Shows the privacy policy: an HTML document is fetched from the server and rendered in a WebView.
 * When the reply status is "0", setContent configures the WebView and loads the HTML against a
 * base URL. Any other status, or a network failure, shows a toast. Once a page finishes loading,
 * injected scripts fit images and tables to the page width. They also attach click handlers that
 * pass an image's address back to native code, which opens ImgDetailsActivity.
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
 * 隐私政策
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.wv_about)
    WebView webview;

    private String token;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_protoco;
    }

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);

        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
    }

    @Override
    protected void loadData() {
        // The request carries no parameters; success and failure both dismiss the progress dialog
        // before doing anything else.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/aboutus-yszc")
                .build()
                .execute(new GenericsCallback<UserProtocol_Data>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onResponse(UserProtocol_Data response, int id) {
                        dialog.dismiss();
                        if ("0".equals(response.getStatus())) {
                            // The HTML body of the policy, passed straight to the WebView.
                            String content = response.getData().getContent();
                            setContent(content);
                        } else {
                            ToastUtil.show(getApplication(), response.getMessage());
                        }
                    }
                });
    }

    private void setContent(String content) {
        WebSettings webSettings = webview.getSettings();

        //设置字体大小
        webSettings.setTextSize(WebSettings.TextSize.SMALLER);

        // Scripts must be enabled, or the scripts injected after loading and the image-click
        // bridge would not run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(true);
        //设置自适应屏幕，两者合用
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;   //如果为false则外跳转浏览器
            }
        });
        webSettings.setJavaScriptEnabled(true);
        webview.setWebViewClient(new MyWebViewClient());
        // Registers the bridge under the name imagelistner, which the injected click script calls
        // as window.imagelistner.openImage; the object registered is AboutUsActivity's
        // JavaScriptInterface.
        webview.addJavascriptInterface(new AboutUsActivity.JavaScriptInterface(this), "imagelistner");//设置js接口点击图片放大查看
        // A base URL lets relative image and link paths in the HTML resolve against the server.
        webview.loadDataWithBaseURL("http://203.0.113.10", content, "text/html", "utf-8", null);
    }

    //监听事件
    class MyWebViewClient extends WebViewClient {
        /**
         * The three scripts run only after loading finishes, because they look up img and table
         * elements that must already be in the document.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset();//重置webview中img标签的图片大小
            tableReset();
            addImageClickListner();
        }

        /**
         * Link handling is passed to HtmlFormat.openLink, whose return value tells the WebView
         * whether the app has taken over the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return HtmlFormat.openLink(view, url);
        }
    }

    //点击图片放大
    private void addImageClickListner() {
        //这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，在还是执行的时候调用本地接口传递url过去
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "    objs[i].onclick=function()  " +
                "    {  " +
                "        window.imagelistner.openImage(this.src);  " +
                "    }  " +
                "}" +
                "})()");
    }

    // 定义JS需要调用的方法 被JS调用的方法必须加入@JavascriptInterface注解
    public static class JavaScriptInterface {

        /**
         * Context used to start ImgDetailsActivity when a page script reports an image click.
         */
        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        /**
         * Called from page scripts on a WebView background thread; the clicked image's address is
         * passed to ImgDetailsActivity in the imgUrl extra.
         */
        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!" + img);
            Intent intent = new Intent();
            intent.putExtra("imgUrl", img);
            intent.setClass(context, ImgDetailsActivity.class);
            context.startActivity(intent);
        }

    }

    /**
     * 通过js代码来进行重置图片显示的宽度与高度
     */
    private void imgReset() {
        //对webview加载的html页面的img图片处理，设置高度宽度
        webview.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "   img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * 通过js代码来进行重置表格显示的宽度与高度
     */

    private void tableReset() {
        //对webview加载的html页面的table表格处理，设置高度宽度
        webview.loadUrl("javascript:(function(){" +
                "var objs1 = document.getElementsByTagName('table'); " +
                "for(var i=0;i<objs1.length;i++)  " +
                "{" +
                "var table = objs1[i];       " +
                "   table.style.width = '100%'; table.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    /**
     * Title bar showing the policy title, with no bottom line and a back icon that closes the
     * screen.
     */
    @Override
    protected void initActionBar(int layoutId) {
        super.initActionBar(layoutId);
        actionBar.isShowBottemLine(false)
                .setBarCenter("隐私政策", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

}
