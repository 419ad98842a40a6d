/*
 * Serializable record of three strings (riqi, zbmc, zbsm) and an int zbid, each behind a getter
 * and setter, plus a public boolean check that has no accessors and reads false until assigned
 * directly.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

public class BKZB implements Serializable {

    private String riqi;
    private int zbid;
    private String zbmc;
    private String zbsm;

  public    boolean   check;

    public String getRiqi() {
        return riqi;
    }

    public void setRiqi(String riqi) {
        this.riqi = riqi;
    }

    public int getZbid() {
        return zbid;
    }

    public void setZbid(int zbid) {
        this.zbid = zbid;
    }

    public String getZbmc() {
        return zbmc;
    }

    public void setZbmc(String zbmc) {
        this.zbmc = zbmc;
    }

    public String getZbsm() {
        return zbsm;
    }

    public void setZbsm(String zbsm) {
        this.zbsm = zbsm;
    }

}
