/*
 * Holds a reply for one station: data holds an isFollow int, a nested station record and a list of
 * gas price entries. The nested StationBean is a different class from the top-level StationBean in
 * this package, so imports must name StationDetailBean.DataBean.StationBean to get this one. Here
 * coordinates are doubles named lat and lng, while the list reply keeps latitude and longitude as
 * strings.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class StationDetailBean {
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
         * isFollow is an int, not a boolean, so callers compare it to a number. It is 0 when
         * absent.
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
            private String stationname;
            private String address;
            /**
             * pictures is one string; any splitting into several images is left to the reader.
             */
            private String pictures;
            private double lat;
            private double lng;

            public int getId() {
                return id;
            }

            public String getStationname() {
                return stationname;
            }

            public String getAddress() {
                return address;
            }

            public String getPictures() {
                return pictures;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }
        }

        public static class GasPriceBean {
            private String skuName;
            /**
             * Each price entry keeps three prices as doubles, and each is 0.0 when the reply omits
             * it.
             */
            private double listedprice;
            private double baseprice;
            private double lvPrice;

            public String getSkuName() {
                return skuName;
            }

            public double getListedprice() {
                return listedprice;
            }

            public double getBaseprice() {
                return baseprice;
            }

            public double getLvPrice() {
                return lvPrice;
            }
        }
    }
}
