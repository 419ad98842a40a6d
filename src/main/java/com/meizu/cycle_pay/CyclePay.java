/*
 * Wraps a recurring pay-and-sign flow behind one shared instance. After init stores the partner,
 * the partner sign number and a thread pool, payAndSign, query and unSign each check those values
 * and call onBeforeReq, then run a Retrofit call on the io scheduler and deliver results on the
 * main thread. Each operation keeps its own Disposable, so a new call of the same kind drops the
 * previous subscription, and all subscriptions share one CompositeDisposable that destroy clears.
 * Server replies are StrResponce objects whose string code is parsed, with 200 meaning success,
 * while transport and HTTP errors go through handErrorResponce. For payAndSign, a successful
 * reply's value is handed to the Alipay SDK's PayTask on the executor, and its outcome is posted
 * back to the UI thread.
 */
package com.meizu.cycle_pay;

import android.app.Activity;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.meizu.alipay_sdk_wrapper.Result;
import com.meizu.cycle_pay.api.PayAndSignApi;
import com.meizu.cycle_pay.api.UnSignApi;
import com.meizu.cycle_pay.bean.OptionalParams;
import com.meizu.cycle_pay.constant.PeriodType;
import com.meizu.cycle_pay.constant.SignScene;
import com.meizu.cycle_pay.interfaces.IBaseListener;
import com.meizu.cycle_pay.interfaces.IBoolListener;
import com.meizu.cycle_pay.interfaces.IListener;
import com.meizu.cycle_pay.interfaces.IQueryListener;
import com.meizu.cycle_pay.model.QueryResult;
import com.meizu.cycle_pay.model.StrResponce;
import com.meizu.cycle_pay.util.AppDownloader;
import com.meizu.cycle_pay.util.PackageUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;

public class CyclePay {

    /**
     * Created eagerly, and the private constructor leaves getInstance as the only way to reach it,
     * so every caller shares the partner fields, the disposables and the executor.
     */
    private static CyclePay sInstance = new CyclePay();
    /**
     * 需要cancel的订阅事件
     */
    private Disposable mPayAndSignDisposable;
    /**
     * Latest query subscription, removed from the composite at the start of the next query call.
     */
    private Disposable mQueryDisposable;
    /**
     * Latest unSign subscription, handled the same way by the next unSign call.
     */
    private Disposable mUnSignDisposable;
    /**
     * Created lazily by addSubscribe and holds every live subscription, so destroy can cancel them
     * all at once.
     */
    private CompositeDisposable mCompositeDisposable;
    /**
     * Created by init and used only by payAndSign to run the blocking PayTask.pay off the main
     * thread.
     */
    ExecutorService mExecutor;

    //必填参数配置，可以通过init方法进行初始化配置
    private String mPartner;
    /**
     * Can be replaced later through setPartnerSignNo, and is read when each request is built.
     */
    private String mPartnerSignNo;

    private CyclePay() {
    }

