/*
 * Describes one station in data: an int isFollow, a StationBean with id, name, image, description,
 * address, petroleum, collection mobile and double coordinates, and a gasPrice list of name and
 * price pairs. Reading a price takes getData(), then getGasPrice(), then each entry, and any of
 * these may be null when not filled. All members are read-only.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class GasStation_Data {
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
        /**
         * An int, not a boolean, so it reads as 0 when missing; the bean itself puts no limit on
         * its values.
         */
        private int isFollow;
        private StationBean station;
        private List<GasPriceBean> gasPrice;

        public int getIsFollow() {
            return isFollow;
        }

        public StationBean getStation() {
            return station;
        }

        public List<GasPriceBean> getGasPrice() {
            return gasPrice;
        }

        public static class StationBean {
            private int id;
            private String name;
            private String img;
            private String des;
            private String address;
            private String petroleum;
            private String collectionMobile;
            private double latitude;
            private double longitude;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getDes() {
                return des;
            }

            public String getAddress() {
                return address;
            }

            public String getPetroleum() {
                return petroleum;
            }

            public String getCollectionMobile() {
                return collectionMobile;
            }

            public double getLatitude() {
                return latitude;
            }

            public double getLongitude() {
                return longitude;
            }
        }

        public static class GasPriceBean {
            private String name;
            /**
             * A double, so price arithmetic follows binary floating point: 0.1 * 3 gives
             * 0.30000000000000004, so round to two decimals before showing a total.
             */
            private double price;

            public String getName() {
                return name;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
