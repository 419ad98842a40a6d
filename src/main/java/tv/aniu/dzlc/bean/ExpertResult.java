/*
 * Holds one expert's profile as public fields on DataBean.ContentBean, read and written directly
 * with no accessors or logic; the outer class and DataBean declare nothing else. The fields mix
 * ints, Strings and booleans, and each keeps its type default (0, null or false) until assigned.
 */
package tv.aniu.dzlc.bean;

public class ExpertResult {

    public static class DataBean {

        public static class ContentBean {
            public int id;
            public String aniuUid;
            public String uid;
            public String userName;
            public String userNickname;
            public int userLevel;
            public String avatar;
            public String bigAvatar;
            public int userAuth;
            public int tscount;
            public int attcount;
            public int portfolioCount;
            public String qrCode;
            public String skilledField;
            public String subtitle;
            /**
             * pkgCount and scheduleCount are Strings while tscount, attcount and portfolioCount
             * above are ints, so these counts need different handling before arithmetic.
             */
            public String pkgCount;
            public String scheduleCount;
            public int qualification;
            public int upCount;
            public int downCount;
            /**
             * praiseRate is text, separate from upCount and downCount; nothing here derives it
             * from them.
             */
            public String praiseRate;
            public int readCount;
            public int reward;
            public String insertDate;
            public String aniuId;
            /**
             * These two keep underscores in their names, unlike the other fields.
             */
            public String certificate_type;
            public String certificate_code;
            public int tuiJian;
            public int tjNumber;
            public boolean publishClub;
            public boolean clubAuth;
            public boolean isEditTsNoLimit;
            public boolean isDeleteTsNoLimit;
            public int guestUp;
            public int voteCount;
            public int dsCount;
            public int plCount;
            public boolean isUploadThemeCover;
            public boolean isScript;
            public boolean isUploadEnclosure;
            public boolean isSource;
            public boolean isReleaseWeekly;
            public boolean isRealNameCardCode;
            public boolean delete;
            public String userMobile;
            public boolean topic;
            public boolean wgGuest;
            public boolean fullScreen;
            public boolean black;
            public boolean niuBang;
            public boolean feedback;
            public boolean baike;
            public boolean fullScreenReply;
            public boolean prgStat;
            public boolean guest;
            public boolean memo;
            /**
             * empty and set are ordinary boolean fields, not methods.
             */
            public boolean empty;
            public boolean set;
        }
    }
}
