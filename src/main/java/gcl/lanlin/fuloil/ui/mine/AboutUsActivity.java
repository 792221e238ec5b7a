/*
 * Shows one of four HTML texts: help, rebate introduction, rebate rules or about us. The intent
 * extra flag chooses which, and it also serves as the bar title. The chosen endpoint returns HTML
 * inside a data object. On status "0" that HTML is loaded into the WebView with JavaScript on, and
 * a bridge object is exposed under the name imagelistner. Its openImage method opens
 * ImgDetailsActivity with the image address under imgUrl.
 */
package gcl.lanlin.fuloil.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import butterknife.BindView;

import com.zhy.http.okhttp.OkHttpUtils;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;
import gcl.lanlin.fuloil.base.http_utils.GenericsCallback;
import gcl.lanlin.fuloil.base.http_utils.JsonGenericsSerializator;
import gcl.lanlin.fuloil.sever.AboutUs_Data;
import gcl.lanlin.fuloil.utils.ExceptionHandle;
import gcl.lanlin.fuloil.utils.map.ToastUtil;

import okhttp3.Call;

/**
 * 类名：使用帮助 / 关于我们 / 返利介绍 / 返利规则, 由 flag 决定
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.wv_about)
    WebView webview;
    private String flag;

    @Override
    protected void initView() {
        // Read before initActionBar because the bar title uses flag. When flag is null, the title
        // is "关于我们".
        flag = getIntent().getStringExtra("flag");
        initActionBar(R.id.myActionBar);
    }

    @Override
    protected void loadData() {
        String url;
        // Calling equals on the constant tolerates a null flag. Any flag not matched, including
        // null, falls through to the about-us endpoint.
        if ("使用帮助".equals(flag)) {
            url = "http://203.0.113.10/api/cx/usinghelp";
        } else if ("返利介绍".equals(flag)) {
            url = "http://203.0.113.10/api/cx/aboutus-fljs";
        } else if ("返利规则".equals(flag)) {
            url = "http://203.0.113.10/api/cx/aboutus-flgz";
        } else {
            url = "http://203.0.113.10/api/cx/aboutus";
        }
        dialog.show();
        OkHttpUtils.post().url(url).build().execute(new GenericsCallback<AboutUs_Data>(new JsonGenericsSerializator()) {
            @Override
            public void onError(Call call, Exception e, int id) {
                dialog.dismiss();
                ToastUtil.show(getApplication(), ExceptionHandle.handleException(e).message);
            }

            @Override
            public void onResponse(AboutUs_Data response, int id) {
                dialog.dismiss();
                // On any status other than "0", only the server message is shown and the WebView
                // stays blank.
                if (!"0".equals(response.getStatus())) {
                    ToastUtil.show(getApplication(), response.getMessage());
                    return;
                }
                webview.getSettings().setJavaScriptEnabled(true);
                // The bridge is added only after a successful response, so scripts in the loaded
                // HTML can call openImage under this name.
                webview.addJavascriptInterface(new JavaScriptInterface(AboutUsActivity.this), "imagelistner");
                // The base URL lets relative paths in the returned HTML resolve against that host.
                webview.loadDataWithBaseURL("http://203.0.113.10", response.getData().getContent(), "text/html", "utf-8", null);
            }
        });
    }

    @Override
    protected void initActionBar(int actionBarId) {
        super.initActionBar(actionBarId);
        actionBar.isShowBottemLine(false)
                .setBarCenter(flag == null ? "关于我们" : flag, 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_about_us;
    }

    /**
     * 网页里图片点击的回调: 打开大图
     */
    public static class JavaScriptInterface {
        private Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            Intent intent = new Intent();
            intent.putExtra("imgUrl", img);
            intent.setClass(context, ImgDetailsActivity.class);
            // context is the activity passed in when the bridge was created, so startActivity
            // needs no new-task flag.
            context.startActivity(intent);
        }
    }
}
