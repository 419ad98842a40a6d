/*
 * Carries one user's profile, balances and entitlement flags, and is the object UserManager
 * caches, persists as JSON and reads through its getters. getAniuUid and getNickname return an
 * empty string instead of null, and UserManager.isLogined relies on the first of these.
 * getUserInfoMmp copies a subset of fields into a UserInfoMmp, but only while the UserManager
 * singleton reports a logged-in user. It uses the zqxs and tryZqxs pair to pick which end-date
 * slot receives zqxsEndDate.
 */
package tv.aniu.dzlc.user.bean;

import android.text.TextUtils;

import org.jetbrains.annotations.Nullable;

import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.user.UserManager;

public class UserInfo {
    public static final int STATUS_IN_FORCE = 6;
    public static final int ZQXS_HAVE_AUTHORITY = 1;
    private String aniuUid;
    private String nickname;
    private String openId;
    private String avatar;
    private String mobile;
    private String coin;
    /**
     * May be null. UserManager.saveUser and saveRamUser keep the previous token when a new
     * object's token is empty.
     */
    private String token;
    private String isRiskTest;
    /**
     * confirmed, finishedCicInfo, advisor and manager are copied from the previous cached user by
     * UserManager.saveUser, so values on an incoming object are replaced by the cached ones.
     */
    private boolean confirmed;
    private int coupon = 0;
    private String zqxsEndDate;
    private String vipEndDate;
    private String price;
    private String details;
    private String isRealName;
    private String title;
    private String mobileAuth;
    /**
     * UserManager.isVip needs vip equal to 1 and a vipEndDate that is still in the future.
     */
    private int vip;
    /**
     * UserManager.isZqxs accepts 1 or more, while isZqxsPlus accepts only 2.
     */
    private int zqxs;
    private int innerUser;//0非内部用户 1内部用户
    private int id;
    private int status;
    private int auth;
    private int tryZqxs;
    private boolean quickSelectRight;//是否拥有快速选股的权限
    private String regTime;
    private boolean isGuest;
    private int newFlag = 0;
    private int newMobile = 0;
    private int wgq;
    private boolean finishedCicInfo;
    private int advisor = 0;
    private int manager = 0;
    /**
     * UserManager.showSalePoint is true only when this is 1.
     */
    private int tradePointFlag;
    //新用户标记 1新用户 0老用户
    public int isNew;

    public int getAdvisor() {
        return advisor;
    }

    public String getAniuUid() {
        // Null and empty both come back as an empty string, so UserManager.isLogined can test the
        // result without a null check.
        return TextUtils.isEmpty(aniuUid) ? "" : aniuUid;
    }

