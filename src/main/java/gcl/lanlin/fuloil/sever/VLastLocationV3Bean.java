package gcl.lanlin.fuloil.sever;

/**
 * 车辆最后位置: lat/lon 为度数乘 600000, adr 为地址
 */
public class VLastLocationV3Bean {
    private String status;
    private String message;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String lat;
        private String lon;
        private String adr;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getAdr() {
            return adr;
        }
    }
}
