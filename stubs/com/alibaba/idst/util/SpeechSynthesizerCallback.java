// Stand-in for the Alibaba speech synthesis SDK (com.alibaba.idst.util), which no registry serves.
package com.alibaba.idst.util;

public interface SpeechSynthesizerCallback {

    void onBinaryReceived(byte[] data, int code);

    void onChannelClosed(String msg, int code);

    void onMetaInfo(String msg, int code);

    void onSynthesisCompleted(String msg, int code);

    void onSynthesisStarted(String msg, int code);

    void onTaskFailed(String msg, int code);
}
