package gcl.lanlin.fuloil.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;

/**
 * 富文本适配屏幕: 图片宽度铺满; 其中的链接在哪里打开
 */
public class HtmlFormat {
    public static String getNewContent(String htmltext) {
        // Null gives an empty string, not an empty wrapped page.
        if (htmltext == null) {
            return "";
        }
        // Literal, case-sensitive match, so "<IMG" tags keep their own size.
        String content = htmltext.replaceAll("<img", "<img style=\"max-width:100%;height:auto\"");
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body>"
                + content + "</body></html>";
    }

    /**
     * shouldOverrideUrlLoading of the pages that show the server's HTML: a link on the server's
     * host loads in the WebView, any other opens outside the app, so no foreign page gets the
     * image bridge.
     */
    public static boolean openLink(WebView view, String url) {
        Uri uri = Uri.parse(url);
        // Only this exact host stays inside the WebView. Every other link is handed to an outside
        // app.
        if ("203.0.113.10".equals(uri.getHost())) {
            view.loadUrl(url);
            return true;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            Log.i("TAG", "no activity for " + url);
        }
        // Always true, so the WebView itself never loads the foreign URL.
        return true;
    }
}
