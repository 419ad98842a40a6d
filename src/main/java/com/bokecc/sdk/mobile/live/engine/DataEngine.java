/*
 * Loads the data for a session replay and feeds it to a player by play time. Online replays run in
 * order: replayPrepare, then doLogin, then media, dot and rule-address requests, then the content
 * rule, then the meta data (pages and their draws, animations, broadcasts, chats, Q&A, practices).
 * Local replays use localReplayPrepare and read the same kinds of data from a directory. Login
 * results, the meta-data API, the fetch states and the optional CountDownLatch are fields shared
 * by all these callbacks. During playback, dataEngineUpdatePlayTime moves cursors through
 * time-ordered page, animation and draw lists and reports each change through DataCallBack. Most
 * methods first call PatchProxy.proxy and, when its result is supported, return that result
 * instead of running their own body.
 */
package com.bokecc.sdk.mobile.live.engine;

import android.content.Context;
import android.text.TextUtils;

import com.bokecc.robust.ChangeQuickRedirect;
import com.bokecc.robust.PatchProxy;
import com.bokecc.robust.PatchProxyResult;
import com.bokecc.sdk.mobile.live.Exception.ErrorCode;
import com.bokecc.sdk.mobile.live.api.replay.callback.RequestListener;
import com.bokecc.sdk.mobile.live.api.replay.model.ReplayDataRule;
import com.bokecc.sdk.mobile.live.api.replay.model.ReplayDotInfo;
import com.bokecc.sdk.mobile.live.api.replay.model.ReplayLoginResponse;
import com.bokecc.sdk.mobile.live.api.replay.model.ReplayRuleAddress;
import com.bokecc.sdk.mobile.live.api.replay.request.http.ReplayDotRequest;
import com.bokecc.sdk.mobile.live.api.replay.request.http.ReplayLoginRequest;
import com.bokecc.sdk.mobile.live.api.replay.request.http.ReplayRuleAddressRequest;
import com.bokecc.sdk.mobile.live.api.replay.request.http.ReplayUrlRequest;
import com.bokecc.sdk.mobile.live.logging.ELog;
import com.bokecc.sdk.mobile.live.pojo.BaseRecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RecordInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.config.ReplayConfig;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayDrawData;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayPracticeInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticBroadCastMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticChatMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageAnimation;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPageInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticPracticeMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayStaticQAMsg;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayUrlInfo;
import com.bokecc.sdk.mobile.live.util.DebouncingUtils;
import com.bokecc.sdk.mobile.live.util.JsonStream;

import java.io.File;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * One instance holds the state of one replay: what was prepared, the login result, fetched
 * resources, the current meta-data API and the playback cursors. Request listeners write into
 * these fields when they complete.
 */
public class DataEngine {
    /**
     * Passed to every PatchProxy.proxy call in this class. When the returned result is supported,
     * the calling method returns early with it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "DataEngine";

    /**
     * Stays null until autoConfigureReplayAll logs in successfully and creates it with a count of
     * 5. After that, each media, dot, rule-address, rule and meta-data completion counts it down,
     * whether it succeeded or failed.
     */
    private CountDownLatch latch; // auto configure
    private Context context;
    private ReplayLoginInfo loginInfo;
    private ReplayLoginRequest loginRequest;
    private ReplayLoginResponse loginResponse;
    /**
     * Set only by localReplayPrepare, and only when the directory exists. Media, replay.json and
     * meta-rule paths are built from it.
     */
    private String localCcrPath;

    /**
     * Taken from the login response. The media request uses it.
     */
    private String token;
    /**
     * Taken from the login response. The media, dot and rule-address requests use it.
     */
    private String roomId;
    private ReplayUrlRequest mediaRequest;
    private ReplayUrlInfo mediaInfo;
    private ReplayDotRequest dotRequest;
    private ReplayDotInfo dotInfo;
    private ReplayRuleAddressRequest ruleAddressRequest;
    private ReplayRuleAddress ruleAddress;
    /**
     * Replaced by fireContentRule for online replays and by configureLocalContentData for local
     * ones. While it is null, the fetch getters return empty collections or null.
     */
    private ReplayMetaDataApi metaDataApi;
    private String localMediaPath;

    private final Object lock = new Object();

    /**
     * Set by the page-loading callbacks. showDocPages does nothing until it is true.
     */
    private boolean pagesReady;
    /**
     * Starts true. mergeGlobalDraws sets it to false once the global draw list comes back empty,
     * so later pages stop asking for it.
     */
    private boolean needGlobalDraws = true;

    /**
     * type holds an EventType value, or -1 when the engine is not ready. code holds an ErrorCode
     * value. The two-argument constructor leaves code at 0 and msg at "".
     */
    public static class Response {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int type;
        public boolean isSuccess;
        public int code;
        public String msg = "";

        public Response(int type, boolean isSuccess, int code, String msg) {
            this.code = code;
            this.msg = msg;
            this.isSuccess = isSuccess;
            this.type = type;
        }

        public Response(int type, boolean isSuccess) {
            this.type = type;
            this.isSuccess = isSuccess;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 797, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return " Response{" +
                    "type=" + type +
                    ", isSuccess=" + isSuccess +
                    ", code=" + code +
                    ", msg='" + msg + '\'' +
                    '}';
        }
    }

    /**
     * Each FETCH_* value is its DO_* value followed by a two-digit suffix; for example, DO_MEDIA 2
     * pairs with FETCH_MEDIA 201. NOT_LOGIN equals the literal -1 that rejectIfNotReady and
     * autoConfigureReplayAll put into Response.type.
     */
    public interface EventType {
        int AUTO_CONFIGURE = 7;

        int DEFAULT = 0;

        int LOGIN = 1;
        int DO_MEDIA = 2;
        int DO_DOT = 3;
        int DO_RULE_ADDRESS = 4;
        int DO_RULE = 5;
        int DO_META_DATA = 6;

        /**
         * 回放动态数据（聊天、问答、页面、动画、画笔）
         */
        int DO_META_DATA_BROADCAST = 61;
        int DO_META_DATA_CHAT = 62;
        int DO_META_DATA_QA = 63;
        int DO_META_DATA_PRACTICE = 64;
        int DO_META_DATE_PAGE = 65;
        int DO_META_DATE_DRAW = 66;
        int DO_META_DATE_ANIMATION = 67;

        int FETCH_RULE_ADDRESS = 401;
        int FETCH_RULE = 501;
        int FETCH_MEDIA = 201;
        int FETCH_DOT = 301;

        /**
         * 回放动态数据（聊天、问答、页面、动画、画笔）
         */
        int FETCH_META_DATE_BROADCAST = 601;
        int FETCH_META_DATE_CHAT = 602;
        int FETCH_META_DATE_QA = 603;
        int FETCH_META_DATE_PRACTICE = 604;
        int FETCH_META_DATE_PAGE = 605;
        int FETCH_META_DATE_DRAW = 606;
        int FETCH_META_DATE_ANIMATION = 607;

        int NOT_LOGIN = -1;
    }

    /**
     * Receives the Response of one step. The configure methods call it once for each step they
     * run, so one call can produce several results.
     */
    public interface Callback<T> {
        void onResult(T response);
    }

    /**
     * Gets the same Response as Callback, together with the shared latch, which is null outside
     * autoConfigureReplayAll.
     */
    public interface AutoCallBack<T> {
        void onResult(CountDownLatch latch, T response);
    }

