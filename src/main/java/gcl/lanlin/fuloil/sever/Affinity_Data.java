/*
 * Carries a list of linked cards, each DataBean pairing an int id with three display Strings.
 * getData returns the stored list reference itself, so callers see exactly what was filled,
 * including null when nothing was set.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 关联卡列表: 关系(affinityName)、关联人姓名(fullName)和车牌号
 */
public class Affinity_Data {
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
        private int affinityId;
        private String affinityName;
        private String fullName;
        private String carCode;

        public int getAffinityId() {
            return affinityId;
        }

        public String getAffinityName() {
            return affinityName;
        }

        public String getFullName() {
            return fullName;
        }

        public String getCarCode() {
            return carCode;
        }
    }
}
