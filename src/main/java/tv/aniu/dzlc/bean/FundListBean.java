/*
 * Holds one page of fund records: the page count, the total count and a list of FundBean entries,
 * each of which keeps every value as a string or a list of strings. Storing a value computes
 * nothing. Only two read methods derive a result: getJz reformats the stored jz text to four
 * decimal places, and getLjjzFloat parses ljjz into a float. The outer object and its entries
 * share nothing but the list reference.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level container for a paged result; pages and total are stored as given and are never
 * compared with the size of list.
 */
public class FundListBean {
  private int pages;
  private int total;
  /**
   * Null until setList is called; getList hands back this same reference, so changing the returned
   * list changes this object's contents.
   */
  private List<FundBean> list;

  /**
   * A non-static inner class, so each FundBean instance is bound to an enclosing FundListBean and
   * cannot be created from outside without one.
   */
  public class FundBean {
    private String _id;
    private String bdl3y;
    private String bgq;
    private String drsy;
    private String fxhbl3y;
    private String fxhbl5y;
    /**
     * List fields such as gsid and gsmc hold whatever list object the setter received; no copy is
     * made and null is accepted.
     */
    private List<String> gsid;
    private List<String> gsmc;
    private String hc1y;
    private String hc3y;
    private String jjdm;
    /**
     * 基金经理
     */
    private String jjjl;
    /**
     * 基金净值列表
     */
    private ArrayList<String> jjjzList;
    private String jjmc;
    private String jlid;
    /**
     * 交易日期
     */
    private String jyrq;
    /**
     * 单位净值
     */
    private String jz;
    /**
     * 净资产
     */
    private String jzc;
    /**
     * 净值日期
     */
    private String jzcrq;
    /**
     * 基金类型
     */
    private String lb;
    /**
     * 二级类别
     */
    private String lb2;
    /**
     * 累计净值
     */
    private String ljjz;
    /**
     * 年化收益
     */
    private String nhsy;
    private String riqi;
    private String slgm;
    private List<String> slrq;
    /**
     * 基金说明
     */
    private String sm;
    private List<String> sszt;
    private String tzjz;
    /**
     * 投资日期
     */
    private String tzrq;
    /**
     * 投资涨跌
     */
    private String tzzdf;
    private String yzfs;
    /**
     * 涨跌幅
     */
    private String zdf;
    /**
     * 近一个月收益
     */
    private String zdf1m;
    /**
     * 近一周收益
     */
    private String zdf1w;
    /**
     * 今年来
     */
    private String zdf1y;
    /**
     * 近三个月收益
     */
    private String zdf3m;
    /**
     * 近三年收益
     */
    private String zdf3y;
    /**
     * 近六个月收益
     */
    private String zdf6m;
    /**
     * 成立以来
     */
    private String zdfall;
    private String zdfjy;
    private List<String> zjjdm;
    private List<String> zsdm;
    private List<String> zsmc;

    public String getBdl3y() {
      return bdl3y;
    }

    public String getBgq() {
      return bgq;
    }

    public String getDrsy() {
      return drsy;
    }

    public String getFxhbl3y() {
      return fxhbl3y;
    }

    public String getFxhbl5y() {
      return fxhbl5y;
    }

    public List<String> getGsid() {
      return gsid;
    }

    public List<String> getGsmc() {
      return gsmc;
    }

    public String getHc1y() {
      return hc1y;
    }

    public String getHc3y() {
      return hc3y;
    }

    public String getJjdm() {
      return jjdm;
    }

    public String getJjjl() {
      return jjjl;
    }

    public ArrayList<String> getJjjzList() {
      return jjjzList;
    }

    public String getJjmc() {
      return jjmc;
    }

    public String getJlid() {
      return jlid;
    }

    public String getJyrq() {
      return jyrq;
    }

    /**
     * Returns jz with exactly four digits after the decimal point, truncating rather than
     * rounding: "2" gives "2.0000", "1.5" gives "1.5000", "1.23456" gives "1.2345".
     */
    public String getJz() {
      // A value without a dot only gets ".0000" appended; jz must be non-null here or contains
      // throws NullPointerException.
      if (!jz.contains(".")) {
        return jz +".0000";
      }
      // Padding with four zeros first guarantees at least four fraction digits, so substring(0, 4)
      // below cannot run past the end; this local shadows the field, so the stored jz is left
      // unchanged.
      String jz = this.jz + "0000";
      String jz1=jz.substring(jz.indexOf(".")+1);
      // Keeps only the first four fraction digits, e.g. "1.23456" padded to "1.234560000" keeps
      // "2345".
      jz1=jz1.substring(0,4);
      return jz.substring(0,jz.indexOf("."))+"."+jz1;
    }

    public String getJzc() {
      return jzc;
    }

    public String getJzcrq() {
      return jzcrq;
    }

    public String getLb() {
      return lb;
    }

    public String getLb2() {
      return lb2;
    }

    /**
     * Returns the raw ljjz text; unlike getJz, no padding or truncation is applied.
     */
    public String getLjjz() {
      return ljjz;
    }

