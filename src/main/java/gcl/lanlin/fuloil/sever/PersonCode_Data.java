/*
 * Carries a response whose map holds a single code string, next to the usual status and message.
 */
package gcl.lanlin.fuloil.sever;

public class PersonCode_Data {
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
        private String code;

        public String getCode() {
            return code;
        }
    }
}
