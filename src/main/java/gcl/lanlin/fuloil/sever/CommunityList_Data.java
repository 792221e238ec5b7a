/*
 * Carries a list of posts, each DataBean holding author id, name and logo, title, remark, kind, a
 * bbsImgs String, two int counters and a long creation time. The entries mirror the post in
 * CommDetail_Data without the replyBbs list, so replies come only with the detail bean. All
 * members are read-only.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 某分类的帖子列表
 */
public class CommunityList_Data {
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
        private int userId;
        private String userName;
        private String userLogo;
        private String title;
        private String remark;
        private String kind;
        private String bbsImgs;
        /**
         * count and cclick are ints that read as 0 when no value was filled, so a zero count and a
         * missing one look the same.
         */
        private int count;
        private int cclick;
        private long createTime;

        public int getId() {
            return id;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserLogo() {
            return userLogo;
        }

        public String getTitle() {
            return title;
        }

        public String getRemark() {
            return remark;
        }

        public String getKind() {
            return kind;
        }

        public String getBbsImgs() {
            return bbsImgs;
        }

        public int getCount() {
            return count;
        }

        public int getCclick() {
            return cclick;
        }

        public long getCreateTime() {
            return createTime;
        }
    }
}
