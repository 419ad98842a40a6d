package tv.aniu.dzlc.bean;

import java.util.List;

/**
 * Generic wrapper around one content list of any element type; null until set.
 */
public class AnchorSSContent<T> {
    private List<T> content;

    public List<T> getContent() {
        return content;
    }

    public void setContent(List<T> content) {
        this.content = content;
    }
}