    /**
     * Creates the composite on first use, so nothing needs setting up before the first request.
     */
    private void addSubscribe(Disposable d) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(d);
    }

    /**
     * Throws IllegalArgumentException unless init or the setter supplied non-empty values. Callers
     * run it before onBeforeReq, so in that case the listener gets no callback at all.
     */
    private void checkRequiedParams() {
        if (TextUtils.isEmpty(mPartner)) {
            throw new IllegalArgumentException("partner 不能为空。");
        }
        if (TextUtils.isEmpty(mPartnerSignNo)) {
            throw new IllegalArgumentException("partnerSignNo 不能为空。");
        }
    }

    /**
     * 获取CyclePay 的单例，后续所有操作都通过该接口进行
     *
     * @return CyclePay的单例
     */
    public static CyclePay getInstance() {
        return sInstance;
    }


    /**
     * Turns any failure into a code and message for onFailed. For example, an HTTP error body
     * {"code":"4001","message":"x"} gives 4001 and "x". A body
     * {"error":"a","error_description":"b"} with status 401 gives 401 and "a:b".
     */
    private void handErrorResponce(Throwable e, IBaseListener listener) {
        String errorMessage = e.getMessage();
        // Fallback value: an exception type not matched below keeps 1000 together with its own
        // message.
        int code = 1000;

        if (e instanceof HttpException) {
            Response<?> response = ((HttpException) e).response();
            if (response != null) {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    try {
                        // Any JSON parse or missing-key failure drops to the outer catch, which
                        // keeps the code chosen so far and reports that exception's message.
                        JSONObject error = new JSONObject(errorBody.string());
                        String codeError = null;
                        try {
                            // A missing "code" key throws here. It is swallowed so that codeError
                            // stays null and the error/error_description branch runs.
                            codeError = error.getString("code");
                        } catch (Exception localException1) {}
                        if (TextUtils.isEmpty(codeError)) {
                            // With no code field, the HTTP status becomes the code.
                            code = response.code();
                            errorMessage = error.getString("error") + ":" + error.getString("error_description");
                        } else {
                            try {
                                // A non-numeric code leaves 1000 in place, but the "message" field
                                // is still used.
                                code = Integer.parseInt(codeError);
                            } catch (Exception localException2) {}
                            errorMessage = error.getString("message");
                        }
                    } catch (Exception jsonException) {
                        errorMessage = jsonException.getMessage();
                    }
                }
            }
        } else if (e instanceof IOException) {
            // Network-level failures such as timeouts get 1001 and keep the exception's own
            // message.
            code = 1001;
        } else if (e instanceof CycleException.ExceptionWrapper) {
            code = ((CycleException.ExceptionWrapper) e).getCode();
            errorMessage = ((CycleException.ExceptionWrapper) e).getMessage();
        }

        // Runs on the main thread, because every error consumer here is placed after
        // observeOn(mainThread).
        listener.onFailed(code, errorMessage);
    }


    /**
     * Only live subscriptions are removed. CompositeDisposable.remove also disposes them, which
     * cancels an earlier in-flight request of the same kind so its listener gets no more
     * callbacks.
     */
    private void unSubscribe(Disposable d) {
        if (mCompositeDisposable != null && d != null && !d.isDisposed()) {
            mCompositeDisposable.remove(d);
        }
    }


    //获取partnerSignNo
    public String getPartnerSignNo() {
        return mPartnerSignNo;
    }

    /**
     * 初始化必填参数
     *
     * @param partner
     * @param partnerSignNo
     */
    public void init(String partner, String partnerSignNo) {
        mPartner = partner;
        mPartnerSignNo = partnerSignNo;

        // Each call builds a new cached pool, which creates threads on demand and reuses idle
        // ones.
        mExecutor = Executors.newCachedThreadPool();
    }
    /**
     * 支付并签约
     *
     * @param outTradeNo       商家的订单号
     * @param payAmount        支付金额
     * @param subject          商品名称
     * @param singleAmount     单次签约金额
     * @param merchantName     商户名称
     * @param body             详情
     * @param listener         返回值的listener
     */

    public void payAndSign(Activity activity,
                           String outTradeNo,
                           BigDecimal payAmount,
                           SignScene signScene,
                           String subject,
                           PeriodType periodType, Integer period,
                           String executeTime,
                           BigDecimal singleAmount,
                           String merchantName,
                           String merchantServiceName,
                           String body,
                           String accessToken,
                           String timestamp,
                           String sign,
                           String signType,
                           IListener listener) {
        // Delegates with null optional params, so total amount, payment count, the URLs and ext
        // content all go out as null.
        payAndSign(activity, outTradeNo, payAmount, signScene, subject, periodType,
                period, executeTime, singleAmount, merchantName, merchantServiceName, body,
                accessToken, timestamp, sign, signType, null, listener);
    }

    /**
     * 支付并签约
     *
     * @param outTradeNo       商家的订单号
     * @param payAmount        支付金额
     * @param subject          商品名称
     * @param singleAmount     单次签约金额
     * @param merchantName     商户名称
     * @param body             详情
     * @param optionalParams   可选参数
     * @param listener         返回值的listener
     */

    public void payAndSign(Activity activity,
                           String outTradeNo,
                           BigDecimal payAmount,
                           SignScene signScene,
                           String subject,
                           PeriodType periodType, Integer period,
                           String executeTime,
                           BigDecimal singleAmount,
                           String merchantName,
                           String merchantServiceName,
                           String body,
                           String accessToken,
                           String timestamp,
                           String sign,
                           String signType,
                           OptionalParams optionalParams,
                           IListener listener) {
        // Checked first: if the Alipay app is missing, AppDownloader gets a prompt message, a
        // package name and the listener, and no request or onBeforeReq follows.
        if (!PackageUtil.checkAliPayInstalled(activity)) {
            String message = activity.getString(com.meizu.open.pay.R.string.AlipayNeeded);
            AppDownloader.downloadFromMStore(activity, message, "com.eg.android.AlipayGphone", listener);
            return;
        }

        // Drops any earlier pay-and-sign subscription before validating, so even a call that then
        // throws leaves no earlier request running.
        unSubscribe(mPayAndSignDisposable);
        checkRequiedParams();
        listener.onBeforeReq();

        // Daily periods under seven are rejected locally with 1005 after onBeforeReq. For example,
        // DAY with 5 fails, while DAY with 7, or any other period type with any value, goes ahead.
        if (PeriodType.DAY.equals(periodType) && period < 7) {
            listener.onFailed(1005, "扣款周期 period 必须大于或等于7天");
            return;
        }

        BigDecimal totalAmount = null;
        Integer totalPayments = null;
        String returnUrl = null;
        String payNotifyUrl = null;
        String signNotifyUrl = null;
        String extContent = null;

        if (optionalParams != null) {
            totalAmount = optionalParams.getTotalAmount();
            totalPayments = optionalParams.getTotalPayments();
            returnUrl = optionalParams.getReturnUrl();
            payNotifyUrl = optionalParams.getPayNotifyUrl();
            signNotifyUrl = optionalParams.getSignNotifyUrl();
            extContent = optionalParams.getExtContent();
        }

        final PayAndSignApi payAndSignApi = RequestManager.getPayAndSignApi();

        // Effectively-final copies, so the anonymous Function below can capture them.
        BigDecimal finalTotalAmount = totalAmount;
        Integer finalTotalPayments = totalPayments;
        String finalReturnUrl = returnUrl;
        String finalPayNotifyUrl = payNotifyUrl;
        String finalSignNotifyUrl = signNotifyUrl;
        String finalExtContent = extContent;

        // Observable.just(1) only starts the chain, so the token check and the API call run inside
        // flatMap on the io scheduler. An empty accessToken becomes a NullTokenException error
        // sent to handErrorResponce instead of being thrown to the caller.
        addSubscribe(mPayAndSignDisposable = Observable.just(1).flatMap(new Function<Object, Observable<StrResponce>>() {
            @Override
            public Observable<StrResponce> apply(Object o) {
                if (TextUtils.isEmpty(accessToken)) {
                    return Observable.error(new CycleException.NullTokenException());
                }
                // Enums are sent as strings: the scene through getName and the period type through
                // name().
                return payAndSignApi.payAndSign(mPartner, outTradeNo, payAmount, signScene.getName(), mPartnerSignNo,
                        subject, periodType.name(), period, executeTime, singleAmount, merchantName, merchantServiceName, body,
                        finalTotalAmount, finalTotalPayments, finalReturnUrl, finalPayNotifyUrl, finalSignNotifyUrl,
                        finalExtContent, accessToken, timestamp, sign, signType);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StrResponce>() {
            @Override
            public void accept(StrResponce strResponce) {
                String codeStr = strResponce.getCode();
                String message = strResponce.getMessage();

                int code;

                // An empty code string is reported as a failure with code 1000.
                if (!TextUtils.isEmpty(codeStr)) {
                    // Preset so that, if parseInt throws, the catch reports 1000 with the parse
                    // message appended.
                    code = 1000;
                    try {
                        code = Integer.parseInt(codeStr);

                        switch (code) {
                            case 200:
                                // The reply value is passed unchanged to PayTask.pay.
                                final String responseBody = strResponce.getValue();
                                // 支付宝支付是阻塞调用，放到线程池中执行
                                mExecutor.execute(new Runnable() {
                                    public void run() {
                                        try {
                                            // Blocks until the Alipay flow returns, which is why
                                            // it runs on mExecutor rather than the main thread.
                                            String result = new PayTask(activity).pay(responseBody, true);

                                            // Posts back to the UI thread, so these callbacks
                                            // arrive on the same thread as those delivered through
                                            // observeOn.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Result alipayResult = new Result(result);
                                                    // Success, a user cancel and the no-warning case all
                                                    // end in onAlipaySuccess, whose boolean is true only
                                                    // for real success. Any other result fails with 1002
                                                    // and the Result's error text.
                                                    if (alipayResult.isOperateSuccess() || alipayResult.isOperateCanceled()
                                                            || alipayResult.isNeedNotWarnUser()) {
                                                        listener.onAlipaySuccess(alipayResult.isOperateSuccess());
                                                    } else {
                                                        listener.onFailed(1002, alipayResult.getErrorMsg(activity));
                                                    }
                                                }
                                            });
                                        } catch (final Exception e) {
                                            // Exceptions from PayTask or Result are also reported
                                            // as 1002 on the UI thread.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listener.onFailed(1002, e.getMessage());
                                                }
                                            });
                                        }
                                    }
                                });
                                break;
                            default:
                                // Non-200 numeric codes pass the server's code and message
                                // straight through.
                                listener.onFailed(code, message);
                                break;
                        }
                    } catch (Exception e) {
                        // Also catches exceptions thrown while scheduling the pay task, and then
                        // code already holds the parsed value.
                        listener.onFailed(code, message + " " + e.getMessage());
                    }
                } else {
                    listener.onFailed(1000, message);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Covers HTTP, IO and token errors raised anywhere upstream in the chain.
                handErrorResponce(throwable, listener);
            }
        }));
    }



    /**
     * 查询支付订单
     *
     * @param tradeNo              阿里的交易号
     * @param outTradeNo           商家的订单号
     * @param tradePassword 交易密码
     * @param listener             返回值的listener
     */

    public void query(String tradeNo,
                      String outTradeNo,
                      String tradePassword,
                      IQueryListener listener) {
        // Same order as payAndSign: drop the earlier query, validate, then notify the listener.
        unSubscribe(mQueryDisposable);
        checkRequiedParams();
        listener.onBeforeReq();

        // Called directly rather than inside flatMap, so no access token is needed.
        addSubscribe(mQueryDisposable = RequestManager.getQueryApi().query(mPartner, mPartnerSignNo, tradeNo, outTradeNo, tradePassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StrResponce>() {
                    @Override
                    public void accept(StrResponce strResponce) {
                        String message = strResponce.getMessage();
                        int code;
                        try {
                            // A null or non-numeric code becomes 1000 with the parse message
                            // appended, and so ends in onFailed below.
                            code = Integer.parseInt(strResponce.getCode());
                        } catch (Exception e) {
                            code = 1000;
                            message = message + " " + e.getMessage();
                        }
                        String string = strResponce.getValue();

                        // Success needs both code 200 and a non-empty value. A 200 with an empty
                        // value goes to onFailed(200, message).
                        if (code == 200 && !TextUtils.isEmpty(string)) {
                            // The value is itself a JSON string. If Gson throws on it, RxJava
                            // sends the exception to the error consumer.
                            QueryResult queryResult = new Gson().fromJson(string, QueryResult.class);
                            listener.onSuccess(queryResult);
                        } else {
                            listener.onFailed(code, message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        handErrorResponce(throwable, listener);
                    }
                }));
    }



    /**
     * 设置partnerSignNo
     *
     * @param signNo 允许修改partnerSignNo
     */
    public CyclePay setPartnerSignNo(String signNo) {
        // Returns this for chaining. Requests built afterwards use the new value.
        mPartnerSignNo = signNo;
        return this;
    }


    // 解约
    public void unSign(String accessToken, String timestamp,
                       String sign, String signType, IBoolListener listener) {
        // Same order as the other operations: drop the earlier unsign, validate, then notify.
        unSubscribe(mUnSignDisposable);
        checkRequiedParams();
        listener.onBeforeReq();

        final UnSignApi unSignApi = RequestManager.getUnSignApi();

        // The token check runs inside flatMap, so an empty accessToken reaches handErrorResponce
        // as an error instead of being thrown.
        addSubscribe(mUnSignDisposable = Observable.just(1).flatMap(new Function<Object, Observable<StrResponce>>() {
            @Override
            public Observable<StrResponce> apply(Object o) {
                if (TextUtils.isEmpty(accessToken)) {
                    return Observable.error(new CycleException.NullTokenException());
                }
                return unSignApi.unsign(mPartner, mPartnerSignNo, accessToken, timestamp, sign, signType);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<StrResponce>() {
            @Override
            public void accept(StrResponce strResponce) {
                String message = strResponce.getMessage();
                int code;

                try {
                    // A null or non-numeric code becomes 1000 with the parse message appended,
                    // which falls into the default branch.
                    code = Integer.parseInt(strResponce.getCode());
                } catch (Exception e) {
                    code = 1000;
                    message = message + " " + e.getMessage();
                }

                switch (code) {
                    case 200:
                        // Code 200 alone is not enough: onSuccess gets true only when the value
                        // equals "success" ignoring case, and any other value gives false.
                        listener.onSuccess("success".equalsIgnoreCase(strResponce.getValue()));
                        break;
                    default:
                        listener.onFailed(code, message);
                        break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                handErrorResponce(throwable, listener);
            }
        }));
    }

    //释放内存
    public void destroy() {
        if (mCompositeDisposable != null) {
            // clear disposes every tracked subscription but leaves the composite usable, so later
            // calls can still add to it.
            mCompositeDisposable.clear();
        }
        if (mExecutor != null) {
            // shutdownNow interrupts a pay task that is still running. init must run again to
            // create a new pool before the next payAndSign.
            mExecutor.shutdownNow();
        }
    }
}
