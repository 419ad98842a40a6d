/*
 * Holds feedback entries in two shapes: the outer class itself carries one content, insertTime and
 * type, and DataBean wraps a list of ListBean with those same three fields.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FeedBackBean {
    private String content;
    /**
     * insertTime is a long that stays 0 until set; content and type stay null.
     */
    private long insertTime;
    private String type;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class DataBean {
        /**
         * Null until setList runs; the getter returns this same list.
         */
        private List<DataBean.ListBean> list;

        public List<DataBean.ListBean> getList() {
            return list;
        }

        public void setList(List<DataBean.ListBean> list) {
            this.list = list;
        }

        /**
         * ListBean repeats the outer class's fields but is a separate type, so turning one into
         * the other means copying each field by hand.
         */
        public static class ListBean {
            private String content;
            private long insertTime;
            private String type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public long getInsertTime() {
                return insertTime;
            }

            public void setInsertTime(long insertTime) {
                this.insertTime = insertTime;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
