/*
 * Holds one page of manager entries with its paging totals: content carries the ManagerNewBean
 * rows, while empty, totalElements and totalPages describe the result set. Each ManagerNewBean
 * keeps every field as a String. getCynx and getRzpjnh substitute "--" when their value is null,
 * and every other getter returns the stored value, which may be null.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FundManagerListNewBean {

    private List<ManagerNewBean> content;
    /**
     * Set only through setEmpty and never computed from content, so the flag and the list can
     * disagree.
     */
    private boolean empty;
    /**
     * Both int totals default to 0 when never set.
     */
    private int totalElements;
    private int totalPages;

    public List<ManagerNewBean> getContent() {
        return content;
    }

    public boolean getEmpty() {
        return empty;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setContent(List<ManagerNewBean> content) {
        this.content = content;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public void setTotalElements(int totalElements) {
        this.totalElements = totalElements;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    /**
     * Inner class, so it can only be created through an enclosing FundManagerListNewBean instance.
     */
    public class ManagerNewBean {

        private String cynx;
        private String gsid;
        private String gsmc;
        private String id;
        private String jjsl;
        private String jlmc;
        private String jlnx;
        private String rzpjnh;
        private String sclx;
        private String syl1y;
        private String szm;
        private String xl;

        public String getCynx() {
            // Only null maps to "--"; an empty string is returned unchanged, so null gives "--"
            // but "" gives "".
            return cynx == null ? "--" : cynx;
        }

        public String getGsid() {
            return gsid;
        }

        public String getGsmc() {
            return gsmc;
        }

        public String getId() {
            return id;
        }

        public String getJjsl() {
            return jjsl;
        }

        public String getJlmc() {
            return jlmc;
        }

        public String getJlnx() {
            return jlnx;
        }

        public String getRzpjnh() {
            return rzpjnh == null ? "--" : rzpjnh;
        }

        public String getSclx() {
            return sclx;
        }

        public String getSyl1y() {
            // No placeholder here, unlike cynx and rzpjnh, so a caller that shows syl1y must
            // handle null itself.
            return syl1y;
        }

        public String getSzm() {
            return szm;
        }

        public String getXl() {
            return xl;
        }

        public void setCynx(String cynx) {
            this.cynx = cynx;
        }

        public void setGsid(String gsid) {
            this.gsid = gsid;
        }

        public void setGsmc(String gsmc) {
            this.gsmc = gsmc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setJjsl(String jjsl) {
            this.jjsl = jjsl;
        }

        public void setJlmc(String jlmc) {
            this.jlmc = jlmc;
        }

        public void setJlnx(String jlnx) {
            this.jlnx = jlnx;
        }

        public void setRzpjnh(String rzpjnh) {
            this.rzpjnh = rzpjnh;
        }

        public void setSclx(String sclx) {
            this.sclx = sclx;
        }

        public void setSyl1y(String syl1y) {
            this.syl1y = syl1y;
        }

        public void setSzm(String szm) {
            this.szm = szm;
        }

        public void setXl(String xl) {
            this.xl = xl;
        }
    }
}
