/*
 * Holds a list of items, each with only an id and a title as text, behind plain getters and
 * setters.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class DayMsgBean {
    /**
     * Null until setContent runs; the getter returns this same list.
     */
    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
