/*
 * Holds two parts of one response: data with three int and two BigDecimal values, and map with a
 * BigDecimal money total. BigDecimal equality counts scale as well as value: new
 * BigDecimal("1.0").equals(new BigDecimal("1.00")) is false while compareTo returns 0, so compare
 * these amounts with compareTo.
 */
package gcl.lanlin.fuloil.sever;

import java.math.BigDecimal;

/**
 * 推广中心: 一级/二级推荐的人数(a/d)、返利(b/e)、伙伴(c/f), map 里是返利总额
 */
public class ExtendsionDataBean {
    private String status;
    private String message;
    private DataBean data;
    /**
     * Null when map was not filled, so getMoney needs a null check on getMap first.
     */
    private MapBean map;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public MapBean getMap() {
        return map;
    }

    public static class DataBean {
        private int a;
        private BigDecimal b;
        private int c;
        private int d;
        private BigDecimal e;
        private int f;

        public int getA() {
            return a;
        }

        public BigDecimal getB() {
            return b;
        }

        public int getC() {
            return c;
        }

        public int getD() {
            return d;
        }

        public BigDecimal getE() {
            return e;
        }

        public int getF() {
            return f;
        }
    }

    public static class MapBean {
        private BigDecimal money;

        public BigDecimal getMoney() {
            return money;
        }
    }
}