    /**
     * Parses ljjz on every call; non-numeric text throws NumberFormatException and null throws
     * NullPointerException, so ljjz must be set to numeric text first.
     */
    public float getLjjzFloat(){
      return Float.parseFloat(ljjz);
    }

    public String getNhsy() {
      return nhsy;
    }

    public String getRiqi() {
      return riqi;
    }

    public String getSlgm() {
      return slgm;
    }

    public List<String> getSlrq() {
      return slrq;
    }

    public String getSm() {
      return sm;
    }

    public List<String> getSszt() {
      return sszt;
    }

    public String getTzrq() {
      return tzrq;
    }

    public String getTzzdf() {
      return tzzdf;
    }

    public String getYzfs() {
      return yzfs;
    }

    public String getZdf() {
      return zdf;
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

    public String getZdfjy() {
      return zdfjy;
    }

    public List<String> getZjjdm() {
      return zjjdm;
    }

    public List<String> getZsdm() {
      return zsdm;
    }

    public List<String> getZsmc() {
      return zsmc;
    }

    public String get_id() {
      return _id;
    }

    public void setBdl3y(String bdl3y) {
      this.bdl3y = bdl3y;
    }

    public void setBgq(String bgq) {
      this.bgq = bgq;
    }

    public void setDrsy(String drsy) {
      this.drsy = drsy;
    }

    public void setFxhbl3y(String fxhbl3y) {
      this.fxhbl3y = fxhbl3y;
    }

    public void setFxhbl5y(String fxhbl5y) {
      this.fxhbl5y = fxhbl5y;
    }

    public void setGsid(List<String> gsid) {
      this.gsid = gsid;
    }

    public void setGsmc(List<String> gsmc) {
      this.gsmc = gsmc;
    }

    public void setHc1y(String hc1y) {
      this.hc1y = hc1y;
    }

    public void setHc3y(String hc3y) {
      this.hc3y = hc3y;
    }

    public void setJjdm(String jjdm) {
      this.jjdm = jjdm;
    }

    public void setJjjl(String jjjl) {
      this.jjjl = jjjl;
    }

    /**
     * Accepts only an ArrayList, matching the field type, so a general List has to be wrapped
     * before it can be stored.
     */
    public void setJjjzList(ArrayList<String> jjjzList) {
      this.jjjzList = jjjzList;
    }

    public void setJjmc(String jjmc) {
      this.jjmc = jjmc;
    }

    public void setJlid(String jlid) {
      this.jlid = jlid;
    }

    public void setJyrq(String jyrq) {
      this.jyrq = jyrq;
    }

    /**
     * Stored exactly as given; the four-decimal form exists only in what getJz returns, rebuilt
     * from this raw value on every call.
     */
    public void setJz(String jz) {
      this.jz = jz;
    }

    public void setJzc(String jzc) {
      this.jzc = jzc;
    }

    public void setJzcrq(String jzcrq) {
      this.jzcrq = jzcrq;
    }

    public void setLb(String lb) {
      this.lb = lb;
    }

    public void setLb2(String lb2) {
      this.lb2 = lb2;
    }

    public void setLjjz(String ljjz) {
      this.ljjz = ljjz;
    }

    public void setNhsy(String nhsy) {
      this.nhsy = nhsy;
    }

    public void setRiqi(String riqi) {
      this.riqi = riqi;
    }

    public void setSlgm(String slgm) {
      this.slgm = slgm;
    }

    public void setSlrq(List<String> slrq) {
      this.slrq = slrq;
    }

    public void setSm(String sm) {
      this.sm = sm;
    }

    public void setSszt(List<String> sszt) {
      this.sszt = sszt;
    }

    public void setTzrq(String tzrq) {
      this.tzrq = tzrq;
    }

    public void setTzzdf(String tzzdf) {
      this.tzzdf = tzzdf;
    }

    public void setYzfs(String yzfs) {
      this.yzfs = yzfs;
    }

    public void setZdf(String zdf) {
      this.zdf = zdf;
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

    public void setZdfjy(String zdfjy) {
      this.zdfjy = zdfjy;
    }

    public void setZjjdm(List<String> zjjdm) {
      this.zjjdm = zjjdm;
    }

    public void setZsdm(List<String> zsdm) {
      this.zsdm = zsdm;
    }

    public void setZsmc(List<String> zsmc) {
      this.zsmc = zsmc;
    }

    public void set_id(String _id) {
      this._id = _id;
    }
  }

  /**
   * Returns the stored page count, which stays zero if setPages is never called; total behaves the
   * same way.
   */
  public int getPages() {
    return pages;
  }

  public int getTotal() {
    return total;
  }

  public List<FundBean> getList() {
    return list;
  }

  public void setPages(int pages) {
    this.pages = pages;
  }

  public void setTotal(int total) {
    this.total = total;
  }

  /**
   * Replaces only the list reference; pages and total are not updated to match its size.
   */
  public void setList(List<FundBean> list) {
    this.list = list;
  }
}
