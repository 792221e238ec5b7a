/*
 * Models a response whose map has two string lists keyed "2" and "3".
 */
package gcl.lanlin.fuloil.sever;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class NewOilBean {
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
        @SerializedName("2")
        private List<String> _$2;
        @SerializedName("3")
        private List<String> _$3;

        public List<String> get_$2() {
            return _$2;
        }

        public List<String> get_$3() {
            return _$3;
        }
    }
}
