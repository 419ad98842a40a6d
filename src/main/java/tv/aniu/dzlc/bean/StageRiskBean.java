/*
 * Groups six string-to-string maps, each set and read whole through its own accessor, and reports
 * through isEmpty whether none of them has been set.
 */
package tv.aniu.dzlc.bean;

import java.util.HashMap;

public class StageRiskBean {

	/**
	 * Getters hand back the stored map itself, so changes made through a returned map show up in
	 * this bean.
	 */
	private HashMap<String, String> data;
	private HashMap<String, String> fwdata;
	private HashMap<String, String> hcdata;
	private HashMap<String, String> tlpjdata;
	private HashMap<String, String> tlpmdata;
	private HashMap<String, String> tlsldata;

	public HashMap<String, String> getData() {
		return data;
	}

	public HashMap<String, String> getFwdata() {
		return fwdata;
	}

	public HashMap<String, String> getHcdata() {
		return hcdata;
	}

	public HashMap<String, String> getTlpjdata() {
		return tlpjdata;
	}

	public HashMap<String, String> getTlpmdata() {
		return tlpmdata;
	}

	public HashMap<String, String> getTlsldata() {
		return tlsldata;
	}

	/**
	 * True only when all six maps are null. A map that is present but has no entries counts as
	 * data, so setFwdata(new HashMap<>()) alone makes this return false.
	 */
	public boolean isEmpty() {
		return data == null && tlpjdata == null && fwdata == null
				&& tlpmdata == null && tlsldata == null && hcdata == null;
	}

	public void setData(HashMap<String, String> data) {
		this.data = data;
	}

	public void setFwdata(HashMap<String, String> fwdata) {
		this.fwdata = fwdata;
	}

	public void setHcdata(HashMap<String, String> hcdata) {
		this.hcdata = hcdata;
	}

	public void setTlpjdata(HashMap<String, String> tlpjdata) {
		this.tlpjdata = tlpjdata;
	}

	public void setTlpmdata(HashMap<String, String> tlpmdata) {
		this.tlpmdata = tlpmdata;
	}

	public void setTlsldata(HashMap<String, String> tlsldata) {
		this.tlsldata = tlsldata;
	}
}
