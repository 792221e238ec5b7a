/*
 * Holds one merchant record in data, with name, address, phone, image, url, double coordinates, a
 * user name and a des text. Because data is a single object, a missing record is getData()
 * returning null, and every field has only a getter.
 */
package gcl.lanlin.fuloil.sever;

/**
 * 商家详情
 */
public class ConsumptionDetails_Data {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String address;
        private String phone;
        private String img;
        private String url;
        /**
         * Coordinates are primitive doubles, so an unset position reads as 0.0, 0.0 instead of
         * null.
         */
        private double latitude;
        private double longitude;
        private String userName;
        private String des;

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getImg() {
            return img;
        }

        public String getUrl() {
            return url;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public String getUserName() {
            return userName;
        }

        public String getDes() {
            return des;
        }
    }
}
