/*
 * Immutable pair of a province name and its id, both set once in the constructor and read through
 * getters.
 */
package gcl.lanlin.fuloil.utils.select_city;

/**
 * 省份的名称和编号
 */
public class ProvinceBean {
    private String name;
    private String id;

    public ProvinceBean(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
