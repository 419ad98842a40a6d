/*
 * Models a response envelope of code, message, success flag and one DataBean describing a product
 * record for a user, with product details, start and end times, several int flags and some loosely
 * typed time fields. Every member is a plain getter or setter with no checks, so values come back
 * exactly as they were set.
 */
package tv.aniu.dzlc.bean;

public class WelfareSuccessBean {
    private String code;
    private DataBean data;
    private String msg;
    /**
     * Primitive boolean: an unset value reads as false, indistinguishable from an explicit
     * failure.
     */
    private boolean success;

    public String getCode() {
        return code;
    }

    /**
     * Returns null when no data was set, so callers check it before reading any DataBean field.
     */
    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Flat record with no nested types; int fields default to 0 and object fields to null until
     * set.
     */
    public static class DataBean {
        /**
         * activeFlag, receiveFlag and limitType are ints with no range check here, so any value
         * set is stored as given and an unset flag reads as 0.
         */
        private int activeFlag;
        private String aniuUid;
        /**
         * createTime, delFlag, receiveTime and updateTime are typed Object, so they hold whatever
         * was assigned, possibly null; callers must test the runtime type before casting, or a
         * ClassCastException follows.
         */
        private Object createTime;
        private Object delFlag;
        /**
         * startTime and endTime are Strings, unlike the Object-typed times, so no date parsing or
         * format check happens in this class; comparing them as dates requires parsing by the
         * caller.
         */
        private String endTime;
        private String freecode;
        /**
         * id and productId default to 0, so an unset id looks the same as an id of 0.
         */
        private int id;
        private String introduction;
        private String inventoryMsg;
        private int limitType;
        /**
         * orderNum is a String, so any leading zeros and non-digit characters are kept exactly as
         * given.
         */
        private String orderNum;
        private String platform;
        private int productId;
        private String productName;
        private int productType;
        private int receiveFlag;
        private Object receiveTime;
        private String startTime;
        private String thumbnailUrl;
        private Object updateTime;

        public int getActiveFlag() {
            return activeFlag;
        }

        public String getAniuUid() {
            return aniuUid;
        }

        /**
         * Returns the stored Object as is; for example a caller expecting a number but holding a
         * String must convert it itself.
         */
        public Object getCreateTime() {
            return createTime;
        }

        public Object getDelFlag() {
            return delFlag;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getFreecode() {
            return freecode;
        }

        public int getId() {
            return id;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getInventoryMsg() {
            return inventoryMsg;
        }

        public int getLimitType() {
            return limitType;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public String getPlatform() {
            return platform;
        }

        public int getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductType() {
            return productType;
        }

        public int getReceiveFlag() {
            return receiveFlag;
        }

        public Object getReceiveTime() {
            return receiveTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public Object getUpdateTime() {
            return updateTime;
        }

        public void setActiveFlag(int activeFlag) {
            this.activeFlag = activeFlag;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public void setDelFlag(Object delFlag) {
            this.delFlag = delFlag;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFreecode(String freecode) {
            this.freecode = freecode;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setInventoryMsg(String inventoryMsg) {
            this.inventoryMsg = inventoryMsg;
        }

        public void setLimitType(int limitType) {
            this.limitType = limitType;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public void setPlatform(String platform) {
            this.platform = platform;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setProductType(int productType) {
            this.productType = productType;
        }

        public void setReceiveFlag(int receiveFlag) {
            this.receiveFlag = receiveFlag;
        }

        public void setReceiveTime(Object receiveTime) {
            this.receiveTime = receiveTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setThumbnailUrl(String thumbnailUrl) {
            this.thumbnailUrl = thumbnailUrl;
        }

        public void setUpdateTime(Object updateTime) {
            this.updateTime = updateTime;
        }
    }
}
