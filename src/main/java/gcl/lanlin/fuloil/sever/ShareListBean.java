/*
 * Holds a reply listing share records, plus a map object holding one summoney total. Each record
 * has an int type, money and bonus doubles, and a long rtime. dayShow is the only field with a
 * setter, so callers can mark records after parsing. It is false until it is set or filled from
 * the reply.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class ShareListBean {
    private String status;
    private String message;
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
        /**
         * summoney is kept as sent and is not recomputed from the list, so nothing here makes it
         * equal the sum of the records' money.
         */
        private double summoney;

        public double getSummoney() {
            return summoney;
        }
    }

    public static class DataBean {
        private long rtime;
        private String phone;
        private String carCode;
        private String uname;
        private int type;
        private double money;
        private double bonus;
        private String userLogo;
        private boolean dayShow;

        public long getRtime() {
            return rtime;
        }

        public String getPhone() {
            return phone;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getUname() {
            return uname;
        }

        public int getType() {
            return type;
        }

        public double getMoney() {
            return money;
        }

        public double getBonus() {
            return bonus;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public boolean isDayShow() {
            return dayShow;
        }

        /**
         * Changing dayShow alters the shared record object, so any list holding that record sees
         * the change.
         */
        public void setDayShow(boolean dayShow) {
            this.dayShow = dayShow;
        }
    }
}
