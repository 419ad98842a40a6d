/*
 * Holds one row as plain fields; only the riqi getter rewrites its value on the way out.
 */
package tv.aniu.dzlc.bean;

import tv.aniu.dzlc.common.util.DateUtils;

public class FundScoreMonthBean {

    private String id;
    private String jjdm;
    private String jjmc;
    private String riqi;
    private int zfs;

    public String getId() {
        return id;
    }

    public String getJjdm() {
        return jjdm;
    }

    public String getJjmc() {
        return jjmc;
    }

    public String getRiqi() {
        // Parses the stored riqi with DateUtils.sqlDateStringToDate, formats it with
        // FORMAT_DAY_DATE_TIME and keeps the first seven characters. The text returned differs
        // from the value given to setRiqi, and formatted text shorter than seven characters throws
        // StringIndexOutOfBoundsException.
        return DateUtils.FORMAT_DAY_DATE_TIME.format(DateUtils.sqlDateStringToDate(riqi)).substring(0, 7);
    }

    public int getZfs() {
        return zfs;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJjdm(String jjdm) {
        this.jjdm = jjdm;
    }

    public void setJjmc(String jjmc) {
        this.jjmc = jjmc;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public void setZfs(int zfs) {
        this.zfs = zfs;
    }

}
