/*
 * Carries a station-list response: each entry holds id, name, address, double coordinates,
 * distance, phone, image and price.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class OilingStation_Data {
    private String status;
    private String message;
    /**
     * Null when absent; check before iterating.
     */
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String address;
        /**
         * Coordinates are doubles, so 0.0 also means unset.
         */
        private double latitude;
        private double longitude;
        /**
         * The only field with a setter, so a locally computed distance can replace the one read
         * in; for example, after setDistance(1.2), getDistance() returns 1.2.
         */
        private double distance;
        private String phone;
        private String img;
        /**
         * price is a double; format it before showing.
         */
        private double price;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public double getDistance() {
            return distance;
        }

        public void setDistance(double distance) {
            this.distance = distance;
        }

        public String getPhone() {
            return phone;
        }

        public String getImg() {
            return img;
        }

        public double getPrice() {
            return price;
        }
    }
}
