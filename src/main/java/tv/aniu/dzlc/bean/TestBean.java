/*
 * Holds one public string riqi and five package-private doubles (gm, gpgm, lhgm, piangugm, pzgm),
 * with a getter and setter for each.
 */
package tv.aniu.dzlc.bean;

public class TestBean {

  public String riqi;
  /**
   * The doubles read 0.0 until set, and code in this package can write them directly without the
   * setters.
   */
  double gm;
  double gpgm;
  double lhgm;
  double piangugm;
  double pzgm;

  public double getGm() {
    return gm;
  }

  public double getGpgm() {
    return gpgm;
  }

  public double getLhgm() {
    return lhgm;
  }

  public double getPiangugm() {
    return piangugm;
  }

  public double getPzgm() {
    return pzgm;
  }

  public String getRiqi() {
    return riqi;
  }

  public void setGm(double gm) {
    this.gm = gm;
  }

  public void setGpgm(double gpgm) {
    this.gpgm = gpgm;
  }

  public void setLhgm(double lhgm) {
    this.lhgm = lhgm;
  }

  public void setPiangugm(double piangugm) {
    this.piangugm = piangugm;
  }

  public void setPzgm(double pzgm) {
    this.pzgm = pzgm;
  }

  public void setRiqi(String riqi) {
    this.riqi = riqi;
  }
}
