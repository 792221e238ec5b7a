package gcl.lanlin.fuloil.sever;

/**
 * Holds a reply whose data object carries a user logo, a name and a qrcode string. No field has a
 * setter, so values are set only through reflection, as a JSON parser does, and a renamed field no
 * longer matches its key.
 */
public class QrcodeBean {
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
        private String userLogo;
        private String idName;
        private String qrcode;

        public String getUserLogo() {
            return userLogo;
        }

        public String getIdName() {
            return idName;
        }

        public String getQrcode() {
            return qrcode;
        }
    }
}
