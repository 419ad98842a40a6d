/*
 * Wraps transcript items in two levels of nesting: DataBean holds a TransBean, whose content is a
 * list of TranscriptItemBean from the common bean package. Reaching the list needs getTrans first,
 * which is null until set.
 */
package tv.aniu.dzlc.bean;

import java.util.List;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;

public class TranscriptBean {

    public static class DataBean {
        private DataBean.TransBean trans;

        public DataBean.TransBean getTrans() {
            return trans;
        }

        public void setTrans(DataBean.TransBean trans) {
            this.trans = trans;
        }

        public static class TransBean {
            private List<TranscriptItemBean> content;

            public List<TranscriptItemBean> getContent() {
                return content;
            }

            public void setContent(List<TranscriptItemBean> content) {
                this.content = content;
            }
        }
    }
}
