package gcl.lanlin.fuloil.utils;

/**
 * 富文本适配屏幕: 图片宽度铺满
 */
public class HtmlFormat {
    public static String getNewContent(String htmltext) {
        if (htmltext == null) {
            return "";
        }
        String content = htmltext.replaceAll("<img", "<img style=\"max-width:100%;height:auto\"");
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body>"
                + content + "</body></html>";
    }
}
