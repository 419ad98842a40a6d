/*
 * Maps a response envelope with code, msg, success and a data object that holds one userAuthority
 * record. That record describes a product entitlement: product id and type, start and end dates, a
 * trial flag and extra fields. getProductIdToZqxs converts product ids 256 and 257 into levels 1
 * and 2 and leaves other ids as they are.
 */
package tv.aniu.dzlc.user.bean;

public class UserAuthority {

    private String code;
    private DataBean data;
    private String msg;
    private boolean success;

    public String getCode() {
        return code;
    }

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
     * An extra nesting level; getUserAuthority returns null until setUserAuthority is called with
     * a value.
     */
    public static class DataBean {

        private UserAuthorityBean userAuthority;

        public UserAuthorityBean getUserAuthority() {
            return userAuthority;
        }

        public void setUserAuthority(UserAuthorityBean userAuthority) {
            this.userAuthority = userAuthority;
        }

        public static class UserAuthorityBean {

            private String aniuUid;
            private long endDate;//结束日期
            private boolean isTrial;//是否试用
            /**
             * Typed as Object, so the value keeps whatever form it was set with and callers must
             * cast it.
             */
            private Object probationDate;
            private int productId;//产品id
            private int productType;//产品类型
            private long startDate;//开始日期
            private String zqxsExAuthority;

            public String getAniuUid() {
                return aniuUid;
            }

            public long getEndDate() {
                return endDate;
            }

            public Object getProbationDate() {
                return probationDate;
            }

            public int getProductId() {
                return productId;
            }

            /**
             * 产品id 256 对应 1，257 对应 2，其他原样返回
             *
             * @return 1：直群, 2:直群+
             */
            public int getProductIdToZqxs() {
                // For example, 256 gives 1 and 257 gives 2, the two values that UserManager.isZqxs
                // and isZqxsPlus test on UserInfo.zqxs. An unmapped id such as 300 comes back as
                // 300, not 0.
                switch (productId) {
                    case 256:
                        return 1;
                    case 257:
                        return 2;
                    default:
                        return productId;
                }
            }

            public int getProductType() {
                return productType;
            }

            public long getStartDate() {
                return startDate;
            }

            public String getZqxsExAuthority() {
                return zqxsExAuthority;
            }

            /**
             * The accessor names isIsTrial and setIsTrial follow the field name isTrial.
             */
            public boolean isIsTrial() {
                return isTrial;
            }

            public void setAniuUid(String aniuUid) {
                this.aniuUid = aniuUid;
            }

            public void setEndDate(long endDate) {
                this.endDate = endDate;
            }

            public void setIsTrial(boolean isTrial) {
                this.isTrial = isTrial;
            }

            public void setProbationDate(Object probationDate) {
                this.probationDate = probationDate;
            }

            public void setProductId(int productId) {
                this.productId = productId;
            }

            public void setProductType(int productType) {
                this.productType = productType;
            }

            public void setStartDate(long startDate) {
                this.startDate = startDate;
            }

            public void setZqxsExAuthority(String zqxsExAuthority) {
                this.zqxsExAuthority = zqxsExAuthority;
            }
        }
    }
}
