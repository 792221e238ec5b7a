/*
 * Holds a reply for a station list. The list sits inside a map object rather than in data, so
 * readers go through getMap().getList(). Each entry carries an id and type, a name, an address, a
 * logo and coordinates as strings, along with distance, price and jprice values.
 */
package gcl.lanlin.fuloil.sever;

import java.math.BigDecimal;
import java.util.List;

public class StationBean {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private int type;
            private String name;
            private String address;
            private String c;
            private String gasLogoSmall;
            /**
             * latitude and longitude are strings, so they must be parsed before any distance math.
             * Double.parseDouble throws on null or empty text.
             */
            private String latitude;
            private String longitude;
            /**
             * distance is the only field here with a setter, so callers can overwrite the received
             * value. The overwrite changes the shared entry.
             */
            private double distance;
            /**
             * price is a double while jprice is a BigDecimal, so comparing them needs a
             * conversion. jprice is null when absent, while price reads 0.0.
             */
            private double price;
            private BigDecimal jprice;

            public int getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }

            public String getC() {
                return c;
            }

            public String getGasLogoSmall() {
                return gasLogoSmall;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }

            public double getPrice() {
                return price;
            }

            public BigDecimal getJprice() {
                return jprice;
            }
        }
    }
}
