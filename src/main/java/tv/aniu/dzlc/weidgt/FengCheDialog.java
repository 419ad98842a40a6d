/*
 * Shows a bottom sheet titled "小风车福利" whose WebView loads the link given at construction and
 * exposes three app bridges to page script. onCreate sets up the window, then applies
 * handleSetting and setWebSettings in that order, so where they disagree, as with zoom, the later
 * call wins. Navigation stays inside the sheet only for pages on the same host as the starting
 * link, and other links go to the system. The close icon, the back key and a tap outside all
 * dismiss it.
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
import android.widget.TextView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.web.webview.WebViewJSInterface;
import tv.aniu.dzlc.web.webview.WebViewPayInterface;
import tv.aniu.dzlc.web.webview.WebViewUserInterface;

public class FengCheDialog extends Dialog {
    Activity activity;
    WebView mWebView;
    private String fcLink;

    /**
     * The context must be an Activity, since it is cast here and later used to start activities
     * and build the bridges; any other Context throws ClassCastException.
     */
    public FengCheDialog(Context context, String fcLink) {
        super(context, R.style.bottom_dialog_bg_style);
        activity = (Activity) context;
        this.fcLink = fcLink;
    }

    /**
     * Null until onCreate runs, where it is set to the bridge registered under the name "app".
     */
    public WebViewJSInterface webViewJSInterface;

    @SuppressLint("SetJavaScriptEnabled")
    private void handleSetting(WebView webView) {
        WebSettings setting = webView.getSettings();
        //保存表单信息
        setting.setSaveFormData(true);
        //支持缩放
        setting.setSupportZoom(true);
        int apiversion = Build.VERSION.SDK_INT;
        // 设置是否显示缩放组件
        setting.setBuiltInZoomControls(true);
        setting.setDisplayZoomControls(false);
        // 缓存
        setting.setAppCacheEnabled(true);
        setting.setCacheMode(WebSettings.LOAD_DEFAULT);
        setting.setLoadWithOverviewMode(true);
        setting.setUseWideViewPort(true);

        // Java script
        setting.setJavaScriptEnabled(true);
        setting.setBlockNetworkImage(false);
        setting.setDomStorageEnabled(true);

        // API 19 and above get NARROW_COLUMNS, older releases NORMAL.
        if (apiversion >= Build.VERSION_CODES.KITKAT) {
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    /**
     * Final settings: zoom is switched off here even though handleSetting switched it on, and the
     * app cache is placed in a private "cache" directory capped at 5 MB.
     */
    private void setWebSettings() {
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true); // 设置允许JS弹窗
        settings.setSupportZoom(false);
        settings.setSupportMultipleWindows(false); // 不支持多窗口
        settings.setDisplayZoomControls(false);// 不显示webview缩放按钮
        settings.setBuiltInZoomControls(false); // 不使用内置缩放控件
        settings.setTextZoom(100); //默认值100
        settings.setAllowFileAccess(true); // 允许访问文件
        settings.setDomStorageEnabled(true); // HTML5特性
        settings.setGeolocationEnabled(true);// 启用定位
        settings.setDefaultTextEncodingName("UTF-8"); // 设置编码
        String cacheDirPath = activity.getDir("cache", Context.MODE_PRIVATE).getAbsolutePath();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(cacheDirPath);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheMaxSize(5 * 1024 * 1024); // 缓存最多可以有多少，5*1024*1024=5M
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 设置web缓存
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源
        settings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        // Remote debugging of page content is on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
    }

    /**
     * Compares hosts only, ignoring case, scheme, path and port; a null link, a null url or a link
     * without a host all give false, so such urls are sent to the system instead.
     */
    private boolean isSameHost(String url) {
        if (fcLink == null || url == null) {
            return false;
        }
        String host = Uri.parse(fcLink).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * Anchors the window to the bottom at full width and content height, using the dialog's show
     * animation style.
     */
    private void setWindowTheme() {
        Window window = this.getWindow();
        //设置显示动画
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.show_dialog_animStyle);
        //设置对话框大小
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pop_anztliving_content);
        setWindowTheme();
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        mWebView = findViewById(R.id.webView);
        TextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("小风车福利");
        findViewById(R.id.tvTitle);

        View viewClose = findViewById(R.id.ivClose);
        viewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        handleSetting(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // For example, a link on the same host with a different path loads in this
                // WebView, while a link to any other host is offered to whatever app handles
                // ACTION_VIEW.
                if (isSameHost(url)) {
                    view.loadUrl(url);
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        // 没有可处理该链接的应用
                    }
                }
                // Returning true in both branches means the WebView never follows a link by
                // itself; every navigation goes through the choice above.
                return true;
            }
        });
        // Clears these three interface names from the WebView before the app's own bridges are
        // registered.
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
        mWebView.removeJavascriptInterface("accessibility");
        setWebSettings();
        // Page script sees these bridges as app_user, app_pay and app; the pay and app bridges
        // also receive this WebView.
        mWebView.addJavascriptInterface(new WebViewUserInterface(activity), "app_user");
        mWebView.addJavascriptInterface(new WebViewPayInterface(activity, mWebView), "app_pay");
        mWebView.addJavascriptInterface(webViewJSInterface = new WebViewJSInterface(activity, mWebView), "app");

        mWebView.requestFocus();
        mWebView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        // Loading comes last, so the client, settings and bridges are all in place for the first
        // page.
        mWebView.loadUrl(fcLink);
    }
}
