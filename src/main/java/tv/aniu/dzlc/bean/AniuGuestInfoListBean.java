/*
 * Mutable holder of one guest's profile: ids, name, subtitle, description and two face image
 * links, each stored and returned unchanged.
 */
package tv.aniu.dzlc.bean;

/**
 * A nested class with this name in ContentBean differs: its uid is an int and it adds labelMap.
 */
public class AniuGuestInfoListBean {
    /**
     * uid and aniuuid are two separate identifiers, both kept as strings here.
     */
    private String uid;
    private String name;
    private String subtitle;
    private String guestDesc;
    /**
     * smallFace and bigFace are independent links; nothing here picks one over the other.
     */
    private String smallFace;
    private String bigFace;
    private String aniuuid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getGuestDesc() {
        return guestDesc;
    }

    public void setGuestDesc(String guestDesc) {
        this.guestDesc = guestDesc;
    }

    public String getSmallFace() {
        return smallFace;
    }

    public void setSmallFace(String smallFace) {
        this.smallFace = smallFace;
    }

    public String getBigFace() {
        return bigFace;
    }

    public void setBigFace(String bigFace) {
        this.bigFace = bigFace;
    }

    public String getAniuuid() {
        return aniuuid;
    }

    public void setAniuuid(String aniuuid) {
        this.aniuuid = aniuuid;
    }
}
