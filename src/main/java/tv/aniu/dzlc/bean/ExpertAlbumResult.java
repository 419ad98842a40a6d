/*
 * Holds one album entry as public fields read and written directly; the outer class and DataBean
 * have no members and only scope ContentBean.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ExpertAlbumResult {

    public static class DataBean {

        public static class ContentBean {
            public String id;
            public String productId;
            public String prgId;
            public String title;
            public String description;
            public String teachers;
            public String contentId;
            public String ccContentId;
            public String ccNoCodeContentId;
            public String commend;
            public String price;
            public String icon;
            public String classType;
            public String buyCount;
            public String syContentId;
            public String timeSpan;
            public String replyTime;
            public String virtualNumber;
            public String labelId;
            /**
             * The fully qualified name is required: inside this nested ContentBean the simple name
             * ContentBean means this class, which shadows the package's own ContentBean.
             */
            public List<tv.aniu.dzlc.bean.ContentBean.AniuGuestInfoListBean> aniuGuestInfoList;
        }
    }
}
