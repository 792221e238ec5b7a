/*
 * Models a response with two separate station lists in map: list1 holds entries with double
 * coordinates, a name and an address, and list2 holds fuller station records with price, opening
 * time, pictures, status, and province, city and district codes with names. The two lists share no
 * fields or links in this class. Only List2Bean's distance has a setter, so callers can store a
 * distance they compute themselves after the response is read.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class OilingBean {
    private String status;
    private String message;
    private MapBean map;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public MapBean getMap() {
        return map;
    }

    public static class MapBean {
        /**
         * Either list may be null or empty independently of the other.
         */
        private List<List1Bean> list1;
        private List<List2Bean> list2;

        public List<List1Bean> getList1() {
            return list1;
        }

        public List<List2Bean> getList2() {
            return list2;
        }

        public static class List1Bean {
            /**
             * list1 uses longitude and latitude while list2 uses lat and lng, so code handling
             * both must read different getters.
             */
            private double longitude;
            private double latitude;
            private String name;
            private String address;

            public double getLongitude() {
                return longitude;
            }

            public double getLatitude() {
                return latitude;
            }

            public String getName() {
                return name;
            }

            public String getAddress() {
                return address;
            }
        }

        public static class List2Bean {
            private int id;
            private String stationName;
            private String address;
            private double lat;
            private double lng;
            /**
             * lvPrice is a double; round it for display.
             */
            private double lvPrice;
            private String opentime;
            /**
             * pictures is a single string, not a list.
             */
            private String pictures;
            /**
             * status is an int with no named values here; 0 also covers a missing value.
             */
            private int status;
            /**
             * Each region has a code field and a separate name field, both strings.
             */
            private String province;
            private String provinceName;
            private String city;
            private String cityName;
            private String district;
            private String districtName;
            private String zhaoyouStationId;
            /**
             * distance starts as whatever was read in, or 0, and can be overwritten through
             * setDistance.
             */
            private double distance;

            public int getId() {
                return id;
            }

            public String getStationName() {
                return stationName;
            }

            public String getAddress() {
                return address;
            }

            public double getLat() {
                return lat;
            }

            public double getLng() {
                return lng;
            }

            public double getLvPrice() {
                return lvPrice;
            }

            public String getOpentime() {
                return opentime;
            }

            public String getPictures() {
                return pictures;
            }

            public int getStatus() {
                return status;
            }

            public String getProvince() {
                return province;
            }

            public String getProvinceName() {
                return provinceName;
            }

            public String getCity() {
                return city;
            }

            public String getCityName() {
                return cityName;
            }

            public String getDistrict() {
                return district;
            }

            public String getDistrictName() {
                return districtName;
            }

            public String getZhaoyouStationId() {
                return zhaoyouStationId;
            }

            public double getDistance() {
                return distance;
            }

            public void setDistance(double distance) {
                this.distance = distance;
            }
        }
    }
}
