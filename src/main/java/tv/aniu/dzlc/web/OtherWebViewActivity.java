/*
 * Shows an external page in a WebView, using the URL from the "url" intent extra, with a fixed
 * notice in the header instead of the page title. initView loads the URL and installs the chrome
 * client. handleSetting then applies the settings and a WebViewClient. That client keeps every
 * link inside the same WebView and stretches the view to the full display after each page
 * finishes. JavaScript alerts appear as native dialogs.
 */
package tv.aniu.dzlc.web;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.base.BaseActivity;

public class OtherWebViewActivity extends BaseActivity {
    WebView webView;
    private TextView tvTitle;


    /**
     * Called from initView after the first loadUrl, so these settings and this client apply to a
     * load that was already requested.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void handleSetting(WebView webView) {
        //主要提供对webview的设置
        WebSettings settings = webView.getSettings();
        // 缓存,保存表单数据
        settings.setSaveFormData(true);
        // 支持放大缩小
        settings.setSupportZoom(true);
        //显示放大缩小
        settings.setBuiltInZoomControls(true);
        //隐藏放大缩小按钮
        settings.setDisplayZoomControls(false);
        // 设置缓存
        settings.setAppCacheEnabled(true);
        //使用默认缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //将图片适应屏幕的大小
        settings.setLoadWithOverviewMode(true);
        //支持js代码
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false);
        //将图片自适应
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // NARROW_COLUMNS is used from KitKat on; older versions get NORMAL.
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        //设置加载的图片的大小
        settings.setUseWideViewPort(true);
        //开启DomStorage缓存
        settings.setDomStorageEnabled(true);
        //解决图片不显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // From Lollipop on, compatibility mode lets an HTTPS page load some plain-HTTP content
            // such as images.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        }
        webView.setWebViewClient(new WebViewClient() {

            /*webviewclient 是帮助webview去处理一些界面控件的时间。*/
            @Override
            public void onPageFinished(WebView view, String url) {
                // The cast needs the WebView's parent to be a LinearLayout. The view then gets the
                // full display size in pixels, e.g. 1080 x 2340, whatever space the header takes,
                // and this repeats after every finished page.
                super.onPageFinished(view, url);
                //将WebView调整为屏幕大小
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webView.getLayoutParams();
                WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);
                // 得到屏幕宽度
                int widthAdat = outMetrics.widthPixels;
                // 得到屏幕高度
                int aHeight = outMetrics.heightPixels;
                //设置WebView的大小
                params.width = widthAdat;
                params.height = aHeight;
                webView.setLayoutParams(params);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap
                    favicon) {
                super.onPageStarted(view, url, favicon);
            }


            /*加载失败时回调*/
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }


            // Loading the URL here and returning true keeps every navigation, external links
            // included, inside this WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //加载第三方链接
                webView.loadUrl(url);
                return true;
            }
        });

    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_exteriorwebview;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        webView = findViewById(R.id.webView);
        webView.loadUrl(intent.getStringExtra("url"));
        tvTitle = findViewById(R.id.activity_header_title);
        // Returning false leaves touches to the WebView's normal handling.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            // Uses the platform poster when one exists; otherwise it uses a transparent bitmap, so
            // nothing covers the video frame.
            @Override
            public Bitmap getDefaultVideoPoster() {
                if (null != super.getDefaultVideoPoster()) {
                    return super.getDefaultVideoPoster();
                }
                return BitmapFactory.decodeResource(BaseApp.getInstance().getResources(), R.drawable.transparent_drawable); // 必须是透明的图片，不然会覆盖视频内容。
            }


            /**
             *  点击js里面alert或者是confirm不响应问题，没有父类可以去进行调用忽略即可
             */
            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
                // Both the button and a cancel call result.cancel(), which releases the page's
                // waiting alert call. Touching outside does not dismiss the dialog, and returning
                // true suppresses the default dialog.
                AlertDialog.Builder clickBuilder = new AlertDialog.Builder(activity);
                clickBuilder.setMessage(message);
                clickBuilder.setPositiveButton("确定", (dialog, which) -> {
                    result.cancel();
                    dialog.dismiss();
                });


                clickBuilder.setOnCancelListener(d -> result.cancel());
                Dialog dialog = clickBuilder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                //代表，我们已经处理这个操作了
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page title is ignored; the header always shows this fixed notice.
                tvTitle.setText("正在连接第三方页面，请注意甄别");


            }
        });

        this.handleSetting(webView);

    }
}
