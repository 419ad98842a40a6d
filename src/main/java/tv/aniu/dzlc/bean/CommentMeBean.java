/*
 * Pairs a total count with a list of MyCommentBean entries. total is stored on its own and is not
 * derived from the list size.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class CommentMeBean {
    private int total;
    private List<MyCommentBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MyCommentBean> getList() {
        return list;
    }

    public void setList(List<MyCommentBean> list) {
        this.list = list;
    }


}
