/*
 * Holds one on-demand video entry as public fields in DataBean.ContentBean, with no accessors.
 * Every field is a String except aniuGuestInfoList, a list of guest entries typed by the
 * AniuGuestInfoListBean nested in tv.aniu.dzlc.bean.ContentBean.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class VodResult {

    public static class DataBean {

        public static class ContentBean {
            public String prgId;
            public String id;
            public String productId;
            public String title;
            public String description;
            public String contentId;
            public String commend;
            public String price;
            public String icon;
            public String classType;
            public String buyCount;
            public String syContentId;
            public String timeSpan;
            public String insertTime;
            public String virtualNumber;
            public String labelId;
            public String category;
            public String sort;
            public String ccContentId;
            public String playCount;
            public String parentId;
            public String upCount;
            public String downCount;
            public String replyUrl;
            public String replyTime;
            public String status;
            public String labelMap;
            /**
             * The fully qualified name is needed because this nested ContentBean would otherwise
             * shadow tv.aniu.dzlc.bean.ContentBean inside its own body.
             */
            public List<tv.aniu.dzlc.bean.ContentBean.AniuGuestInfoListBean> aniuGuestInfoList;
        }
    }
}
