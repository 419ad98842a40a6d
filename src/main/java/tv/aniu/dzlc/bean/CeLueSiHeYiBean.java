/*
 * Holds one page of ListDTO entries together with pageNum, pageSize, pages and total, which are
 * set and read as they are, with no checks between them. ListDTO keeps most of its values in
 * private fields with accessors. Its sfkc, xslx and currentYield are public fields that are read
 * and written directly. getIsRead, which turns a stored String into a boolean, is the only derived
 * value in the file.
 */
package tv.aniu.dzlc.bean;

import android.text.TextUtils;

import java.util.List;

public class CeLueSiHeYiBean {

	private int pageNum;
	private int pageSize;
	private int pages;
	/**
	 * Stored on its own, not derived from list.size() or from pages times pageSize.
	 */
	private int total;
	private List<ListDTO> list;

	public int getPageNum() {
		return pageNum;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPages() {
		return pages;
	}

	public int getTotal() {
		return total;
	}

	public List<ListDTO> getList() {
		return list;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPages(int pages) {
		this.pages = pages;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setList(List<ListDTO> list) {
		this.list = list;
	}

	/**
	 * Static nested class, so entries can be created without an enclosing CeLueSiHeYiBean
	 * instance.
	 */
	public static class ListDTO {

		private String advisor;
		private String avatar;
		private String curveDate;
		private int hasDirective;
		private String introduction;
		/**
		 * Stored as a String but exposed as a boolean through getIsRead, while setIsRead still
		 * takes the String form.
		 */
		private String isRead;
		private String position;
		private String serviceEndDate;
		private String certificateCode;
		private String tradeDate;
		/**
		 * A plain int set on its own; nothing derives it from serviceEndDate or checks it against
		 * that date.
		 */
		private int surplusDays;
		private int tpfId;
		private String tpfName;
		public String sfkc;//是否开仓标识
		public int xslx;//数据显示类型  1 = 收益率, 2 = 收益
		public String currentYield;//昨日收益

		public String getAdvisor() {
			return advisor;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getCertificateCode() {
			return certificateCode;
		}

		public String getCurveDate() {
			return curveDate;
		}

		public int getHasDirective() {
			return hasDirective;
		}

		public String getIntroduction() {
			return introduction;
		}

		/**
		 * Returns true only for the exact text "1". null and "" return false through the isEmpty
		 * check, and values such as "0", "true" or " 1" fall through to false.
		 */
		public boolean getIsRead() {
			if (TextUtils.isEmpty(isRead)) {
				return false;
			}
			if ("1".equals(isRead)) {
				return true;
			}
			return false;
		}

		public String getPosition() {
			return position;
		}

		public String getServiceEndDate() {
			return serviceEndDate;
		}

		public int getSurplusDays() {
			return surplusDays;
		}

		public int getTpfId() {
			return tpfId;
		}

		public String getTpfName() {
			return tpfName;
		}

		public String getTradeDate() {
			return tradeDate;
		}

		public void setAdvisor(String advisor) {
			this.advisor = advisor;
		}

		public void setAvatar(String avatar) {
			this.avatar = avatar;
		}

		public void setCertificateCode(String certificateCode) {
			this.certificateCode = certificateCode;
		}

		public void setCurveDate(String curveDate) {
			this.curveDate = curveDate;
		}

		public void setHasDirective(int hasDirective) {
			this.hasDirective = hasDirective;
		}

		public void setIntroduction(String introduction) {
			this.introduction = introduction;
		}

		public void setIsRead(String isRead) {
			this.isRead = isRead;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public void setServiceEndDate(String serviceEndDate) {
			this.serviceEndDate = serviceEndDate;
		}

		public void setSurplusDays(int surplusDays) {
			this.surplusDays = surplusDays;
		}

		public void setTpfId(int tpfId) {
			this.tpfId = tpfId;
		}

		public void setTpfName(String tpfName) {
			this.tpfName = tpfName;
		}

		public void setTradeDate(String tradeDate) {
			this.tradeDate = tradeDate;
		}
	}
}
