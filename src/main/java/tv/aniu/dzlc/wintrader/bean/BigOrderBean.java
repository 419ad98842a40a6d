/*
 * Carries one set of large and small order flow figures and turns them into chart input. The four
 * percentage fields ending in p drive format(), which builds PieChartView slices, while the four
 * amount fields drive isEmptyData() and getInflow(). flag and time are only stored and returned.
 */
package tv.aniu.dzlc.wintrader.bean;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.wintrader.widget.PieChartView;

public class BigOrderBean extends BaseRespond {
    private int flag;
    private String time;
    private double ddlc;
    private double ddlcp;
    private double ddlr;
    private double ddlrp;
    private double xdlc;
    private double xdlcp;
    private double xdlr;
    private double xdlrp;

    public double getDdlc() {
        return ddlc;
    }

    public void setDdlc(double ddlc) {
        this.ddlc = ddlc;
    }

    public double getDdlcp() {
        return ddlcp;
    }

    public void setDdlcp(double ddlcp) {
        this.ddlcp = ddlcp;
    }

    public double getDdlr() {
        return ddlr;
    }

    public void setDdlr(double ddlr) {
        this.ddlr = ddlr;
    }

    public double getDdlrp() {
        return ddlrp;
    }

    public void setDdlrp(double ddlrp) {
        this.ddlrp = ddlrp;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public double getXdlc() {
        return xdlc;
    }

    public void setXdlc(double xdlc) {
        this.xdlc = xdlc;
    }

    public double getXdlcp() {
        return xdlcp;
    }

    public void setXdlcp(double xdlcp) {
        this.xdlcp = xdlcp;
    }

    public double getXdlr() {
        return xdlr;
    }

    public void setXdlr(double xdlr) {
        this.xdlr = xdlr;
    }

    public double getXdlrp() {
        return xdlrp;
    }

    public void setXdlrp(double xdlrp) {
        this.xdlrp = xdlrp;
    }

    /**
     * Slices are added in a fixed order, inflows before outflows, each using the absolute value so
     * a negative percentage still gives a positive slice; for ddlrp = -12.5 the first slice has
     * value 12.5f and label "12.5%,大单流入". Inflows are red and outflows green, and the small-order
     * slice of each pair gets a lower alpha (0x80 and 0x4d).
     */
    public List<PieChartView.PieceDataHolder> format() {
        List<PieChartView.PieceDataHolder> pieceDataHolders = new ArrayList<>();
        pieceDataHolders.add(new PieChartView.PieceDataHolder((float) Math.abs(ddlrp), 0xffc03c33, Math.abs(ddlrp) + "%," + "大单流入"));
        pieceDataHolders.add(new PieChartView.PieceDataHolder((float) Math.abs(xdlrp), 0x80c03c33, Math.abs(xdlrp) + "%," + "小单流入"));
        pieceDataHolders.add(new PieChartView.PieceDataHolder((float) Math.abs(ddlcp), 0xff199d19, Math.abs(ddlcp) + "%," + "大单流出"));
        pieceDataHolders.add(new PieChartView.PieceDataHolder((float) Math.abs(xdlcp), 0x4d199d19, Math.abs(xdlcp) + "%," + "小单流出"));
        return pieceDataHolders;
    }

    /**
     * Only the four amounts are tested, by exact comparison with 0, so non-zero percentages alone
     * do not make the data count as present.
     */
    public boolean isEmptyData() {
        return ddlc == 0 && xdlc == 0 && ddlr == 0 && xdlr == 0;
    }

    /**
     * The signs of the stored values are ignored: both inflows are added and both outflows
     * subtracted as magnitudes. For example, ddlr = 300, xdlr = 100, ddlc = -250 and xdlc = 50
     * give 300 + 100 - 250 - 50 = 100.
     */
    public float getInflow() {
        return (float) (Math.abs(ddlr) + Math.abs(xdlr) - Math.abs(ddlc) - Math.abs(xdlc));
    }
}
