package tv.aniu.dzlc.common.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 说说列表
 */
public class TranscriptsOtherBean {
    /**
     * 一页说说
     */
    public static class DataBean implements Serializable {

        private List<TranscriptItemBean> content;

        public List<TranscriptItemBean> getContent() {
            return content;
        }

        public void setContent(List<TranscriptItemBean> content) {
            this.content = content;
        }
    }
}
