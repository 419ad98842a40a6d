/*
 * Mutable record of one course: id, type, purchase and delete flags, cover, title, host name, a
 * label map, prices, counts, expiry and a local image resource. Accessors only store and return
 * fields; nothing converts between the string and int fields.
 */
package tv.aniu.dzlc.bean;

import java.util.Map;

/**
 * One course row of the university page and the class lists.
 */
public class ClassesBean {
    private int id;
    /**
     * type is public while every other field is private, so it can be written directly as well as
     * through setType.
     */
    public String type;
    /**
     * hasBuy is a string, not a boolean, so callers compare its text.
     */
    private String hasBuy;
    private String cover;
    private String buyCount;
    private String title;
    private String hostName;
    /**
     * Label map from string to string; null until set, and the getter hands back the same map, not
     * a copy.
     */
    private Map<String,String> label;
    /**
     * price and originalPrice are ints and default to 0 when never set.
     */
    private int price;
    private int originalPrice;
    private String commentCount;
    /**
     * An int, as Android resource ids are, for a local image; 0 when unset, which is not a valid
     * resource id.
     */
    private int imgRes;
    private int watchCount;
    private String expire;
    private String deleteStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHasBuy() {
        return hasBuy;
    }

    public void setHasBuy(String hasBuy) {
        this.hasBuy = hasBuy;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public Map<String,String> getLabel() {
        return label;
    }

    public void setLabel(Map<String,String> label) {
        this.label = label;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public int getWatchCount() {
        return watchCount;
    }

    public void setWatchCount(int watchCount) {
        this.watchCount = watchCount;
    }

    public String getExpire() {
        return expire;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }
}
