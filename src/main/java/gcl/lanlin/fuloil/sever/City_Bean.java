/*
 * Models a three-level place tree: a top entry with name and name_id holds a list of CityBean, and
 * each CityBean holds a list of AreaBean. Every level has the same name and name_id pair with
 * setters, but the child lists have only getters, so the tree shape is fixed when the object is
 * filled. Walking down to an area takes getCity() and then getArea(), and either list may be null.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * assets/city.json 的省、市、区
 */
public class City_Bean {
    private String name;
    private String name_id;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_id() {
        return name_id;
    }

    public void setName_id(String name_id) {
        this.name_id = name_id;
    }

    public List<CityBean> getCity() {
        return city;
    }

    public static class CityBean {
        private String name;
        private String name_id;
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName_id() {
            return name_id;
        }

        public void setName_id(String name_id) {
            this.name_id = name_id;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        public static class AreaBean {
            private String name;
            private String name_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName_id() {
                return name_id;
            }

            public void setName_id(String name_id) {
                this.name_id = name_id;
            }
        }
    }
}
