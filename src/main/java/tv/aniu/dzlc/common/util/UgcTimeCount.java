package tv.aniu.dzlc.common.util;

import android.os.CountDownTimer;

/**
 * A CountDownTimer that reports each tick and the end to a SimpleCountOverListener.
 */
public class UgcTimeCount extends CountDownTimer {
    private SimpleCountOverListener mListener;

    public UgcTimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public UgcTimeCount(long millisInFuture, long countDownInterval, SimpleCountOverListener listener) {
        super(millisInFuture, countDownInterval);
        mListener = listener;
    }

    public void setOnCountOverListener(SimpleCountOverListener listener) {
        mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mListener != null) {
            mListener.onCountTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onCountOver(true);
        }
    }

    /**
     * Override only what is needed.
     */
    public static class SimpleCountOverListener {
        public void onCountTick(long millisUntilFinished) {
        }

        public void onCountOver(boolean over) {
        }
    }
}
