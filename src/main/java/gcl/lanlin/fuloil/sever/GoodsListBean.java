/*
 * Holds one goods-listing response: a status string, a message and a list of entries, each entry
 * describing one load with its poster, route cities, vehicle needs, size and times. Nothing here
 * assigns the fields, so every value comes from whatever fills the object, and unset fields stay
 * at Java defaults: null for strings and the list, 0 for numbers.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 货源列表 (sendGoodsList, sendGoodsListTui); money 为本人已付定金
 */
public class GoodsListBean {
    private String status;
    private String message;
    /**
     * Null when absent and possibly empty; callers should check both before iterating.
     */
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
        private String phone;
        private String uname;
        private String userLogo;
        /**
         * Plain double, so an amount like 0.1 is held only approximately; format or round it
         * before showing.
         */
        private double money;
        private double distance;
        /**
         * Both times are raw long values; 0 means the field was not set.
         */
        private long addTime;
        private long loadingTime;
        private String loadingType;
        private String goodsType;
        private String loadingCity;
        private String unloadingCity;
        private String useCarType;
        private String conductor;
        private String vehicleType;
        /**
         * Weight and volume are kept as text, so any arithmetic needs parsing first and may fail
         * on non-numeric values.
         */
        private String weight;
        private String volume;
        private String name;

        public int getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getUname() {
            return uname;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public double getMoney() {
            return money;
        }

        public double getDistance() {
            return distance;
        }

        public long getAddTime() {
            return addTime;
        }

        public long getLoadingTime() {
            return loadingTime;
        }

        public String getLoadingType() {
            return loadingType;
        }

        public String getGoodsType() {
            return goodsType;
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
