/*
 * Unlike most replies here, this one puts the shipper's idName and phone at the top level next to
 * status and message, and nests only the postings in data. Each posting has the same route and
 * load fields as a SendGoodBean entry but lacks its status, deposit and payer fields.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 货主信息 (user-detail): 货主与其发布中的货源
 */
public class ShipperBean {
    private String status;
    private String message;
    /**
     * idName and phone have no initializer, so they are null if the reply omits them, even when
     * the status reports success.
     */
    private String idName;
    private String phone;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getIdName() {
        return idName;
    }

    public String getPhone() {
        return phone;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * id is an int and is 0 when absent, which cannot be told apart from a real id of 0.
         */
        private int id;
        private long addTime;
        private String loadingCity;
        private String unloadingCity;
        private String useCarType;
        private String conductor;
        private String vehicleType;
        /**
         * weight and volume arrive as strings and must be parsed before any arithmetic.
         */
        private String weight;
        private String volume;
        private String name;

        public int getId() {
            return id;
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
