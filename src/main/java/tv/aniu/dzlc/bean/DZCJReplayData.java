/*
 * Holds a list of replay records, each describing one recorded program: its product and program
 * ids, date, start and end times, subject, and the ids and names of host and guest teachers.
 * Values pass through the getters and setters unchanged, with no parsing or checking.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class DZCJReplayData {

    /**
     * Null until setContent is called; the getter returns this same list reference, so callers and
     * this object share any changes made to it.
     */
    private List<ReplayData> content;

    public List<ReplayData> getContent() {
        return content;
    }

    public void setContent(List<ReplayData> content) {
        this.content = content;
    }

    /**
     * Non-static inner class, so creating one outside DZCJReplayData needs an enclosing instance,
     * as in outer.new ReplayData(); every instance also keeps a reference to that outer object.
     */
    public class ReplayData{
        private int id; //回放记录主键
        private int productId; //商品Id
        private int prgId; //录播节目id
        private String prgDate; //课程日期
        private String prgStartTime; //开始时间
        private String prgEndTime; //结束时间
        private String prgSubject; //课程主题
        /**
         * Ids and names are each kept as a single string; nothing here splits them or checks that
         * the id and name strings line up.
         */
        private String hostIds; //主讲老师ID
        private String hostNames; //主讲老师名称
        private String guestIds; //嘉宾老师id
        private String guestNames; //嘉宾老师名称
        /**
         * These start and end values are stored beside prgDate and the separate times; no code
         * here derives one from the other or keeps them consistent.
         */
        private String prgStartDateTime;
        private String prgEndDateTime;

        public String getPrgStartDateTime() {
            return prgStartDateTime;
        }

        public void setPrgStartDateTime(String prgStartDateTime) {
            this.prgStartDateTime = prgStartDateTime;
        }

        public String getPrgEndDateTime() {
            return prgEndDateTime;
        }

        public void setPrgEndDateTime(String prgEndDateTime) {
            this.prgEndDateTime = prgEndDateTime;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getProductId() {
            return productId;
        }

        public void setProductId(int productId) {
            this.productId = productId;
        }

        public int getPrgId() {
            return prgId;
        }

        public void setPrgId(int prgId) {
            this.prgId = prgId;
        }

        public String getPrgDate() {
            return prgDate;
        }

        public void setPrgDate(String prgDate) {
            this.prgDate = prgDate;
        }

        public String getPrgStartTime() {
            return prgStartTime;
        }

        public void setPrgStartTime(String prgStartTime) {
            this.prgStartTime = prgStartTime;
        }

        public String getPrgEndTime() {
            return prgEndTime;
        }

        public void setPrgEndTime(String prgEndTime) {
            this.prgEndTime = prgEndTime;
        }

        public String getPrgSubject() {
            return prgSubject;
        }

        public void setPrgSubject(String prgSubject) {
            this.prgSubject = prgSubject;
        }

        public String getHostIds() {
            return hostIds;
        }

        public void setHostIds(String hostIds) {
            this.hostIds = hostIds;
        }

        public String getHostNames() {
            return hostNames;
        }

        public void setHostNames(String hostNames) {
            this.hostNames = hostNames;
        }

        public String getGuestIds() {
            return guestIds;
        }

        public void setGuestIds(String guestIds) {
            this.guestIds = guestIds;
        }

        public String getGuestNames() {
            return guestNames;
        }

        public void setGuestNames(String guestNames) {
            this.guestNames = guestNames;
        }
    }
}
