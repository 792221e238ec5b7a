/*
 * Holds one grid image as a thumbnail URL and a big-image URL, both set only in the constructor;
 * the click adapter reads the big one.
 */
package gcl.lanlin.fuloil.view.nine.model;

/**
 * 九宫格里的一张图: 缩略图和大图地址
 */
public class ImageInfo {
    private String thumbnailUrl;
    private String bigImageUrl;

    public ImageInfo(String thumbnailUrl, String bigImageUrl) {
        this.thumbnailUrl = thumbnailUrl;
        this.bigImageUrl = bigImageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }
}