    /**
     * Lets doLogin pass the engine to a continuation. autoConfigureReplayAll uses it to start
     * fetching once login has succeeded.
     */
    private interface InnerCallBack<T> {
        void onResult(DataEngine engine, T response);
    }

    /**
     * 回放准备。初始化回放所需要参数
     *
     * @param context
     * @param loginInfo
     */
    public void replayPrepare(Context context, ReplayLoginInfo loginInfo) {
        if (PatchProxy.proxy(new Object[]{context, loginInfo}, this, changeQuickRedirect, false, 733, new Class[]{Context.class, ReplayLoginInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        this.loginInfo = loginInfo;
        // Clears the results of an earlier session, so rejectIfNotReady refuses fetches until
        // doLogin succeeds again. token, roomId, dotInfo and metaDataApi keep their old values.
        this.loginResponse = null;
        this.mediaInfo = null;
        this.ruleAddress = null;
        ELog.d(TAG, "replayPrepare:" + loginInfo.toString());
    }

    /**
     * 本地视频回放准备。初始化回放所需要参数
     *
     * @param localCcrPath
     */
    public void localReplayPrepare(String localCcrPath) {
        if (PatchProxy.proxy(new Object[]{localCcrPath}, this, changeQuickRedirect, false, 734, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        File ccrFile = new File(localCcrPath);
        // If the directory is missing, localCcrPath keeps its earlier value, which may still be
        // null.
        if (!ccrFile.exists()) {
            ELog.e(TAG, "localReplayPrepare ccr dir is not exists");
            return;
        }
        this.localCcrPath = localCcrPath;
        ELog.d(TAG, "localReplayPrepare：" + localCcrPath);
    }

    public void releaseReplay() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 735, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels each outstanding request and drops its reference. metaDataApi is only asked to
        // cancel and stays set, so the fetch getters keep reading from it.
        if (loginRequest != null) {
            loginRequest.cancleRequest();
            loginRequest = null;
        }
        if (mediaRequest != null) {
            mediaRequest.cancleRequest();
            mediaRequest = null;
        }
        if (ruleAddressRequest != null) {
            ruleAddressRequest.cancleRequest();
            ruleAddressRequest = null;
        }
        if (dotRequest != null) {
            dotRequest.cancleRequest();
            dotRequest = null;
        }
        if (metaDataApi != null) {
            metaDataApi.cancelRequest();
        }

        // With -1, the next animation found on any tick counts as a change and is reported.
        this.animationIndex = -1;
    }

    /**
     * IDLE means not started or failed, FETCHING means in flight, and FINISHED means loaded. The
     * media fetch and the meta-data fetch each keep their own state.
     */
    enum DataFetchState {
        IDLE,
        FETCHING,
        FINISHED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }
    public void autoConfigureReplayAll(final Callback<Response> callback,
                                       final AutoCallBack<Response> autoCallBack) {
        if (PatchProxy.proxy(new Object[]{callback, autoCallBack}, this, changeQuickRedirect, false, 737, new Class[]{Callback.class, AutoCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without replayPrepare, the failure goes to callback with type -1 and no request is made.
        if (loginInfo == null) {
            ELog.e(TAG, "autoConfigureReplayAll error,not call replayPrepare ");
            callback.onResult(new Response(-1,
                    false,
                    ErrorCode.NOT_LOGIN.getCode(),
                    "replay not login"));
            return;
        }
        // The user callback is passed to doLogin too, so it sees the login result before any fetch
        // starts.
        doLogin(callback, new InnerCallBack<Response>() {
            @Override
            public void onResult(DataEngine engine, Response response) {
                if (PatchProxy.proxy(new Object[]{engine, response}, this, changeQuickRedirect, false, 774, new Class[]{DataEngine.class, Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On a failed login the flow stops here; callback has already received the
                // failure.
                if (response.isSuccess) {
                    // Five matches the countDown sites on the steps below: media, dot, rule
                    // address, rule and meta data. The latch is created before the branches start,
                    // so every countDown lands on this instance.
                    latch = new CountDownLatch(5);
                    engine.doFetchMediaInfo(callback, autoCallBack);
                    engine.doFetchDotInfo(callback, autoCallBack);
                    // This branch chains three of the five steps: rule address, then rule, then
                    // meta data.
                    engine.configureContentData(callback, autoCallBack);
                }
            }
        });
    }

    /**
     * Set when the rule-address or rule step fails and cleared when either succeeds.
     * reloadPageData reads it to restart from configureContentData.
     */
    private AtomicBoolean baseMetaDataError = new AtomicBoolean(false);
    /**
     * Set when loading the online pages fails. reloadPageData reads it to call firePageData.
     */
    private AtomicBoolean pageMetaDataError = new AtomicBoolean(false);
    /**
     * The callback from the latest configureContentData call. reloadPageData reuses it.
     */
    private Callback<Response> reloadCallback;
    private DataFetchState metaDataState = DataFetchState.IDLE;
    /**
     * Guards doFetchMediaInfo so a second request is not started while one is in flight.
     */
    private DataFetchState mediaState = DataFetchState.IDLE;


    /**
     * 拉取路由地址、内容索引及元数据
     *
     * @param callback
     */
    public void configureContentData(final Callback<Response> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 738, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same chain with no AutoCallBack, so only callback receives the step results.
        configureContentData(callback, null);
    }

    /**
     * 拉取路由地址、内容索引及元数据
     *
     * @param callback
     */
    public void configureContentData(final Callback<Response> callback,
                                     final AutoCallBack<Response> autoCallBack) {
        if (PatchProxy.proxy(new Object[]{callback, autoCallBack}, this, changeQuickRedirect, false, 740, new Class[]{Callback.class, AutoCallBack.class}, Void.TYPE).isSupported) {
            return;
        }

        // rejectIfNotReady has already sent the error to callback.
        if (rejectIfNotReady(callback)) {
            return;
        }
        // Stored before anything is sent, so reloadPageData can retry even if this first attempt
        // fails.
        this.reloadCallback = callback;

        ELog.d(TAG, "configureContentData");
        // Set to FETCHING before the chain starts, so showDraws delivers strokes from partly
        // loaded data instead of nothing.
        metaDataState = DataFetchState.FETCHING;

        //活动基础配置信息以及路由配置
        com.bokecc.sdk.mobile.live.util.report.ReplayReporter.markStart();
        fireContentRoleAddress(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 784, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the rule step starts. On failure the base error flag lets
                // reloadPageData restart this whole chain, and the state drops to IDLE so
                // showDraws stops trying partial data.
                if (response.isSuccess) {

                    //从路由服务拉取路由配置
                    baseMetaDataError.set(false);
                    configureFirstLevelData(callback, autoCallBack);
                }else {
                    baseMetaDataError.set(true);
                    metaDataState = DataFetchState.IDLE;
                }
                // callback receives the rule-address result in both cases. On success, this
                // happens after the rule step has already been started.
                callback.onResult(response);
            }
        }, autoCallBack);
    }


    /**
     * 重新拉取加载失败的元数据或文档页数据
     */
    public boolean reloadPageData() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 767, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        ELog.i(TAG, "reloadPageData");
        // 防抖
        if (!DebouncingUtils.isValid("reloadPageData", 3000L)) {
            ELog.e(TAG, "reloadPageData DebouncingUtils invalid");
            return false;
        }
        // A null reloadCallback means configureContentData has never run, so there is no chain to
        // repeat.
        if (reloadCallback == null) {
            ELog.e(TAG, "reloadPageData reloadBaseMetaDataCallback==null");
            return false;
        }

        if (baseMetaDataError.get()) {
            baseMetaDataError.set(false);
            if (reloadCallback != null) {
                //获取活动信息。模板配置信息
                configureContentData(reloadCallback, null);
            }
        } else {
            ELog.e(TAG, "reloadPageData isBaseMetaDataLoadError is false");
        }

        // The base flag was cleared just above when it was set, so a page error alone or together
        // with a base error leads to firePageData.
        if (!baseMetaDataError.get() && pageMetaDataError.get()) {
            pageMetaDataError.set(false);
            if (reloadCallback != null) {
                firePageData(reloadCallback);
                return true;
            }
        } else {
            ELog.e(TAG, "reloadPageData isPageMetaDataLoadError is false");
        }
        return false;
    }

    /**
     * Local counterpart of fireMetaData. It takes no AutoCallBack, and a page failure here does
     * not set pageMetaDataError, so reloadPageData cannot retry local pages.
     */
    public void fireLocalMetaData(final Callback<Response> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 752, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "fireMetaData");

        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }

        // onResult only logs failures for each data type. onMetaLoadSuccess marks the meta data
        // FINISHED, counts the latch down and reports DO_META_DATA.
        metaDataApi.setRequestCallBack(new ReplayMetaDataApi.RequestCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int dataType, boolean isSuccess) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(dataType), Byte.valueOf(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 779, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isSuccess) {
                    ELog.e(TAG, "fireMetaData error dataType:" + dataType);
                }
            }

            @Override
            public void onMetaLoadSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 780, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                metaDataState = DataFetchState.FINISHED;
                ELog.i(TAG, "fireMetaData onMetaLoadSuccess...");
                if (latch != null) {
                    latch.countDown();
                }
                Response response = new Response(EventType.DO_META_DATA, true);
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        });
        // Set after the listener is registered and before any acquire call starts.
        metaDataState = DataFetchState.FETCHING;

        //优先加载文档页数据
        metaDataApi.acquireLocalReplayPages(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 781, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Draws are requested only after pages succeed. A page failure leaves pagesReady
                // false, so showDocPages stays idle.
                if (response.isSuccess) {
                    pagesReady = true;
                    metaDataApi.acquireLocalReplayDraw();
                } else {
                    pagesReady = false;
                }
                // callback receives the page result as well as the final DO_META_DATA result.
                callback.onResult(response);

            }
        });
        // These requests start right away and do not wait for the page result.
        metaDataApi.acquireLocalReplayAnimation();
        metaDataApi.acquireLocalReplayBroadCasts();
        metaDataApi.acquireLocalReplayChats();
        metaDataApi.acquireLocalReplayQas();
        metaDataApi.acquireLocalReplayPractices();
    }

