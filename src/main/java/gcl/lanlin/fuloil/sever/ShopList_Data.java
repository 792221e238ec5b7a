/*
 * Holds a reply listing shop types, each with a name and a string id.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 店铺类型列表
 */
public class ShopList_Data {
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
        private String name;
        /**
         * id is a String here, unlike the int ids in the other lists.
         */
        private String id;

        /**
         * This is the only DataBean shown with a constructor, so callers can build entries by
         * hand. Declaring it removes the default no-arg constructor.
         */
        public DataBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public String getId() {
            return id;
        }
    }
}
