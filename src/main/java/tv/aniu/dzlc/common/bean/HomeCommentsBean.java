/*
 * Holds a list of quick comments, each a serializable object that carries only its text; the outer
 * holder itself is not Serializable.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 直播间的快捷评论
 */
public class HomeCommentsBean {
    /**
     * Null until set, so readers should expect the list to be absent.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * 一条评论
     */
    public static class DataBean implements Serializable {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