    public int getAuth() {
        return auth;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCoin() {
        return coin;
    }

    public int getCoupon() {
        return coupon;
    }

    public String getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public int getInnerUser() {
        return innerUser;
    }

    public String getIsRealName() {
        return isRealName;
    }

    public String getIsRiskTest() {
        return isRiskTest;
    }

    public int getManager() {
        return manager;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMobileAuth() {
        return mobileAuth;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public int getNewMobile() {
        return newMobile;
    }

    public String getNickname() {
        return TextUtils.isEmpty(nickname) ? "" : nickname;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPrice() {
        return price;
    }

    public String getRegTime() {
        return regTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    @Nullable
    public String getToken() {
        return token;
    }

    public int getTradePointFlag() {
        return tradePointFlag;
    }

    public int getTryZqxs() {
        return tryZqxs;
    }

    @Nullable
    public UserInfoMmp getUserInfoMmp() {
        // The check reads the UserManager singleton's cached user, not this object, so on any
        // other instance the result depends on the current session. The first call may also load
        // the cache from preferences.
        if (!UserManager.getInstance().isLogined()) {
            return null;
        }
        UserInfoMmp userInfoMmp = new UserInfoMmp();
        // The int id becomes text through string concatenation, so 42 becomes the string 42.
        userInfoMmp.setId("" + id);
        userInfoMmp.setAniuUid(aniuUid);
        // The raw fields are copied rather than the getters, so nickname and aniuUid may be null
        // here even though getNickname and getAniuUid never return null.
        userInfoMmp.setUserNickname(nickname);
        userInfoMmp.setAvatar(avatar);
        userInfoMmp.setMobile(mobile);
        userInfoMmp.setUserLevel(vip);
        userInfoMmp.setVipExpTime(vipEndDate);
        userInfoMmp.setFee(coin);
        userInfoMmp.setNq(coupon);
        userInfoMmp.setZqxs(zqxs);
        userInfoMmp.setTryZqxs(tryZqxs);
        userInfoMmp.setStatus(status);

        // Trial-only access (zqxs 0, tryZqxs 1) puts the converted date into end1, and any other
        // pair, such as zqxs 2 with tryZqxs 0, uses end2. An empty zqxsEndDate leaves both unset.
        if (zqxs == 0 && tryZqxs == 1) {
            if (!TextUtils.isEmpty(zqxsEndDate)) {
                userInfoMmp.setEnd1(DateUtils.getTimeToLong(zqxsEndDate));
            }
        } else {
            if (!TextUtils.isEmpty(zqxsEndDate)) {
                userInfoMmp.setEnd2(DateUtils.getTimeToLong(zqxsEndDate));
            }
        }
        userInfoMmp.setInnerUser(innerUser);
        userInfoMmp.setAuth(auth);

        return userInfoMmp;
    }

    public int getVip() {
        return vip;
    }

    public String getVipEndDate() {
        return vipEndDate;
    }

    public int getWgq() {
        return wgq;
    }

    public int getZqxs() {
        return zqxs;
    }

    public String getZqxsEndDate() {
        return zqxsEndDate;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public boolean isFinishedCicInfo() {
        return finishedCicInfo;
    }

    public boolean isGuest() {
        return isGuest;
    }

    public boolean isQuickSelectRight() {
        return quickSelectRight;
    }

    public void setAdvisor(int advisor) {
        this.advisor = advisor;
    }

    public void setAniuUid(String aniuUid) {
        this.aniuUid = aniuUid;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }

    public void setCoupon(int coupon) {
        this.coupon = coupon;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setFinishedCicInfo(boolean finishedCicInfo) {
        this.finishedCicInfo = finishedCicInfo;
    }

    /**
     * The setter is named setGuest while the getter is isGuest, and both use the field isGuest.
     */
    public void setGuest(boolean guest) {
        isGuest = guest;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInnerUser(int innerUser) {
        this.innerUser = innerUser;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }

    public void setIsRiskTest(String isRiskTest) {
        this.isRiskTest = isRiskTest;
    }

    public void setManager(int manager) {
        this.manager = manager;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMobileAuth(String mobileAuth) {
        this.mobileAuth = mobileAuth;
    }

    public void setNewFlag(int newFlag) {
        this.newFlag = newFlag;
    }

    public void setNewMobile(int newMobile) {
        this.newMobile = newMobile;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setQuickSelectRight(boolean quickSelectRight) {
        this.quickSelectRight = quickSelectRight;
    }

    public void setRegTime(String regTime) {
        this.regTime = regTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * UserManager.saveRamUser and saveUser call this to restore the previous token when the
     * incoming object's token is empty.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public void setTradePointFlag(int tradePointFlag) {
        this.tradePointFlag = tradePointFlag;
    }

    public void setTryZqxs(int tryZqxs) {
        this.tryZqxs = tryZqxs;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setVipEndDate(String vipEndDate) {
        this.vipEndDate = vipEndDate;
    }

    public void setWgq(int wgq) {
        this.wgq = wgq;
    }

    public void setZqxs(int zqxs) {
        this.zqxs = zqxs;
    }

    public void setZqxsEndDate(String zqxsEndDate) {
        this.zqxsEndDate = zqxsEndDate;
    }
}
