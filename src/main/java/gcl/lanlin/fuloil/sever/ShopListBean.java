/*
 * Holds a reply listing products. Each has an int id, a name, one image string, an oldPrice double
 * and an int sell count. The numeric fields default to 0 when the reply omits them, so a missing
 * price reads as 0.0 rather than null.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 商城商品列表
 */
public class ShopListBean {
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
        private String name;
        private String img1;
        private double oldPrice;
        private int sell;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg1() {
            return img1;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public int getSell() {
            return sell;
        }
    }
}
