/*
 * Holds one video content entry as public String fields inside DataBean.ContentBean, with no
 * accessors. Times, counts and price are all text, so callers parse them. Neither the outer class
 * nor DataBean declares a field of its own.
 */
package tv.aniu.dzlc.bean;

public class VideoResult {

    public static class DataBean {

        public static class ContentBean {
            public String labelId;
            public String id;
            public String productId;
            public String prgId;
            public String title;
            public String description;
            public String contentId;
            public String commend;
            public String price;
            public String icon;
            public String classType;
            public String buyCount;
            public String syContentId;
            public String ccContentId;
            public String timeSpan;
            public String insertTime;
            public String prgStartTime;
            public String prgEndTime;
            public String hostIds;
            public String guestIds;
            /**
             * maxAudience, showAudience and virtualNumber are independent Strings; nothing here
             * relates one to another.
             */
            public String maxAudience;
            public String showAudience;
            public String virtualNumber;
        }
    }
}
