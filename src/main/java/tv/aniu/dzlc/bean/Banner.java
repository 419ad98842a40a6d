package tv.aniu.dzlc.bean;

/**
 * One banner of the university page: cover is the image, url the page a tap opens.
 */
public class Banner {
    private String url;
    private String cover;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
