/*
 * Holds a reply listing transactions. Each entry records an add time, an int gameState, useType
 * and openWay strings, and payPrice, rebateMoney and balance doubles. It also has the user's
 * phone, car code, name and logo, a reason and a station name. dayShow is the only settable field,
 * so it can be changed after parsing, and it defaults to false.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class TransactionList_Data {
    private String status;
    private String message;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * addTime is a long and is 0 when the reply omits it.
         */
        private long addTime;
        private int gameState;
        private String useType;
        private String openWay;
        /**
         * Money values are doubles, so adding several may show rounding error; for example, 0.1 +
         * 0.2 yields 0.30000000000000004, which needs formatting before display.
         */
        private double payPrice;
        private double rebateMoney;
        private String phone;
        private String carCode;
        private String idName;
        private double balance;
        private String userLogo;
        private String reason;
        private String stationName;
        private boolean dayShow;

        public long getAddTime() {
            return addTime;
        }

        public int getGameState() {
            return gameState;
        }

        public String getUseType() {
            return useType;
        }

        public String getOpenWay() {
            return openWay;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public double getRebateMoney() {
            return rebateMoney;
        }

        public String getPhone() {
            return phone;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getIdName() {
            return idName;
        }

        public double getBalance() {
            return balance;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getReason() {
            return reason;
        }

        public String getStationName() {
            return stationName;
        }

        public boolean isDayShow() {
            return dayShow;
        }

        /**
         * The setter changes the entry in place, so every list holding it sees the new value.
         */
        public void setDayShow(boolean dayShow) {
            this.dayShow = dayShow;
        }
    }
}
