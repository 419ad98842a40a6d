/*
 * Pairs a list of TranscriptItemBean entries with a size value; size is set separately and is not
 * derived from the list, so the two can differ.
 */
package tv.aniu.dzlc.bean;

import java.util.List;

import tv.aniu.dzlc.common.bean.TranscriptItemBean;

public class TopicRelationTranscriptBean {
    private List<TranscriptItemBean> content;
    private int size;

    public List<TranscriptItemBean> getContent() {
        return content;
    }

    public int getSize() {
        return size;
    }

    public void setContent(List<TranscriptItemBean> content) {
        this.content = content;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
