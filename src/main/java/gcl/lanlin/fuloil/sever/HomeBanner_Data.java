/*
 * Wraps a banner response in two levels: the top object carries status and message, map holds the
 * ad list, and each ad pairs an image with a link.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 轮播广告: map.ad 是图片和链接
 */
public class HomeBanner_Data {
    private String status;
    private String message;
    private MapBean map;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        /**
         * Null if the response had no ad list; an empty list means no banners.
         */
        private List<AdBean> ad;

        public List<AdBean> getAd() {
            return ad;
        }

        public static class AdBean {
            private String img;
            private String url;

            public String getImg() {
                return img;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
