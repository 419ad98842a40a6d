/*
 * Plain holder of one advertisement's image link, tap target, update time and two name fields;
 * each getter returns exactly what its setter stored, null until set.
 */
package tv.aniu.dzlc.bean;

/**
 * One advertisement: url is the image shown, hrefUrl the page a tap opens.
 */
public class Adbean {
    private String url;
    private String hrefUrl;
    /**
     * Stored as given, as a string; nothing here parses or compares it.
     */
    private String updateTime;
    /**
     * name and adName are separate fields; neither setter touches the other.
     */
    private String name;
    private String adName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHrefUrl() {
        return hrefUrl;
    }

    public void setHrefUrl(String hrefUrl) {
        this.hrefUrl = hrefUrl;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }
}
