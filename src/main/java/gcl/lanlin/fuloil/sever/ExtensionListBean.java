/*
 * Holds a ranking list in data and the caller's own entry in map.my, both of the same DataBean
 * type with name, int rank, BigDecimal sum and logo. Because my reuses DataBean, the code that
 * reads a ranking row can also read the own entry.
 */
package gcl.lanlin.fuloil.sever;

import java.math.BigDecimal;
import java.util.List;

/**
 * 推广榜单: data 是排行, map.my 是自己的名次
 */
public class ExtensionListBean {
    private String status;
    private String message;
    private List<DataBean> data;
    private MapBean map;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public MapBean getMap() {
        return map;
    }

    public static class DataBean {
        private String name;
        private int rank;
        /**
         * A BigDecimal that is null when not filled, unlike rank, which reads as 0.
         */
        private BigDecimal sum;
        private String userLogo;

        public String getName() {
            return name;
        }

        public int getRank() {
            return rank;
        }

        public BigDecimal getSum() {
            return sum;
        }

        public String getUserLogo() {
            return userLogo;
        }
    }

    public static class MapBean {
        private DataBean my;

        public DataBean getMy() {
            return my;
        }
    }
}
