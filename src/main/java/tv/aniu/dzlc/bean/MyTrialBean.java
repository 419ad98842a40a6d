/*
 * Holds a list of WelfareSuccessBean.DataBean entries, reusing that type rather than defining its
 * own.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class MyTrialBean {
    private List<WelfareSuccessBean.DataBean> list;

    public List<WelfareSuccessBean.DataBean> getList() {
        return list;
    }

    public void setList(List<WelfareSuccessBean.DataBean> list) {
        this.list = list;
    }
}
