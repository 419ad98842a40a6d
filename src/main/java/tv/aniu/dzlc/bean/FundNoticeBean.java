/*
 * Holds one notice record as ten String fields, with plain getters and setters and no derived
 * values. It implements Serializable, and every field is a String, so Java serialization covers
 * each field without extra handling.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;

public class FundNoticeBean implements Serializable {

    private String companyid;
    private String companyname;
    private String content;
    private String fundcode;
    private String fundname;
    private String id;
    private String infotitle;
    private String infotype;
    private String media;
    /**
     * Kept as the raw String; no getter here reformats it, unlike the getRiqi getters of the other
     * beans in this package.
     */
    private String publishdate;

    public String getCompanyid() {
        return companyid;
    }

    public String getCompanyname() {
        return companyname;
    }

    public String getContent() {
        return content;
    }

    public String getFundcode() {
        return fundcode;
    }

    public String getFundname() {
        return fundname;
    }

    public String getId() {
        return id;
    }

    public String getInfotitle() {
        return infotitle;
    }

    public String getInfotype() {
        return infotype;
    }

    public String getMedia() {
        return media;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFundcode(String fundcode) {
        this.fundcode = fundcode;
    }

    public void setFundname(String fundname) {
        this.fundname = fundname;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInfotitle(String infotitle) {
        this.infotitle = infotitle;
    }

    public void setInfotype(String infotype) {
        this.infotype = infotype;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }
}
