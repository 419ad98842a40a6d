/*
 * Plain mutable holder of one user's profile and membership data for the mini program:
 * identifiers, nickname, avatar, mobile number, level, expiry and fee text, plus several integer
 * and long values. Each field has a getter and setter that store and return the value unchanged,
 * with no checks, so nothing stops a null string or an out-of-range number.
 */
package tv.aniu.dzlc.user.bean;

/**
 * 提供给小程序的用户信息
 */
public class UserInfoMmp {
    /**
     * Two separate identifiers are kept: id and aniuUid are both strings, and the class never
     * relates one to the other.
     */
    private String id;
    private String aniuUid;
    private String userNickname;
    private String avatar;
    private String mobile;
    private int userLevel;
    /**
     * Expiry time and fee are held as text, so any parsing or formatting is up to whoever reads
     * this object.
     */
    private String vipExpTime;
    private String fee;
    /**
     * Int and long fields start at 0 when never set, so an unset value cannot be told apart from
     * an explicit 0.
     */
    private int nq;
    private int zqxs;
    private int tryZqxs;
    private int status;
    private long end1;
    private long end2;
    private int innerUser;
    private int auth;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAniuUid() {
        return aniuUid;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getVipExpTime() {
        return vipExpTime;
    }

    public void setVipExpTime(String vipExpTime) {
        this.vipExpTime = vipExpTime;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public int getNq() {
        return nq;
    }

    public void setNq(int nq) {
        this.nq = nq;
    }

    public int getZqxs() {
        return zqxs;
    }

    public void setZqxs(int zqxs) {
        this.zqxs = zqxs;
    }

    public int getTryZqxs() {
        return tryZqxs;
    }

    public void setTryZqxs(int tryZqxs) {
        this.tryZqxs = tryZqxs;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getEnd1() {
        return end1;
    }

    public void setEnd1(long end1) {
        this.end1 = end1;
    }

    public long getEnd2() {
        return end2;
    }

    public void setEnd2(long end2) {
        this.end2 = end2;
    }

    public int getInnerUser() {
        return innerUser;
    }

    public void setInnerUser(int innerUser) {
        this.innerUser = innerUser;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }
}
