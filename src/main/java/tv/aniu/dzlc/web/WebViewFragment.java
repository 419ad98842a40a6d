/*
 * Hosts a pull-to-refresh PtrWebView that loads its URL lazily, the first time the fragment is
 * visible. The chrome client moves fullscreen video into a black container on the window's decor
 * view and switches orientation. At full progress it ends the refresh, posts a "hide" event and
 * may tell the page to play. EventBus events and soft-keyboard changes reach the page as
 * JavaScript calls. reload and load timeouts switch the fragment between its normal and error
 * states.
 */
package tv.aniu.dzlc.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.listener.SoftKeyBoardListener;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.web.webview.PtrWebView;

public class WebViewFragment extends BaseFragment implements PtrWebView.OnTimeoutListener {
    protected PtrWebView contentWebView;
    protected String url;
    /**
     * Read from the "refreshable" argument, default false. getInstance does not set it, so
     * pull-to-refresh is off for fragments made there.
     */
    private boolean refreshable;

    public static WebViewFragment getInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebViewFragment pageFragment = new WebViewFragment();
        pageFragment.setArguments(bundle);
        return pageFragment;
    }

    /**
     * customView, fullscreenContainer and customViewCallback are set together by showCustomView
     * and cleared by hideCustomView. A non-null customView means fullscreen video is showing.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    private static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);


    /**
     * Consuming every touch keeps taps from reaching the views under the fullscreen video.
     */
    private class FullscreenContainer extends FrameLayout {
        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(getColor(R.color.color_000000_100));
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouchEvent(MotionEvent event) {
            return true;
        }
    }

    private SoftKeyBoardListener keyBoardListener;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void initView(View view) {
        contentWebView = view.findViewById(R.id.webView);
        contentWebView.setOnTimeoutListener(this);
        contentWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public Bitmap getDefaultVideoPoster() {
                if (null != super.getDefaultVideoPoster()) {
                    return super.getDefaultVideoPoster();
                }
                return BitmapFactory.decodeResource(BaseApp.getInstance().getResources(), R.drawable.transparent_drawable); // 必须是透明的图片，不然会覆盖视频内容。
            }

            @Override
            public View getVideoLoadingProgressView() {
                // An empty full-size frame, so no loading indicator is drawn over the video.
                FrameLayout loadingView = new FrameLayout(getActivity());

                loadingView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return loadingView;
            }

            @Override
            public void onHideCustomView() {
                super.onHideCustomView();
                // Removes the fullscreen container before forcing portrait.
                hideCustomView();
                ((BaseActivity) mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                showCustomView(view, callback);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the pull-to-refresh header is closed. The "hide" bean posted here also
                // reaches this fragment's own subscribers, whose tag checks ignore it.
                // viewWillChange(1) is sent only while the fragment is visible and getNetType
                // returns 1.
                if (newProgress == 100) {
                    contentWebView.refreshComplete();
                    BaseEventBusBean eventBusBean = new BaseEventBusBean();
                    eventBusBean.tag = "hide";
                    EventBus.getDefault().post(eventBusBean);

                    int isWifi = NetworkUtil.getNetType();
                    if (visible && isVisible() && isWifi == 1) {
                        contentWebView.loadUrl("javascript:viewWillChange(1);");
                    }
                }
            }
        });

        contentWebView.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when refreshable is true and the content is
                // scrolled to its top.
                return refreshable && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Goes through reload(), which shows the error state instead of loading when there
                // is no network or no valid url.
                reload();
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Pages with certificate errors are cancelled, not shown; the error is only
                // logged.
                handler.cancel();
                LogUtils.d("onReceivedSslError");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Keeps each navigation in this WebView.
                contentWebView.loadUrl(url);
                return true;
            }
        });


        //启动监听
        keyBoardListener = new SoftKeyBoardListener(getActivity());
        keyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // A keyboard 800 pixels high, for example, runs onKeyBoardStateChanged(1,800).
                // Hiding passes 0 with the reported height.
                contentWebView.loadUrl("javascript:onKeyBoardStateChanged(1," + height + ")");
            }

            @Override
            public void keyBoardHide(int height) {
                contentWebView.loadUrl("javascript:onKeyBoardStateChanged(0," + height + ")");
            }
        });

        // If the fragment is already visible when the view is built, it loads now; otherwise
        // setUserVisibleHint loads it later.
        if (getUserVisibleHint()) {
            lazyLoad();
        }
    }

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The container is added to the decor view with match-parent params, so it covers the
        // whole window, including the WebView.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        fullscreenContainer = new FullscreenContainer(getActivity());
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        customViewCallback = callback;
    }

    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        // Does nothing when no custom view is showing. Otherwise it removes the container and
        // notifies the WebView through the saved callback.
        FrameLayout decor = (FrameLayout) getActivity().getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customViewCallback.onCustomViewHidden();
        customView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments();
        // Without arguments, url stays null, so reload shows the error state.
        if (null == bundle) {
            return;
        }
        url = bundle.getString("url");
        refreshable = getArguments().getBoolean("refreshable", false);
    }

    @Override
    public void onDestroy() {
        // Unsubscribes from EventBus and drops the timeout and keyboard listeners before closing
        // the WebView.
        EventBus.getDefault().unregister(this);
        contentWebView.setOnTimeoutListener(null);
        if (null != keyBoardListener) {
            keyBoardListener.setOnSoftKeyBoardChangeListener(null);
            keyBoardListener = null;
        }
        if (null != contentWebView) {
            contentWebView.close();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(BaseEventBusBean eventBusBean) {
        // Content "start" sends viewWillChange(1) only while the fragment is visible. Any other
        // content sends viewWillChange(0), even when it is hidden.
        if (eventBusBean.tag.equals("play_webview")) {
            if (eventBusBean.content.equals("start")) {
                if (visible && isVisible()) {
                    contentWebView.loadUrl("javascript:viewWillChange(1);");
                }
            } else {
                contentWebView.loadUrl("javascript:viewWillChange(0);");
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // lazyLoad runs each time the fragment becomes visible, but it loads only when nothing is
        // loaded yet, so switching back does not reload.
        if (isVisibleToUser) {
            lazyLoad();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEventBusBean baseEventBusBean) {
        // Receives the same BaseEventBusBean posts as onPlayEvent. Only the "refreshWebView" tag
        // tells the page to refresh its login state.
        if ("refreshWebView".equals(baseEventBusBean.tag)) {
            contentWebView.loadUrl("javascript:loginRefresh('login')");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        String action = bundle.getString("action");
        // A Bundle event whose action is "userUpdated" triggers the same page call.
        if ("userUpdated".equals(action) && contentWebView != null) {
            contentWebView.loadUrl("javascript:loginRefresh('login')");
        }
    }

    private void lazyLoad() {
        // An empty getUrl() means nothing has been loaded into the WebView yet.
        if (null != contentWebView && TextUtils.isEmpty(contentWebView.getUrl())) {
            contentWebView.loadUrl(url);
        }
    }

    @Override
    public void reload() {
        if (null == contentWebView) {
            return;
        }
        // With no network, or a url that URLUtil rejects (null included), the fragment shows the
        // error state and loads nothing.
        if (!NetworkUtil.isNetworkAvailable(true) || !URLUtil.isValidUrl(url)) {
            setCurrentState(mErrorState);
            return;
        }

        contentWebView.loadUrl(url);
        setCurrentState(mNormalState);
    }

    @Override
    public void onTimeOut() {
        // Called by PtrWebView when a load times out.
        setCurrentState(mErrorState);
    }

    /**
     * Only stores the URL. It is loaded by the next reload, or by lazyLoad if nothing has loaded
     * yet.
     */
    public void setUrl(String url) {
        this.url = url;
    }
}
