/*
 * Holds a record of string fields; only rzts has a derived view, in which getRzts2 turns a day
 * count into years and remaining days.
 */
package tv.aniu.dzlc.bean;

public class FundManageBean {
  /**
   * 基金名字
   */
  private String names;
  private String riqi;
  /**
   * 任职回报
   */
  private String rzhb;
  private String rzsj;
  /**
   * 任职天数
   */
  private String rzts;

  public String getNames() {
    return names;
  }

  public String getRiqi() {
    return riqi;
  }

  public String getRzhb() {
    return rzhb;
  }

  public String getRzsj() {
    return rzsj;
  }

  public String getRzts() {
    return rzts;
  }

  /**
   * Splits the rzts days into whole 365-day years plus leftover days, ignoring leap years: 200
   * gives "200天" and 800 gives "2年70天". Text that does not parse as an int, including null, is
   * returned unchanged.
   */
  public String getRzts2() {
    try {
      int ts = Integer.parseInt(rzts);
      if (ts < 365) {
        return rzts+"天";
      }
      for (int i = 1; ts >= 365 * i; i++) {
        if (ts < 365 * (i + 1)) {
          return i + "年" + (ts - 365 * i) + "天";
        }
      }

    } catch (Exception e) {
      return rzts;
    }
    return rzts;
  }

  public void setNames(String names) {
    this.names = names;
  }

  public void setRiqi(String riqi) {
    this.riqi = riqi;
  }

  public void setRzhb(String rzhb) {
    this.rzhb = rzhb;
  }

  public void setRzsj(String rzsj) {
    this.rzsj = rzsj;
  }

  public void setRzts(String rzts) {
    this.rzts = rzts;
  }
}
