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
        private int id;
        private long addTime;
        private boolean dayShow;
        private String phone;
        private String carCode;
        private int gameState;
        private String idName;
        private double payPrice;
        private double balance;
        private String remarks;
        private String userLogo;

        public int getId() {
            return id;
        }

        public long getAddTime() {
            return addTime;
        }

        public boolean isDayShow() {
            return dayShow;
        }

        public void setDayShow(boolean dayShow) {
            this.dayShow = dayShow;
        }

        public String getPhone() {
            return phone;
        }

        public String getCarCode() {
            return carCode;
        }

        public int getGameState() {
            return gameState;
        }

        public String getIdName() {
            return idName;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public double getBalance() {
            return balance;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getUserLogo() {
            return userLogo;
        }
    }
}
