/*
 * Pairs a total count with a list of CollectBean records. Each record holds a creation time, data
 * id and type, record id, project and uid, all as Strings. No value is derived or checked, and
 * total is independent of the list size.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CommunityCollectBean {

    private int total;
    private List<CollectBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CollectBean> getList() {
        return list;
    }

    public void setList(List<CollectBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so creating one directly needs an enclosing instance, written as
     * outer.new CollectBean(). Unlike CollectInterestBean, neither class here is Serializable.
     */
    public class CollectBean {

        /**
         * Kept as raw text, with no date parsing.
         */
        private String createTime;
        private String dataId;
        private String dataType;
        private String id;
        private String project;
        private String uid;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDataId() {
            return dataId;
        }

        public void setDataId(String dataId) {
            this.dataId = dataId;
        }

        public String getDataType() {
            return dataType;
        }

        public void setDataType(String dataType) {
            this.dataType = dataType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
