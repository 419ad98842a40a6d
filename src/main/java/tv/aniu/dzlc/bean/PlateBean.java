/*
 * Holds one zdf string with a getter and a setter and no logic.
 */
package tv.aniu.dzlc.bean;

public class PlateBean {
    private String zdf;

    public String getZdf() {
        return zdf;
    }

    public void setZdf(String zdf) {
        this.zdf = zdf;
    }
}
