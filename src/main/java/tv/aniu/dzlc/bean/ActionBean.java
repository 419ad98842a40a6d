/*
 * Mutable holder of one action item's link, title, text and insert time; each getter returns
 * exactly what its setter stored.
 */
package tv.aniu.dzlc.bean;

public class ActionBean {
    private String url;
    private String title;
    private String content;
    /**
     * Kept as a long number, unlike the string times of other beans; 0 when never set.
     */
    private long insertTime;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
