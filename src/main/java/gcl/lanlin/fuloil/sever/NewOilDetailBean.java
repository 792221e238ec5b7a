/*
 * Models a station-detail response: data holds a follow flag, the station's identity, address,
 * coordinates and logos, and a list of prices per oil grade. Coordinates are strings and prices
 * are BigDecimal, so callers parse the former and do exact arithmetic on the latter.
 */
package gcl.lanlin.fuloil.sever;

import java.math.BigDecimal;
import java.util.List;

public class NewOilDetailBean {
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
         * isFollow is a plain int with no named values here; 0 also stands for a missing flag.
         */
        private int isFollow;
        private StationBean station;
        /**
         * Null or empty when the station lists no prices.
         */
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
            private String gasId;
            private String gasName;
            private String gasAddress;
            /**
             * Coordinates are text; Double.parseDouble("30.5") gives 30.5 and throws on null or
             * non-numeric input, so check before use.
             */
            private String gasAddressLatitude;
            private String gasAddressLongitude;
            private String gasLogoBig;
            private String gasLogoSmall;

            public String getGasId() {
                return gasId;
            }

            public String getGasName() {
                return gasName;
            }

            public String getGasAddress() {
                return gasAddress;
            }

            public String getGasAddressLatitude() {
                return gasAddressLatitude;
            }

            public String getGasAddressLongitude() {
                return gasAddressLongitude;
            }

            public String getGasLogoBig() {
                return gasLogoBig;
            }

            public String getGasLogoSmall() {
                return gasLogoSmall;
            }
        }

        public static class GasPriceBean {
            private String oilName;
            private int oilNo;
            private int oilType;
            /**
             * Three prices per grade; a difference such as priceGun.subtract(priceYfq), for
             * example 7.50 - 7.20 = 0.30, stays exact with BigDecimal, but any of them may be
             * null.
             */
            private BigDecimal priceYfq;
            private BigDecimal priceGun;
            private BigDecimal priceOfficial;

            public String getOilName() {
                return oilName;
            }

            public int getOilNo() {
                return oilNo;
            }

            public int getOilType() {
                return oilType;
            }

            public BigDecimal getPriceYfq() {
                return priceYfq;
            }

            public BigDecimal getPriceGun() {
                return priceGun;
            }

            public BigDecimal getPriceOfficial() {
                return priceOfficial;
            }
        }
    }
}
