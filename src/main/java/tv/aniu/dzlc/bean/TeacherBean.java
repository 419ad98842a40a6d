/*
 * Holds a teacher's profile as flat private fields with one getter and one setter each, and no
 * logic beyond storing and returning values. Counts such as popularity and followers are ints,
 * while the rate, level and ids are Strings kept as given. No field is validated, so unset Strings
 * stay null and unset ints read 0.
 */
package tv.aniu.dzlc.bean;

/**
 * One teacher row of the university page ("teacher" key).
 */
public class TeacherBean {
    private String avatar;
    private String userLevel;
    private String userAuth;
    private String qualification;
    private int popularity;
    private int followers;
    private String name;
    /**
     * An int rather than a boolean, so callers compare it with numbers; it reads 0 when never set,
     * and no meaning for other values is fixed here.
     */
    private int isFollow;
    private String praiseRate;
    /**
     * This field, uid and aniuUid are separate Strings; none is derived from another, so each must
     * be set on its own.
     */
    private String aniuId;
    private String intro;
    private String techLabel;
    private String uid;
    private String aniuUid;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserAuth() {
        return userAuth;
    }

    public void setUserAuth(String userAuth) {
        this.userAuth = userAuth;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public int getPopularity() {
        return popularity;
    }

    public void setPopularity(int popularity) {
        this.popularity = popularity;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getPraiseRate() {
        return praiseRate;
    }

    public void setPraiseRate(String praiseRate) {
        this.praiseRate = praiseRate;
    }

    public String getAniuId() {
        return aniuId;
    }

    public void setAniuId(String aniuId) {
        this.aniuId = aniuId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTechLabel() {
        return techLabel;
    }

    public void setTechLabel(String techLabel) {
        this.techLabel = techLabel;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAniuUid() {
        return aniuUid;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }
}
