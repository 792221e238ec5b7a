/*
 * Carries a my-lines response: a status, a message and a list of entries, each with an id and
 * start and end city names.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 我的线路 (mywayList)
 */
public class MyLinesBean {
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
        private int id;
        /**
         * Underscore field names are kept as they stand, and the getter names follow them.
         */
        private String start_city;
        private String end_city;

        public int getId() {
            return id;
        }

        public String getStart_city() {
            return start_city;
        }

        public String getEnd_city() {
            return end_city;
        }
    }
}
