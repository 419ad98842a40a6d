/*
 * Extends the page's JavaScript bridge with closeDialog, which lets script in the WebView dismiss
 * the Dialog given at construction.
 */
package tv.aniu.dzlc.web.webview;

import android.app.Dialog;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * @Description: 页面注入的JsInterface在此
 */

public class DialogWebViewJSInterface extends WebViewJSInterface {

    private Dialog mDialog;

    public DialogWebViewJSInterface(Dialog dialog, Context context, WebView webView) {
        super(context, webView);
        this.mDialog = dialog;
    }

    /**
     * Called from page script through the WebView's JavaScript bridge, which runs on a background
     * thread rather than the UI thread.
     */
    @JavascriptInterface
    public void closeDialog() {
        this.mDialog.dismiss();
    }
}
