/*
 * Wraps a list of guest user profiles and turns some raw string fields into display values when
 * they are read. Praise rate is multiplied by 100 and rounded to one decimal through BigDecimal.
 * The skill field falls back to the tech label, which in turn falls back to a fixed default
 * string, and the userAuth code maps to a fixed label. Gson SerializedName annotations map the
 * lower-case JSON keys onto the camel-case fields.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class GuestUserBean {

    private List<GuestUserInfo> content;

    /**
     * Turns a fraction into a percent figure with one decimal: "0.8765" times 100 is 87.65, which
     * rounds half up to "87.7".
     */
    private static String getPraiseRateNumber(String praiseRate) {
        return mul(praiseRate, "100");
    }

    /**
     * Null or empty input returns "0" without parsing; any other text that BigDecimal cannot parse
     * throws NumberFormatException.
     */
    private static String mul(String number1, String number2) {
        if (TextUtils.isEmpty(number1) || TextUtils.isEmpty(number2)) {
            return "0";
        }
        BigDecimal bigDecimal1 = new BigDecimal(number1);
        BigDecimal bigDecimal2 = new BigDecimal(number2);
        BigDecimal result = bigDecimal1.multiply(bigDecimal2);
        // HALF_UP rounds ties away from zero, so 12.35 becomes 12.4 and -12.35 becomes -12.4.
        result = result.setScale(1, RoundingMode.HALF_UP);
        return result.toPlainString();
    }

    public List<GuestUserInfo> getContent() {
        return content;
    }

    public void setContent(List<GuestUserInfo> content) {
        this.content = content;
    }

    /**
     * Inner (non-static) class, so creating one directly needs an enclosing GuestUserBean
     * instance.
     */
    public class GuestUserInfo {

        private String id;
        private String techLabel;
        private String uid;
        private String avatar;
        private String skilledfield;
        private String attcount;
        /**
         * Gson reads the JSON key named in SerializedName, so renaming the Java field keeps the
         * mapping while changing the annotation breaks it.
         */
        @SerializedName("readcount")
        private String readCount;
        @SerializedName("praiserate")
        private String praiseRate;
        @SerializedName("certificateCode")
        private String certificate_code;
        private String aniuid;
        @SerializedName("userauth")
        private String userAuth;
        private String userType;
        @SerializedName("aniuuid")
        private String aniuUid;
        private String reward;
        private String tscount;
        private String subtitle;
        /**
         * attention is the only int field, so it reads 0 when absent while the string fields read
         * null.
         */
        private int attention;
        @SerializedName("usernickname")
        private String userNickname;
        @SerializedName("bigavatar")
        private String bigAvatar;
        @SerializedName("username")
        private String userName;

        public String getAniuUid() {
            return aniuUid;
        }

        public String getAniuid() {
            return aniuid;
        }

        public String getAttcount() {
            return attcount;
        }

        public int getAttention() {
            return attention;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBigAvatar() {
            return bigAvatar;
        }

        /**
         * Maps null to an empty string, so callers never receive null here.
         */
        public String getCertificate_code() {
            return certificate_code == null ? "" : certificate_code;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the computed percent string rather than the stored value, which setPraiseRate
         * accepts unscaled.
         */
        public String getPraiseRate() {
            return getPraiseRateNumber(praiseRate);
        }

        public String getReadCount() {
            return readCount;
        }

        public String getReward() {
            return reward;
        }

        public String getSkilledfield() {
            // A null or empty skilledfield falls through to getTechLabel, so this never returns
            // null.
            return (skilledfield == null || skilledfield.isEmpty()) ? getTechLabel() : skilledfield;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTechLabel() {
            // Only null triggers the default; an empty techLabel is returned as it is.
            return techLabel == null ? "题材杀手,价值投资,波段王者" : techLabel;
        }

        public String getTscount() {
            return tscount;
        }

        public String getUid() {
            return uid;
        }

        public String getUserAuth() {
            if (userAuth == null) {
                return "";
            }
            // The codes "1" to "9" each return a fixed label; null, any other string and unknown
            // codes return "".
            switch (userAuth) {
                case "1":
                    return "阿牛实名认证用户";
                case "2":
                    return "阿牛认证砖家";
                case "3":
                    return "阿牛达人";
                case "4":
                    return "阿牛网嘉宾";
                case "5":
                    return "阿牛权威砖家";
                case "6":
                    return "投资天使";
                case "7":
                    return "阿牛官方";
                case "8":
                    return "阿牛认证机构";
                case "9":
                    return "大咖";
                default:
                    return "";
            }
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public String getUserType() {
            return userType;
        }

        public void setAniuUid(String aniuUid) {
            this.aniuUid = aniuUid;
        }

        public void setAniuid(String aniuid) {
            this.aniuid = aniuid;
        }

        public void setAttcount(String attcount) {
            this.attcount = attcount;
        }

        public void setAttention(int attention) {
            this.attention = attention;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBigAvatar(String bigAvatar) {
            this.bigAvatar = bigAvatar;
        }

        public void setCertificate_code(String certificate_code) {
            this.certificate_code = certificate_code;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPraiseRate(String praiseRate) {
            this.praiseRate = praiseRate;
        }

        public void setReadCount(String readCount) {
            this.readCount = readCount;
        }

        public void setReward(String reward) {
            this.reward = reward;
        }

        public void setSkilledfield(String skilledfield) {
            this.skilledfield = skilledfield;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setTechLabel(String techLabel) {
            this.techLabel = techLabel;
        }

        public void setTscount(String tscount) {
            this.tscount = tscount;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUserAuth(String userAuth) {
            this.userAuth = userAuth;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }
    }
}
