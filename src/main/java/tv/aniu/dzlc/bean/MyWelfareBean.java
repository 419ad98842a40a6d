/*
 * Wraps a result made of a status code, a message, a success flag and a list of DataBean records,
 * each describing one product entry with flags, times and product details. Both levels are plain
 * mutable beans whose accessors read or write one field with no conversion. Nothing here ties
 * success to code or guarantees that data is non-null, so readers must check each one separately.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class MyWelfareBean {

    /**
     * code is a string, not an int, so it must be compared as a string. success is a separate
     * boolean that defaults to false.
     */
    private String code;
    private String msg;
    private boolean success;
    /**
     * Null until set; the getter returns the stored list itself, so changes made through it affect
     * this object.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances can be created and used without an enclosing
     * MyWelfareBean.
     */
    public static class DataBean {

        /**
         * activeFlag, delFlag and receiveFlag are ints that read 0 when never set; this class
         * gives no meaning to particular values.
         */
        private int activeFlag;
        private String aniuUid;
        private int courseType;
        /**
         * createTime, startTime, endTime and updateTime are kept as strings, and no ordering
         * between start and end is checked.
         */
        private String createTime;
        private int delFlag;
        private String endTime;
        private String freecode;
        /**
         * id and productId are ints here, while orderNum is a string.
         */
        private int id;
        private String introduction;
        private String orderNum;
        private String platform;
        private int productId;
        private String productName;
        private int productType;
        private int receiveFlag;
        /**
         * Declared as Object, so it can hold a value of any type, or null. Callers must check the
         * runtime type before casting, because a wrong cast throws ClassCastException.
         */
        private Object receiveTime;
        private String startTime;
        private String thumbnailUrl;
        private String updateTime;

        public int getActiveFlag() {
            return activeFlag;
        }

        public void setActiveFlag(int activeFlag) {
            this.activeFlag = activeFlag;
        }

        public String getAniuUid() {
            return aniuUid;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getFreecode() {
            return freecode;
        }

        public void setFreecode(String freecode) {
            this.freecode = freecode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getPlatform() {
            return platform;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public int getProductType() {
            return productType;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public int getReceiveFlag() {
            return receiveFlag;
        }

        public void setReceiveFlag(int receiveFlag) {
            this.receiveFlag = receiveFlag;
        }

        public Object getReceiveTime() {
            return receiveTime;
        }

        public void setReceiveTime(Object receiveTime) {
            this.receiveTime = receiveTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
