/*
 * Models an order-list response in which each entry pairs one order header, po, with its list of
 * item lines, podList. Each entry and both of its nested classes implement Serializable, so an
 * entry can go through Java serialization as a whole; the outer response class does not implement
 * it.
 */
package gcl.lanlin.fuloil.sever;

import java.io.Serializable;
import java.util.List;

/**
 * 我的订单: po 是订单, podList 是订单里的商品; po.status 1 待付款, 2 待发货, 3 已发货
 */
public class MyOrderBean {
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

    /**
     * Serializable with no serialVersionUID declared, so the JVM computes one from the class
     * shape, and changing fields can stop older serialized copies from being read.
     */
    public static class DataBean implements Serializable {
        private PoBean po;
        /**
         * May be null or empty for an order with no item lines.
         */
        private List<PodListBean> podList;

        public PoBean getPo() {
            return po;
        }

        public List<PodListBean> getPodList() {
            return podList;
        }

        public static class PoBean implements Serializable {
            private String orderNumber;
            private String tradeNumber;
            /**
             * status is a String, so compare it with equals against values like "1", not with ==.
             */
            private String status;
            /**
             * realPay is a double; round it for display.
             */
            private double realPay;
            /**
             * bargainTime is a raw long; 0 means not set.
             */
            private long bargainTime;
            private String receipter;
            private String receipterMobile;
            private String receipterAddress;

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getTradeNumber() {
                return tradeNumber;
            }

            public String getStatus() {
                return status;
            }

            public double getRealPay() {
                return realPay;
            }

            public long getBargainTime() {
                return bargainTime;
            }

            public String getReceipter() {
                return receipter;
            }

            public String getReceipterMobile() {
                return receipterMobile;
            }

            public String getReceipterAddress() {
                return receipterAddress;
            }
        }

        public static class PodListBean implements Serializable {
            private String productImg;
            private String productName;
            private double payPrice;
            private String propertyValue;
            private int buyNumber;

            public String getProductImg() {
                return productImg;
            }

            public String getProductName() {
                return productName;
            }

            public double getPayPrice() {
                return payPrice;
            }

            public String getPropertyValue() {
                return propertyValue;
            }

            public int getBuyNumber() {
                return buyNumber;
            }
        }
    }
}
