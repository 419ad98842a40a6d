/*
 * Models a paged list of subscription records. pageNum, pageSize and total describe the page, and
 * record holds the SubInterestBean entries. Each entry has both a text dataContent field and a
 * structured dataContentMap of type InterestListBean.InterestBean. Neither of these is derived
 * from the other here.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class InterestSubscriptionListBean {
    private int pageNum;
    private int pageSize;
    private List<SubInterestBean> record;
    /**
     * total is stored as given, and callers work out the page count. For example, total 45 with
     * pageSize 10 gives ceil(45/10) = 5 pages. A pageSize of 0 must be guarded against before
     * dividing.
     */
    private int total;

    public int getPageNum() {
        return this.pageNum;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public List<SubInterestBean> getRecord() {
        return this.record;
    }

    public int getTotal() {
        return this.total;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRecord(List<SubInterestBean> list) {
        this.record = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * An inner (non-static) class, so instances need an enclosing InterestSubscriptionListBean.
     * Only the InterestBean type used for dataContentMap is static and can exist on its own.
     */
    public class SubInterestBean {
        private String aniuUid;
        private String createTime;
        private String dataContent;
        private InterestListBean.InterestBean dataContentMap;
        private String dataId;
        private String dataType;
        private String id;
        private String project;
        private String uid;

        public String getAniuUid() {
            return this.aniuUid;
        }

        public String getCreateTime() {
            return this.createTime;
        }

        public String getDataContent() {
            return this.dataContent;
        }

        public InterestListBean.InterestBean getDataContentMap() {
            return this.dataContentMap;
        }

        public String getDataId() {
            return this.dataId;
        }

        public String getDataType() {
            return this.dataType;
        }

        public String getId() {
            return this.id;
        }

        public String getProject() {
            return this.project;
        }

        public String getUid() {
            return this.uid;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDataContent(String dataContent) {
            this.dataContent = dataContent;
        }

        /**
         * Stores the given InterestBean reference, so changes made through the caller's object
         * show here too.
         */
        public void setDataContentMap(InterestListBean.InterestBean interestBean) {
            this.dataContentMap = interestBean;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
