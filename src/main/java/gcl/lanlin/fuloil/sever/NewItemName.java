/*
 * A mutable holder, unlike the response classes around it: a title plus a list of price entries,
 * with setters on every field so the values can be built or changed in code. Each entry carries a
 * title, three BigDecimal prices, two int oil codes and a nullable Integer id.
 */
package gcl.lanlin.fuloil.sever;

import java.math.BigDecimal;
import java.util.List;

public class NewItemName {
    private String title;
    private List<InfoListBean> infoList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<InfoListBean> getInfoList() {
        return infoList;
    }

    /**
     * Stores the given list reference as is; later changes to that list show through this object.
     */
    public void setInfoList(List<InfoListBean> infoList) {
        this.infoList = infoList;
    }

    public static class InfoListBean {
        private String title;
        private BigDecimal priceGun;
        private BigDecimal priceYfq;
        private BigDecimal priceOfficial;
        /**
         * oilType and oilNo are primitive ints and default to 0.
         */
        private int oilType;
        private int oilNo;
        /**
         * id is an Integer rather than int, so it can be null; unboxing a null id into an int
         * throws NullPointerException.
         */
        private Integer id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public BigDecimal getPriceGun() {
            return priceGun;
        }

        public void setPriceGun(BigDecimal priceGun) {
            this.priceGun = priceGun;
        }

        public BigDecimal getPriceYfq() {
            return priceYfq;
        }

        public void setPriceYfq(BigDecimal priceYfq) {
            this.priceYfq = priceYfq;
        }

        public BigDecimal getPriceOfficial() {
            return priceOfficial;
        }

        public void setPriceOfficial(BigDecimal priceOfficial) {
            this.priceOfficial = priceOfficial;
        }

        public int getOilType() {
            return oilType;
        }

        public void setOilType(int oilType) {
            this.oilType = oilType;
        }

        public int getOilNo() {
            return oilNo;
        }

        public void setOilNo(int oilNo) {
            this.oilNo = oilNo;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }
    }
}
