/*
 * Holds a reply whose data is a single string rather than an object; it is null when the reply
 * omits it.
 */
package gcl.lanlin.fuloil.sever;

public class ShareBean {
    private String status;
    private String message;
    private String data;//分享链接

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
