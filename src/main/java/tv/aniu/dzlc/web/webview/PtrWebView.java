/*
 * Builds its own WebView inside a pull-to-refresh container, using a simple header as both the
 * header view and a UI handler. The constructor runs init, which applies two rounds of
 * WebSettings, strips system-injected bridges and registers the user, pay and general bridges as
 * app_user, app_pay and app. Where the two settings rounds overlap, the values from setWebSettings
 * win. reloadUrl pairs each reload with a delayed message that calls the timeout listener only if
 * the refresh is still unfinished. close detaches and destroys the WebView and clears session
 * cookies.
 */
package tv.aniu.dzlc.web.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrSimpleView;

/**
 * 带下拉刷新的WebView
 */
public class PtrWebView extends PtrSimpleView implements View.OnTouchListener {
    /**
     * Application context from BaseApp, used for the cache directory, the error layout and cookie
     * sync, while the WebView and the bridges get orgContext instead.
     */
    private Context mContext;
    private WebView mWebView;
    private OnTimeoutListener mOnTimeoutListener;
    private View mErrorView;
    public WebViewJSInterface webViewJSInterface;
    /**
     * The constructor casts the given context to Activity, so creating this view from a
     * non-Activity context throws ClassCastException.
     */
    private Activity orgContext;
    private final int MSG_LOAD_TIME_OUT = 0x90;
    private final int TIME_OUT_MS = 10000; // 设定10s超时

    public PtrWebView(Context context) {
        this(context, null);
    }

