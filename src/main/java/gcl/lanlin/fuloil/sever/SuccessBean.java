/*
 * Besides status and message, this also carries a data string, which is null when absent.
 */
package gcl.lanlin.fuloil.sever;

/**
 * 只有状态的回复
 */
public class SuccessBean {
    private String status;
    private String message;
    private String data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
