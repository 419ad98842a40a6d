/*
 * Holds a single picture URL string with a getter and setter.
 */
package tv.aniu.dzlc.bean;

public class UGC_JGBBean {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
