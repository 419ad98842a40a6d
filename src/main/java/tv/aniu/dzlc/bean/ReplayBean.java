/*
 * Holds a list of content entries, each with an int record status and a start and end time kept as
 * text.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ReplayBean {
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        /**
         * Being an int, the status is 0 when never set, so an unset status cannot be told apart
         * from an explicit 0.
         */
        private int recordStatus;
        private String startTime;
        private String endTime;

        public int getRecordStatus() {
            return recordStatus;
        }

        public void setRecordStatus(int recordStatus) {
            this.recordStatus = recordStatus;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}
