/*
 * Holds a count and a ratio for each of three buckets (up, down and draw), plus a String-to-String
 * map, all reached through plain accessors with no checks or derived values. The counts are ints
 * that default to 0, and the ratios are Strings that stay null until set, so a caller cannot tell
 * an unset count from a real zero.
 */
package tv.aniu.dzlc.bean;

import java.util.HashMap;

public class IndexRiseBean {
    /**
     * The setter keeps the caller's HashMap itself, so any later change to that map shows through
     * getDataMap.
     */
    private HashMap<String, String> dataMap;
    private int downCount;
    private String downRatio;
    private int drawCount;
    private String drawRatio;
    private int upCount;
    private String upRatio;

    public HashMap<String, String> getDataMap() {
        return this.dataMap;
    }

    public int getDownCount() {
        return this.downCount;
    }

    public String getDownRatio() {
        return this.downRatio;
    }

    public int getDrawCount() {
        return this.drawCount;
    }

    public String getDrawRatio() {
        return this.drawRatio;
    }

    public int getUpCount() {
        return this.upCount;
    }

    public String getUpRatio() {
        return this.upRatio;
    }

    public void setDataMap(HashMap<String, String> hashMap) {
        this.dataMap = hashMap;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public void setDownRatio(String downRatio) {
        this.downRatio = downRatio;
    }

    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
    }

    public void setDrawRatio(String drawRatio) {
        this.drawRatio = drawRatio;
    }

    public void setUpCount(int upCount) {
        this.upCount = upCount;
    }

    public void setUpRatio(String upRatio) {
        this.upRatio = upRatio;
    }
}
