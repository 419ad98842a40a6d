/*
 * Pairs a total count with a list of collected items. Each item links a data id and type to an
 * embedded InterestListBean.InterestBean payload. Both classes implement Serializable and hold
 * only plain fields with accessors.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.util.List;

public class CollectInterestBean implements Serializable{

    /**
     * Stored apart from list, so it need not equal list.size().
     */
    private int total;
    private List<CollectInterest> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<CollectInterest> getList() {
        return list;
    }

    public void setList(List<CollectInterest> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each item keeps a reference to its enclosing CollectInterestBean,
     * and Java serialization writes that outer object too. Serializing works only if the runtime
     * type held in dataContentMap is serializable as well.
     */
    public class CollectInterest implements Serializable{

        private String aniuUid;
        private InterestListBean.InterestBean dataContentMap;
        private String dataId;
        private String dataType;
        private String id;
        private String project;
        private String uid;

        public String getAniuUid() {
            return aniuUid;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public InterestListBean.InterestBean getDataContentMap() {
            return dataContentMap;
        }

        public void setDataContentMap(InterestListBean.InterestBean dataContentMap) {
            this.dataContentMap = dataContentMap;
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
