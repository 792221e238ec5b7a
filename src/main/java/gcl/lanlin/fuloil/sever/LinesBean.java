/*
 * Models a route-stations response with two parts side by side: map.address holds the start and
 * end descriptions, while data lists stations, each with coordinates, price, type and two distance
 * fields. Of all these fields only distance can be changed after the object exists, through its
 * setter, so callers can fill it with their own computed value.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 起点到终点沿途的油站; map.address 是起点和终点
 */
public class LinesBean {
    private String status;
    private String message;
    private MapBean map;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MapBean getMap() {
        return map;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class MapBean {
        private AddressBean address;

        public AddressBean getAddress() {
            return address;
        }

        public static class AddressBean {
            private String startDes;
            private String endDes;

            public String getStartDes() {
                return startDes;
            }

            public String getEndDes() {
                return endDes;
            }
        }
    }

    public static class DataBean {
        private int id;
        private String name;
        private String address;
        private double price;
        private double latitude;
        private double longitude;
        /**
         * type is a bare int with no named constants here; 0 also stands for an unset value.
         */
        private int type;
        /**
         * dists is a double filled from outside, separate from distance, which is a float with a
         * setter; the two are not kept in sync by this class.
         */
        private double dists;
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

        public double getPrice() {
            return price;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public int getType() {
            return type;
        }

        public double getDists() {
            return dists;
        }

        public float getDistance() {
            return distance;
        }

        public void setDistance(float distance) {
            this.distance = distance;
        }
    }
}
