/*
 * Nests schedule data as public fields with no accessors: a DataBean holds content entries, each
 * listing transcript items with an insert date and guest entries with an int host value.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ScheduleResult {
    public DataBean data;

    public static class DataBean {
        public List<DataBean.ContentBean> content;

        public static class ContentBean {
            public List<DataBean.ContentBean.AniuTranscriptKPlistBean> aniuTranscriptKPlist;
            public List<DataBean.ContentBean.GuestinfoBean> guestinfo;

            public static class GuestinfoBean {
                public int host;
            }

            public static class AniuTranscriptKPlistBean {
                public String insertDate;
            }
        }
    }
}