    public PtrWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        orgContext = (Activity) context;
        mContext = BaseApp.getInstance();
        init();
    }

    /**
     * Handler(Callback) binds to the looper of the thread constructing the view, and every message
     * it receives goes to handleTimeout.
     */
    private Handler mWeakHandler = new Handler(this::handleTimeout);

    public boolean canGoBack() {
        return mWebView != null && mWebView.canGoBack();
    }

    public interface OnTimeoutListener {
        void onTimeOut();
    }

    /**
     * Ignores msg.what and asks isComplete() from the pull-to-refresh base, so the listener hears
     * of a timeout only while the refresh is unfinished. Returning false hands the message on to
     * Handler's own handleMessage, which is empty.
     */
    private boolean handleTimeout(Message msg) {
        if (!isComplete()) {
            if (mOnTimeoutListener != null) {
                mOnTimeoutListener.onTimeOut();
            }
        }
        return false;
    }

    private void reloadPage() {
        mWebView.reload();
    }

    /**
     * First settings pass. setWebSettings runs after it in init and sets zoom support and built-in
     * zoom controls back to false.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void handleSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);           //是否可以缩放
        webSettings.setBuiltInZoomControls(true);  //显示放大缩小
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);      //自适应屏幕缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false); //加载网络图片
        webSettings.setDomStorageEnabled(true); //启用dom缓存
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up, lets HTTPS pages load some HTTP content, which would otherwise be
            // blocked by default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @SuppressLint("AddJavascriptInterface")
    private void init() {
        // Built on the activity context. The touch listener set next makes onTouch see every touch
        // on the page.
        mWebView = new WebView(orgContext);
        handleSetting(mWebView);
        addView(mWebView);
        mWebView.setOnTouchListener(this);
        PtrSimpleHeader header = new PtrSimpleHeader(getContext());
        setHeaderView(header);
        addPtrUIHandler(header);

        // 移除系统默认注入的JavaScript接口
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");
        setWebSettings();
        // Page script reaches these objects as window.app_user, window.app_pay and window.app, and
        // the last one is also kept in the public webViewJSInterface field.
        mWebView.addJavascriptInterface(new WebViewUserInterface(orgContext), "app_user");
        mWebView.addJavascriptInterface(new WebViewPayInterface(orgContext, mWebView), "app_pay");
        mWebView.addJavascriptInterface(webViewJSInterface = new WebViewJSInterface(orgContext, mWebView), "app");
        setBackgroundResource(R.color.color_D8D8D8_100);
        mWebView.requestFocus();
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_ALWAYS);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
    }

   /**
    * Second settings pass, run after handleSetting. setWebContentsDebuggingEnabled is static and
    * applies to every WebView in the process.
    */
   private void setWebSettings() {
       WebSettings webSetting = mWebView.getSettings();
       webSetting.setJavaScriptEnabled(true);
       webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
       webSetting.setSupportZoom(false);
       webSetting.setSupportMultipleWindows(false);
       webSetting.setDisplayZoomControls(false);
       webSetting.setBuiltInZoomControls(false);
       webSetting.setTextZoom(100);
       webSetting.setAllowFileAccess(true);
       webSetting.setDomStorageEnabled(true);
       webSetting.setGeolocationEnabled(true);
       webSetting.setDefaultTextEncodingName("UTF-8");
       // getDir creates the private directory, named with an "app_" prefix, if it is missing. The
       // cap set below is 1024 * 1024 * 5 = 5,242,880 bytes.
       String appCacheDir = mContext.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath();
       webSetting.setAppCacheEnabled(true);
       webSetting.setAppCachePath(appCacheDir);
       webSetting.setDatabaseEnabled(true);
       webSetting.setAppCacheMaxSize(1024 * 1024 * 5);
       webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
       webSetting.setLoadWithOverviewMode(true);
       webSetting.setUseWideViewPort(true);
       webSetting.setAllowContentAccess(true);
       webSetting.setLoadsImagesAutomatically(true);
       WebView.setWebContentsDebuggingEnabled(false);
   }

    /**
     * Inflates the error layout once and reuses it, then removes every child, the WebView
     * included, so the error view fills the container alone.
     */
    private void showErrorPage() {
        if (mErrorView == null) {
            mErrorView = LayoutInflater.from(mContext).inflate(R.layout.stub_view_error, null);
        }
        removeAllViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mErrorView, params);
    }

    @SuppressWarnings("deprecation")
    public void clearCache(boolean includeDiskFiles) {
        if (mWebView != null) {
            mWebView.clearCache(includeDiskFiles);
        }
    }

    /**
     * The WebView is detached from its parent before destroy() because the platform expects
     * destroy to be called only on a WebView already removed from the view tree.
     */
    public void close() {
        mWebView.setOnTouchListener(null);
        ViewParent parent = mWebView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(mWebView);
        }
        setVisibility(GONE);
        removeAllViews();
        mWebView.clearHistory();
        mWebView.destroy();
        // CookieSyncManager.createInstance must run before getInstance, which otherwise throws
        // IllegalStateException. removeSessionCookie drops cookies that have no expiry.
        CookieSyncManager.createInstance(mContext);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    public String getUrl() {
        if (mWebView != null) {
            return mWebView.getUrl();
        }
        return null;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public void goBack() {
        if (mWebView != null) {
            mWebView.goBack();
        }
    }

    public void loadUrl(String url) {
        if (mWebView != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float moveY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:      //手指按下

                LogUtils.i("down");
                break;

            case MotionEvent.ACTION_MOVE:      //手指移动
                LogUtils.i("move");
                if (moveY > 318) {
                    mWebView.getParent().getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    mWebView.getParent().getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:        //手指离开

                break;

            default:
                break;
        }
        return false;
    }

    /**
     * Posts the reload to the WebView's queue and queues a timeout check 10 s later. No earlier
     * check is cancelled, so after several calls each check that finds the refresh unfinished
     * calls the listener.
     */
    public void reloadUrl() {
        mWebView.post(() -> {
            reloadPage();
        });
        mWeakHandler.sendEmptyMessageDelayed(MSG_LOAD_TIME_OUT, TIME_OUT_MS);
    }

    @SuppressLint("JavascriptInterface")
    public void setJavascriptInterface(Object object, String name) {
        mWebView.addJavascriptInterface(object, name);
    }

    public void setOnTimeoutListener(OnTimeoutListener listener) {
        mOnTimeoutListener = listener;
    }

    /**
     * A null client is ignored, so the current client stays in place.
     */
    public void setWebChromeClient(WebChromeClient client) {
        if (mWebView != null && client != null) {
            mWebView.setWebChromeClient(client);
        }
    }

    public void setWebViewClient(WebViewClient client) {
        if (mWebView != null && client != null) {
            mWebView.setWebViewClient(client);
        }
    }

}
