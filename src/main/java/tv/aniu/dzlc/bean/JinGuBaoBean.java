/*
 * Groups one DataBean, which describes a package: advisor details, name, description, update date,
 * rise rate, package id and an int soldAmount. It also holds a list of H10BellwetherListBean
 * pairs, each a name and a yield string. The outer class has no fields, so all reads go through
 * DataBean and its nested list.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * Has no fields or methods of its own and only groups DataBean.
 */
public class JinGuBaoBean {

    public static class DataBean {
        private String advisorAvatar;
        private String name;
        private String investmentAdvisor;
        private String certificateCode;
        private String description;
        /**
         * soldAmount is the only numeric field, an int defaulting to 0; every other scalar here is
         * a String.
         */
        private int soldAmount;
        private String updateDate;
        /**
         * riseRate is text, so no numeric formatting or sign handling happens in this class.
         */
        private String riseRate;
        private String packageId;
        /**
         * Null until setH10BellwetherList runs. The setter keeps the given list reference, so an
         * empty list and a missing one stay distinct.
         */
        private List<DataBean.H10BellwetherListBean> h10BellwetherList;

        public String getAdvisorAvatar() {
            return advisorAvatar;
        }

        public void setAdvisorAvatar(String advisorAvatar) {
            this.advisorAvatar = advisorAvatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInvestmentAdvisor() {
            return investmentAdvisor;
        }

        public void setInvestmentAdvisor(String investmentAdvisor) {
            this.investmentAdvisor = investmentAdvisor;
        }

        public String getCertificateCode() {
            return certificateCode;
        }

        public void setCertificateCode(String certificateCode) {
            this.certificateCode = certificateCode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getSoldAmount() {
            return soldAmount;
        }

        public void setSoldAmount(int soldAmount) {
            this.soldAmount = soldAmount;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getRiseRate() {
            return riseRate;
        }

        public void setRiseRate(String riseRate) {
            this.riseRate = riseRate;
        }

        public String getPackageId() {
            return packageId;
        }

        public void setPackageId(String packageId) {
            this.packageId = packageId;
        }

        public List<DataBean.H10BellwetherListBean> getH10BellwetherList() {
            return h10BellwetherList;
        }

        public void setH10BellwetherList(List<DataBean.H10BellwetherListBean> h10BellwetherList) {
            this.h10BellwetherList = h10BellwetherList;
        }

        /**
         * Each element pairs a name with a yield, both strings, and yield is not parsed here.
         */
        public static class H10BellwetherListBean {
            private String name;
            private String yield;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getYield() {
                return yield;
            }

            public void setYield(String yield) {
                this.yield = yield;
            }
        }
    }
}
