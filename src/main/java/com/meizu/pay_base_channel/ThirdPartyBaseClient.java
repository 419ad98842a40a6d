/*
 * Base for a payment channel client that runs one payment and reports its outcome to a listener
 * through a handler. A subclass implements invokePay, which pay calls after storing the pay info.
 * notifySuccess, notifyError and notifyCanceled each post a runnable that passes the channel type
 * and the stored pay info to the listener. If the activity is found destroyed when that runnable
 * runs, it only logs.
 */
package com.meizu.pay_base_channel;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

public abstract class ThirdPartyBaseClient {
    protected Activity mActivity;
    protected final IPayResultListener mListener;
    protected Handler mUiHandler;
    protected ChannelPayInfo mChargeInfo;
    protected final String mType;

    /**
     * All four arguments are required. A null activity, listener or handler, or an empty type,
     * throws IllegalArgumentException, which happens after the fields are assigned.
     */
    public ThirdPartyBaseClient(Activity activity, Handler handler, IPayResultListener listener, String type)
    {
        mActivity = activity;
        mListener = listener;
        mType = type;
        mUiHandler = handler;

        if(mActivity == null || mListener == null || TextUtils.isEmpty(mType) || mUiHandler == null) {
            throw new IllegalArgumentException("something null!");
        }
    }

    /**
     * Returns true (destroyed) below API level 17, where Activity.isDestroyed does not exist, and
     * also when the check throws. On such devices the notify methods never reach the listener.
     */
    protected boolean isActivityDestroyed() {
        try {
            if (Build.VERSION.SDK_INT >= 17) {
                return mActivity.isDestroyed();
            }
        } catch (Exception e) {
        }
        return true;
    }

    protected void notifyCanceled() {
        PayChannelLoger.trace("onCanceled");
        // Posting moves the listener call onto the handler's thread and defers the destroyed check
        // until the runnable runs.
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    mListener.onCanceled(mType, mChargeInfo);
                } else {
                    PayChannelLoger.e("pay canceled while activity destroyed!");
                }
            }
        });
    }

    protected void notifySuccess() {
        PayChannelLoger.trace("onSuccess");
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    mListener.onSuccess(mType, mChargeInfo);
                } else {
                    PayChannelLoger.e("pay success while activity destroyed!");
                }
            }
        });
    }

    /**
     * msg is captured as final so the posted runnable can pass it to onError or to the log.
     */
    protected void notifyError(final String msg) {
        PayChannelLoger.e("onError!!!");
        mUiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isActivityDestroyed()) {
                    mListener.onError(mType, mChargeInfo, msg);
                } else {
                    PayChannelLoger.e("pay error while activity destroyed:" + msg);
                }
            }
        });
    }

    /**
     * The info is stored before the null check. The notify runnables read mChargeInfo when they
     * run, so they report whichever info the latest pay call set.
     */
    public void pay(ChannelPayInfo info)
    {
        mChargeInfo = info;

        if (mChargeInfo == null) {
            throw new IllegalArgumentException("something null!");
        }

        PayChannelLoger.e("start invoke pay component");
        invokePay();
    }

    public void release() {
    }

    /**
     * Each channel implements this to start its payment; pay calls it only after mChargeInfo is
     * set to a non-null value.
     */
    protected abstract void invokePay();

    //返回结果
    public interface IPayResultListener
    {
        void onSuccess(String type, ChannelPayInfo c);
        void onError(String type, ChannelPayInfo c, String msg);
        void onCanceled(String type, ChannelPayInfo c);
    }
}
