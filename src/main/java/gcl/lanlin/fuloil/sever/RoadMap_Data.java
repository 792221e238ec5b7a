/*
 * Each list entry holds a start and an end point as latitude and longitude doubles, plus up to
 * three more points as strings. The doubles default to 0.0 when the reply omits them, so a missing
 * point cannot be told apart from one at 0,0. The jwd strings are not split or parsed here.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 专线详情: 起点、终点和途经点(jwd: "经度,纬度")
 */
public class RoadMap_Data {
    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private double startLatitude;
        private double startLongitude;
        private double endLatitude;
        private double endLongitude;
        /**
         * jwd1 to jwd3 are raw strings and are null when absent. Unlike the start and end values,
         * they must be parsed before use.
         */
        private String jwd1;
        private String jwd2;
        private String jwd3;

        public double getStartLatitude() {
            return startLatitude;
        }

        public double getStartLongitude() {
            return startLongitude;
        }

        public double getEndLatitude() {
            return endLatitude;
        }

        public double getEndLongitude() {
            return endLongitude;
        }

        public String getJwd1() {
            return jwd1;
        }

        public String getJwd2() {
            return jwd2;
        }

        public String getJwd3() {
            return jwd3;
        }
    }
}
