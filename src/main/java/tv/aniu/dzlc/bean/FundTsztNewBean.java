/*
 * Wraps one FundTszt, which links a list of TsztBean rows and one SylData. The getters of TsztBean
 * and SylData either fill in a value for null or format a value, and the setters always store raw
 * text. All three nested classes are non-static inner classes that need an enclosing instance when
 * built with new.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

import tv.aniu.dzlc.common.util.Tools;

public class FundTsztNewBean {

  /**
   * Null until set, so callers must check it before reading into it.
   */
  private FundTszt tszt;

  public FundTszt getTszt() {
    return tszt;
  }

  public void setTszt(FundTszt tszt) {
    this.tszt = tszt;
  }

  public class FundTszt {

    private String bklb;
    /**
     * details may be null when never set; no getter here supplies an empty list.
     */
    private List<TsztBean> details;
    private String id;
    private String jjdm;
    private SylData sylData;

    public String getBklb() {
      return bklb;
    }

    public List<TsztBean> getDetails() {
      return details;
    }

    public String getId() {
      return id;
    }

    public String getJjdm() {
      return jjdm;
    }

    public SylData getSylData() {
      return sylData;
    }

    public void setBklb(String bklb) {
      this.bklb = bklb;
    }

    public void setDetails(List<TsztBean> details) {
      this.details = details;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setJjdm(String jjdm) {
      this.jjdm = jjdm;
    }

    public void setSylData(SylData sylData) {
      this.sylData = sylData;
    }

  }

  /**
   * Four getters return the stored value unchanged, and the two sq getters turn null into "".
   */
  public class TsztBean {

    private String bbrq;
    private String bkdm;
    private String bkmc;
    private String jzzb;
    private String sqbbrq;
    private String sqjzzb;

    public String getBbrq() {
      return bbrq;
    }

    public String getBkdm() {
      return bkdm;
    }

    public String getBkmc() {
      return bkmc;
    }

    public String getJzzb() {
      return jzzb;
    }

    public String getSqbbrq() {
      // An empty string stands in for a missing value, so callers cannot tell "" apart from unset.
      return null == sqbbrq ? "" : sqbbrq;
    }

    public String getSqjzzb() {
      return null == sqjzzb ? "" : sqjzzb;
    }

    public void setBbrq(String bbrq) {
      this.bbrq = bbrq;
    }

    public void setBkdm(String bkdm) {
      this.bkdm = bkdm;
    }

    public void setBkmc(String bkmc) {
      this.bkmc = bkmc;
    }

    public void setJzzb(String jzzb) {
      this.jzzb = jzzb;
    }

    public void setSqbbrq(String sqbbrq) {
      this.sqbbrq = sqbbrq;
    }

    public void setSqjzzb(String sqjzzb) {
      this.sqjzzb = sqjzzb;
    }

  }

  /**
   * Two of the return values are formatted through Tools.twoDecimalFormat, and newSylzz is
   * returned raw.
   */
  public class SylData {

    private String bkdm;
    private String bkmc;
    private String fwsSylzz;
    private String newSylzz;
    private String zwsSylzz;

    public String getBkdm() {
      return bkdm;
    }

    public String getBkmc() {
      return bkmc;
    }

    public String getFwsSylzz() {
      // Appends "%" after formatting, so callers must not add their own.
      return Tools.twoDecimalFormat(fwsSylzz) + "%";
    }

    public String getNewSylzz() {
      return newSylzz;
    }

    public String getZwsSylzz() {
      // Formats the same way as getFwsSylzz but without the "%" sign.
      return Tools.twoDecimalFormat(zwsSylzz);
    }

    public void setBkdm(String bkdm) {
      this.bkdm = bkdm;
    }

    public void setBkmc(String bkmc) {
      this.bkmc = bkmc;
    }

    public void setFwsSylzz(String fwsSylzz) {
      this.fwsSylzz = fwsSylzz;
    }

    public void setNewSylzz(String newSylzz) {
      this.newSylzz = newSylzz;
    }

    public void setZwsSylzz(String zwsSylzz) {
      this.zwsSylzz = zwsSylzz;
    }

  }
}
