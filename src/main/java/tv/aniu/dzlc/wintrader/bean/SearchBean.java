/*
 * Holds one row of a mixed search result list as a plain bean: an int type code, a header text,
 * and one field for each kind of item, each a nested type of SearchData. Nothing here ties the
 * type code to the field that is filled. A row can carry any mix of items, and every unset field
 * stays null. Callers therefore decide what to read from the type.
 */
package tv.aniu.dzlc.wintrader.bean;

import tv.aniu.dzlc.wintrader.SearchData;

/**
 * One row of the search result list: its row type (0 header, 1 stock, 2 plate, 3 expert, 4 course,
 * 5 transcript, 6 news, 7 "view more", 8 点评), the header text and the item of that type.
 */
public class SearchBean {
    /**
     * A plain int with no range check, so a code outside the ones listed above is stored as it is.
     */
    private int type;
    private String content;
    /**
     * Only the item that matches the type is expected to be set; the others stay null until a
     * setter is called.
     */
    private SearchData.AniuGpjbxxesBean stock;
    private SearchData.IndexBasePeriodsBean plate;
    private SearchData.ProductUsersBean expert;
    private SearchData.PrgSchedulesBean course;
    private SearchData.TranscriptsBean transcripts;
    private SearchData.NewsBean news;
    private SearchData.DianPing dianPing;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Header text. It is stored as given, so rows that are not headers may leave it null.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public SearchData.AniuGpjbxxesBean getStock() {
        return stock;
    }

    public void setStock(SearchData.AniuGpjbxxesBean stock) {
        this.stock = stock;
    }

    public SearchData.IndexBasePeriodsBean getPlate() {
        return plate;
    }

    public void setPlate(SearchData.IndexBasePeriodsBean plate) {
        this.plate = plate;
    }

    public SearchData.ProductUsersBean getExpert() {
        return expert;
    }

    public void setExpert(SearchData.ProductUsersBean expert) {
        this.expert = expert;
    }

    public SearchData.PrgSchedulesBean getCourse() {
        return course;
    }

    public void setCourse(SearchData.PrgSchedulesBean course) {
        this.course = course;
    }

    public SearchData.TranscriptsBean getTranscripts() {
        return transcripts;
    }

    public void setTranscripts(SearchData.TranscriptsBean transcripts) {
        this.transcripts = transcripts;
    }

    public SearchData.NewsBean getNews() {
        return news;
    }

    public void setNews(SearchData.NewsBean news) {
        this.news = news;
    }

    public SearchData.DianPing getDianPing() {
        return dianPing;
    }

    public void setDianPing(SearchData.DianPing dianPing) {
        this.dianPing = dianPing;
    }
}
