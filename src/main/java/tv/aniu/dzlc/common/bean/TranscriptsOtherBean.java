package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

import tv.aniu.dzlc.bean.AnchorSSContent;

/**
 * 说说列表
 */
public class TranscriptsOtherBean {
    /**
     * 一页说说
     */
    public static class DataBean extends AnchorSSContent<TranscriptItemBean> implements Serializable {
    }
}
