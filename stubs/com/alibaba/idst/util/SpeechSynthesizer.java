// Stand-in for the Alibaba speech synthesis SDK (com.alibaba.idst.util), which no registry serves.
// There is no speech service here: start() fails (returns -1) and no audio is produced.
package com.alibaba.idst.util;

public class SpeechSynthesizer {

    SpeechSynthesizer(SpeechSynthesizerCallback callback) {
    }

    public void setToken(String token) {
    }

    public void setAppkey(String appkey) {
    }

    public void setFormat(String format) {
    }

    public void setSampleRate(String sampleRate) {
    }

    public void setVoice(String voice) {
    }

    public void setMethod(int method) {
    }

    public void setSpeechRate(int speechRate) {
    }

    public void setEnableSubtitle(boolean enable) {
    }

    public void setText(String text) {
    }

    public int start() {
        return -1;
    }

    public int stop() {
        return 0;
    }

    public int cancel() {
        return 0;
    }
}
