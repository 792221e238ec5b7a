/*
 * Fetches an HTML description from a server and renders it in a WebView, with tapped images
 * opening in ImgDetailsActivity. initView reads the stored token before loadData sends it in a
 * POST. On success, the response handler configures the WebView, installs a client and registers a
 * JavaScript bridge named imagelistner before loading the HTML. After each page finishes, injected
 * scripts fit images and tables to the view width and attach image click handlers that call the
 * bridge. A dialog inherited from the base activity is dismissed on error or response, and is
 * shown and hidden around each page load.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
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
import gcl.lanlin.fuloil.sever.RelatedDesBean;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.HtmlFormat;
import gcl.lanlin.fuloil.utils.SharePreferencesUtils;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

public class RelatedDescriptionActivity extends BaseActivity {

    /**
     * Filled in by RelatedDescriptionActivity_ViewBinding, so it must be bound before onResponse
     * touches it.
     */
    @BindView(R.id.wv_about) WebView webview;
    String token;

    @Override
    protected void initView() {
        initActionBar(R.id.myActionBar);
        // Falls back to an empty string when no token is stored, and that empty value is still
        // posted.
        token = (String) SharePreferencesUtils.get(this, "accessToken", "");
    }

    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        // The JSON reply is parsed into a RelatedDesBean by JsonGenericsSerializator before
        // onResponse receives it.
        OkHttpUtils.post()
                .url("http://203.0.113.10/api/cx/related_description")
                .addParams("accessToken", token)
                .build().execute(new GenericsCallback<RelatedDesBean>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // ExceptionHandle turns the exception into a user-facing message shown as a toast.
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
                dialog.dismiss();
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(RelatedDesBean response, int id) {
                dialog.dismiss();
                final WebSettings webSettings = webview.getSettings();
                webSettings.setTextSize(WebSettings.TextSize.SMALLER);
                // JavaScript must be enabled for the injected javascript: URLs and the
                // imagelistner bridge to work.
                webSettings.setJavaScriptEnabled(true);
                webSettings.setSupportZoom(false);
                webSettings.setBuiltInZoomControls(true);
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                webSettings.setLoadWithOverviewMode(true);

                webview.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // 在WebView中响应该链接
                        view.loadUrl(url);
                        return true;
                    }
                });
                webview.setWebViewClient(new MyWebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // Calling super first lets MyWebViewClient run its resize and
                        // click-handler scripts before the dialog is dismissed.
                        super.onPageStarted(view, url, favicon);
                        dialog.show();
                    }
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        dialog.dismiss();
                    }
                });

                // The name must match the window.imagelistner reference in the script injected by
                // addImageClickListner.
                webview.addJavascriptInterface(new JavaScriptInterface(RelatedDescriptionActivity.this), "imagelistner");
                // With no data the WebView is configured but left empty, and the dialog was
                // already dismissed above.
                if (response == null || response.getData() == null) {
                    return;
                }
                String htmlString = response.getData().getContent();
                // The server host is the base URL, so relative image and link addresses in the
                // HTML resolve against it.
                webview.loadDataWithBaseURL("http://203.0.113.10", htmlString, "text/html", "UTF-8", null);
            }
        });
    }

    @Override
    protected void initActionBar(int actionBar_id) {
        super.initActionBar(actionBar_id);
        actionBar.isShowBottemLine(false)
                .setBarCenter("关联卡说明", 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String uri) {
            super.onPageFinished(view, uri);

            // Each helper runs as its own javascript: URL on the finished page, so all three run
            // again after every page load.
            imgReset();
            tableReset();
            addImageClickListner();
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The boolean from HtmlFormat.openLink decides whether the WebView skips loading the
            // URL itself.
            return HtmlFormat.openLink(view, url);
        }


    }

    //对图片进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
    private void imgReset() {
        // With maxWidth 100% and auto height, a 1200x800 image in a 400px-wide view shows at
        // 400x267, while images narrower than the view keep their size.
        webview.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName('img'); "
                + "for(var i=0;i<objs.length;i++) "
                + " {"
                + "var img = objs[i];       "
                + "img.style.maxWidth = '100%'; img.style.height = 'auto';  "
                + "}" + "})()");
    }

    //对表格进行重置大小，宽度就是手机屏幕宽度，高度根据宽度比便自动缩放
    private void tableReset() {
        // Unlike images, every table is stretched to exactly the view width, even if it was
        // narrower.
        webview.loadUrl("javascript:(function(){"
                + "var objs1 = document.getElementsByTagName('table'); "
                + "for(var i=0;i<objs1.length;i++) "
                + " {"
                + "var table = objs1[i];       "
                + "table.style.width = '100%'; table.style.height = 'auto';  "
                + "}" + "})()");
    }

    /**
     * Assigning onclick replaces any earlier handler, so repeated injection does not stack
     * handlers, and this.src passes the image's resolved absolute URL.
     */
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img节点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        webview.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "    objs[i].onclick=function()  "
                + "    {  "
                + "        window.imagelistner.openImage(this.src);  "
                + "    }  "
                + "}" + "})()");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_related_description;
    }

    /**
     * Holds the activity context passed in at registration and uses it to start the detail screen
     * when JavaScript calls openImage.
     */
    public static class JavaScriptInterface {
        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        //点击图片回调方法
        //必须添加注解,否则无法响应
        @JavascriptInterface
        public void openImage(String img) {
            Log.i("TAG", "响应点击事件!"+img);
            Intent intent = new Intent();
            // The tapped image URL travels to ImgDetailsActivity under the extra key imgUrl.
            intent.putExtra("imgUrl", img);
            intent.setClass(context, ImgDetailsActivity.class);
            context.startActivity(intent);

        }

    }
}
