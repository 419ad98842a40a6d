/*
 * Carries one schedule entry made of text fields and a list of CouponDetailBean items, each
 * holding one product's price, amount and activity values. Both classes implement Serializable, so
 * an instance can travel whole through Java serialization, and every field type they hold has to
 * stay Serializable for that to work. Getters return fields as stored and setters overwrite them,
 * with no checking or conversion anywhere.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.util.List;

public class SecretCourseCouponBean implements Serializable{

	private String configId;
	private String debutDate;
	/**
	 * Each element is an inner CouponDetailBean. The getter hands back this same list, so a caller
	 * that edits it changes this bean. The list stays null until set.
	 */
	private List<CouponDetailBean> detailList;

	/**
	 * Start and end are Strings here, while each detail item holds its own start and end as long
	 * values. The two pairs are kept apart and nothing converts one into the other.
	 */
	private String endTime;
	private String prgScheduleId;
	private String prgScheduleName;
	private String remark;
	private String startTime;


	/**
	 * A non-static inner class, so every instance keeps a hidden reference to its enclosing
	 * SecretCourseCouponBean. Serializing a detail item therefore writes the enclosing bean too,
	 * and code outside the outer class must create one with outer.new CouponDetailBean().
	 */
	public class CouponDetailBean implements Serializable{
		private String actDetail;
		private String actId;
		private String actInfo;
		private String actName;
		private String configDetailId;
		private String courseType;
		/**
		 * deduction, deposit, discountAmount and productAmount are all Strings, so any sum or
		 * comparison needs the caller to parse them first; this class does no parsing.
		 */
		private String deduction;
		private String deposit;
		private String discountAmount;
		/**
		 * A primitive long, unlike the outer bean's String endTime, so a value never set reads as
		 * 0.
		 */
		private long endTime;
		private String perentDays;
		private String priceId;
		private String priceName;
		private String pricePeriod;
		private String productAmount;
		private String productId;
		private String productName;
		private String productPic;
		private String productType;
		/**
		 * Also defaults to 0, so a start of 0 cannot be told apart from one that was never set.
		 */
		private long startTime;

		public String getActDetail() {
			return actDetail;
		}

		public String getActId() {
			return actId;
		}

		public String getActInfo() {
			return actInfo;
		}

		public String getActName() {
			return actName;
		}

		public String getConfigDetailId() {
			return configDetailId;
		}

		public String getCourseType() {
			return courseType;
		}

		public String getDeduction() {
			return deduction;
		}

		public String getDeposit() {
			return deposit;
		}

		public String getDiscountAmount() {
			return discountAmount;
		}

		public long getEndTime() {
			return endTime;
		}

		public String getPerentDays() {
			return perentDays;
		}

		public String getPriceId() {
			return priceId;
		}

		public String getPriceName() {
			return priceName;
		}

		public String getPricePeriod() {
			return pricePeriod;
		}

		public String getProductAmount() {
			return productAmount;
		}

		public String getProductId() {
			return productId;
		}

		public String getProductName() {
			return productName;
		}

		public String getProductPic() {
			return productPic;
		}

		public String getProductType() {
			return productType;
		}

		public long getStartTime() {
			return startTime;
		}

		public void setActDetail(String actDetail) {
			this.actDetail = actDetail;
		}

		public void setActId(String actId) {
			this.actId = actId;
		}

		public void setActInfo(String actInfo) {
			this.actInfo = actInfo;
		}

		public void setActName(String actName) {
			this.actName = actName;
		}

		public void setConfigDetailId(String configDetailId) {
			this.configDetailId = configDetailId;
		}

		public void setCourseType(String courseType) {
			this.courseType = courseType;
		}

		public void setDeduction(String deduction) {
			this.deduction = deduction;
		}

		public void setDeposit(String deposit) {
			this.deposit = deposit;
		}

		public void setDiscountAmount(String discountAmount) {
			this.discountAmount = discountAmount;
		}

		public void setEndTime(long endTime) {
			this.endTime = endTime;
		}

		public void setPerentDays(String perentDays) {
			this.perentDays = perentDays;
		}

		public void setPriceId(String priceId) {
			this.priceId = priceId;
		}

		public void setPriceName(String priceName) {
			this.priceName = priceName;
		}

		public void setPricePeriod(String pricePeriod) {
			this.pricePeriod = pricePeriod;
		}

		public void setProductAmount(String productAmount) {
			this.productAmount = productAmount;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public void setProductPic(String productPic) {
			this.productPic = productPic;
		}

		public void setProductType(String productType) {
			this.productType = productType;
		}

		public void setStartTime(long startTime) {
			this.startTime = startTime;
		}
	}

	public String getConfigId() {
		return configId;
	}

	public String getDebutDate() {
		return debutDate;
	}

	public List<CouponDetailBean> getDetailList() {
		return detailList;
	}

	/**
	 * Returns the outer bean's String end time, not the long end time of any detail item.
	 */
	public String getEndTime() {
		return endTime;
	}

	public String getPrgScheduleId() {
		return prgScheduleId;
	}

	public String getPrgScheduleName() {
		return prgScheduleName;
	}

	public String getRemark() {
		return remark;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setConfigId(String configId) {
		this.configId = configId;
	}

	public void setDebutDate(String debutDate) {
		this.debutDate = debutDate;
	}

	public void setDetailList(List<CouponDetailBean> detailList) {
		this.detailList = detailList;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setPrgScheduleId(String prgScheduleId) {
		this.prgScheduleId = prgScheduleId;
	}

	public void setPrgScheduleName(String prgScheduleName) {
		this.prgScheduleName = prgScheduleName;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
}
