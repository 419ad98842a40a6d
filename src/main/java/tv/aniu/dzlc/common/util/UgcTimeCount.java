package tv.aniu.dzlc.common.util;

/**
 * The same timer as TimeCount, under the name that the live chat screens use.
 */
public class UgcTimeCount extends TimeCount {

    public UgcTimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public UgcTimeCount(long millisInFuture, long countDownInterval, SimpleCountOverListener listener) {
        super(millisInFuture, countDownInterval, listener);
    }
}
