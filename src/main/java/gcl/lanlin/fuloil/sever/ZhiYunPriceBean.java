package gcl.lanlin.fuloil.sever;

/**
 * 车辆定位/轨迹查询的单价(元)
 */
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
