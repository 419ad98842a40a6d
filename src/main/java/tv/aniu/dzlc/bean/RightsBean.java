/*
 * Models a response with code, msg, a success flag and a data object that wraps one
 * UserAuthorityBean. The nested types are static, so each can be built or deserialized on its own.
 * Fields keep whatever they are given; code is a String, not a number, and nothing checks success
 * against code.
 */
package tv.aniu.dzlc.bean;

public class RightsBean {

    private String code;
    private DataBean data;
    private String msg;
    /**
     * false until set, so a bean that was never filled reads as unsuccessful.
     */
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

    public static class DataBean {

        /**
         * May be null; callers reach it through getData, which may itself return null.
         */
        private UserAuthorityBean userAuthority;

        public UserAuthorityBean getUserAuthority() {
            return userAuthority;
        }

        public void setUserAuthority(UserAuthorityBean userAuthority) {
            this.userAuthority = userAuthority;
        }

        public static class UserAuthorityBean {

            private String aniuUid;
            /**
             * endDate and startDate are longs, so values beyond the int range fit; both are 0
             * until set.
             */
            private long endDate;
            /**
             * Reached through isIsTrial and setIsTrial; code that looks up accessors by name must
             * use those exact names.
             */
            private boolean isTrial;
            /**
             * jjExAuthority, probationDate and zqxsExAuthority are typed Object, so they hold
             * whatever the deserializer builds and callers must check the runtime type before
             * casting.
             */
            private Object jjExAuthority;
            private Object probationDate;
            private int productId;
            private int productType;
            private long startDate;
            private Object zqxsExAuthority;

            public String getAniuUid() {
                return aniuUid;
            }

            public long getEndDate() {
                return endDate;
            }

            public Object getJjExAuthority() {
                return jjExAuthority;
            }

            public Object getProbationDate() {
                return probationDate;
            }

            public int getProductId() {
                return productId;
            }

            public int getProductType() {
                return productType;
            }

            public long getStartDate() {
                return startDate;
            }

            public Object getZqxsExAuthority() {
                return zqxsExAuthority;
            }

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

            public void setJjExAuthority(Object jjExAuthority) {
                this.jjExAuthority = jjExAuthority;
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

            public void setZqxsExAuthority(Object zqxsExAuthority) {
                this.zqxsExAuthority = zqxsExAuthority;
            }
        }
    }
}
