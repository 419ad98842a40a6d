/*
 * Holds one dividend record as seven strings with plain getters and setters. No value is parsed or
 * reformatted, so dates keep the compact yyyyMMdd form shown in the class's sample comment and
 * amounts such as 0.1800 stay text.
 */
package tv.aniu.dzlc.bean;

public class FundBonusBean {

    /**
     * id : 935EBC392B79D0B9DBCE83885F7869C6
     * jjdm : 000628
     * jjmc : 大成高鑫股票A
     * djrq : 20090112
     * fhje : 0.1800
     * ffrq : 20090116
     * jyrq : 20090116
     */

    private String djrq;
    /**
     * ffrq and jyrq, like djrq, are returned exactly as set; turning them into dashed dates is
     * left to the caller.
     */
    private String ffrq;
    private String fhje;
    private String id;
    private String jjdm;
    private String jjmc;
    private String jyrq;

    public String getDjrq() {
        return djrq;
    }

    public String getFfrq() {
        return ffrq;
    }

    public String getFhje() {
        return fhje;
    }

    public String getId() {
        return id;
    }

    public String getJjdm() {
        return jjdm;
    }

    public String getJjmc() {
        return jjmc;
    }

    public String getJyrq() {
        return jyrq;
    }

    public void setDjrq(String djrq) {
        this.djrq = djrq;
    }

    public void setFfrq(String ffrq) {
        this.ffrq = ffrq;
    }

    public void setFhje(String fhje) {
        this.fhje = fhje;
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

    public void setJyrq(String jyrq) {
        this.jyrq = jyrq;
    }
}
