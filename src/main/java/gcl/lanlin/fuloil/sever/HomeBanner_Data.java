package gcl.lanlin.fuloil.sever;

import java.util.List;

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
