/*
 * Holds one parsed record as plain fields with getters and setters and no logic of its own. The
 * four list fields share the FundRateShfl element type, and jyzt and ssje each point to one nested
 * object. Every nested class is a non-static inner class, so code that creates one with new needs
 * an enclosing FundRateBean instance.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class FundRateBean {

	/**
	 * Every reference field stays null until its setter runs, and no getter here replaces null
	 * with a default.
	 */
	private FundRateJyzt jyzt;
	/**
	 * rgfl, sgfl, shfl and yzfl all use FundRateShfl rows, so any code that reads one of these
	 * lists can read the other three the same way.
	 */
	private List<FundRateShfl> rgfl;
	private List<FundRateShfl> sgfl;
	private List<FundRateShfl> shfl;
	private FundRateSsje ssje;
	/**
	 * Being an int, ssqrr reads as 0 when it was never set, so 0 cannot be told apart from a
	 * missing value.
	 */
	private int ssqrr;
	private List<FundRateShfl> yzfl;
	
	public FundRateJyzt getJyzt() {
		return jyzt;
	}
	/**
	 * List getters return the stored reference itself, so a caller that changes the list also
	 * changes this bean.
	 */
	public List<FundRateShfl> getRgfl() {
		return rgfl;
	}
	public List<FundRateShfl> getSgfl() {
		return sgfl;
	}
	public List<FundRateShfl> getShfl() {
		return shfl;
	}
	public FundRateSsje getSsje() {
		return ssje;
	}
	public int getSsqrr() {
		return ssqrr;
	}
	public List<FundRateShfl> getYzfl() {
		return yzfl;
	}
	public void setJyzt(FundRateJyzt jyzt) {
		this.jyzt = jyzt;
	}
	public void setRgfl(List<FundRateShfl> rgfl) {
		this.rgfl = rgfl;
	}
	public void setSgfl(List<FundRateShfl> sgfl) {
		this.sgfl = sgfl;
	}
	public void setShfl(List<FundRateShfl> shfl) {
		this.shfl = shfl;
	}
	public void setSsje(FundRateSsje ssje) {
		this.ssje = ssje;
	}
	public void setSsqrr(int ssqrr) {
		this.ssqrr = ssqrr;
	}
	public void setYzfl(List<FundRateShfl> yzfl) {
		this.yzfl = yzfl;
	}
	
	/**
	 * Two status strings kept exactly as they were set; no value is checked or parsed.
	 */
	public class FundRateJyzt {
		
		private String sgzt;
		private String shzt;
		
		public String getSgzt() {
			return sgzt;
		}
		public String getShzt() {
			return shzt;
		}
		public void setSgzt(String sgzt) {
			this.sgzt = sgzt;
		}
		public void setShzt(String shzt) {
			this.shzt = shzt;
		}
		
	}
	
	/**
	 * Each row keeps every value as a String, so callers must parse fl_max, fl_min, fw_max and
	 * fw_min themselves before comparing them.
	 */
	public class FundRateShfl {
		
		/**
		 * Nothing here makes sure a _min value is not greater than its matching _max value.
		 */
		private String fl_max;
		private String fl_min;
		private String fw_max;
		private String fw_min;
		private String fwlx;
		private String fwsm;
		private String gtlx;
		private String id;
		private String jjdm;
		private String jjmc;
		private String jsrq;
		private String ksrq;
		private String lx;
		
		public String getFl_max() {
			return fl_max;
		}
		public String getFl_min() {
			return fl_min;
		}
		public String getFw_max() {
			return fw_max;
		}
		public String getFw_min() {
			return fw_min;
		}
		public String getFwlx() {
			return fwlx;
		}
		public String getFwsm() {
			return fwsm;
		}
		public String getGtlx() {
			return gtlx;
		}
		public String getId() {
			return id;
		}
		public String getJjdm() {
			return jjdm;
		}
		public String getJjmc() {
			return jjmc;
		}
		public String getJsrq() {
			return jsrq;
		}
		public String getKsrq() {
			return ksrq;
		}
		public String getLx() {
			return lx;
		}
		public void setFl_max(String fl_max) {
			this.fl_max = fl_max;
		}
		public void setFl_min(String fl_min) {
			this.fl_min = fl_min;
		}
		public void setFw_max(String fw_max) {
			this.fw_max = fw_max;
		}
		public void setFw_min(String fw_min) {
			this.fw_min = fw_min;
		}
		public void setFwlx(String fwlx) {
			this.fwlx = fwlx;
		}
		public void setFwsm(String fwsm) {
			this.fwsm = fwsm;
		}
		public void setGtlx(String gtlx) {
			this.gtlx = gtlx;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setJjdm(String jjdm) {
			this.jjdm = jjdm;
		}
		public void setJjmc(String jjmc) {
			this.jjmc = jjmc;
		}
		public void setJsrq(String jsrq) {
			this.jsrq = jsrq;
		}
		public void setKsrq(String ksrq) {
			this.ksrq = ksrq;
		}
		public void setLx(String lx) {
			this.lx = lx;
		}
		
		
	}
	
	/**
	 * Three string values kept as they were set, with no numeric checks.
	 */
	public class FundRateSsje {
		
		private String desgje;
		private String zxcyfe;
		private String zxshfe;
		
		public String getDesgje() {
			return desgje;
		}
		public String getZxcyfe() {
			return zxcyfe;
		}
		public String getZxshfe() {
			return zxshfe;
		}
		public void setDesgje(String desgje) {
			this.desgje = desgje;
		}
		public void setZxcyfe(String zxcyfe) {
			this.zxcyfe = zxcyfe;
		}
		public void setZxshfe(String zxshfe) {
			this.zxshfe = zxshfe;
		}
	}
}
