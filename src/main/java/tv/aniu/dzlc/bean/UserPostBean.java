/*
 * Pairs a list of PostBean with a total that is set on its own, so total need not equal the list's
 * size.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class UserPostBean {
    private int total;
    private List<PostBean> list;

    public List<PostBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<PostBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
