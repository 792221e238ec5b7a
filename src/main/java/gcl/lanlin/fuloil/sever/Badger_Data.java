/*
 * Holds a message-list response: data wraps a list of ListBean entries, each with an int id, a
 * context String, an int isclick flag and a long creation time. Because of the nesting, readers
 * need two null checks, getData() and then getList(), before iterating.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 消息列表: data.list, count 是未读条数
 */
public class Badger_Data {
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private int id;
            private String context;
            private int isclick;
            private long createTime;

            public int getId() {
                return id;
            }

            public String getContext() {
                return context;
            }

            public int getIsclick() {
                return isclick;
            }

            /**
             * The only setter in this file, so isclick can be changed on an entry locally without
             * refilling the response.
             */
            public void setIsclick(int isclick) {
                this.isclick = isclick;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
