/*
 * Mutable record of one collected topic: id, cover, title, related count, description, status and
 * insert date, all kept as strings and returned exactly as set.
 */
package tv.aniu.dzlc.bean;

public class CommunityCollectTopicBean {
    private String id;
    private String cover;
    private String title;
    /**
     * A count held as a string; any number shown or compared must be parsed by the caller.
     */
    private String beRelatedCount;
    private String description;
    /**
     * status is free text here; no values are checked or listed in this class.
     */
    private String status;
    private String insertDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBeRelatedCount() {
        return beRelatedCount;
    }

    public void setBeRelatedCount(String beRelatedCount) {
        this.beRelatedCount = beRelatedCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getInsertDate() {
        return insertDate;
    }

    public void setInsertDate(String insertDate) {
        this.insertDate = insertDate;
    }
}
