/*
 * Holds one row and turns two of its raw values into display forms when they are read.
 */
package tv.aniu.dzlc.bean;

import tv.aniu.dzlc.common.util.Tools;

public class FundSdykNewBean {

	private String gpdm;
	private String gpmc;
	private int lx;
	private String riqi;
	private String ykgxd;

	public String getGpdm() {
		return gpdm;
	}

	public String getGpmc() {
		return gpmc;
	}

	public float getGxdFloat() {
		// Passes ykgxd, "100" and 2 to Tools.mul and narrows the result to float; the stored ykgxd
		// string does not change.
		return (float) Tools.mul(ykgxd, "100", 2);
	}

	public int getLx() {
		return lx;
	}

	public String getRiqi() {
		// Inserts dashes after the fourth and sixth characters, so "abcdefgh" becomes
		// "abcd-ef-gh". Fewer than six characters throws StringIndexOutOfBoundsException, and a
		// null riqi throws NullPointerException.
		return riqi.substring(0, 4) + "-" + riqi.substring(4, 6) + "-" + riqi.substring(6);
	}

	public String getYkgxd() {
		return ykgxd;
	}

	public boolean isPlus() {
		// Only an lx of exactly 1 counts as plus; 0, which lx holds when never set, and every
		// other value give false.
		return lx == 1;
	}

	public void setGpdm(String gpdm) {
		this.gpdm = gpdm;
	}

	public void setGpmc(String gpmc) {
		this.gpmc = gpmc;
	}

	public void setLx(int lx) {
		this.lx = lx;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public void setYkgxd(String ykgxd) {
		this.ykgxd = ykgxd;
	}

}
