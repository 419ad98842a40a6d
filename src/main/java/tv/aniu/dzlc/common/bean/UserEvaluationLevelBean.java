/*
 * Wraps a user's questionnaire and identity-verification state in a serializable nested type; the
 * outer class has no fields.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * 用户的风险测评和实名认证状态
 */
public class UserEvaluationLevelBean {
    /**
     * finishedWjdc 为是否完成问卷调查；auth 为是否已实名认证，及认证的姓名、身份证号和手机号
     */
    public static class DataBean implements Serializable {

        /**
         * Both flags are false until set.
         */
        private boolean finishedWjdc;
        private boolean auth;
        /**
         * These three strings are independent of the auth flag: nothing here fills or clears them
         * when it changes, so readers should check auth first.
         */
        private String authName;
        private String authIdNumber;
        private String authMobile;

        public boolean isFinishedWjdc() {
            return finishedWjdc;
        }

        public void setFinishedWjdc(boolean finishedWjdc) {
            this.finishedWjdc = finishedWjdc;
        }

        public boolean isAuth() {
            return auth;
        }

        public void setAuth(boolean auth) {
            this.auth = auth;
        }

        public String getAuthName() {
            return authName;
        }

        public void setAuthName(String authName) {
            this.authName = authName;
        }

        public String getAuthIdNumber() {
            return authIdNumber;
        }

        public void setAuthIdNumber(String authIdNumber) {
            this.authIdNumber = authIdNumber;
        }

        public String getAuthMobile() {
            return authMobile;
        }

        public void setAuthMobile(String authMobile) {
            this.authMobile = authMobile;
        }
    }
}
