/*
 * Holds a reply with one product: id, name, up to three image strings, oldPrice, stock and sell
 * counts, a description, and a nested list of options. img1 to img3 are separate fields, so a
 * product with fewer images leaves the rest null and code must skip them. More than three images
 * cannot be held.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 商品详情: list 是可选的规格, 下单时传规格的 id
 */
public class ShoppingInfoBean {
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
        private int id;
        private String name;
        private String img1;
        private String img2;
        private String img3;
        private double oldPrice;
        /**
         * stock and sell are ints that default to 0, so a missing stock reads the same as zero
         * stock.
         */
        private int stock;
        private int sell;
        private String des;
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg1() {
            return img1;
        }

        public String getImg2() {
            return img2;
        }

        public String getImg3() {
            return img3;
        }

        public double getOldPrice() {
            return oldPrice;
        }

        public int getStock() {
            return stock;
        }

        public int getSell() {
            return sell;
        }

        public String getDes() {
            return des;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * ListBean is nested in DataBean, so its full name is ShoppingInfoBean.DataBean.ListBean.
         * Each holds an int id and the option's text in value1.
         */
        public static class ListBean {
            private int id;
            private String value1;

            public int getId() {
                return id;
            }

            public String getValue1() {
                return value1;
            }
        }
    }
}
