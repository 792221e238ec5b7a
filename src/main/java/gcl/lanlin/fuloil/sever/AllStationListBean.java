/*
 * Describes one fuel station as a flat bean: prices, contact, image, two pairs of coordinates,
 * opening time, pictures, status, region codes with their names, an external station id and a
 * distance. Some fields are read-only (name, price, phone, img, latitude, longitude), while the
 * rest also have setters, so callers can fill or adjust them after construction. Nothing links the
 * fields to each other; each getter returns its own stored value.
 */
package gcl.lanlin.fuloil.sever;

public class AllStationListBean {
    private int type;
    private String name;
    private double price;
    private String phone;
    private String img;
    /**
     * latitude/longitude and lat/lng are separate fields with separate storage: setting lat never
     * changes getLatitude, so code must read the same pair it filled.
     */
    private double latitude;
    private double longitude;
    private int id;
    private String stationName;
    private String address;
    private double lat;
    private double lng;
    /**
     * Price fields are doubles, so sums and comparisons follow binary floating point; for instance
     * 0.1 + 0.2 gives 0.30000000000000004, so round before display.
     */
    private double lvPrice;
    private String opentime;
    private String pictures;
    /**
     * Unlike the String status in the response beans of this package, this status is an int and
     * reads as 0 when unset.
     */
    private int status;
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String district;
    private String districtName;
    private String zhaoyouStationId;
    /**
     * Stays 0.0 until setDistance is called; the bean never computes it from the coordinates, so
     * sorting by distance before it is set leaves every entry equal.
     */
    private double distance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getPhone() {
        return phone;
    }

    public String getImg() {
        return img;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getLvPrice() {
        return lvPrice;
    }

    public void setLvPrice(double lvPrice) {
        this.lvPrice = lvPrice;
    }

    public String getOpentime() {
        return opentime;
    }

    public void setOpentime(String opentime) {
        this.opentime = opentime;
    }

    public String getPictures() {
        return pictures;
    }

    public void setPictures(String pictures) {
        this.pictures = pictures;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getZhaoyouStationId() {
        return zhaoyouStationId;
    }

    public void setZhaoyouStationId(String zhaoyouStationId) {
        this.zhaoyouStationId = zhaoyouStationId;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }
}
