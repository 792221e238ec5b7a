/*
 * Opens the page given by the intent extra url in a WebView with JavaScript on, with the extra
 * title as the bar title, and keeps link navigation inside the view. The back arrow steps through
 * the WebView history before it closes the screen.
 */
package gcl.lanlin.fuloil.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import gcl.lanlin.fuloil.R;
import gcl.lanlin.fuloil.base.BaseActivity;

/**
 * 网页: 打开广告、车货匹配、余额兑换等链接 (url, title)
 */
public class HomeBannerActivity extends BaseActivity {
    private WebView wv_banner;
    private String url;
    private String title;

    @Override
    protected int getLayout() {
        return R.layout.activity_home_banner;
    }

    @Override
    protected void initView() {
        // url and title are read before initActionBar because the bar title uses title. A null
        // title shows "详情".
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        initActionBar(R.id.myActionBar);
        wv_banner = findViewById(R.id.wv_banner);
    }

    @Override
    protected void loadData() {
        wv_banner.getSettings().setJavaScriptEnabled(true);
        wv_banner.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside this WebView
                // rather than handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        wv_banner.loadUrl(url);
    }

    @Override
    protected void initActionBar(int id) {
        super.initActionBar(id);
        actionBar.isShowBottemLine(false)
                .setBarCenter(title == null ? "详情" : title, 0, null)
                .setBarLeft("", R.drawable.fh, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Steps back one page while there is history. On the first page it closes
                        // the screen.
                        if (wv_banner.canGoBack()) {
                            wv_banner.goBack();
                        } else {
                            finish();
                        }
                    }
                });
    }
}
