/*
 * Wraps a single list of PostBean objects, which is null until set and returned by reference.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

public class NewPostBean {

    private List<PostBean> content;

    public List<PostBean> getContent() {
        return content;
    }

    public void setContent(List<PostBean> content) {
        this.content = content;
    }
}
