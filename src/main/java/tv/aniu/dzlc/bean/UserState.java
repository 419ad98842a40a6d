/*
 * Carries three yes-or-no user status flags, for contract signing, risk survey and real-name
 * checks, through plain getters and setters.
 */
package tv.aniu.dzlc.bean;

/**
 * 获取用户状态
 */

public class UserState {
    /**
     * All three flags start false, so an object that was never filled in reports every step as not
     * done.
     */
    private boolean contractStatus;//签署合同

    private boolean investmentStatus;//风险调查

    private boolean realNameStatus;//实名认证

    public boolean isContractStatus() {
        return contractStatus;
    }

    public boolean isInvestmentStatus() {
        return investmentStatus;
    }

    public boolean isRealNameStatus() {
        return realNameStatus;
    }

    public void setContractStatus(boolean contractStatus) {
        this.contractStatus = contractStatus;
    }

    public void setInvestmentStatus(boolean investmentStatus) {
        this.investmentStatus = investmentStatus;
    }

    public void setRealNameStatus(boolean realNameStatus) {
        this.realNameStatus = realNameStatus;
    }
}
