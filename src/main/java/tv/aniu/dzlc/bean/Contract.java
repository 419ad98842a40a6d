/*
 * Holds one contract as a number, a name, time and term as text, three state codes, two parties
 * and a list of order lines, each behind a getter and setter except two public text fields. It
 * implements ExListable, and OrderDetailItem is nested here so order lines are declared with their
 * contract. No method checks or converts a value; each getter hands back exactly what the matching
 * setter stored.
 */
package tv.aniu.dzlc.bean;

import java.util.List;
import tv.aniu.dzlc.common.listener.ExListable;

public class Contract implements ExListable {
    /**
     * state, exState and status are three separate int codes with no checks between them; each
     * stays 0 until set.
     */
    private int state;
    private String contractNo;
    private String contractName;
    private String time;
    private String term;
    private String headTag;
    private int exState;
    private int status;
    private String rejectReason;
    private List<OrderDetailItem> orderDetailItemList;
    private ContractParty partyA;
    private ContractParty partyB;
    /**
     * These two are public with no accessors, so they are read and assigned directly, and code
     * that copies the contract through its getters leaves them out.
     */
    public String contractOpType;
    public String confirmStatus;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getContractName() {
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getHeadTag() {
        return headTag;
    }

    public void setHeadTag(String headTag) {
        this.headTag = headTag;
    }

    public int getExState() {
        return exState;
    }

    public void setExState(int exState) {
        this.exState = exState;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRejectReason() {
        return rejectReason;
    }

    public void setRejectReason(String rejectReason) {
        this.rejectReason = rejectReason;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this contract;
     * null until set.
     */
    public List<OrderDetailItem> getOrderDetailItemList() {
        return orderDetailItemList;
    }

    public void setOrderDetailItemList(List<OrderDetailItem> orderDetailItemList) {
        this.orderDetailItemList = orderDetailItemList;
    }

    public ContractParty getPartyA() {
        return partyA;
    }

    public void setPartyA(ContractParty partyA) {
        this.partyA = partyA;
    }

    public ContractParty getPartyB() {
        return partyB;
    }

    public void setPartyB(ContractParty partyB) {
        this.partyB = partyB;
    }

    /**
     * One order line: a product name, its own term text and a mainPro flag that stays false until
     * set.
     */
    public static class OrderDetailItem {
        private String productName;
        private String term;
        private boolean mainPro;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getTerm() {
            return term;
        }

        public void setTerm(String term) {
            this.term = term;
        }

        public boolean isMainPro() {
            return mainPro;
        }

        public void setMainPro(boolean mainPro) {
            this.mainPro = mainPro;
        }
    }
}
