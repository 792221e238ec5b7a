/*
 * Holds one goods listing under map, split into sendOutGoods, with the listing's addresses, types,
 * timing, payer, vehicle and size fields, and user, with the poster's id, name, logo and phone.
 * Reaching any value takes getMap() and then getSendOutGoods() or getUser(), and either step may
 * return null when that part was not filled. Every member has only a getter, so the bean cannot be
 * changed once filled.
 */
package gcl.lanlin.fuloil.sever;

/**
 * 货源详情 (sendGood-detail): 货源与货主
 */
public class GoodsDetailsBean {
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
        private SendOutGoodsBean sendOutGoods;
        private UserBean user;

        public SendOutGoodsBean getSendOutGoods() {
            return sendOutGoods;
        }

        public UserBean getUser() {
            return user;
        }

        public static class SendOutGoodsBean {
            private int id;
            private String loadingAddress;
            private String unloadingAddress;
            private String goodsType;
            private String payWay;
            private String loadingType;
            /**
             * A long with no unit stated in this class; it reads as 0 when absent, so check for 0
             * before formatting it as a real time.
             */
            private long loadingTime;
            private String loadingTerm;
            private String contacts;
            /**
             * A double that reads as 0.0 when absent, so a zero distance and a missing one cannot
             * be told apart here.
             */
            private double distance;
            /**
             * payUserId, payUserName and payUserLogo hold a user's identity inside the listing,
             * separate from the UserBean under map.user; nothing here checks that the two agree.
             */
            private int payUserId;
            private String payUserName;
            private String payUserLogo;
            private String loadingCity;
            private String unloadingCity;
            private String useCarType;
            private String conductor;
            private String vehicleType;
            /**
             * weight and volume are Strings, not numbers, so arithmetic needs parsing, and a
             * non-numeric value makes Double.parseDouble throw NumberFormatException.
             */
            private String weight;
            private String volume;
            private String name;

            public int getId() {
                return id;
            }

            public String getLoadingAddress() {
                return loadingAddress;
            }

            public String getUnloadingAddress() {
                return unloadingAddress;
            }

            public String getGoodsType() {
                return goodsType;
            }

            public String getPayWay() {
                return payWay;
            }

            public String getLoadingType() {
                return loadingType;
            }

            public long getLoadingTime() {
                return loadingTime;
            }

            public String getLoadingTerm() {
                return loadingTerm;
            }

            public String getContacts() {
                return contacts;
            }

            public double getDistance() {
                return distance;
            }

            public int getPayUserId() {
                return payUserId;
            }

            public String getPayUserName() {
                return payUserName;
            }

            public String getPayUserLogo() {
                return payUserLogo;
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

        public static class UserBean {
            /**
             * An int that reads as 0 when absent.
             */
            private int id;
            private String idName;
            private String userLogo;
            /**
             * Kept as a String, so leading zeros and symbols survive exactly as filled.
             */
            private String phone;

            public int getId() {
                return id;
            }

            public String getIdName() {
                return idName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public String getPhone() {
                return phone;
            }
        }
    }
}
