/*
 * Holds a single vehicle record under data, with Strings for car number, car type, driving license
 * and conductor. Because data is one object rather than a list, a missing record shows up as
 * getData() returning null, and every field is read-only.
 */
package gcl.lanlin.fuloil.sever;

public class CarInfoBean {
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
        private String carNumber;
        private String carType;
        private String drivingLicense;
        private String conductor;

        public String getCarNumber() {
            return carNumber;
        }

        public String getCarType() {
            return carType;
        }

        public String getDrivingLicense() {
            return drivingLicense;
        }

        public String getConductor() {
            return conductor;
        }
    }
}
