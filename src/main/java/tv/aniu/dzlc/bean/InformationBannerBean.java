/*
 * Holds a list of news entries. Each entry has an id, a picture URL, a title and a synopsis, all
 * as plain strings.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class InformationBannerBean {
    /**
     * Null until setNewsList runs. The setter stores the given list reference as is, so later
     * changes to that list show through getNewsList.
     */
    private List<NewsListData> newsList;

    public List<NewsListData> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListData> newsList) {
        this.newsList = newsList;
    }

    /**
     * newsId is kept as a String, so no numeric parsing or range check happens here.
     */
    public static class NewsListData {
        private String newsId;
        private String newsPicUrl;
        private String newsTitle;
        private String newsSynopsis;

        public String getNewsId() {
            return newsId;
        }

        public void setNewsId(String newsId) {
            this.newsId = newsId;
        }

        public String getNewsPicUrl() {
            return newsPicUrl;
        }

        public void setNewsPicUrl(String newsPicUrl) {
            this.newsPicUrl = newsPicUrl;
        }

        public String getNewsTitle() {
            return newsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            this.newsTitle = newsTitle;
        }

        public String getNewsSynopsis() {
            return newsSynopsis;
        }

        public void setNewsSynopsis(String newsSynopsis) {
            this.newsSynopsis = newsSynopsis;
        }
    }
}
