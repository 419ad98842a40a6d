/*
 * Holds one page of chat entries typed by LiveChatBean.DataBean and a flag telling whether another
 * page follows; the flag is false until set.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class ReliveChatBean {
    private List<LiveChatBean.DataBean> list;
    private boolean hasNextPage;

    public List<LiveChatBean.DataBean> getList() {
        return list;
    }

    public void setList(List<LiveChatBean.DataBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
