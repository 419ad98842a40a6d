/*
 * Holds three lists of FundJdzf rows; no getter turns a missing list into an empty one.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FundStageRiskNewBean {

	/**
	 * jdzf, jiduzf and ndList share the FundJdzf element type, so one routine can read any of
	 * them, and each stays null until set.
	 */
	private List<FundJdzf> jdzf;
	private List<FundJdzf> jiduzf;
	private List<FundJdzf> ndList;

	/**
	 * Returns the stored list itself, so a caller that changes it also changes this bean.
	 */
	public List<FundJdzf> getJdzf() {
		return jdzf;
	}

	public List<FundJdzf> getJiduzf() {
		return jiduzf;
	}

	public List<FundJdzf> getNdList() {
		return ndList;
	}

	public void setJdzf(List<FundJdzf> jdzf) {
		this.jdzf = jdzf;
	}

	public void setJiduzf(List<FundJdzf> jiduzf) {
		this.jiduzf = jiduzf;
	}

	public void setNdList(List<FundJdzf> ndList) {
		this.ndList = ndList;
	}

	/**
	 * A non-static inner class, so creating one with new needs an enclosing FundStageRiskNewBean.
	 */
	public class FundJdzf {

		/**
		 * Every value is kept as a String with no parsing or checks, so callers must convert the
		 * numbers and dates before doing maths or comparing them.
		 */
		private String fw;
		private String hsv;
		private String jdmc;
		private String jdzdhc;
		private String jdzf;
		private String ndzdhc;
		private String ndzf;
		private String riqi;
		private String tlpjjdzf;
		private String tlpm;
		private String tlzsl;

		public String getFw() {
			return fw;
		}

		public String getHsv() {
			return hsv;
		}

		public String getJdmc() {
			return jdmc;
		}

		public String getJdzdhc() {
			return jdzdhc;
		}

		public String getJdzf() {
			return jdzf;
		}

		public String getNdzdhc() {
			return ndzdhc;
		}

		public String getNdzf() {
			return ndzf;
		}

		public String getRiqi() {
			return riqi;
		}

		public String getTlpjjdzf() {
			return tlpjjdzf;
		}

		public String getTlpm() {
			return tlpm;
		}

		public String getTlzsl() {
			return tlzsl;
		}

		public void setFw(String fw) {
			this.fw = fw;
		}

		public void setHsv(String hsv) {
			this.hsv = hsv;
		}

		public void setJdmc(String jdmc) {
			this.jdmc = jdmc;
		}

		public void setJdzdhc(String jdzdhc) {
			this.jdzdhc = jdzdhc;
		}

		public void setJdzf(String jdzf) {
			this.jdzf = jdzf;
		}

		public void setNdzdhc(String ndzdhc) {
			this.ndzdhc = ndzdhc;
		}

		public void setNdzf(String ndzf) {
			this.ndzf = ndzf;
		}

		public void setRiqi(String riqi) {
			this.riqi = riqi;
		}

		public void setTlpjjdzf(String tlpjjdzf) {
			this.tlpjjdzf = tlpjjdzf;
		}

		public void setTlpm(String tlpm) {
			this.tlpm = tlpm;
		}

		public void setTlzsl(String tlzsl) {
			this.tlzsl = tlzsl;
		}

	}

}
