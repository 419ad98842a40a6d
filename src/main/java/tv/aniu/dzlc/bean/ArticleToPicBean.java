/*
 * Holds the result of a conversion request as two int status codes and a url. isSuccess turns one
 * of the codes into a boolean.
 */
package tv.aniu.dzlc.bean;

public class ArticleToPicBean {

    private int ismake;
    private int succes;
    private String url;

    public int getIsmake() {
        return ismake;
    }

    public int getSucces() {
        return succes;
    }

    public String getUrl() {
        return url;
    }
    /**
     * True only when succes is exactly 1. An unset field (0), 2 or -1 all give false.
     */
    public boolean isSuccess() {
        return succes == 1;
    }

    public void setIsmake(int ismake) {
        this.ismake = ismake;
    }

    public void setSucces(int succes) {
        this.succes = succes;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
