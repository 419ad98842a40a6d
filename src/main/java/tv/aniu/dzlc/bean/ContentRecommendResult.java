/*
 * Groups a content record two levels deep: the outer class and DataBean declare no members of
 * their own and only scope ContentBean, whose public fields are read and written directly, with no
 * accessors.
 */
package tv.aniu.dzlc.bean;

public class ContentRecommendResult {

    public static class DataBean {

        public static class ContentBean {
            /**
             * Every field is a String, including begTime, endTime, status, sort and the insert and
             * update dates, so any ordering or comparison on them must convert the text first.
             */
            public String id;
            public String category;
            public String label;
            public String title;
            public String titleColor;
            public String url;
            public String waptj;
            public String waptitle;
            public String wapUrl;
            public String pic;
            public String sort;
            public String xqytj;
            public String xqyType;
            public String xqytitle;
            public String wapXqyUrl;
            public String pcXqyUrl;
            public String xqyVideoType;
            public String xqyDataId;
            public String videoType;
            public String begTime;
            public String endTime;
            public String status;
            public String insertDate;
            public String insertUser;
            public String updateDate;
            public String updateUser;
            public String prg;
            public String prgId;
        }
    }
}
