/*
 * Holds four string fields and a boolean flag. isOver5Day is stored separately and is not computed
 * from startDate or tradeDate here, so whoever fills the bean must set it.
 */
package tv.aniu.dzlc.bean;

public class DxjxGpcBean {

    private String selectionId;

    private String startDate;

    private String successRatio5;

    private String tradeDate;
    /**
     * Defaults to false until setOver5Day is called.
     */
    private boolean isOver5Day;

    public String getSelectionId() {
        return selectionId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getSuccessRatio5() {
        return successRatio5;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    /**
     * Getter and setter follow the boolean bean pattern, so bean-property tools see a property
     * named over5Day.
     */
    public boolean isOver5Day() {
        return isOver5Day;
    }

    public void setOver5Day(boolean over5Day) {
        isOver5Day = over5Day;
    }

    public void setSelectionId(String selectionId) {
        this.selectionId = selectionId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setSuccessRatio5(String successRatio5) {
        this.successRatio5 = successRatio5;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }
}
