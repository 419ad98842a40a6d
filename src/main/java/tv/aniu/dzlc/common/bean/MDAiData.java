/*
 * Plain holder for a stock rating: five float scores, a total score and a text comment, all set
 * and read field by field with no computation.
 */
package tv.aniu.dzlc.common.bean;

/**
 * 股票评分：五个维度的分值、总分和文字评价
 */
public class MDAiData {
    /**
     * Each float is 0 until set; nothing here checks a range or combines the five into the total.
     */
    private float ylnl;
    private float gzkj;
    private float cznl;
    private float bdsy;
    private float zlkp;
    /**
     * The total is text, not a number, so any arithmetic on it needs parsing first.
     */
    private String score;
    private String scoreStr;

    public float getYlnl() {
        return ylnl;
    }

    public void setYlnl(float ylnl) {
        this.ylnl = ylnl;
    }

    public float getGzkj() {
        return gzkj;
    }

    public void setGzkj(float gzkj) {
        this.gzkj = gzkj;
    }

    public float getCznl() {
        return cznl;
    }

    public void setCznl(float cznl) {
        this.cznl = cznl;
    }

    public float getBdsy() {
        return bdsy;
    }

    public void setBdsy(float bdsy) {
        this.bdsy = bdsy;
    }

    public float getZlkp() {
        return zlkp;
    }

    public void setZlkp(float zlkp) {
        this.zlkp = zlkp;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getScoreStr() {
        return scoreStr;
    }

    public void setScoreStr(String scoreStr) {
        this.scoreStr = scoreStr;
    }
}
