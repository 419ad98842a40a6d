/*
 * Nests ContentBean inside DataBean inside MsgResult. Only ContentBean carries data: public String
 * fields with no accessors, plus a StatisticMapBean holding up and down strings.
 */
package tv.aniu.dzlc.bean;

public class MsgResult {

    public static class DataBean {

        public static class ContentBean {
            public String id;
            public String content;
            public String title;
            public String insertDate;
            public String summary;
            public String blogType;
            /**
             * Counts such as commentCount, readCount, upCount and downCount are strings, so
             * callers must parse them before arithmetic, and unset ones are null.
             */
            public String commentCount;
            public String utype;
            public String uid;
            public String uname;
            public String afsum;
            public String tsChargeList;
            public String fee;
            public String uface;
            public String isblog;
            public String readCount;
            public String user_auth;
            public String qualification;
            public String closeComment;
            public String status;
            public String category;
            public String thumbnail;
            public String keywordstr;
            public String praiseRate;
            public String upCount;
            /**
             * statisticMap is the only field here that is not a String; it is null until assigned,
             * so reading up or down needs a null check first.
             */
            public DataBean.ContentBean.StatisticMapBean statisticMap;
            public String downCount;
            public String aniuuid;
            public String total;
            public String userLevel;
            public String keywordInfoList;
            public String pass;
            public String isdelete;

            public static class StatisticMapBean {
                public String up;
                public String down;
            }
        }
    }
}
