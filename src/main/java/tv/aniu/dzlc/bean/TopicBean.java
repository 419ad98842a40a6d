/*
 * Holds a list of topics, each with two counter groups of the same Trans type, as plain fields
 * read and written through getters and setters. No method checks or copies what it receives, so
 * lists and nested objects are stored and returned by reference, and object fields stay null until
 * set. Only two methods do more than pass a value through: getAttentionInt turns the attention
 * text into a number, and getDescription replaces a missing description with an empty string.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class TopicBean {
    /**
     * Stored as given, so changes made through the returned reference show up in this bean; null
     * until setContent runs.
     */
    private List<Topic> content;

    public List<Topic> getContent() {
        return content;
    }

    public void setContent(List<Topic> content) {
        this.content = content;
    }

    /**
     * Counter group used by Topic for both trans and myTrans; its int counts default to 0 when
     * never set.
     */
    public static class Trans {
        private String attention;
        private int collect;
        private int commentcount;
        private int down;
        private int up;

        public String getAttention() {
            return attention;
        }

        /**
         * Parses the attention text on each call and falls back to 0 on any failure. "12" gives 12
         * and "abc" gives 0. Null gives 0 because parseInt throws NumberFormatException for null,
         * and "2147483648" gives 0 because it overflows int. A stored "0" and an unparseable value
         * therefore look the same to callers.
         */
        public int getAttentionInt() {
            int attentionInt;
            try {
                attentionInt = Integer.parseInt(attention);
            } catch (Exception e) {
                attentionInt = 0;
            }
            return attentionInt;
        }

        public int getCollect() {
            return collect;
        }

        public int getCommentcount() {
            return commentcount;
        }

        public int getDown() {
            return down;
        }

        public int getUp() {
            return up;
        }

        public void setAttention(String attention) {
            this.attention = attention;
        }

        public void setCollect(int collect) {
            this.collect = collect;
        }

        public void setCommentcount(int commentcount) {
            this.commentcount = commentcount;
        }

        public void setDown(int down) {
            this.down = down;
        }

        public void setUp(int up) {
            this.up = up;
        }
    }

    public static class Topic {
        private String beRelatedCount;
        private String cover;
        private String description;
        private String id;
        private String insertDate;
        /**
         * Same Trans type as trans but a separate object; either may be null independently of the
         * other.
         */
        private Trans myTrans;
        private String status;
        private String title;
        private Trans trans;
        private String type;

        public String getBeRelatedCount() {
            return beRelatedCount;
        }

        public String getCover() {
            return cover;
        }

        public String getDescription() {
            // Null becomes "" here so callers can use the result without a null check; an empty
            // string set by setDescription comes back unchanged.
            return description == null ? "" : description;
        }

        public String getId() {
            return id;
        }

        public String getInsertDate() {
            return insertDate;
        }

        public Trans getMyTrans() {
            return myTrans;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public Trans getTrans() {
            return trans;
        }

        public String getType() {
            return type;
        }

        public void setBeRelatedCount(String beRelatedCount) {
            this.beRelatedCount = beRelatedCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInsertDate(String insertDate) {
            this.insertDate = insertDate;
        }

        public void setMyTrans(Trans myTrans) {
            this.myTrans = myTrans;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrans(Trans trans) {
            this.trans = trans;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
