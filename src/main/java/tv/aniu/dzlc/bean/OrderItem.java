/*
 * A flat item with a name, a double price, a term string and an int status, each stored and
 * returned as given.
 */
package tv.aniu.dzlc.bean;

public class OrderItem {
    private String name;
    /**
     * price is a double, so sums of prices may carry binary rounding error.
     */
    private double price;
    private String term;
    private int status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
