/*
 * Holds an int status and a contract number string; the status reads 0 until set.
 */
package tv.aniu.dzlc.bean;

public class SignProcess {
    private int status;
    private String contractNo;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }
}