    /**
     * 加载本地回放的内容索引及元数据
     *
     * @param callback
     */
    public void configureLocalContentData(final Callback<Response> callback) {
        // Does not call rejectIfNotReady, so it works without login. It expects localReplayPrepare
        // to have set localCcrPath.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 739, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        ELog.d(TAG, "configureLocalContentData");
        metaDataState = DataFetchState.FETCHING;

        //加载本地内容索引
        metaDataApi = new ReplayMetaDataApi(localCcrPath);
        metaDataApi.acquireLocalReplayMetaRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 783, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On success the same callback also receives the local page and meta-data results,
                // after this rule result.
                if (response.isSuccess) {
                    fireLocalMetaData(callback);
                } else {
                    metaDataState = DataFetchState.IDLE;
                }
                callback.onResult(response);
            }
        });
    }

    /**
     * 拉取内容索引，成功后拉取元数据
     *
     * @param callback
     */
    public void configureFirstLevelData(final Callback<Response> callback,
                                        final AutoCallBack<Response> autoCallBack) {
        // Second link of the online chain: the content rule first, then the meta data when the
        // rule succeeds.
        if (PatchProxy.proxy(new Object[]{callback, autoCallBack}, this, changeQuickRedirect, false, 741, new Class[]{Callback.class, AutoCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "configureFirstLevelData");
        fireContentRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 785, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Mirrors the rule-address handling: success clears the base error flag and
                // continues, failure sets it and returns the state to IDLE.
                if (response.isSuccess) {
                    baseMetaDataError.set(false);
                    fireMetaData(callback, autoCallBack);
                } else {
                    baseMetaDataError.set(true);
                    metaDataState = DataFetchState.IDLE;
                }
                callback.onResult(response);
            }
        }, autoCallBack);
    }

    public void doLogin(final Callback<Response> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 742, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Plain login with no continuation. Fetches made afterwards pass rejectIfNotReady only if
        // it succeeded.
        doLogin(callback, null);
    }

    public void doLogin(final Callback<Response> callback,
                        final InnerCallBack<Response> innerCallBack) {
        if (PatchProxy.proxy(new Object[]{callback, innerCallBack}, this, changeQuickRedirect, false, 743, new Class[]{Callback.class, InnerCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "doLogin");
        // Kept in loginRequest so releaseReplay can cancel it.
        loginRequest = new ReplayLoginRequest(loginInfo, new RequestListener<ReplayLoginResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 787, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // loginResponse is left as it was (null after replayPrepare), so rejectIfNotReady
                // keeps refusing fetches.
                Response response = new Response(EventType.LOGIN, false, code, msg);
                ELog.e(TAG, "doLogin:" + response.toString());
                if (callback != null) {
                    callback.onResult(response);
                }
                if (innerCallBack != null) {
                    innerCallBack.onResult(DataEngine.this, response);
                }
            }

            @Override
            public void onSuccess(ReplayLoginResponse replayLoginResponse) {
                if(PatchProxy.proxy(new Object[]{replayLoginResponse}, this, changeQuickRedirect, false, 786, new Class[]{ReplayLoginResponse.class}, Void.TYPE).isSupported) {
                    return;
                }
                // token and roomId are stored before any callback runs, so the fetches that
                // innerCallBack starts can use them.
                loginResponse = replayLoginResponse;
                token = replayLoginResponse.getToken();
                roomId = replayLoginResponse.getRoomId();
                Response response = new Response(EventType.LOGIN, true, ErrorCode.SUCCESS.getCode(), "");
                // The user callback runs before innerCallBack, so the caller sees the login result
                // before the media, dot and content fetches begin.
                if (callback != null) {
                    callback.onResult(response);
                }
                if (innerCallBack != null) {
                    innerCallBack.onResult(DataEngine.this, response);
                }
            }
        });
    }

    public void doFetchMediaInfo(final Callback<Response> callback,
                                 final AutoCallBack<Response> autoCallBack) {
        if (PatchProxy.proxy(new Object[]{callback, autoCallBack}, this, changeQuickRedirect, false, 744, new Class[]{Callback.class, AutoCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rejectIfNotReady(callback)) {
            return;
        }
        // A call made while a request is in flight returns without a callback. IDLE or FINISHED
        // starts a new request.
        if (mediaState == DataFetchState.FETCHING) {
            return;
        }
        ELog.d(TAG, "doFetchMediaInfo");
        mediaState = DataFetchState.FETCHING;
        // Needs userId and recordId from loginInfo, plus token and roomId from the login response.
        mediaRequest = new ReplayUrlRequest(loginInfo.getUserId(), token, loginInfo.getRecordId(), roomId, new RequestListener<ReplayUrlInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 789, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Response response = new Response(EventType.DO_MEDIA, false, code, msg);
                ELog.e(TAG, "doFetchMediaInfo:" + response.toString());

                // The latch is counted down before the callbacks run, so AutoCallBack sees the
                // updated count.
                if (latch != null) {
                    latch.countDown();
                }
                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }

                // IDLE lets a later call retry. Because this runs after the callbacks, a retry
                // started from inside them still sees FETCHING and returns.
                mediaState = DataFetchState.IDLE;
            }

            @Override
            public void onSuccess(ReplayUrlInfo replayUrlInfo) {
                if(PatchProxy.proxy(new Object[]{replayUrlInfo}, this, changeQuickRedirect, false, 788, new Class[]{ReplayUrlInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                mediaInfo = replayUrlInfo;
                if (latch != null) {
                    latch.countDown();
                }
                Response response = new Response(EventType.DO_MEDIA, true, ErrorCode.SUCCESS.getCode(), "");
                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }

                // FINISHED is set after the callbacks, so isMediaFetched is still false while they
                // run.
                mediaState = DataFetchState.FINISHED;
            }
        });
    }

    public boolean isMediaFetched() {
        return mediaState == DataFetchState.FINISHED;
    }

    /**
     * dotFetched changes only in the dot listener: true after a success, false after a failure.
     */
    public boolean isDotFetched() {
        return dotFetched;
    }

    public boolean isMetaDataFetched() {
        return metaDataState == DataFetchState.FINISHED;
    }

    /**
     * 播放时间回调
     *
     * @param currentPosition
     */
    public synchronized void dataEngineUpdatePlayTime(long currentPosition, DataCallBack dataCallBack) {
        if(PatchProxy.proxy(new Object[]{Long.valueOf(currentPosition), dataCallBack}, this, changeQuickRedirect, false, 736, new Class[]{Long.TYPE, DataCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            showDocPages(currentPosition, dataCallBack);
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            showDocAnimation(currentPosition, dataCallBack);
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            showDraws(currentPosition, dataCallBack);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void doFetchLocalMediaInfo(final Callback<Response> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 745, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a prepared directory the method returns and callback is not called.
        if (localCcrPath == null) {
            ELog.e(TAG, "doFetchLocalMediaInfo mLocalCcrPath is null");
            return;
        }
        // Looks for "c.mp4" first and falls back to "c". If neither exists, the path stays empty
        // and the result is a failure.
        File video = new File(localCcrPath + "/c.mp4");
        String videoPath = "";
        if (video.exists()) {
            videoPath = video.getAbsolutePath();
        } else {
            File old_video = new File(localCcrPath + "/c");
            if (old_video.exists()) {
                videoPath = old_video.getAbsolutePath();
            }
        }
        localMediaPath = videoPath;

        final Response response;
        // When replay.json exists, a ReplayLoginResponse is built from defaults so
        // getReplayLoginResponse returns something for local replays. If the file is absent,
        // loginResponse is left unchanged.
        File replayJson = new File(localCcrPath + File.separator + "replay.json");
        if (replayJson.exists()) {
            loginResponse = new ReplayLoginResponse();
            String replayJsonString = readJsonFile(replayJson.getAbsolutePath());
            //解析room
            TemplateInfo templateInfo = new TemplateInfo();
            RoomInfo roomInfo = new RoomInfo();
            loginResponse.setTemplateInfo(templateInfo);
            loginResponse.setRoomInfo(roomInfo);
            // Defaults: chat, PDF and Q&A views are "0", and status and type are "1". Values read
            // from the JSON below overwrite some of them.
            templateInfo.setChatView("0");
            templateInfo.setName("");
            templateInfo.setDescription("");
            templateInfo.setPdfView("0");
            templateInfo.setQaView("0");
            templateInfo.setStatus("1");
            templateInfo.setType("1");

            roomInfo.setName("");
            roomInfo.setBaseRecordInfo(new BaseRecordInfo());
            roomInfo.getBaseRecordInfo().setTitle("");
            roomInfo.getBaseRecordInfo().setDescription("");
            roomInfo.setReCordInfo(new RecordInfo());
            roomInfo.getRecordInfo().setTitle("");
            roomInfo.getRecordInfo().setDescription("");

            // readJsonFile returns null on failure, and TextUtils.isEmpty treats null like "", so
            // the defaults remain.
            if (!TextUtils.isEmpty(replayJsonString)) {
                try {
                    JSONObject jsonObject = new JSONObject(replayJsonString);
                    String title = jsonObject.optString("title", "");
                    roomInfo.setName(title);
                    roomInfo.getBaseRecordInfo().setTitle(title);
                    roomInfo.getRecordInfo().setTitle(title);

                    String description = jsonObject.optString("description", "");
                    roomInfo.getBaseRecordInfo().setDescription(description);
                    roomInfo.getRecordInfo().setDescription(description);

                    // documentDisplayMode defaults to 1 when the key is missing.
                    roomInfo.setDocumentDisplayMode(jsonObject.optInt("documentDisplayMode", 1));

                    // optJSONObject returns null when "template" is missing. The exception that
                    // follows is caught here, so the title, description and display mode already
                    // set are kept.
                    try {
                        JSONObject template = jsonObject.optJSONObject("template");
                        templateInfo.setChatView(template.optString("chat", "0"));
                        templateInfo.setQaView(template.optString("qa", "0"));
                        templateInfo.setPdfView(template.optString("dp", "0"));
                        templateInfo.setType(template.optString("type", "1"));

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Success depends only on finding a video file; replay.json plays no part.
        if (!TextUtils.isEmpty(localMediaPath)) {
            response = new Response(EventType.DO_MEDIA, true, ErrorCode.SUCCESS.getCode(), "");
        } else {
            response = new Response(EventType.DO_MEDIA, false, ErrorCode.GET_PLAY_URL_FAILED.getCode(), "");
        }

        callback.onResult(response);
    }


    public ReplayLoginInfo getReplayLoginInfo() {
        return loginInfo;
    }

    public ReplayLoginResponse getReplayLoginResponse() {
        return loginResponse;
    }

    public ReplayUrlInfo fetchReplayMedia() {
        return mediaInfo;
    }

    public String fetchLocalReplayMedia() {
        return localMediaPath;
    }

    /**
     * Unlike doFetchMediaInfo, there is no in-flight guard. Each call replaces dotRequest with a
     * new request.
     */
    public void doFetchDotInfo(final Callback<Response> callback,
                               final AutoCallBack<Response> autoCallBack) {
        if (PatchProxy.proxy(new Object[]{callback, autoCallBack}, this, changeQuickRedirect, false, 747, new Class[]{Callback.class, AutoCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rejectIfNotReady(callback)) {
            return;
        }
        ELog.d(TAG, "doFetchDotInfo");
        dotRequest = new ReplayDotRequest(roomId, loginInfo.getUserId(), loginInfo.getRecordId(), new RequestListener<ReplayDotInfo>() {
            @Override
            public void onFailure(int code, String msg) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 791, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                Response response = new Response(EventType.DO_DOT, false, code, msg);
                ELog.e(TAG,"doFetchDotInfo:" + response.toString());

                // The latch is counted down before the callbacks, as in the media fetch.
                if (latch != null) {
                    latch.countDown();
                }
                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }

                dotFetched = false;
            }

            @Override
            public void onSuccess(ReplayDotInfo replayDotInfo) {
                if(PatchProxy.proxy(new Object[]{replayDotInfo}, this, changeQuickRedirect, false, 790, new Class[]{ReplayDotInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                dotInfo = replayDotInfo;

                if (latch != null) {
                    latch.countDown();
                }
                Response response = new Response(EventType.DO_DOT, true, ErrorCode.SUCCESS.getCode(), "");

                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }

                dotFetched = true;
            }
        });
    }

    public ReplayDotInfo fetchReplayDotInfo() {
        return dotInfo;
    }

    /**
     * Starts false. isDotFetched reports it.
     */
    private boolean dotFetched = false;

    /**
     * 获取内容索引路由地址
     *
     * @param callback
     */
    public void fireContentRoleAddress(final Callback<Response> callback,
                                       final AutoCallBack<Response> autoCallBack) {
        if (PatchProxy.proxy(new Object[]{callback, autoCallBack}, this, changeQuickRedirect, false, 748, new Class[]{Callback.class, AutoCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // The rule address is requested with roomId and recordId, so login must have succeeded.
        if (rejectIfNotReady(callback)) {
            return;
        }

        // Used to report how long the request took, for both success and failure.
        final long startTime = System.currentTimeMillis();
        ruleAddressRequest = new ReplayRuleAddressRequest(roomId, loginInfo.getRecordId(), new RequestListener<ReplayRuleAddress>() {
            @Override
            public void onFailure(int code, String msg) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(code), msg}, this, changeQuickRedirect, false, 793, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                com.bokecc.sdk.mobile.live.util.report.ReplayReporter.reportRequest("https://view.live-sdk.example/api/replay/rule", code, "failed:" + msg, System.currentTimeMillis() - startTime);
                Response response = new Response(EventType.DO_RULE_ADDRESS, false, code, msg);
                ELog.e(TAG,"fireContentRoleAddress:" + response.toString());
                if (latch != null) {
                    latch.countDown();
                }
                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }

            }

            @Override
            public void onSuccess(ReplayRuleAddress contentRootAddress) {
                if(PatchProxy.proxy(new Object[]{contentRootAddress}, this, changeQuickRedirect, false, 792, new Class[]{ReplayRuleAddress.class}, Void.TYPE).isSupported) {
                    return;
                }
                com.bokecc.sdk.mobile.live.util.report.ReplayReporter.reportRequest("https://view.live-sdk.example/api/replay/rule", 200, "success", System.currentTimeMillis() - startTime);

                // fireContentRule needs this value and returns early while it is null.
                ruleAddress = contentRootAddress;
                if (latch != null) {
                    latch.countDown();
                }
                Response response = new Response(EventType.DO_RULE_ADDRESS, true, ErrorCode.SUCCESS.getCode(), "");
                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }

            }
        });
    }


    public ReplayRuleAddress fetchReplayMetaDataRuleAddress() {
        return ruleAddress;
    }

    /**
     * 获取内容索引列表，静态化文件地址
     *
     * @param callback
     */
    public void fireContentRule(final Callback<Response> callback,
                                final AutoCallBack<Response> autoCallBack) {
        if (PatchProxy.proxy(new Object[]{callback, autoCallBack}, this, changeQuickRedirect, false, 749, new Class[]{Callback.class, AutoCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rejectIfNotReady(callback)) {
            ELog.e(TAG, "fireContentRule error, not login");
            return;
        }
        // Without a rule address no request is made and no callback is called.
        if (ruleAddress == null) {
            ELog.e(TAG, "fireContentRule error,not call fireContentRoleAddress ");
            return;
        }

        ELog.d(TAG, "fireContentRule");
        // A new API replaces any previous one, so all fetch getters and later meta-data calls use
        // this instance.
        metaDataApi = new ReplayMetaDataApi(loginInfo, context, ruleAddress);

        final long startTime = System.currentTimeMillis();
        metaDataApi.acquireReplayMetaRule(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 794, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The null check guards only the report. callback and autoCallBack still receive
                // the response as it is.
                if (response != null) {
                    com.bokecc.sdk.mobile.live.util.report.ReplayReporter.reportRule(response.code, response.msg, System.currentTimeMillis() - startTime);
                 }

                // The latch is counted down whether the rule succeeded or failed.
                if (latch != null) {
                    latch.countDown();
                }
                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
            }
        });
    }

    /**
     * 获取内容索引列表，静态化文件地址
     */
    public ReplayDataRule fetchReplayMetaDataRule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 753, new Class[0], ReplayDataRule.class);
        if (result.isSupported) {
            return (ReplayDataRule) result.result;
        }
        // null until fireContentRule or configureLocalContentData has created the meta-data API.
        if (metaDataApi != null) {
            return metaDataApi.getDataRule();
        }
        return null;
    }

    /**
     * 获取指定文档页的画笔数据
     *
     * @param docId
     * @param page
     * @return
     */
    public List<ReplayDrawData> fetchReplayDrawDatas(String docId, int page) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{docId, new Integer(page)}, this, changeQuickRedirect, false, 765, new Class[]{String.class, Integer.TYPE}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Without a meta-data API, a new empty synchronized list is returned instead of null.
        if (metaDataApi != null) {
            return metaDataApi.getDrawDatas(docId, page);
        }
        return Collections.synchronizedList(new ArrayList());
    }

    public ArrayList<ReplayDrawData> fetchReplayGlobalList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 764, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Global draws are the strokes that mergeGlobalDraws adds to each page's draw list.
        if (metaDataApi != null) {
            return metaDataApi.getGlobalList();
        }
        return new ArrayList();
    }

    /**
     * 获取文档列表页实体列表
     *
     * @return
     */
    public ArrayList<ReplayStaticPageInfo> fetchReplayPagesList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 762, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (metaDataApi != null) {
            return metaDataApi.getPagesList();
        }
        return new ArrayList();
    }

    /**
     * 获取回放文档页信息列表
     *
     * @param config
     * @return
     */
    public ArrayList<ReplayPageInfo> fetchReplayPagesListForUser(ReplayConfig config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 763, new Class[]{ReplayConfig.class}, ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Converts the static page list with the given config. With no meta-data API the input is
        // an empty list.
        return ReplayStaticPageInfo.toReplayPageInfoList(fetchReplayPagesList(), config);
    }

    /**
     * 获取公布答案与测试列表
     *
     * @return
     */
    public ArrayList<ReplayStaticPracticeMsg> fetchReplayPracticeMsgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 760, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (metaDataApi != null) {
            return metaDataApi.getStaticPracticeMsgs();
        }
        return new ArrayList();
    }

    /**
     * 获取回放公布答案与测试列表
     *
     * @return
     */
    public ArrayList<ReplayPracticeInfo> fetchReplayPracticeMsgsForUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 761, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Converts whatever fetchReplayPracticeMsgs returns, which is an empty list while there is
        // no meta-data API.
        return ReplayPracticeInfo.toReplayPracticeList(fetchReplayPracticeMsgs());
    }

    /**
     * 获取回放问答信息列表
     *
     * @return
     */
    public ArrayList<ReplayStaticQAMsg> fetchReplayQaMsgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 758, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (metaDataApi != null) {
            return metaDataApi.getStaticQaMsgs();
        }
        return new ArrayList();
    }

    /**
     * 获取回放问答信息列表
     *
     * @return
     */
    public TreeSet<ReplayQAMsg> fetchReplayQaMsgForUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 759, new Class[0], TreeSet.class);
        if (result.isSupported) {
            return (TreeSet) result.result;
        }
        // The conversion returns a TreeSet, so the order of messages depends on that helper.
        return ReplayQAMsg.toReplayQAMsgList(fetchReplayQaMsgs());
    }

    /**
     * 获取回放聊天信息列表
     *
     * @return
     */
    public ArrayList<ReplayStaticChatMsg> fetchReplayChatMsgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 756, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (metaDataApi != null) {
            return metaDataApi.getStaticChatMsgs();
        }
        return new ArrayList();
    }

    /**
     * 获取回放聊天信息列表
     *
     * @return
     */
    public TreeSet<ReplayChatMsg> fetchReplayChatMsgsForUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 757, new Class[0], TreeSet.class);
        if (result.isSupported) {
            return (TreeSet) result.result;
        }

        List<ReplayChatMsg> chatList = ReplayChatMsg.toReplayChatMsgList(fetchReplayChatMsgs());
        // A ReplayChatMsg instance serves as the comparator. TreeSet keeps one entry among
        // messages it compares as equal, so such messages appear only once.
        TreeSet<ReplayChatMsg> treeSet = new TreeSet<>(new ReplayChatMsg());
        treeSet.addAll(chatList);

        return treeSet;
    }

    /**
     * 获取广播消息列表
     *
     * @return
     */
    public ArrayList<ReplayStaticBroadCastMsg> fetchReplayBroadCastMsgs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 754, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        if (metaDataApi != null) {
            return metaDataApi.getStaticBroadCastMsgs();
        }
        return new ArrayList();
    }

    /**
     * 获取广播消息列表
     *
     * @return
     */
    public ArrayList<ReplayBroadCastMsg> fetchReplayBroadCastMsgsForUser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 755, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // Converts the static broadcast list, which is empty while there is no meta-data API.
        return ReplayBroadCastMsg.toReplayBroadCastMsgList(fetchReplayBroadCastMsgs());
    }

    /**
     * 获取回放文档页码动画配置列表
     *
     * @return
     */
    public ArrayList<ReplayStaticPageAnimation> fetchReplayAnimation() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 766, new Class[0], ArrayList.class);
        if (result.isSupported) {
            return (ArrayList) result.result;
        }
        // showDocAnimation caches this list once it is non-empty.
        if (metaDataApi != null) {
            return metaDataApi.getAnimationList();
        }
        return new ArrayList();
    }

    /**
     * 获取初始化元数据
     *
     * @param callback
     */
    public void fireMetaData(final Callback<Response> callback,
                             final AutoCallBack<Response> autoCallBack) {
        if (PatchProxy.proxy(new Object[]{callback, autoCallBack}, this, changeQuickRedirect, false, 750, new Class[]{Callback.class, AutoCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.d(TAG, "fireMetaData");

        if (metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }

        metaDataApi.setRequestCallBack(new ReplayMetaDataApi.RequestCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResult(int dataType, boolean isSuccess) {
                if(PatchProxy.proxy(new Object[]{Integer.valueOf(dataType), Byte.valueOf(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 775, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (!isSuccess) {
                    ELog.e(TAG, "fireMetaData error dataType:" + dataType);
                }
            }

            @Override
            public void onMetaLoadSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 776, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // One of only two places that set FINISHED, which makes showDraws use the full
                // path instead of partial data.
                metaDataState = DataFetchState.FINISHED;
                ELog.i(TAG, "fireMetaData onMetaLoadSuccess...");
                if (latch != null) {
                    latch.countDown();
                }
                Response response = new Response(EventType.DO_META_DATA, true);
                if (callback != null) {
                    callback.onResult(response);
                }
                if (autoCallBack != null) {
                    autoCallBack.onResult(latch, response);
                }
            }
        });
        // Set after registering the listener and before the first acquire call.
        metaDataState = DataFetchState.FETCHING;

        //优先加载文档页数据
        metaDataApi.acquireReplayPages(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 777, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A page success clears the page error flag and then requests draws, which are
                // stored per page.
                if (response.isSuccess) {
                    pageMetaDataError.set(false);
                    pagesReady = true;
                    metaDataApi.acquireReplayDraw();
                } else {
                    pageMetaDataError.set(true);
                    pagesReady = false;
                }
                callback.onResult(response);

            }
        });
        // The other data types start without waiting for pages.
        metaDataApi.acquireReplayAnimation();
        metaDataApi.acquireReplayBroadCasts();
        metaDataApi.acquireReplayChats();
        metaDataApi.acquireReplayQas();
        metaDataApi.acquireReplayPractices();
    }

    /**
     * Index of the last animation reported, or -1 when none has been reported for the current page
     * or session.
     */
    private int animationIndex = -1;

    /**
     * 元数据仍在加载时，获取当前页已下载完成的画笔
     *
     * @param currentPosition
     * @param dataCallBack
     */
    private void fetchUnfinishedDraws(long currentPosition, DataCallBack dataCallBack) {
        if(PatchProxy.proxy(new Object[]{Long.valueOf(currentPosition), dataCallBack}, this, changeQuickRedirect, false, 771, new Class[]{Long.TYPE, DataCallBack.class}, Void.TYPE).isSupported) {
            return;
        }


        ELog.i(TAG, "fetchDrawsWithUnFinished?currentPosition=" + currentPosition + "&callBack");
        // currentPageInfo is set by showDocPages, so no page means there are no draws to select.
        if (currentPageInfo == null) {
            ELog.i(TAG, "showDraws null,currentPageInfo is null");
            return;
        }

        // If the draw file for this page is incomplete, nothing is delivered this tick, and
        // drawDatas stays null so the list is loaded once the file is complete.
        if (metaDataApi != null
                && !metaDataApi.getPageDrawIsDownComplete(
                currentPageInfo.getDocId(), currentPageInfo.getPageNum())) {
            ELog.i(TAG, "fetchDrawsWithUnFinished?msg=current page draw file is not complete&docId=" + currentPageInfo.getDocId() + "&pageNum=" + currentPageInfo.getPageNum());
            return;
        }

        // Loaded once per page and merged with global draws. showDocPages and resetPage set it
        // back to null when the page changes.
        if (drawDatas == null) {
            //获取当前页画笔数据
            drawDatas = this.fetchReplayDrawDatas(currentPageInfo.getDocId(), currentPageInfo.getPageNum());
            //合并全局
            try {
                this.mergeGlobalDraws(drawDatas);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }

        ArrayList<ReplayDrawData> redrawDatas = new ArrayList<>();
        // drawCursor points at the first stroke not yet delivered. Example: times [100,200,300]
        // with cursor 0 at position 250 deliver 100 and 200 and stop at 300, so the cursor becomes
        // 2. At 350, 300 is delivered and the cursor becomes 3.
        if (drawDatas.size() > drawCursor) {
            ListIterator<ReplayDrawData> listIterator = drawDatas.listIterator(drawCursor);
            while (listIterator.hasNext()) {
                ReplayDrawData replayDrawData = listIterator.next();
                if (replayDrawData.getTime() <= currentPosition) {
                    redrawDatas.add(replayDrawData);
                } else {
                    if (listIterator.hasPrevious()) {
                        drawCursor = listIterator.previousIndex();
                    }
                    break;
                }

                //数据量大，提前分批回调
                if (redrawDatas.size() > 3000) {
                    dataCallBack.dataEngineDidFetchDrawDataAtTime(currentPosition, redrawDatas);
                    redrawDatas = new ArrayList<>();
                }

            }
            // Once the last stroke is due, the cursor moves past the end, so later ticks skip the
            // walk until the page or position resets it.
            if (!listIterator.hasNext() && drawDatas.get(drawDatas.size() - 1).getTime() <= currentPosition) {
                drawCursor = drawDatas.size();
            }
        }

        if (redrawDatas.size() > 0) {
            dataCallBack.dataEngineDidFetchDrawDataAtTime(currentPosition, redrawDatas);
        }
    }

    /**
     * 回调当前页到播放时间为止的画笔数据
     *
     * @param currentPosition
     * @param dataCallBack
     */
    public void showDraws(long currentPosition, DataCallBack dataCallBack) {
        if(PatchProxy.proxy(new Object[]{Long.valueOf(currentPosition), dataCallBack}, this, changeQuickRedirect, false, 770, new Class[]{Long.TYPE, DataCallBack.class}, Void.TYPE).isSupported) {
            return;
        }

        // IDLE delivers nothing. FETCHING uses fetchUnfinishedDraws. Only FINISHED reaches the
        // full path below.
        if (metaDataState != DataFetchState.FINISHED) {
            ELog.i(TAG, "showDraws?metaDataState=" + metaDataState);
            if (metaDataState == DataFetchState.FETCHING){
                    ELog.i(TAG, "showDraws?currentPosition=" + currentPosition + "&callBack");
                    try {
                        fetchUnfinishedDraws(currentPosition, dataCallBack);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            return;
        }
        if (currentPageInfo == null) {
            ELog.i(TAG, "showDraws null,currentPageInfo is null");
            return;
        }
        if (drawDatas == null) {
            //获取当前页画笔数据
            drawDatas = this.fetchReplayDrawDatas(currentPageInfo.getDocId(), currentPageInfo.getPageNum());
            //合并全局
            try {
                this.mergeGlobalDraws(drawDatas);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Same cursor walk as in fetchUnfinishedDraws. Strokes with time less than or equal to the
        // position are delivered once each, in list order.
        ArrayList<ReplayDrawData> redrawDatas = new ArrayList<>();
        if (drawDatas.size() > drawCursor) {
            ListIterator<ReplayDrawData> listIterator = drawDatas.listIterator(drawCursor);
            while (listIterator.hasNext()) {
                ReplayDrawData replayDrawData = listIterator.next();
                if (replayDrawData.getTime() <= currentPosition) {
                    redrawDatas.add(replayDrawData);
                } else {
                    if (listIterator.hasPrevious()) {
                        drawCursor = listIterator.previousIndex();
                    }
                    break;
                }

                //数据量大，提前分批回调
                if (redrawDatas.size() > 1000) {
                    dataCallBack.dataEngineDidFetchDrawDataAtTime(currentPosition, redrawDatas);
                    redrawDatas = new ArrayList<>();
                }

            }
            if (!listIterator.hasNext() && drawDatas.get(drawDatas.size() - 1).getTime() <= currentPosition) {
                drawCursor = drawDatas.size();
            }
        }

        if (redrawDatas.size() > 0) {
            dataCallBack.dataEngineDidFetchDrawDataAtTime(currentPosition, redrawDatas);
        }
    }

    public void showDocAnimation(long currentPosition, DataCallBack dataCallBack) {
        if(PatchProxy.proxy(new Object[]{Long.valueOf(currentPosition), dataCallBack}, this, changeQuickRedirect, false, 769, new Class[]{Long.TYPE, DataCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loaded on first use and reused for every later tick once it holds entries.
        if (animations == null || animations.isEmpty()) {
            animations = fetchReplayAnimation();
        }

        // Finds the last animation, searching from animationCursor, whose time is strictly below
        // the position. The scan does not stop early, so the rest of the list is walked on every
        // tick.
        ReplayStaticPageAnimation pageAnimation = null;
        int lastAnimationIndex = animationIndex;
        int currentAnimationIndex = -1;
        ListIterator<ReplayStaticPageAnimation> listIterator = animations.listIterator(animationCursor);
        while (listIterator.hasNext()) {
            ReplayStaticPageAnimation replayStaticPageAnimation = listIterator.next();
            if (currentPosition > replayStaticPageAnimation.getTime()) {
                pageAnimation = replayStaticPageAnimation;
                // indexOf returns the first equal element, so the stored index is that element's
                // position in the list.
                animationIndex = animations.indexOf(pageAnimation);
                currentAnimationIndex = animationIndex;
                // Example: times [10,20,30] at position 25 match 10 and then 20, which leaves
                // animationIndex 1 and animationCursor 1.
                if (listIterator.hasPrevious()) {
                    animationCursor = listIterator.previousIndex();
                }
            }
        }
        if (pageAnimation != null) {
            if (currentPageInfo != null) {
                String docId = currentPageInfo.getDocId();
                int pageNum = currentPageInfo.getPageNum();
                // An animation for another document or page is not reported. Its index is already
                // stored, so it is not reported later either until the index is reset.
                if (!docId.equals(pageAnimation.getDocId())
                        || pageNum != pageAnimation.getPageNum()) {
                    return;
                }
            }
            // Reports only when the matched index differs from the previous tick, so each
            // animation is sent once per page visit.
            if (lastAnimationIndex != currentAnimationIndex) {
                ELog.i(TAG, "showDocAnimation?callBack animation");
                dataCallBack.dataEngineDidFetchAnimationDataAtTime(currentPosition, pageAnimation);
            }

        }
    }

    /**
     * Adds the relevant global strokes to one page's draw list, in place. Example: page [50,80]
     * and global [10,60,90] become [10,50,60,80]. Page [100,120] and global [10,60] become
     * [60,100,120]. If the page's last stroke comes before the first global stroke, nothing is
     * added.
     */
    private void mergeGlobalDraws(List<ReplayDrawData> originDrawDatas) {
        if(PatchProxy.proxy(new Object[]{originDrawDatas}, this, changeQuickRedirect, false, 772, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (needGlobalDraws) {
            //合并
            if (originDrawDatas.size() == 0) return;
            ArrayList<ReplayDrawData> globalList = fetchReplayGlobalList();
            int globalDrawCount = 0;
            boolean hasGlobal = false;
            if (globalList != null && globalList.size() > 0) {
                globalDrawCount = globalList.size();
                hasGlobal = true;
            }
            needGlobalDraws = hasGlobal;

            if (hasGlobal) {
                int lastTime = originDrawDatas.get(originDrawDatas.size() - 1).getTime();
                int firsstTime = globalList.get(0).getTime();
                if (lastTime >= firsstTime) {
                    firsstTime = originDrawDatas.get(0).getTime();
                    int lastGlobalTime = globalList.get(globalDrawCount - 1).getTime();
                    // When every global stroke comes before the page's first stroke, only the
                    // latest global stroke is put at the front.
                    if (firsstTime > lastGlobalTime) {
                        //放全局数据最后的一条
                        originDrawDatas.add(0, globalList.get(globalDrawCount - 1));
                    } else {
                        //截取筛选需要的全局数据
                        try {
                            int time = originDrawDatas.get(originDrawDatas.size() - 1).getTime();
                            for (int i = 0; i < globalList.size(); i++) {
                                ReplayDrawData replayDrawData = globalList.get(i);
                                // Only global strokes earlier than the page's last stroke are
                                // appended. The sort below then puts them in time order.
                                if (replayDrawData.getTime() < time) {
                                    originDrawDatas.add(replayDrawData);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        //数据排序
                        Collections.sort(originDrawDatas, new Comparator<ReplayDrawData>() {
                            @Override
                            public int compare(ReplayDrawData lhs, ReplayDrawData rhs) {
                                PatchProxyResult result = PatchProxy.proxy(new Object[]{lhs, rhs}, this, changeQuickRedirect, false, 782, new Class[]{ReplayDrawData.class, ReplayDrawData.class}, Integer.TYPE);
                                if (result.isSupported) {
                                    return (Integer) result.result;
                                }
                                return lhs.getTime() - rhs.getTime();
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Cached after the first non-empty fetch. animationCursor is the index where the next scan
     * starts.
     */
    private List<ReplayStaticPageAnimation> animations;
    private int animationCursor;
    private List<ReplayDrawData> drawDatas;
    /**
     * Index of the first stroke in drawDatas that has not yet been delivered.
     */
    private int drawCursor;

    /**
     * -1 until the first tick. A smaller position than last time counts as a seek backwards.
     */
    private long lastPlayTime = -1L;

    /**
     * 根据播放时间回调当前文档页
     */
    public void showDocPages(long currentPosition, DataCallBack dataCallBack) {
        if(PatchProxy.proxy(new Object[]{Long.valueOf(currentPosition), dataCallBack}, this, changeQuickRedirect, false, 768, new Class[]{Long.TYPE, DataCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing happens until a page load has succeeded.
        if(!pagesReady) {
            return;
        }
        // On a backward seek, the cursors restart at 0 and the current page is cleared, so the
        // page for the new position is reported again.
        if (lastPlayTime > currentPosition) {
            //回拉重置
            currentPageInfo = null;
            pageCursor = 0;
            animationCursor = 0;
            drawCursor = 0;
        }
        lastPlayTime = currentPosition;

        // Fetched on the first call after pages are ready and reused afterwards.
        if (pages == null) {
            pages = fetchReplayPagesList();
        }
        ReplayStaticPageInfo info = null;
        ListIterator<ReplayStaticPageInfo> listIterator = pages.listIterator(pageCursor);
        while (listIterator.hasNext()) {
            ReplayStaticPageInfo replayStaticPageInfo = listIterator.next();

            // At position 0 the first page from the cursor is chosen and the scan stops. Otherwise
            // the last page whose time is strictly below the position wins. Example: pages
            // [0,5000,9000] at 6000 pick 5000 and move the cursor to 1.
            if (currentPosition == 0 || currentPosition > replayStaticPageInfo.getTime()) {
                if (currentPosition != 0) {
                    info = replayStaticPageInfo;
                    if (listIterator.hasPrevious()) {
                        pageCursor = listIterator.previousIndex();
                    }
                } else {
                    info = replayStaticPageInfo;
                    break;
                }
            }
        }
        if (info != null) {
            // Identity comparison: the same page object is not reported twice in a row.
            if (info == currentPageInfo) {
                return;
            }

            currentPageInfo = info;
            dataCallBack.dataEngineDidFetchPageDataAtTime(currentPosition, currentPageInfo);
            //画笔重置
            animationIndex = -1;
            drawDatas = null;
            drawCursor = 0;
        }
    }

    private ArrayList<ReplayStaticPageInfo> pages;
    private ReplayStaticPageInfo currentPageInfo;
    private int pageCursor;

    /**
     * These methods run on whichever thread calls dataEngineUpdatePlayTime. Draws for one time can
     * arrive in several lists.
     */
    public interface DataCallBack {
        void dataEngineDidFetchPageDataAtTime(long time, ReplayStaticPageInfo pageInfo);

        void dataEngineDidFetchDrawDataAtTime(long time, List<ReplayDrawData> drawData);

        void dataEngineDidFetchAnimationDataAtTime(long time, ReplayStaticPageAnimation animation);
    }

    /**
     * 重置PageInfo
     */
    public void resetPage() {
        // Clears the page and draw state so the next tick reports the page again. pageCursor,
        // animationCursor and lastPlayTime are kept.
        currentPageInfo = null;
        drawDatas = null;
        drawCursor = 0;
    }

    /**
     * 未准备或未登录时回调错误并返回true
     *
     * @param callback
     * @return
     */
    private boolean rejectIfNotReady(Callback<Response> callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 773, new Class[]{Callback.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // callback is called without a null check, so callers must pass a non-null callback. Both
        // checks report type -1 with ErrorCode.NOT_LOGIN.
        if (loginInfo == null) {
            ELog.e(TAG, "doGetMediaInfo error,not call replayPrepare ");
            callback.onResult(new Response(-1,
                    false,
                    ErrorCode.NOT_LOGIN.getCode(),
                    "replay not login"));
            return true;
        }
        // loginResponse is set only by a successful doLogin, or by doFetchLocalMediaInfo when
        // replay.json exists.
        if (loginResponse == null) {
            ELog.e(TAG, "doGetMediaInfo error,not call doLogin ");
            callback.onResult(new Response(-1,
                    false,
                    ErrorCode.NOT_LOGIN.getCode(),
                    "replay not login"));
            return true;
        }
        return false;
    }

    /**
     * 读取replay.json文件
     *
     * @param path
     * @return
     */
    private String readJsonFile(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 746, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns null when the text is empty or any exception is thrown, and the exception is
        // only printed.
        String json = null;
        try {
            Reader fileReader = JsonStream.getFileReader(path);
            com.bokecc.sdk.mobile.live.util.json.JsonTextReader jsonStream = new com.bokecc.sdk.mobile.live.util.json.JsonTextReader(fileReader);
            String jsonStr = jsonStream.readText();
            if (!TextUtils.isEmpty(jsonStr)) {
                json = jsonStr;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Reloads only pages and their draws. This method never sets metaDataState back from FETCHING;
     * only the onMetaLoadSuccess listeners set FINISHED.
     */
    private void firePageData(final Callback<Response> callback) {
        if(PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 751, new Class[]{Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ELog.i(TAG, "firePageData");

        if(metaDataApi == null) {
            ELog.e(TAG, "fireMetaData metaDataApi == null");
            return;
        }
        // A null callback returns before the state changes and before any request is made.
        if (callback == null) return;
        metaDataState = DataFetchState.FETCHING;
        metaDataApi.acquireReplayPages(new Callback<Response>() {
            @Override
            public void onResult(Response response) {
                if(PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 778, new Class[]{Response.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Same handling as the page step in fireMetaData, so a further failure can be
                // retried again through reloadPageData.
                if (response.isSuccess) {
                    pageMetaDataError.set(false);
                    pagesReady = true;
                    metaDataApi.acquireReplayDraw();
                } else {
                    pageMetaDataError.set(true);
                    pagesReady = false;
                }
                if (callback != null) {
                    callback.onResult(response);
                }
            }
        });
    }
}
