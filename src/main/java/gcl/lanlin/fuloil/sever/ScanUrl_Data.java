/*
 * Holds a reply for a scan: data carries a phone string under appGetCollectionUserPhone, a logo, a
 * user name and a mess string. Only getters exist, so the fields are set through reflection. Each
 * field is null when the reply leaves it out.
 */
package gcl.lanlin.fuloil.sever;

public class ScanUrl_Data {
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
        private String appGetCollectionUserPhone;
        private String userLogo;
        private String userName;
        private String mess;

        public String getAppGetCollectionUserPhone() {
            return appGetCollectionUserPhone;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getUserName() {
            return userName;
        }

        public String getMess() {
            return mess;
        }
    }
}
