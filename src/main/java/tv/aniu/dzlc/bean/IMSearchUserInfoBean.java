/*
 * Declares an outer class whose only member is an empty nested DataBean.
 */
package tv.aniu.dzlc.bean;

public class IMSearchUserInfoBean {

    public static class DataBean {
    }
}
