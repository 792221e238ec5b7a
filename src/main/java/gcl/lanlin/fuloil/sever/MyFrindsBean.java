/*
 * Models a friends response: map holds a friend count, a BigDecimal bonus sum and a list of
 * per-friend entries. Money values use BigDecimal, so sums keep exact decimals, and comparisons
 * should use compareTo since equals also checks scale.
 */
package gcl.lanlin.fuloil.sever;

import java.math.BigDecimal;
import java.util.List;

/**
 * 我的好友: 好友人数、分成收益和好友列表
 * (每个好友: name1 名字, a 他带来的返利, b 他的好友人数, c 他的好友带来的返利)
 */
public class MyFrindsBean {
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
         * int count, so 0 covers both no friends and a missing value.
         */
        private int countFriend;
        /**
         * Null when absent; guard before calling BigDecimal methods such as add or setScale.
         */
        private BigDecimal sumBonus;
        private List<ListBean> list;

        public int getCountFriend() {
            return countFriend;
        }

        public BigDecimal getSumBonus() {
            return sumBonus;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String name1;
            private BigDecimal a;
            private int b;
            private BigDecimal c;

            public String getName1() {
                return name1;
            }

            public BigDecimal getA() {
                return a;
            }

            public int getB() {
                return b;
            }

            public BigDecimal getC() {
                return c;
            }
        }
    }
}
