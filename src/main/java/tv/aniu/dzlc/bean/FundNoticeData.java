/*
 * Wraps one page of FundNoticeBean records with totalCount and totalPage; for Java serialization
 * to succeed, the List object held in dataArray must itself be serializable, as ArrayList is.
 */
package tv.aniu.dzlc.bean;

import java.io.Serializable;
import java.util.List;

public class FundNoticeData implements Serializable {

    private List<FundNoticeBean> dataArray;
    private int totalCount;
    private int totalPage;

    public List<FundNoticeBean> getDataArray() {
        return dataArray;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setDataArray(List<FundNoticeBean> dataArray) {
        this.dataArray = dataArray;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
