/*
 * Carries six string fields with plain getters and setters and no logic. Every value, including
 * num, is kept as text and is null until set. The fields are package-private, so code in the same
 * package can read and write them without the accessors.
 */
package tv.aniu.dzlc.bean;

public class MarkerBean {

    String rq;
    String lb;
    String jjdm;
    String jjmc;
    String glgm;
    String num;

    public String getGlgm() {
        return glgm;
    }

    public String getJjdm() {
        return jjdm;
    }

    public String getJjmc() {
        return jjmc;
    }

    public String getLb() {
        return lb;
    }

    public String getNum() {
        return num;
    }

    public String getRq() {
        return rq;
    }

    public void setGlgm(String glgm) {
        this.glgm = glgm;
    }

    public void setJjdm(String jjdm) {
        this.jjdm = jjdm;
    }

    public void setJjmc(String jjmc) {
        this.jjmc = jjmc;
    }

    public void setLb(String lb) {
        this.lb = lb;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }
}
