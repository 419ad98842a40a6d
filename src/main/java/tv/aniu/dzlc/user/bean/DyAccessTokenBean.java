/*
 * Wraps a token response whose data field holds a DyAccessToken. Every value there is a String,
 * including the expiry and error code fields. The inner class has getters but no setters, so its
 * fields can be filled only by a mapper that writes fields directly.
 */
package tv.aniu.dzlc.user.bean;

/**
 * 抖音 access_token 接口返回
 */
public class DyAccessTokenBean {
    private DyAccessToken data;

    public DyAccessToken getData() {
        return data;
    }

    public void setData(DyAccessToken data) {
        this.data = data;
    }

    /**
     * Not static, so any instance is tied to an enclosing DyAccessTokenBean and is created through
     * one.
     */
    public class DyAccessToken {
        private String access_token;
        private String description;
        private String error_code;
        /**
         * Kept as text; parse it before using it in time arithmetic.
         */
        private String expires_in;
        private String open_id;
        private String refresh_expires_in;
        private String refresh_token;
        private String scope;

        public String getAccess_token() {
            return access_token;
        }

        public String getDescription() {
            return description;
        }

        public String getError_code() {
            return error_code;
        }

        public String getExpires_in() {
            return expires_in;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getRefresh_expires_in() {
            return refresh_expires_in;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getScope() {
            return scope;
        }
    }
}
