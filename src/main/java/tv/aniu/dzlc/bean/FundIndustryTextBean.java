/*
 * Holds a fund code, four plain string values and two nested IndustryText records, all set and
 * read back unchanged through plain accessors with no conversion or defaults.
 */
package tv.aniu.dzlc.bean;

public class FundIndustryTextBean {

    private String gz;
    private String ztzb;
    /**
     * hy and zt share the IndustryText type, so each carries its own board code, board name and
     * four further values. Either is null if never set.
     */
    private IndustryText hy;
    private String jjdm;
    private String hyzb;
    private IndustryText zt;

    public String getGz() {
        return gz;
    }

    public IndustryText getHy() {
        return hy;
    }

    public String getHyzb() {
        return hyzb;
    }

    public String getJjdm() {
        return jjdm;
    }

    public IndustryText getZt() {
        return zt;
    }

    public String getZtzb() {
        return ztzb;
    }

    public void setGz(String gz) {
        this.gz = gz;
    }

    public void setHy(IndustryText hy) {
        this.hy = hy;
    }

    public void setHyzb(String hyzb) {
        this.hyzb = hyzb;
    }

    public void setJjdm(String jjdm) {
        this.jjdm = jjdm;
    }

    public void setZt(IndustryText zt) {
        this.zt = zt;
    }

    public void setZtzb(String ztzb) {
        this.ztzb = ztzb;
    }
    /**
     * Non-static inner class, so every IndustryText instance is tied to an enclosing
     * FundIndustryTextBean. All six fields are Strings returned exactly as stored.
     */
    public class IndustryText {

        private String bkdm;
        private String bkmc;
        private String sylzzfw;
        private String sylzzfwD;
        private String sylzzttm;
        private String sylzzttm3yMid;

        public String getBkdm() {
            return bkdm;
        }

        public String getBkmc() {
            return bkmc;
        }

        public String getSylzzfw() {
            return sylzzfw;
        }

        public String getSylzzfwD() {
            return sylzzfwD;
        }

        public String getSylzzttm() {
            return sylzzttm;
        }

        public String getSylzzttm3yMid() {
            return sylzzttm3yMid;
        }

        public void setBkdm(String bkdm) {
            this.bkdm = bkdm;
        }

        public void setBkmc(String bkmc) {
            this.bkmc = bkmc;
        }

        public void setSylzzfw(String sylzzfw) {
            this.sylzzfw = sylzzfw;
        }

        public void setSylzzfwD(String sylzzfwD) {
            this.sylzzfwD = sylzzfwD;
        }

        public void setSylzzttm(String sylzzttm) {
            this.sylzzttm = sylzzttm;
        }

        public void setSylzzttm3yMid(String sylzzttm3yMid) {
            this.sylzzttm3yMid = sylzzttm3yMid;
        }
    }
}
