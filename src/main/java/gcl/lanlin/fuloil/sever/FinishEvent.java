/*
 * Immutable event holding one message String, set by the constructor and never changed afterwards.
 */
package gcl.lanlin.fuloil.sever;

/**
 * 关闭页面的事件; "1" 时主页切回首页
 */
public class FinishEvent {
    private String message;

    public FinishEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
