/*
 * Bundles four option lists inside map: conductor, carType, goodsType and payWay, each a list of
 * one-field beans holding a name. The four nested classes share that shape, but ConductorBean,
 * CarTypeBean and GoodsTypeBean can be renamed through setName, while PayWayBean is read-only. A
 * missing map or list comes back as null, so reach a name through getMap(), then the list getter,
 * then each element.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

public class CarBean {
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
        private List<ConductorBean> conductor;
        private List<CarTypeBean> carType;
        private List<GoodsTypeBean> goodsType;
        private List<PayWayBean> payWay;

        public List<ConductorBean> getConductor() {
            return conductor;
        }

        public List<CarTypeBean> getCarType() {
            return carType;
        }

        public List<GoodsTypeBean> getGoodsType() {
            return goodsType;
        }

        public List<PayWayBean> getPayWay() {
            return payWay;
        }

        public static class ConductorBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CarTypeBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class GoodsTypeBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * No setter, unlike the three sibling classes above, so a pay way name keeps whatever
         * value it was filled with.
         */
        public static class PayWayBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }
}
