/*
 * Holds a reply whose data is a bare string rather than a number, so a caller must parse it before
 * arithmetic.
 */
package gcl.lanlin.fuloil.sever;

public class ZhiYunPriceBean {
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
