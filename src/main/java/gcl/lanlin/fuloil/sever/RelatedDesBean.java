/*
 * Holds a reply whose data object carries one content string. getData returns null when the reply
 * has no data object, so check it before calling getContent.
 */
package gcl.lanlin.fuloil.sever;

public class RelatedDesBean {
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
        private String content;

        public String getContent() {
            return content;
        }
    }
}
