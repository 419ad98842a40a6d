/*
 * Pairs a FundListBean under jjData with a plain list of strings; both are null until set and
 * returned by reference.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class UserFundListBean {
    private FundListBean jjData;
    private List<String> list;

    public FundListBean getJjData() {
        return jjData;
    }

    public List<String> getList() {
        return list;
    }

    public void setJjData(FundListBean jjData) {
        this.jjData = jjData;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
