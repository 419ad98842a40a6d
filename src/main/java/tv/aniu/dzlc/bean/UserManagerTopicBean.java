/*
 * Describes one page of topics managed by a user: paging values plus a list of ManagerTopic
 * records. ManagerTopic carries the same twelve string fields as TopicMasterBean plus cover and
 * createTime. The two types are unrelated, so a value has to be copied field by field to move
 * between them. ManagerTopic is a non-static inner class, so each instance needs an enclosing
 * UserManagerTopicBean.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class UserManagerTopicBean {
    /**
     * total, pages and hasNextPage are set independently, and nothing here derives one from the
     * others. For example, pages 3 does not make hasNextPage true; each holds only what its setter
     * received.
     */
    private int total;
    private boolean hasNextPage;
    private int pages;
    /**
     * With accessor isFirstPage() and setter setFirstPage(), bean-style property lookup sees
     * "firstPage" while the field itself is "isFirstPage". Renaming either side changes which name
     * is matched.
     */
    private boolean isFirstPage;
    /**
     * Null until setList runs, and returned by reference rather than copied.
     */
    private List<ManagerTopic> list;

    public List<ManagerTopic> getList() {
        return list;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    public boolean isFirstPage() {
        return isFirstPage;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setFirstPage(boolean firstPage) {
        isFirstPage = firstPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public void setList(List<ManagerTopic> list) {
        this.list = list;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * As an inner class it carries a hidden reference to its enclosing UserManagerTopicBean and
     * can't be created without one.
     */
    public class ManagerTopic {
        private String aniuUid;
        private String assistantAniuUid;
        /**
         * Spelled the same as TopicMasterBean's field, so the same name works when copying values
         * between the two types.
         */
        private String checkFailtureReason;
        private String cover;
        /**
         * Raw timestamp text, not parsed, so ordering by it as text is correct only when every
         * value has the same fixed-width format.
         */
        private String createTime;
        private String ddGroupId;
        private String ddGroupImgurl;
        private String id;
        private String leaderAvatar;
        private String leaderNickName;
        private String operator;
        private String remark;
        /**
         * Status is free text with no set of allowed values here, so checks against it must
         * compare strings.
         */
        private String status;
        private String topicName;

        public String getAniuUid() {
            return aniuUid;
        }

        public String getAssistantAniuUid() {
            return assistantAniuUid;
        }

        public String getCheckFailtureReason() {
            return checkFailtureReason;
        }

        public String getCover() {
            return cover;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDdGroupId() {
            return ddGroupId;
        }

        public String getDdGroupImgurl() {
            return ddGroupImgurl;
        }

        public String getId() {
            return id;
        }

        public String getLeaderAvatar() {
            return leaderAvatar;
        }

        public String getLeaderNickName() {
            return leaderNickName;
        }

        public String getOperator() {
            return operator;
        }

        public String getRemark() {
            return remark;
        }

        public String getStatus() {
            return status;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setAssistantAniuUid(String assistantAniuUid) {
            this.assistantAniuUid = assistantAniuUid;
        }

        public void setCheckFailtureReason(String checkFailtureReason) {
            this.checkFailtureReason = checkFailtureReason;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDdGroupId(String ddGroupId) {
            this.ddGroupId = ddGroupId;
        }

        public void setDdGroupImgurl(String ddGroupImgurl) {
            this.ddGroupImgurl = ddGroupImgurl;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeaderAvatar(String leaderAvatar) {
            this.leaderAvatar = leaderAvatar;
        }

        public void setLeaderNickName(String leaderNickName) {
            this.leaderNickName = leaderNickName;
        }

        public void setOperator(String operator) {
            this.operator = operator;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }
    }
}
