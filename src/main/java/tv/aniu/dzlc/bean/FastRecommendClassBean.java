/*
 * Holds a list of recommended classes, each a type, id, cover and title as text, behind plain
 * getters and setters.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FastRecommendClassBean {
    /**
     * Null until setContent runs; getContent returns the stored list itself.
     */
    private List<RecommendClass> content;

    public List<RecommendClass> getContent() {
        return content;
    }

    public void setContent(List<RecommendClass> content) {
        this.content = content;
    }

    public static class RecommendClass {
        /**
         * type is a String, so callers choosing how to handle an item compare text and must allow
         * for null.
         */
        private String type;
        private String id;
        private String cover;
        private String title;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
