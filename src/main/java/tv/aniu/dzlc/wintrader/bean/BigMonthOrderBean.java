package tv.aniu.dzlc.wintrader.bean;

/**
 * Monthly big-order row: the month start, the net amount (inflow minus outflow) and the price.
 */
public class BigMonthOrderBean {
    private String startTime;
    private double netAmount;
    private double price;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public double getNetAmount() {
        return netAmount;
    }

    public void setNetAmount(double netAmount) {
        this.netAmount = netAmount;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
