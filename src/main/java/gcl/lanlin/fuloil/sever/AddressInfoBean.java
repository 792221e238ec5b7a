/*
 * Response bean for the default delivery address, filled by Gson by field name. The address is
 * split into contact name, phone, province, city and district names and the receive field. There
 * are only getters, so the bean is read-only once parsed.
 */
package gcl.lanlin.fuloil.sever;

/**
 * 默认收货地址; data 为空时没有地址
 */
public class AddressInfoBean {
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
         * Stays 0 when the JSON has no id.
         */
        private int id;
        private String deliveryName;
        private String phone;
        private String provinceName;
        private String cityName;
        private String districtName;
        private String receive;

        public int getId() {
            return id;
        }

        public String getDeliveryName() {
            return deliveryName;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getDistrictName() {
            return districtName;
        }

        public String getReceive() {
            return receive;
        }
    }
}
