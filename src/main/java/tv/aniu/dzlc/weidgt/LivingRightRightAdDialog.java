/*
 * A bottom-sheet dialog that shows an ad page in a WebView with JavaScript enabled and three app
 * bridge objects. onCreate sets up the window and applies handleSetting and then setWebSettings.
 * It installs a client that keeps same-host links inside the dialog and sends other links to an
 * external app. Finally it loads the URL tagged with fromDialog=1.
 */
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
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.web.webview.DialogWebViewJSInterface;
import tv.aniu.dzlc.web.webview.WebViewPayInterface;
import tv.aniu.dzlc.web.webview.WebViewUserInterface;

public class LivingRightRightAdDialog extends Dialog {
    WebView mWebView;
    String adUrl;
    Activity activity;

    public LivingRightRightAdDialog(Context context, String adUrl) {
        super(context, R.style.bottom_dialog_bg_style);
        // The context must be an Activity. It is used for startActivity, the cache directory, the
        // debug flag and the JS bridges.
        this.activity = (Activity) context;
        this.adUrl = adUrl;
    }

    /**
     * First pass of settings. setWebSettings runs later and overrides the overlapping values, so
     * zoom ends up disabled even though this method enables it.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void handleSetting(WebView webView) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setSaveFormData(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        //开启自动加载图片功能
        webSettings.setBlockNetworkImage(false);
        webSettings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    //WebView网页设置
    @SuppressLint("SetJavaScriptEnabled")
    private void setWebSettings() {
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置可以在js中 执行 window.open方法
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //webview是否可缩放
        webSettings.setSupportZoom(false);
        //webview是否支持多个窗体
        webSettings.setSupportMultipleWindows(false);
        //设置内置的缩放控件
        webSettings.setBuiltInZoomControls(false);
        //是否显示内置缩放控件
        webSettings.setDisplayZoomControls(false);
        //设置文字缩放百分比
        webSettings.setTextZoom(100);
        //设置允许访问文件数据
        webSettings.setAllowFileAccess(true);
        //设置是否支持HTML5 LocalStorage
        webSettings.setDomStorageEnabled(true);
        //设置允许访问地理位置
        webSettings.setGeolocationEnabled(true);
        //设置字符集编码
        webSettings.setDefaultTextEncodingName("UTF-8");

        // Private app directory named cache, which backs the AppCache path below.
        String dir = activity.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath();
        //启动应用缓存
        webSettings.setAppCacheEnabled(true);
        //设置AppCache缓存文件存放的路径
        webSettings.setAppCachePath(dir);
        //设置DataBase存储功能
        webSettings.setDatabaseEnabled(true);

        // 5 * 1024 * 1024 = 5,242,880 bytes, a 5 MiB cap.
        webSettings.setAppCacheMaxSize(5 * 1024 * 1024);
        //设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //是否自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //支持viewport
        webSettings.setUseWideViewPort(true);

        //设置允许访问内容提供者
        webSettings.setAllowContentAccess(true);
        //设置自动加载图片
        webSettings.setLoadsImagesAutomatically(true);
        //调试包开启远程调试功能，从而在chrome浏览器中调试查看H5
        WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Places the dialog at the bottom at full width, with its height wrapping the content and the
     * dialog animation style applied.
     */
    private void setWindowTheme() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);  //dialog显示在底部
        window.setWindowAnimations(R.style.show_dialog_animStyle);  //添加动画
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.layout_living_right_ad);
        setWindowTheme();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        mWebView = findViewById(R.id.webView);
        //设置WebView的相关信息
        handleSetting(mWebView);
        //设置WebView Client
        mWebView.setWebViewClient(new WebViewClient() {
            // A link whose host equals the ad URL's host, compared case-insensitively, loads in
            // this WebView. Any other link, including a URL with no host, opens through
            // ACTION_VIEW and is silently dropped if no app handles it. Returning true means the
            // WebView never loads a link on its own.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //同一站点在WebView内跳转，其他站点交给外部浏览器
                String host = Uri.parse(url).getHost();
                // By this point adUrl already carries the fromDialog query, which does not change
                // its host.
                if (host != null && host.equalsIgnoreCase(Uri.parse(adUrl).getHost())) {
                    view.loadUrl(url);
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                return true;
            }
        });
        // Drops the searchBoxJavaBridge_ name so that it is not exposed to page scripts.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        //下面两句是关闭辅助功能相关的JS接口
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");
        //WebView网页设置
        setWebSettings();

        //为JS注入对象，确定接口名
        mWebView.addJavascriptInterface(new WebViewUserInterface(activity), "app_user");
        //为JS注入对象，确定接口名
        mWebView.addJavascriptInterface(new WebViewPayInterface(activity, mWebView), "app_pay");
        // Pages reach these objects as window.app_user, window.app_pay and window.app. The last
        // one is also given this dialog.
        mWebView.addJavascriptInterface(new DialogWebViewJSInterface(this, activity, mWebView), "app");
        //使上述WebView能够获取焦点
        mWebView.requestFocus();
        mWebView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Adds the flag as a new query parameter: page?id=3 becomes page?id=3&fromDialog=1, and
        // page becomes page?fromDialog=1. The rewritten URL is also kept in adUrl.
        adUrl = adUrl.contains("?")?(adUrl+"&fromDialog=1"):(adUrl+"?fromDialog=1");
        mWebView.loadUrl(adUrl);
    }
}
