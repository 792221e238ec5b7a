/*
 * Immutable event carrying one message String, set only by the constructor and read through
 * getMessage.
 */
package gcl.lanlin.fuloil.sever;

/**
 * 订单付款完成后关闭确认订单页面的事件
 */
public class CloseEvent {
    private String message;

    public CloseEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
