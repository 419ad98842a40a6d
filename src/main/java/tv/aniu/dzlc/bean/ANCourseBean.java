/*
 * Holds one course entry as plain fields, each read and written through a matching getter and
 * setter with no checks. Two accessors derive values instead of returning a field: getHasBuy turns
 * the stored buy-status text into 0 or 1, and getLabels flattens the label map into a list of its
 * values. Every other getter returns its field exactly as last set, or null if it was never set.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ANCourseBean {

    private String buyCount;
    private String ccContentId;
    private String commentCount;
    private String cover;
    private String hasBuy;
    private String hostName;
    private String icon;
    private String id;
    private String insertTime;
    /**
     * getLabel hands out this same map object, not a copy, so a caller's edits to it show up in
     * later getLabels results.
     */
    private HashMap<String, String> label;
    private String onlyliveprg;
    private String originalPrice;
    private String prgId;
    private String price;
    private String propertyLabels;
    private String stype;
    private String teacherName;
    private String title;
    private String type;
    private String watchCount;

    public String getBuyCount() {
        return buyCount;
    }

    public String getCcContentId() {
        return ccContentId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Only the exact, case-sensitive texts "false" and "0" give 0; anything else, such as "true",
     * "1", "" or "False", gives 1. hasBuy must be set before this is called, because equals is
     * invoked on the field itself and a null field throws NullPointerException.
     */
    public int getHasBuy() {
        if (hasBuy.equals("false") || hasBuy.equals("0")) {
            return 0;
        } else {
            return 1;
        }
    }

    public String getHostName() {
        return hostName;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public HashMap<String, String> getLabel() {
        return label;
    }

    /**
     * Builds a new list from the map's values on each call, so editing the returned list leaves
     * the map untouched. Keys are dropped and the order follows HashMap iteration, not insertion
     * order. label must be non-null. Example: {"a":"Hot","b":"New"} yields a two-item list holding
     * "Hot" and "New" in an unspecified order.
     */
    public List<String> getLabels() {
        return new ArrayList<>(label.values());
    }

    public String getOnlyliveprg() {
        return onlyliveprg;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPrgId() {
        return prgId;
    }

    public String getPrice() {
        return price;
    }

    public String getPropertyLabels() {
        return propertyLabels;
    }

    public String getStype() {
        return stype;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getWatchCount() {
        return watchCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public void setCcContentId(String ccContentId) {
        this.ccContentId = ccContentId;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * Stores the raw text; it is turned into 0 or 1 only when getHasBuy reads it.
     */
    public void setHasBuy(String hasBuy) {
        this.hasBuy = hasBuy;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public void setLabel(HashMap<String, String> label) {
        this.label = label;
    }

    public void setOnlyliveprg(String onlyliveprg) {
        this.onlyliveprg = onlyliveprg;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrgId(String prgId) {
        this.prgId = prgId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPropertyLabels(String propertyLabels) {
        this.propertyLabels = propertyLabels;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWatchCount(String watchCount) {
        this.watchCount = watchCount;
    }
}
