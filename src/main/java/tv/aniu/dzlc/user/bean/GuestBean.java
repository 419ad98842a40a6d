/*
 * Plain data holder for a title, a price and details, all kept as strings. The price is text, so
 * any numeric use must parse it first.
 */
package tv.aniu.dzlc.user.bean;

/**
 * 嘉宾（投顾）信息
 */
public class GuestBean {
    private String title;
    private String price;
    private String details;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
