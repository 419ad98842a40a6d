/*
 * Holds one record of five text fields and one int, lx, each behind a plain getter and setter with
 * no checks; each String field stays null until set.
 */
package tv.aniu.dzlc.bean;

public class FkContentBean {
    private String ltgmc;
    private String ltgdm;
    private String zsmc;
    private String zsdm;
    private String fkms;
    /**
     * lx stays 0 until set, so an unset record reads the same as one set to 0.
     */
    private int lx;

    public String getLtgmc() {
        return ltgmc;
    }

    public void setLtgmc(String ltgmc) {
        this.ltgmc = ltgmc;
    }

    public String getLtgdm() {
        return ltgdm;
    }

    public void setLtgdm(String ltgdm) {
        this.ltgdm = ltgdm;
    }

    public String getZsmc() {
        return zsmc;
    }

    public void setZsmc(String zsmc) {
        this.zsmc = zsmc;
    }

    public String getZsdm() {
        return zsdm;
    }

    public void setZsdm(String zsdm) {
        this.zsdm = zsdm;
    }

    public String getFkms() {
        return fkms;
    }

    public void setFkms(String fkms) {
        this.fkms = fkms;
    }

    public int getLx() {
        return lx;
    }

    public void setLx(int lx) {
        this.lx = lx;
    }
}
