package gcl.lanlin.fuloil.sever;

/**
 * 只有状态和提示的结果: status 为 "0" 时成功
 */
public class SuccessBean {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
