/*
 * Holds a reply whose data holds a name and a logo.
 */
package gcl.lanlin.fuloil.sever;

public class UserName_Data {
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
        /**
         * The field is spelled IDName with a capital ID. A reflective parser fills it only from a
         * key with that exact spelling, not the idName spelling other replies use.
         */
        private String IDName;
        private String userLogo;

        public String getIDName() {
            return IDName;
        }

        public String getUserLogo() {
            return userLogo;
        }
    }
}
