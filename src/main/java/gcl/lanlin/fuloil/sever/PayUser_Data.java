package gcl.lanlin.fuloil.sever;

/**
 * 付款用户与余额 (getPayUser)
 */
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
        private double money;
        private UserBean user;

        public double getMoney() {
            return money;
        }

        public UserBean getUser() {
            return user;
        }

        public static class UserBean {
            private int id;
            private String phone;
            private String idName;
            private String payPassword;
            private String userLogo;

            public int getId() {
                return id;
            }

            public String getPhone() {
                return phone;
            }

            public String getIdName() {
                return idName;
            }

            public String getPayPassword() {
                return payPassword;
            }

            public String getUserLogo() {
                return userLogo;
            }
        }
    }
}
