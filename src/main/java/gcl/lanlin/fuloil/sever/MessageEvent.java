/*
 * Carries one string, set once in the constructor and only read afterwards.
 */
package gcl.lanlin.fuloil.sever;

/**
 * "1" 找货页返回首页, "2" 货源发布后刷新, "" 补丁合成后重启
 */
public class MessageEvent {
    private String message;

    public MessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
