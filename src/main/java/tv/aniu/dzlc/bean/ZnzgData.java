/*
 * Wraps a single String in a nested DataBean; getData is null until set, so check it for null
 * before calling getZhsm.
 */
package tv.aniu.dzlc.bean;

public class ZnzgData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String zhsm;

        public String getZhsm() {
            return zhsm;
        }

        public void setZhsm(String zhsm) {
            this.zhsm = zhsm;
        }
    }
}
