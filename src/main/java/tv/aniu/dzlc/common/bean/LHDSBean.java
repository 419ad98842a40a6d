/*
 * Wraps a single authority flag in a serializable nested type; the flag is false until set, and
 * the outer class has no fields.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * 用户对产品的权限
 */
public class LHDSBean {
    /**
     * hasAuthority 为是否有权限
     */
    public static class DataBean implements Serializable {

        private boolean hasAuthority;

        public boolean isHasAuthority() {
            return hasAuthority;
        }

        public void setHasAuthority(boolean hasAuthority) {
            this.hasAuthority = hasAuthority;
        }
    }
}
