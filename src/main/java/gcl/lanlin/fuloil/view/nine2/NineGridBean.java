/*
 * Holds one grid item: the thumbnail URL that NineGridView loads, the original URL, and an
 * attached value; the bean is handed back to listeners on click and delete.
 */
package gcl.lanlin.fuloil.view.nine2;

/**
 * 九宫格里的一张图: 缩略图地址、原图地址和附带的数据
 */
public class NineGridBean<T> {
    private final String thumbUrl;
    private final String originUrl;
    private final T t;

    public NineGridBean(String thumbUrl, String originUrl, T t) {
        this.thumbUrl = thumbUrl;
        this.originUrl = originUrl;
        this.t = t;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getOriginUrl() {
        return originUrl;
    }
}
