/*
 * Maps an album's own fields onto the UgcAnchorBean display accessors so a list can show albums
 * beside other anchor items: id, imgUrl, createTime and title back the show id, image, time and
 * title.
 */
package tv.aniu.dzlc.bean;

/**
 * One album of an anchor. Shown with showType 3; a type containing "VIP" marks a VIP album.
 */
public class AnchorAlbum extends UgcAnchorBean {
    /**
     * No setters exist, so these fields stay null unless something writes the fields directly.
     */
    private String id;
    private String title;
    private String imgUrl;
    private String description;
    private String type;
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

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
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
        return 3;
    }
}
