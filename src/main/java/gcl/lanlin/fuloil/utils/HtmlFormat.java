package gcl.lanlin.fuloil.utils;

/**
 * 图文内容: 图片宽度适应屏幕
 */
public class HtmlFormat {

    public static String getNewContent(String htmltext) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}table{width:100%;}</style></head><body>"
                + (htmltext == null ? "" : htmltext) + "</body></html>";
    }
}
