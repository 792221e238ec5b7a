/*
 * Carries a list of merchants, each with id, name, address, image, double coordinates and a float
 * distance. Only distance has a setter, so it can be filled in after loading while the rest stays
 * as received.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 某分类下的商家
 */
public class ConsumptionList_Data {
    private String status;
    private String message;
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
        private String img;
        private double latitude;
        private double longitude;
        /**
         * A float, unlike the double distance in AllStationListBean; it stays 0.0f until
         * setDistance is called.
         */
        private float distance;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getImg() {
            return img;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }
    }
}
