// Stand-in for the Alibaba speech synthesis SDK (com.alibaba.idst.util), which no registry serves.
package com.alibaba.idst.util;

public class NlsClient {

    public SpeechSynthesizer createSynthesizerRequest(SpeechSynthesizerCallback callback) {
        return new SpeechSynthesizer(callback);
    }
}
