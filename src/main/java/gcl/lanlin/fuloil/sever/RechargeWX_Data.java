/*
 * Holds a reply carrying one set of app-payment parameters: app id, partner id, prepay id, nonce
 * string, timestamp and signature, all kept as strings. Each getter hands back the string as
 * received, so the timestamp must be parsed before it is used as a number.
 */
package gcl.lanlin.fuloil.sever;

public class RechargeWX_Data {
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

    /**
     * Values pass through unchanged. Keeping them as strings means none is reformatted; a numeric
     * type could drop leading zeros.
     */
    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        /** 支付结果通知地址, 随支付参数交给微信 */
        private String notify_url;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
