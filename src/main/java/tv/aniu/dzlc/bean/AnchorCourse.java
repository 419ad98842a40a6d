/*
 * Maps a course's fields onto the UgcAnchorBean display accessors in the same way as albums, with
 * id, imgUrl, createTime and title behind the show id, image, time and title; price, buyCount and
 * stype only have plain getters.
 */
package tv.aniu.dzlc.bean;

/**
 * One course of an anchor. Shown with showType 2, with its price and buyer count.
 */
public class AnchorCourse extends UgcAnchorBean {
    private String id;
    private String title;
    private String imgUrl;
    /**
     * Price and buyer count are strings, so any formatting or arithmetic is left to callers.
     */
    private String price;
    private String buyCount;
    private String stype;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public String getStype() {
        return stype;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    public String getShowId() {
        return id;
    }

    @Override
    public String getShowImg() {
        return imgUrl;
    }

    @Override
    public String getShowTime() {
        return createTime;
    }

    @Override
    public String getShowTitle() {
        return title;
    }

    @Override
    public int getShowType() {
        return 2;
    }
}
