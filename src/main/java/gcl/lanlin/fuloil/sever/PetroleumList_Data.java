/*
 * Carries a list response of entries that each have an int id and a name, alongside status and
 * message; a missing id reads as 0.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class PetroleumList_Data {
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
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
