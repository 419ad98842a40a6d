/*
 * Holds four text values (content, title, type and ztType) behind plain getters and setters with
 * no checks, so each stays null until its setter runs.
 */
package tv.aniu.dzlc.bean;

public class HiddenContentPushBean {
    private String content;
    private String title;
    private String type;
    /**
     * ztType is a String like type, and a setter stores any value, including null or empty text,
     * without conversion.
     */
    private String ztType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getZtType() {
        return ztType;
    }

    public void setZtType(String ztType) {
        this.ztType = ztType;
    }
}
