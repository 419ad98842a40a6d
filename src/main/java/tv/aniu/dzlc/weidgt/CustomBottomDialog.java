package tv.aniu.dzlc.weidgt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.web.webview.WebViewJSInterface;
import tv.aniu.dzlc.web.webview.WebViewPayInterface;
import tv.aniu.dzlc.web.webview.WebViewUserInterface;

/**
 * Bottom-sheet dialog that shows a title taken from a navigation bean above a WebView that loads
 * the bean's URL. onCreate sets the window and close button, applies two groups of WebView
 * settings in order, removes three named JavaScript interfaces, then exposes user, pay and general
 * bridges to the page before loading it. MyWebViewClient keeps links on the bean URL's host inside
 * the WebView and sends others to external apps. When a stylesheet or script fails to load, it
 * clears caches and reloads the page once.
 */
public class CustomBottomDialog extends Dialog {

    Activity activity;
    WebView mWebView;
     /**
      * Public handle to the general JS bridge; it stays null until onCreate has run.
      */
     public  WebViewJSInterface  webViewJSInterface;
    HomeTopDataBean.DataBean.NaviBean bean;

    public CustomBottomDialog(Context context, HomeTopDataBean.DataBean.NaviBean bean) {
        super(context, R.style.bottom_dialog_bg_style);
        // The context is cast to Activity, so callers must pass an Activity or construction fails
        // with ClassCastException.
        this.activity = (Activity)context;
        this.bean = bean;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void handleSetting(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setSaveFormData(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAppCacheEnabled(true);
        // NARROW_COLUMNS is used from KitKat on and NORMAL below it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }else{
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        //设置缓存模式
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);

        // 开启 JavaScript 支持
        webSetting.setJavaScriptEnabled(true);

        webSetting.setBlockNetworkImage(false);
        webSetting.setDomStorageEnabled(true);
        // Compatibility mode lets an HTTPS page load some HTTP content; this setting is available
        // only from Lollipop.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSettings(){
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false); // 设置WebView是否支持缩放
        settings.setSupportMultipleWindows(false); // 设置WebView是否支持多窗口
        settings.setDisplayZoomControls(false);// 是否显示缩放按钮
        settings.setBuiltInZoomControls(false); // 设置是否使用内置的缩放机制
        settings.setTextZoom(100);
        //设置是否允许访问文件数据
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        String cacheDirPath = activity.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(cacheDirPath);
        settings.setDatabaseEnabled(true);
        // App cache capped at 5 MB, i.e. 1024*1024*5 = 5,242,880 bytes.
        settings.setAppCacheMaxSize(1024*1024*5);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setLoadWithOverviewMode(true);//设置网页自适应屏幕大小
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true);
        settings.setLoadsImagesAutomatically(true);
        // Remote debugging of the page is switched on only when the app carries the debuggable
        // flag.
        WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    private void setWindowTheme() {
        Window window=getWindow();
        //设置显示的位置
        window.setGravity(Gravity.BOTTOM);
        //设置显示动画
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        // Full width and content height, which together with BOTTOM gravity gives a bottom sheet.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pop_anztliving_content);
        setWindowTheme();

        //设置点击空白处关闭
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mWebView = (WebView)findViewById(R.id.webView);
        ((TextView)findViewById(R.id.tvTitle)).setText(bean.getNavigationName());

        findViewById(R.id.tvTitle);
        findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Order matters: handleSetting first, then the client, the interface removals,
        // setWebSettings and the bridges, all before loadUrl.
        handleSetting(mWebView);
        //设置Web视图
        mWebView.setWebViewClient(new CustomBottomDialog.MyWebViewClient());

        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");

        setWebSettings();

        // The page can call these objects through the names app_user, app_pay and app.
        mWebView.addJavascriptInterface(new WebViewUserInterface(activity), "app_user");
        mWebView.addJavascriptInterface(new WebViewPayInterface(activity, mWebView), "app_pay");
        mWebView.addJavascriptInterface(webViewJSInterface = new WebViewJSInterface(activity, mWebView), "app");

        mWebView.requestFocus();
        mWebView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        mWebView.loadUrl(bean.getUrl());
        String url = bean.getUrl();
    }


    /**
     * Handles navigation and recovers from failed stylesheet and script loads. needReload and
     * lastErrorName persist for the life of the dialog.
     */
    private class MyWebViewClient extends WebViewClient {

        private boolean needReload = false;
        private String lastErrorName = "";


        @Override
        public void onPageFinished(WebView webView, String url) {
            String message = "VVVVVVVVVVV--onPageFinished--" + url;
            // Reloads at most once for each recorded failure, since the flag is cleared right
            // away.
            if(needReload) {
                mWebView.reload();
                needReload = false;
            }
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            String url = request.getUrl().toString();

            if(url.endsWith(".css") || url.endsWith(".js")) {
                // The base name is the file name up to its first dot; for example,
                // .../static/app.min.js gives app.min.js and then app.
                String fileName = url.substring(url.lastIndexOf("/") + 1);
                String name = fileName.substring(0, fileName.indexOf("."));

                // A non-200 failure for a different base name wipes the WebView cache, the private
                // cache dir and ROOT_PATH, then flags a reload. Repeated failures for the same
                // name are skipped, which keeps this from looping.
                if((url.endsWith(".css") || url.endsWith(".js")) && !lastErrorName.equals(name) && errorResponse.getStatusCode() != 200){
                    mWebView.clearCache(true);
                    String path = activity.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath();
                    FileUtil.clearFile(path);
                    FileUtil.clearFile(BaseConstant.ROOT_PATH);

                    lastErrorName = name;
                    needReload = true;
                }
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String host = Uri.parse(url).getHost();
            // Only URLs on the same host as the bean URL stay in this WebView. A URL with no host,
            // or any other host, goes to an ACTION_VIEW intent.
            if (host != null && host.equals(Uri.parse(bean.getUrl()).getHost())) {
                view.loadUrl(url);
            } else {
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no app can open this link
                }
            }
            // True is always returned because loading was already handled above, either by loadUrl
            // or by the intent.
            return true;
        }
    }

}
