/*
 * Mutable record of one collected user: id, avatar link, nickname and level, each a string stored
 * and returned unchanged.
 */
package tv.aniu.dzlc.bean;

public class CommunityCollectUser {
    private String aniuUid;
    private String avatar;
    private String userNickname;
    /**
     * Kept as text, as the userLevel field of AttentionGuestBean.AttentionGuest also is.
     */
    private String userLevel;

    public String getAniuUid() {
        return aniuUid;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
