/*
 * Holds one page of fund entries: a page-level jjlx value, the page and total counts, and a list
 * of NewFundBean entries, each of which may carry a list of Jjjl records. Values are stored as
 * strings. On read, getDwjz reformats dwjz to four decimal places, and getJjjlNameStr joins the
 * jjmc values of an entry's Jjjl records into one newline-separated string.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * 新类别的基金列表
 */

public class FundListNewBean {

  private int pages;
  private int total;
  /**
   * Separate from the jjlx field of each NewFundBean; neither value is copied into the other.
   */
  private String jjlx;
  private List<NewFundBean> list;

  public int getPages() {
    return pages;
  }

  public int getTotal() {
    return total;
  }

  public String getJjlx() {
    return jjlx;
  }

  public List<NewFundBean> getList() {
    return list;
  }

  public void setPages(int pages) {
    this.pages = pages;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  public void setJjlx(String jjlx) {
    this.jjlx = jjlx;
  }

  public void setList(List<NewFundBean> list) {
    this.list = list;
  }

  /**
   * A non-static inner class, so each NewFundBean instance is bound to an enclosing
   * FundListNewBean.
   */
  public class NewFundBean {

    private String drzdf;
    private String dwjz;
    private String fxhbl;
    private String gsjz;
    private String gsrq;
    private String gszdf;
    private String jjdm;
    private String jjmc;
    private String jjlx;
    private String riqi;
    private String zdf1m;
    private String zdf1w;
    private String zdf1y;
    private String zdf3m;
    private String zdf3y;
    private String zdf6m;
    private String zdfall;
    private String zdfdn;
    private String nhsy;
    private String drsy;
    private List<Jjjl> jjjl;
    private List<String> ynzs;
    /**
     * Has its own getter and setter further down; nothing else in the class reads it.
     */
    private String select;

    public String getDrzdf() {
      return drzdf;
    }

    /**
     * Formats dwjz to four fraction digits by truncation, as in "1.5" to "1.5000". Unlike the
     * other getters, it reassigns the dwjz field itself, so each call on a dotted value appends
     * four more zeros to the stored text ("1.5", then "1.50000", then "1.500000000"). The returned
     * "1.5000" stays the same because only four fraction digits are kept.
     */
    public String getDwjz() {
      // A value without a dot, such as "3", returns "3.0000" and leaves the field untouched; dwjz
      // must be non-null here.
      if (!dwjz.contains(".")) {
        return dwjz +".0000";
      }
      dwjz = dwjz + "0000";
      String jz1=dwjz.substring(dwjz.indexOf(".")+1);
      jz1=jz1.substring(0,4);
      return dwjz.substring(0,dwjz.indexOf("."))+"."+jz1;
    }

    public String getFxhbl() {
      return fxhbl;
    }

    public String getGsjz() {
      return gsjz;
    }

    public String getGsrq() {
      return gsrq;
    }

    public String getGszdf() {
      return gszdf;
    }

    public String getJjdm() {
      return jjdm;
    }

    public String getJjmc() {
      return jjmc;
    }

    public String getJjlx() {
      return jjlx;
    }

    public String getRiqi() {
      return riqi;
    }

    public String getZdf1m() {
      return zdf1m;
    }

    public String getZdf1w() {
      return zdf1w;
    }

    public String getZdf1y() {
      return zdf1y;
    }

    public String getZdf3m() {
      return zdf3m;
    }

    public String getZdf3y() {
      return zdf3y;
    }

    public String getZdf6m() {
      return zdf6m;
    }

    public String getZdfall() {
      return zdfall;
    }

    public String getZdfdn() {
      return zdfdn;
    }

    public String getNhsy() {
      return nhsy;
    }

    public String getDrsy() {
      return drsy;
    }

    public List<Jjjl> getJjjl() {
      return jjjl;
    }

    public List<String> getYnzs() {
      return ynzs;
    }

    public void setDrzdf(String drzdf) {
      this.drzdf = drzdf;
    }

    public void setDwjz(String dwjz) {
      this.dwjz = dwjz;
    }

    public void setFxhbl(String fxhbl) {
      this.fxhbl = fxhbl;
    }

    public void setGsjz(String gsjz) {
      this.gsjz = gsjz;
    }

    public void setGsrq(String gsrq) {
      this.gsrq = gsrq;
    }

    public void setGszdf(String gszdf) {
      this.gszdf = gszdf;
    }

    public void setJjdm(String jjdm) {
      this.jjdm = jjdm;
    }

    public void setJjmc(String jjmc) {
      this.jjmc = jjmc;
    }

    public void setJjlx(String jjlx) {
      this.jjlx = jjlx;
    }

    public void setRiqi(String riqi) {
      this.riqi = riqi;
    }

    public void setZdf1m(String zdf1m) {
      this.zdf1m = zdf1m;
    }

    public void setZdf1w(String zdf1w) {
      this.zdf1w = zdf1w;
    }

    public void setZdf1y(String zdf1y) {
      this.zdf1y = zdf1y;
    }

    public void setZdf3m(String zdf3m) {
      this.zdf3m = zdf3m;
    }

    public void setZdf3y(String zdf3y) {
      this.zdf3y = zdf3y;
    }

    public void setZdf6m(String zdf6m) {
      this.zdf6m = zdf6m;
    }

    public void setZdfall(String zdfall) {
      this.zdfall = zdfall;
    }

    public void setZdfdn(String zdfdn) {
      this.zdfdn = zdfdn;
    }

    public void setJjjl(List<Jjjl> jjjl) {
      this.jjjl = jjjl;
    }

    public void setYnzs(List<String> ynzs) {
      this.ynzs = ynzs;
    }

    public String getSelect() {
      return select;
    }

    public void setSelect(String select) {
      this.select = select;
    }

    /**
     * Returns the jjmc of each Jjjl in list order, one per line, e.g. names A and B give "A\nB"; a
     * null or empty jjjl gives an empty string.
     */
    public String getJjjlNameStr(){
    if (jjjl!=null && !jjjl.isEmpty() ) {
      StringBuilder stringBuilder = new StringBuilder();
      for (Jjjl aJjjl : jjjl) {
        // A newline is placed before every name, and delete(0, 1) later removes the leading one,
        // which leaves separators only between names; a null jjmc adds the text "null", as
        // StringBuilder.append does for a null String.
        stringBuilder.append("\n");
        stringBuilder.append(aJjjl.getJjmc());
      }
      return stringBuilder.delete(0,1).toString();
    }
    return "";
    }



  }

  /**
   * An inner class of FundListNewBean rather than of NewFundBean, so creating one needs an
   * enclosing FundListNewBean instance.
   */
  public class Jjjl {

    private String jjid;
    private String jjmc;

    public String getJjid() {
      return jjid;
    }

    public String getJjmc() {
      return jjmc;
    }

    public void setJjid(String jjid) {
      this.jjid = jjid;
    }

    public void setJjmc(String jjmc) {
      this.jjmc = jjmc;
    }
  }
}
