/*
 * Holds one recommended article's text fields. Each is a String with a plain getter and setter,
 * and no value is converted or checked. Getters come first and setters after, each group in
 * alphabetical order rather than field order.
 */
package tv.aniu.dzlc.bean;

public class ArticleRecommendBean {

    private String id;
    /**
     * Kept as text with no date parsing, so sorting articles by it compares raw strings.
     */
    private String insert_date;
    private String title;
    private String content;
    private String pic_path;
    private String uname;
    /**
     * Stored as given; nothing checks its format.
     */
    private String fetchUrl;
    private String fenci;

    public String getContent() {
        return content;
    }

    public String getFenci() {
        return fenci;
    }

    public String getFetchUrl() {
        return fetchUrl;
    }

    public String getId() {
        return id;
    }

    public String getInsert_date() {
        return insert_date;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getTitle() {
        return title;
    }

    public String getUname() {
        return uname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFenci(String fenci) {
        this.fenci = fenci;
    }

    public void setFetchUrl(String fetchUrl) {
        this.fetchUrl = fetchUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsert_date(String insert_date) {
        this.insert_date = insert_date;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
