/*
 * Holds a reply for a single location: lat and lon strings plus an adr string. Unlike the track
 * list, this holds one point in a data object, which is null if the reply has none.
 */
package gcl.lanlin.fuloil.sever;

public class VLastLocationV3Bean {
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
        private String lat;
        private String lon;
        private String adr;

        public String getLat() {
            return lat;
        }

        public String getLon() {
            return lon;
        }

        public String getAdr() {
            return adr;
        }
    }
}
