/*
 * Wraps two playback address strings in a serializable nested type; the outer class has no fields.
 */
package tv.aniu.dzlc.common.bean;

import java.io.Serializable;

/**
 * 视频的播放地址
 */
public class VideoUrlBean {
    /**
     * 两种清晰度的播放地址
     */
    public static class DataBean implements Serializable {

        /**
         * Either may be null until set, and nothing here prefers one over the other.
         */
        private String playurl10;
        private String playurl20;

        public String getPlayurl10() {
            return playurl10;
        }

        public void setPlayurl10(String playurl10) {
            this.playurl10 = playurl10;
        }

        public String getPlayurl20() {
            return playurl20;
        }

        public void setPlayurl20(String playurl20) {
            this.playurl20 = playurl20;
        }
    }
}
