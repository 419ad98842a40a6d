/*
 * Holds three lists of FundResult rows, and each getter turns a missing list into an empty one so
 * callers can loop without a null check.
 */
package tv.aniu.dzlc.bean;

import java.util.ArrayList;
import java.util.List;

public class FundSearchResultNewBean {

	private List<FundResult> gsInfo;
	private List<FundResult> jjInfo;
	private List<FundResult> jlInfo;

	public List<FundResult> getGsInfo() {
		// The empty list is built on every call and never stored, so items added to it are lost
		// and a later call returns another new list.
		if (null == gsInfo) {
			return new ArrayList<>();
		}
		return gsInfo;
	}

	public List<FundResult> getJjInfo() {
		if (null == jjInfo) {
			return new ArrayList<>();
		}
		return jjInfo;
	}

	public List<FundResult> getJlInfo() {
		if (null == jlInfo) {
			return new ArrayList<>();
		}
		return jlInfo;
	}

	public void setGsInfo(List<FundResult> gsInfo) {
		this.gsInfo = gsInfo;
	}

	public void setJjInfo(List<FundResult> jjInfo) {
		this.jjInfo = jjInfo;
	}

	public void setJlInfo(List<FundResult> jlInfo) {
		this.jlInfo = jlInfo;
	}

	/**
	 * A static nested class, so it can be created without an enclosing instance.
	 */
	public static class FundResult {

		private String id;
		private String jjmc;

		public String getId() {
			return id;
		}

		public String getJjmc() {
			return jjmc;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setJjmc(String jjmc) {
			this.jjmc = jjmc;
		}

	}

}
