/*
 * One ad slot with public string fields; materialList uses ContentBean.MaterialListBean, the same
 * entry type as ContentBean's own materialList.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class AdResult {

    /**
     * No getters: callers read and write these public fields directly.
     */
    public static class DataBean {
        public String id;
        public String productId;
        public String title;
        public String icon;
        public String prgStartTime;
        public String prgEndTime;
        public String playCount;
        public String platform;
        public String isDelete;
        public String insertTime;
        public String insertUser;
        public String status;
        public String priority;
        public List<ContentBean.MaterialListBean> materialList;
    }
}
