package gcl.lanlin.fuloil.sever;

/**
 * 上传图片的结果: error 为 0 时 url 是图片路径
 */
public class Photo_Data {
    /**
     * An absent error key also reads as 0, so check url for null as well.
     */
    private int error;
    private String url;

    public int getError() {
        return error;
    }

    public String getUrl() {
        return url;
    }
}
