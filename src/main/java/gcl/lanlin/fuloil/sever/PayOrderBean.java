/*
 * Holds just a status and a message, with no data part.
 */
package gcl.lanlin.fuloil.sever;

/**
 * 订单支付的结果
 */
public class PayOrderBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
