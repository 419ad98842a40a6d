/*
 * Holds two lists of manager data, ManagerPm and ManagerJz entries, with every value stored as a
 * string. On read, riqi is cut at its first space, glgm and jz are parsed to floats, and ManagerJz
 * converts riqi to epoch milliseconds through DateUtils.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

import tv.aniu.dzlc.common.util.DateUtils;

public class FundManagerEvaluateBean {

  /**
   * 基金管理规模
   */
  private List<ManagerPm> jjpmList;
  /**
   * 基金经理业绩评价
   */
  private List<ManagerJz> jjjzList;
  /**
   * A static nested class, so it can be created without an enclosing FundManagerEvaluateBean
   * instance.
   */
  public static class ManagerPm{
    private String riqi;
    private String glgm;
    private String lb;
    private String zfs;

    public String getGlgm() {
      return glgm;
    }
    /**
     * Removes the 亿 and 万 characters before parsing, so "12.5亿" and "12.5万" both give 12.5f and
     * the unit is lost; any other non-numeric text throws NumberFormatException.
     */
    public float getGlgmFloat(){
      return Float.parseFloat(glgm.replace("亿","").replace("万",""));
    }
    public String getLb() {
      return lb;
    }

    /**
     * Returns the text before the first space, or the whole value if it has no space; riqi must be
     * non-null.
     */
    public String getRiqi() {
      return riqi.split(" ")[0];
    }

    public String getZfs() {
      return zfs;
    }

    public void setGlgm(String glgm) {
      this.glgm = glgm;
    }

    public void setLb(String lb) {
      this.lb = lb;
    }

    public void setRiqi(String riqi) {
      this.riqi = riqi;
    }

    public void setZfs(String zfs) {
      this.zfs = zfs;
    }
  }
  public static class ManagerJz{
    private String riqi;
    private String jlid;
    private String jz;
    private String id;
    private String xm;
    private String zdf;

    public String getId() {
      return id;
    }

    public String getJlid() {
      return jlid;
    }

    /**
     * Truncates to four fraction digits like the other jz formatters, but reassigns the field, so
     * each call on a dotted value appends "0000" to the stored jz; the returned text is unchanged
     * by the repeats.
     */
    public String getJz() {
      if (!jz.contains(".")) {
        return jz +".0000";
      }
      jz = jz + "0000";
      String jz1=jz.substring(jz.indexOf(".")+1);
      jz1=jz1.substring(0,4);
      return jz.substring(0,jz.indexOf("."))+"."+jz1;
    }

    /**
     * Parses the stored jz; the zeros appended by getJz do not change the parsed value.
     */
    public float getJzFloat(){
      return Float.parseFloat(jz);
    }

    public String getRiqi() {
      return riqi.split(" ")[0];
    }

    /**
     * Parses the full riqi, time part included, with DateUtils.FORMAT_DATE_TIME and returns
     * getTimeInMillis of the result.
     */
    public long getRiqiLong() {
      return DateUtils.parseDate(DateUtils.FORMAT_DATE_TIME, riqi).getTimeInMillis();
    }

    public String getXm() {
      return xm;
    }

    public String getZdf() {
      return zdf;
    }

    public void setId(String id) {
      this.id = id;
    }

    public void setJlid(String jlid) {
      this.jlid = jlid;
    }

    public void setJz(String jz) {
      this.jz = jz;
    }

    public void setRiqi(String riqi) {
      this.riqi = riqi;
    }

    public void setXm(String xm) {
      this.xm = xm;
    }

    public void setZdf(String zdf) {
      this.zdf = zdf;
    }
  }

  public List<ManagerJz> getJjjzList() {
    return jjjzList;
  }

  public List<ManagerPm> getJjpmList() {
    return jjpmList;
  }

  public void setJjjzList(List<ManagerJz> jjjzList) {
    this.jjjzList = jjjzList;
  }

  public void setJjpmList(List<ManagerPm> jjpmList) {
    this.jjpmList = jjpmList;
  }
}
