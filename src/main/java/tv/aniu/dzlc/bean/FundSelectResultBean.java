/*
 * Holds a response as an untyped data list with a code and message, plus FundBean, which can be
 * filled from Gson JSON or from a string map. Both classes are Serializable, so instances can be
 * passed where Java serialization is needed.
 */
package tv.aniu.dzlc.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class FundSelectResultBean implements Serializable {

	/**
	 * Elements are typed only as Object, so callers must check or convert each element before use.
	 */
	private List<Object> data;
	private int retcode;
	private String retmsg;

	public List<Object> getData() {
		return data;
	}

	public int getRetcode() {
		return retcode;
	}

	public String getRetmsg() {
		return retmsg;
	}

	public void setData(List<Object> data) {
		this.data = data;
	}

	public void setRetcode(int retcode) {
		this.retcode = retcode;
	}

	public void setRetmsg(String retmsg) {
		this.retmsg = retmsg;
	}

	public static class FundBean implements Serializable {

		private String JJMC;
		private String RIQI;
		/**
		 * With Gson, the JSON key must be this Chinese text, and "CLNX" is not read.
		 */
		@SerializedName("成立年限")
		private String CLNX;
		@SerializedName("基金评分")
		private String JJPF;
		private String JJDM;
		private String JZ;
		@SerializedName("三年年化收益")
		private String SNNHSY;
		private String ZDF1Y;
		private String XRJL;
		private String ZDF;
		private String GSZDF;
		private String HC3Y;
		private String FXHBL3Y;
		/**
		 * Neither Gson data nor get sets check; it starts false and changes only through setCheck.
		 */
		private boolean check;


		/**
		 * Copies the value of each recognized key into a new bean, matching keys exactly and with
		 * case. Unknown keys are ignored, and fields whose keys are missing stay null, so an empty
		 * map gives a bean with every field null.
		 */
		public static FundBean get(Map<String, String> map) {
			FundBean b = new FundBean();
			for (String key : map.keySet()) {
				switch (key) {
					case "JJMC":
						b.setJJMC(map.get(key));
						break;
					case "HC3Y":
						b.setHC3Y(map.get(key));
						break;
					case "RIQI":
						b.setRIQI(map.get(key));
						break;
					case "ZDF1Y":
						b.setZDF1Y(map.get(key));
						break;
					case "基金评分":
						// String.valueOf turns a null value into the text "null", while keys
						// copied directly, such as JJMC, leave a null field.
						b.setJJPF(String.valueOf(map.get(key)));
						break;
					case "JJDM":
						b.setJJDM(map.get(key));
						break;
					case "JZ":
						b.setJZ(String.valueOf(map.get(key)));
						break;
					case "三年年化收益":
						b.setSNNHSY(map.get(key));
						break;
					case "成立年限":
						b.setCLNX(String.valueOf(map.get(key)));
						break;
					case "XRJL":
						b.setXRJL(map.get(key));
						break;
					case "GSZDF":
						b.setGSZDF(map.get(key));
						break;
					case "ZDF":
						b.setZDF(map.get(key));
						break;
					case "FXHBL3Y":
						b.setFXHBL3Y(String.valueOf(map.get(key)));
						break;
				}
			}

			return b;
		}

		public String getCLNX() {
			return CLNX;
		}

		public String getFXHBL3Y() {
			return FXHBL3Y;
		}

		public String getGSZDF() {
			return GSZDF;
		}

		public String getHC3Y() {
			return HC3Y;
		}

		public String getJJDM() {
			return JJDM;
		}

		public String getJJMC() {
			return JJMC;
		}

		public String getJJPF() {
			return JJPF;
		}

		public String getJZ() {
			return JZ;
		}

		public String getRIQI() {
			return RIQI;
		}

		public String getSNNHSY() {
			return SNNHSY;
		}

		public String getXRJL() {
			return XRJL;
		}

		public String getZDF() {
			// A missing ZDF reads as "0", so callers cannot tell whether it was unset or really
			// zero.
			return null == ZDF ? "0" : ZDF;
		}

		public String getZDF1Y() {
			return ZDF1Y;
		}

		public boolean isCheck() {
			return check;
		}

		public void setCLNX(String CLNX) {
			this.CLNX = CLNX;
		}

		public void setCheck(boolean check) {
			this.check = check;
		}

		public void setFXHBL3Y(String FXHBL3Y) {
			this.FXHBL3Y = FXHBL3Y;
		}

		public void setGSZDF(String GSZDF) {
			this.GSZDF = GSZDF;
		}

		public void setHC3Y(String HC3Y) {
			this.HC3Y = HC3Y;
		}

		public void setJJDM(String JJDM) {
			this.JJDM = JJDM;
		}

		public void setJJMC(String JJMC) {
			this.JJMC = JJMC;
		}

		public void setJJPF(String JJPF) {
			this.JJPF = JJPF;
		}

		public void setJZ(String JZ) {
			this.JZ = JZ;
		}

		public void setRIQI(String RIQI) {
			this.RIQI = RIQI;
		}

		public void setSNNHSY(String SNNHSY) {
			this.SNNHSY = SNNHSY;
		}

		public void setXRJL(String XRJL) {
			this.XRJL = XRJL;
		}

		public void setZDF(String ZDF) {
			this.ZDF = ZDF;
		}

		public void setZDF1Y(String ZDF1Y) {
			this.ZDF1Y = ZDF1Y;
		}
	}
}
