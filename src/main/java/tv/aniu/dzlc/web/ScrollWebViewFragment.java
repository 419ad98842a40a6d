/*
 * Fragment that loads one URL, given through arguments or setUrl, in a MyWebView from the
 * wintrader widget package. initView turns on JavaScript, blocks cross-origin access from file
 * URLs and lets media play without a user gesture. It also keeps navigation in the same view and
 * cancels pages with SSL errors, then loads the argument URL if there is one.
 */
package tv.aniu.dzlc.web;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.util.LogUtils;

/**
 * 可滑动的WebViewFragment
 */
public class ScrollWebViewFragment extends BaseFragment {

    protected tv.aniu.dzlc.wintrader.widget.MyWebView contentWebView;
    protected String url;

    /**
     * Only stores the URL in the arguments; loading waits for initView.
     */
    public static ScrollWebViewFragment getInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ScrollWebViewFragment webViewFragment = new ScrollWebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_scroll_webview;
    }

    @Override
    protected void initView(View view) {
        contentWebView = view.findViewById(R.id.webView);
        contentWebView.getSettings().setJavaScriptEnabled(true);
        contentWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        contentWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        contentWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        contentWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contentWebView.setScrollContainer(false);


        contentWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling refuses the page with the certificate error; the failure is only
                // logged.
                handler.cancel();
                LogUtils.d("onReceivedSslError");
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

                LogUtils.d("onReceivedError");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                contentWebView.loadUrl(url);
                return true;
            }
        });

        Bundle bundle = getArguments();
        // A fragment created without arguments shows nothing until setUrl is called.
        if (null == bundle) {
            return;
        }
        url = bundle.getString("url");
        contentWebView.loadUrl(url);

    }

    /**
     * Loads at once, so it may be called only after initView has set contentWebView.
     */
    public void setUrl(String url){
        this.url = url;
        contentWebView.loadUrl(url);
    }

}
