/*
 * Immutable event whose single message String is fixed in the constructor and read through
 * getMessage.
 */
package gcl.lanlin.fuloil.sever;

/**
 * 登录页返回时的事件, 主页切回首页
 */
public class Finish1Event {
    private String message;

    public Finish1Event(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
