/*
 * Carries a list of vehicles, each DataBean holding an int id, car number, car type and an img
 * String. All members have only getters, and a missing img returns null, so code that loads the
 * image has to handle that case.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class Car_Data {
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
        private String carNumber;
        private String carType;
        private String img;

        public int getId() {
            return id;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public String getCarType() {
            return carType;
        }

        public String getImg() {
            return img;
        }
    }
}
