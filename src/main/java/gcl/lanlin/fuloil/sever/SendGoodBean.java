/*
 * Holds a reply listing cargo postings. Each has an id, an int status, a deposit amount, the
 * paying user and a post time, plus route and load details as strings. There are two status fields
 * at different levels: the outer string reports the request, while each entry's int reports the
 * posting. payUserId is an Integer, not an int, so it stays null when the reply has none, and
 * unboxing it to int without a check throws.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 我发布的货源 (shipmentGoods 指运中, shipmentGoodsls 历史); status 0 发布中, 1 已收定金, 2 已撤单
 */
public class SendGoodBean {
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
        private int status;
        /**
         * frontMoney is a double, so sums of it can pick up rounding error; for example, 0.1 + 0.2
         * gives 0.30000000000000004.
         */
        private double frontMoney;
        private Integer payUserId;
        private String payUserName;
        /**
         * addTime is a long, and it is 0 when absent.
         */
        private long addTime;
        private String loadingCity;
        private String unloadingCity;
        private String useCarType;
        private String conductor;
        private String vehicleType;
        /**
         * weight and volume are strings, so they must be parsed before they can be compared as
         * numbers.
         */
        private String weight;
        private String volume;
        private String name;

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public double getFrontMoney() {
            return frontMoney;
        }

        public Integer getPayUserId() {
            return payUserId;
        }

        public String getPayUserName() {
            return payUserName;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getLoadingCity() {
            return loadingCity;
        }

        public String getUnloadingCity() {
            return unloadingCity;
        }

        public String getUseCarType() {
            return useCarType;
        }

        public String getConductor() {
            return conductor;
        }

        public String getVehicleType() {
            return vehicleType;
        }

        public String getWeight() {
            return weight;
        }

        public String getVolume() {
            return volume;
        }

        public String getName() {
            return name;
        }
    }
}
