package tv.aniu.dzlc.bean;

public class ExpertResult {

    public static class DataBean {

        public static class ContentBean {
            public String id;
            public String aniuUid;
            public String uid;
            public String userName;
            public String userNickname;
            public String userLevel;
            public String avatar;
            public String bigAvatar;
            public String userAuth;
            public String tscount;
            public String attcount;
            public String portfolioCount;
            public String qrCode;
            public String skilledField;
            public String subtitle;
            public String pkgCount;
            public String scheduleCount;
            public String qualification;
            public String upCount;
            public String downCount;
            public String praiseRate;
            public String readCount;
            public String reward;
            public String insertDate;
            public String aniuId;
            public String certificate_type;
            public String certificate_code;
            public String tuiJian;
            public String tjNumber;
            public boolean publishClub;
            public boolean clubAuth;
            public boolean isEditTsNoLimit;
            public boolean isDeleteTsNoLimit;
            public String guestUp;
            public String voteCount;
            public String dsCount;
            public String plCount;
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
            public boolean empty;
            public boolean set;
        }
    }
}
