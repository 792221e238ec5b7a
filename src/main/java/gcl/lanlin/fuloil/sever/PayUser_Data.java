/*
 * Models a payment-user response: data holds a double money value and a user record with phone,
 * logo and pay password fields.
 */
package gcl.lanlin.fuloil.sever;

public class PayUser_Data {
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
         * Double amount; round before showing, since for example 0.1 + 0.2 prints as
         * 0.30000000000000004.
         */
        private double money;
        /**
         * Null when the response had no user part; check before reading its fields.
         */
        private UserBean user;

        public double getMoney() {
            return money;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private String payPassword;
            private String phone;
            private String userLogo;

            public String getPayPassword() {
                return payPassword;
            }

            public String getPhone() {
                return phone;
            }

            public String getUserLogo() {
                return userLogo;
            }
        }
    }
}
