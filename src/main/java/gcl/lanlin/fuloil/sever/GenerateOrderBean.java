/*
 * Carries three order identifiers under data: orderId, outerOrderId and orderSn, all Strings. They
 * are read-only, and each is null when the response did not carry it.
 */
package gcl.lanlin.fuloil.sever;

public class GenerateOrderBean {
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
        private String orderId;
        private String outerOrderId;
        private String orderSn;

        public String getOrderId() {
            return orderId;
        }

        public String getOuterOrderId() {
            return outerOrderId;
        }

        public String getOrderSn() {
            return orderSn;
        }
    }
}
