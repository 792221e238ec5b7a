/*
 * Carries a list of banner text items, each an int id with a title and a kind String. All members
 * are read-only, and an absent list comes back from getData as null rather than empty.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class BannerText_Data {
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
        private String title;
        private String kind;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getKind() {
            return kind;
        }
    }
}
