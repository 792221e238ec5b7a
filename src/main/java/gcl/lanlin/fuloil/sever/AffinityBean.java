/*
 * Holds one response of linked-card transactions: a String status and message, a MapBean with two
 * double totals, and a list of DataBean rows with time, amounts, contact and station fields. No
 * constructor or setter fills the response fields, so anything never assigned keeps its Java
 * default: null for the Strings and list, 0 for the numbers and false for the flag.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 关联卡的交易记录: map 里是收款和付款合计
 */
public class AffinityBean {
    private String status;
    private String message;
    /**
     * Null rather than a zero-filled bean when the map is absent, so read the two totals only
     * after a null check on getMap.
     */
    private MapBean map;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MapBean getMap() {
        return map;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class MapBean {
        private double shoukuan;
        private double fukuan;

        public double getShoukuan() {
            return shoukuan;
        }

        public double getFukuan() {
            return fukuan;
        }
    }

    public static class DataBean {
        private long addTime;
        private int gameState;
        private double payPrice;
        private double rebateMoney;
        private double balance;
        private String phone;
        private String carCode;
        private String idName;
        private String userLogo;
        private String stationName;
        /**
         * The only writable field in this file, defaulting to false, so it can be changed on a row
         * after loading while every other value stays as filled.
         */
        private boolean dayShow;

        public long getAddTime() {
            return addTime;
        }

        public int getGameState() {
            return gameState;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public double getRebateMoney() {
            return rebateMoney;
        }

        public double getBalance() {
            return balance;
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

        public String getUserLogo() {
            return userLogo;
        }

        public String getStationName() {
            return stationName;
        }

        public boolean isDayShow() {
            return dayShow;
        }

        public void setDayShow(boolean dayShow) {
            this.dayShow = dayShow;
        }
    }
}
