/*
 * Holds a reply whose data carries a single orderInfo string, returned as received with no
 * parsing. Both data and orderInfo are null if the reply omits them.
 */
package gcl.lanlin.fuloil.sever;

public class RechargeZFB_Data {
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
        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }
    }
}
