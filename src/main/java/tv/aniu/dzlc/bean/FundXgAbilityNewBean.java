/*
 * Holds a riqi string and an int score; the score reads as 0 when never set.
 */
package tv.aniu.dzlc.bean;

public class FundXgAbilityNewBean {

	private String riqi;
	private int xgnlpf;

	public String getRiqi() {
		return riqi;
	}

	public int getXgnlpf() {
		return xgnlpf;
	}

	public void setRiqi(String riqi) {
		this.riqi = riqi;
	}

	public void setXgnlpf(int xgnlpf) {
		this.xgnlpf = xgnlpf;
	}

}
