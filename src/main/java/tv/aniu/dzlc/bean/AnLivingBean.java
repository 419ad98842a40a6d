/*
 * Wraps one live broadcast as a schedule record plus a list of guest records, both held as inner
 * classes. Beyond plain accessors, the inner classes derive display values. A guest's name and
 * host name each fall back to the other when empty. The live name falls back to a text built from
 * the subject, and an audience total adds two counters. Emptiness checks use Android's TextUtils,
 * so this code depends on the Android framework.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

public class AnLivingBean {

    private LivingInfo aniuPrgSchedule;
    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<LivingGuestInfo> guestInfoList;

    public LivingInfo getAniuPrgSchedule() {
        return aniuPrgSchedule;
    }

    public List<LivingGuestInfo> getGuestInfoList() {
        return guestInfoList;
    }

    public void setAniuPrgSchedule(LivingInfo aniuPrgSchedule) {
        this.aniuPrgSchedule = aniuPrgSchedule;
    }

    public void setGuestInfoList(List<LivingGuestInfo> guestInfoList) {
        this.guestInfoList = guestInfoList;
    }

    /**
     * An inner (non-static) class, so every instance is tied to an enclosing AnLivingBean. Code
     * outside must create one with outer.new LivingGuestInfo(). LivingInfo is declared the same
     * way.
     */
    public class LivingGuestInfo {
        private String aniuId;

        private String auth;

        private String avatar;
        private String bigAvatar;
        private String guestName;
        private String hostName;
        private String uid;

        public String getAniuId() {
            return aniuId;
        }

        public String getAuth() {
            return auth;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBigAvatar() {
            return bigAvatar;
        }

        /**
         * TextUtils.isEmpty treats both null and "" as empty. Example: guestName "" with hostName
         * "H" returns "H". When both are empty it returns hostName as stored (null or ""), so
         * callers still need their own empty check.
         */
        public String getGuestName() {
            if (TextUtils.isEmpty(guestName)) {
                return hostName;
            } else {
                return guestName;
            }
        }

        /**
         * Mirrors getGuestName: hostName null with guestName "G" returns "G". Only the read falls
         * back; the stored fields stay as set.
         */
        public String getHostName() {
            if (TextUtils.isEmpty(hostName)) {
                return guestName;
            } else {
                return hostName;
            }
        }

        public String getUid() {
            return uid;
        }

        public void setAniuId(String aniuId) {
            this.aniuId = aniuId;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBigAvatar(String bigAvatar) {
            this.bigAvatar = bigAvatar;
        }

        public void setGuestName(String guestName) {
            this.guestName = guestName;
        }

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }

    public class LivingInfo {
        private String icon;
        private String liveName;
        private String prgDescription;
        private String prgEndTime;
        private String prgStartTime;
        private String prgSubject;
        private int showAudience;
        private int virtualNumber;

        /**
         * Adds the two counters, e.g. virtualNumber 120 and showAudience 30 give 150. Both default
         * to 0, and the int sum wraps around if it exceeds Integer.MAX_VALUE.
         */
        public int getActualNumber() {
            return virtualNumber + showAudience;
        }

        public String getIcon() {
            return icon;
        }

        /**
         * When liveName is null or "", this returns prgSubject followed by a fixed Chinese
         * promotional suffix, e.g. subject "X" gives "X" plus that suffix. The stored field stays
         * empty, so getLiveName and the field can differ.
         */
        public String getLiveName() {
            if (TextUtils.isEmpty(liveName)) {
                return prgSubject + "正在直播干货，速来围观";
            }
            return liveName;
        }

        public String getPrgDescription() {
            return prgDescription;
        }

        public String getPrgEndTime() {
            return prgEndTime;
        }

        public String getPrgStartTime() {
            return prgStartTime;
        }

        public String getPrgSubject() {
            return prgSubject;
        }

        public int getShowAudience() {
            return showAudience;
        }

        public int getVirtualNumber() {
            return virtualNumber;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLiveName(String liveName) {
            this.liveName = liveName;
        }

        public void setPrgDescription(String prgDescription) {
            this.prgDescription = prgDescription;
        }

        public void setPrgEndTime(String prgEndTime) {
            this.prgEndTime = prgEndTime;
        }

        public void setPrgStartTime(String prgStartTime) {
            this.prgStartTime = prgStartTime;
        }

        public void setPrgSubject(String prgSubject) {
            this.prgSubject = prgSubject;
        }

        public void setShowAudience(int showAudience) {
            this.showAudience = showAudience;
        }

        public void setVirtualNumber(int virtualNumber) {
            this.virtualNumber = virtualNumber;
        }
    }
}
