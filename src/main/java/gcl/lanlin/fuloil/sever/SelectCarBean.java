/*
 * Holds a reply listing vehicles. Each entry pairs its owner's phone, name and logo with the car
 * number, the car type, a conductor value and a start and end city. Every field is a string, so
 * sizes arrive as text and need parsing for any arithmetic. The list is returned by reference, not
 * copied.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 车源 (selectCar)
 */
public class SelectCarBean {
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

    /**
     * Entries are read-only for callers: they have no setters and only the default constructor.
     */
    public static class DataBean {
        private String phone;
        private String uname;
        private String userLogo;
        private String carNumber;
        private String carType;
        private String conductor;
        private String startCity;
        private String endCity;

        public String getPhone() {
            return phone;
        }

        public String getUname() {
            return uname;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getCarType() {
            return carType;
        }

        public String getConductor() {
            return conductor;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getEndCity() {
            return endCity;
        }
    }
}
