/*
 * Status-and-message reply with no data field; both are null if absent.
 */
package gcl.lanlin.fuloil.sever;

public class SignOut_Data {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
