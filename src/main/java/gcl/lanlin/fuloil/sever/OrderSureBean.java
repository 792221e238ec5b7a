/*
 * Carries an order-submit response: status, message and data holding one string field.
 */
package gcl.lanlin.fuloil.sever;

/**
 * 提交订单的结果: totalOrderNumber 是新订单的订单号
 */
public class OrderSureBean {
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
         * A String, so order numbers keep leading zeros and any length.
         */
        private String totalOrderNumber;

        public String getTotalOrderNumber() {
            return totalOrderNumber;
        }
    }
}
