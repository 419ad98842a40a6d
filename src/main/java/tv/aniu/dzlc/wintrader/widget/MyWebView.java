/*
 * A WebView configured for in-app pages. Each constructor calls init, which enables JavaScript,
 * DOM storage, file access and an app cache, registers two JavaScript bridge objects, and installs
 * a page client and a download listener. The page client routes non-web links to other activities
 * and cancels loads on SSL errors. It shows a bundled error page when the host can't be resolved.
 * When a stylesheet or script fails, it clears the caches and reloads the page once after the load
 * finishes. close tears the view down and drops session cookies.
 */
package tv.aniu.dzlc.wintrader.widget;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ZoomButtonsController;

import java.lang.reflect.Method;

import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.web.webview.WebViewJSInterface;
import tv.aniu.dzlc.web.webview.WebViewUserInterface;

public class MyWebView extends WebView {

    /**
     * Kept so the inner classes can start activities and resolve private directories.
     */
    private Context context;

    public MyWebView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void setWebViewSetting() {
        setDrawingCacheEnabled(true);
        setFocusableInTouchMode(true);
        setAnimationCacheEnabled(true);

        WebSettings webSetting = this.getSettings();
        // 设置支持JavaScript
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setSupportMultipleWindows(true);

        getSettings().setDisplayZoomControls(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setDomStorageEnabled(true);

        // 设置是否支持页面缩放
        webSetting.setSupportZoom(true);//启用或禁用WebView拥有缩放支持
        // The private app directory "netCache" holds the HTML5 app cache.
        String cacheDirPath = context.getDir("netCache", Context.MODE_PRIVATE).getAbsolutePath();
        //启用或禁用的HTML5 /的应用程序缓存API，这是可用于网页离线浏览
        webSetting.setAppCacheEnabled(true);
        //设置缓存路径及最大尺寸
        webSetting.setAppCachePath(cacheDirPath);
        // The cap is 5 MB (1024 * 1024 * 5 bytes).
        webSetting.setAppCacheMaxSize(1024 * 1024 * 5);
        //设置缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        // ＪＳ接口
        webViewJSInterface = new WebViewJSInterface(getContext(), this);
        // Pages reach this object as window.app, and the WebViewUserInterface below as
        // window.app_user.
        this.addJavascriptInterface(webViewJSInterface, "app");
        // 用户接口
        this.addJavascriptInterface(new WebViewUserInterface(getContext()), "app_user");
    }

    /**
     * Assigned inside setWebViewSetting, so it stays null until init has run.
     */
    public WebViewJSInterface webViewJSInterface;

    /**
     * Removes child views, hides and destroys the WebView, then clears session cookies; once
     * destroy has run, the WebView API allows no further calls on this instance.
     */
    public void close() {
        removeAllViews();
        getSettings().setBuiltInZoomControls(true);
        setVisibility(View.GONE);
        destroy();

        //cookie
        CookieSyncManager.createInstance(context);
        // getInstance works here because createInstance has run just before it.
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
    }

    /**
     * Called from every constructor. The settings and bridges come first, then the page client and
     * the download listener.
     */
    public void init() {
        //设置页面样式
        setWebViewSetting();
        setWebViewClient(new PageWebViewClient());
        //设置需要下载文件时的监听
        setDownloadListener(new ExternalDownloadListener());
    }

    /**
     * 隐藏放大，缩小按钮
     */
    public void setZoomControlHide(View view) {
        // Looks up the hidden getZoomButtonsController method by reflection and hides the
        // controller it returns; any failure, such as the method being absent, is only printed.
        try {
            Class classType = Class.forName("android.webkit.WebView");
            Method method = classType.getMethod("getZoomButtonsController");
            ZoomButtonsController controller = (ZoomButtonsController) method.invoke(this);
            controller.setVisible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自定义的WebViewClient,用于处理页面跳转和页面加载
     */
    private class PageWebViewClient extends WebViewClient {

        // 处理加载错误的回调
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Only a DNS lookup failure swaps in the bundled error page; other error codes are
            // left to the WebView.
            if (errorCode == ERROR_HOST_LOOKUP) {
                view.loadUrl("file:///android_asset/www/error/error.html");
            }

        }

        /**
         * Set when a failed script or stylesheet has cleared the caches; onPageFinished consumes
         * it to reload exactly once.
         */
        private boolean needReload = false;
        /**
         * Base name of the last resource that triggered a cache clear; a repeat failure of the
         * same name does nothing, which stops reload loops.
         */
        private String lastResourceName = "";

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            String log = "VVVVVVVVVVV--onReceivedHttpError-getUrl-";
            log += request.getUrl().toString();
            String reqUrl = request.getUrl().toString();
            //css并且无缓存，重新加载，而且只重复一次
            if (reqUrl.endsWith(".css") || reqUrl.endsWith(".js")) {
                // For example ".../static/app.min.js" gives rscName "app.min.js" and name2Judge
                // "app", cut at the first dot.
                String rscName = reqUrl.substring(reqUrl.lastIndexOf("/") + 1);
                String name2Judge = rscName.substring(0, rscName.indexOf("."));
                if ((reqUrl.endsWith(".css") || reqUrl.endsWith(".js"))
                        && !lastResourceName.equals(name2Judge)
                        && errorResponse.getStatusCode() != 200
                        ) {
                    //清除缓存
                    view.clearCache(true);
                    //清除文件缓存
                    FileUtil.clearFile(context.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath());
                    // Besides the WebView cache, this wipes the private "cache" directory and
                    // BaseConstant.ROOT_PATH through FileUtil.
                    FileUtil.clearFile(BaseConstant.ROOT_PATH);
                    //更改状态，避免循环
                    lastResourceName = name2Judge;
                    needReload = true;
                }
            }
        }

        //当WebView得到一个SSL证书错误时调用此方法，取消加载。
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancels the load on any certificate error, and no error page is shown.
            handler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load the URL itself. Every other path returns true,
            // so mailto, tel, ref, unknown schemes and scheme-less URLs are never loaded in this
            // view.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (scheme != null)
                switch (scheme) {
                    case "http":
                    case "https":
                        return false;
                    case "mailto":
                    case "tel":
                        // mailto and tel go to whichever app handles ACTION_VIEW; when no app
                        // does, the exception is printed and nothing opens.
                        Intent telIntent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            context.startActivity(telIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "ref":
                        String _refStr = url.replaceFirst("ref://", "http://");
                        IntentUtil.openActivity(context, _refStr);
                        break;
                }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            String log = "VVVVVVVVVVV--onPageFinished--" + url;
            // Runs when the load that hit the failed resource finishes; it reloads once and clears
            // the flag.
            if (needReload){
                reload();
                needReload = false;
            }
        }
    }

    /**
     * 资源文件下载监听类
     */
    private class ExternalDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in the app; the URL goes to an ACTION_VIEW intent for
            // another app.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }

    private String setURLParams(String url) {
        return url;
    }
}
