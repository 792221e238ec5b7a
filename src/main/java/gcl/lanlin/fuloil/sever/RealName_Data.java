/*
 * Holds a reply for a user's identity record: a status, a message and one nested data object with
 * a name, an ID card, a car code and image, and four cp strings. No field has a setter, so only
 * reflection, as a JSON parser uses, can fill them. Any field the reply leaves out stays null.
 */
package gcl.lanlin.fuloil.sever;

public class RealName_Data {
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

    /**
     * Every getter returns the raw string; nothing is validated or formatted here.
     */
    public static class DataBean {
        private String idName;
        private String idCard;
        private String carCode;
        private String carImg;
        private String cpName;
        private String cpCode;
        private String cpPhone;
        private String cpAddress;

        public String getIdName() {
            return idName;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getCarImg() {
            return carImg;
        }

        public String getCpName() {
            return cpName;
        }

        public String getCpCode() {
            return cpCode;
        }

        public String getCpPhone() {
            return cpPhone;
        }

        public String getCpAddress() {
            return cpAddress;
        }
    }
}
