/*
 * Holds one post in data together with its replies: the post fields have the same names and types
 * as the entries in CommunityList_Data, plus replyBbs, a list of ReplyBbsBean. Each reply keeps a
 * smaller set: id, user name, user logo, remark and a long creation time. Every member is
 * read-only through getters.
 */
package gcl.lanlin.fuloil.sever;

import java.util.List;

/**
 * 帖子详情和回帖
 */
public class CommDetail_Data {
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
        private int userId;
        private String userName;
        private String userLogo;
        private String title;
        private String remark;
        private String kind;
        /**
         * bbsImgs is a single String, not a list, so any split into several images is up to the
         * code that reads this value.
         */
        private String bbsImgs;
        private int count;
        private int cclick;
        private long createTime;
        /**
         * Null when no reply list was filled, so iterate only after a null check; an empty list
         * and a missing one are different states here.
         */
        private List<ReplyBbsBean> replyBbs;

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

        public List<ReplyBbsBean> getReplyBbs() {
            return replyBbs;
        }

        public static class ReplyBbsBean {
            private int id;
            private String userName;
            private String userLogo;
            private String remark;
            private long createTime;

            public int getId() {
                return id;
            }

            public String getUserName() {
                return userName;
            }

            public String getUserLogo() {
                return userLogo;
            }

            public String getRemark() {
                return remark;
            }

            public long getCreateTime() {
                return createTime;
            }
        }
    }
}
