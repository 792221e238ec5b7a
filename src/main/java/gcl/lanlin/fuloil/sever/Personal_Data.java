/*
 * Nests the user record inside data, with two double balances and a logo, beside an int count.
 */
package gcl.lanlin.fuloil.sever;

/**
 * 个人资料 (userDetail): 用户信息和银行卡张数
 */
public class Personal_Data {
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
         * Null when the response lacked a user part.
         */
        private UserBean user;
        /**
         * count is an int, so 0 covers both none and missing.
         */
        private int count;

        public UserBean getUser() {
            return user;
        }

        public int getCount() {
            return count;
        }

        public static class UserBean {
            private String idName;
            private double userMoney;
            /**
             * Balances are doubles; for display, format them, for example String.format("%.2f",
             * 12.5) gives "12.50".
             */
            private double frozenMoney;
            private String userLogo;

            public String getIdName() {
                return idName;
            }

            public double getUserMoney() {
                return userMoney;
            }

            public double getFrozenMoney() {
                return frozenMoney;
            }

            public String getUserLogo() {
                return userLogo;
            }
        }
    }
}
