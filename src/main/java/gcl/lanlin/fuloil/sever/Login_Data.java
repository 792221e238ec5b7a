/*
 * Models a login response whose data splits into an app token, holding an access token and a
 * numeric user id, and a user record with phone and pay password fields.
 */
package gcl.lanlin.fuloil.sever;

public class Login_Data {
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
         * Either part may be null if the response lacked it; check before reading the token or the
         * user.
         */
        private AppTokenBean appToken;
        private UserBean user;

        public AppTokenBean getAppToken() {
            return appToken;
        }

        public UserBean getUser() {
            return user;
        }

        public static class AppTokenBean {
        private String accessToken;
        /**
         * int field, so a missing user id reads as 0.
         */
        private int userId;

            public String getAccessToken() {
                return accessToken;
            }

            public int getUserId() {
                return userId;
            }
        }

        public static class UserBean {
        private String payPassword;
        private String phone;

            public String getPayPassword() {
                return payPassword;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
