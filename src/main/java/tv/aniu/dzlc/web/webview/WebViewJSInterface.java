/*
 * Bridge object whose tts method can be called from page JavaScript. It reads text aloud with the
 * platform TextToSpeech engine, which is created on first use and kept for later calls.
 */
package tv.aniu.dzlc.web.webview;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/**
 * @Description: 页面注入的JsInterface（名称 "app"）
 */
public class WebViewJSInterface {
    protected Context mContext;
    protected WebView mWebView;
    private TextToSpeech textToSpeech;

    public WebViewJSInterface(Context context, WebView webView) {
        this.mContext = context;
        this.mWebView = webView;
    }

    /**
     * 朗读文字；传空字符串则停止朗读
     */
    @JavascriptInterface
    public void tts(String text) {
        // An empty or null text only stops the current speech; it never creates the engine.
        if (TextUtils.isEmpty(text)) {
            if (textToSpeech != null) {
                textToSpeech.stop();
            }
            return;
        }
        if (textToSpeech == null) {
            // The engine initialises asynchronously, so the first text is spoken from the init
            // callback once status is SUCCESS; the application context is passed to it instead of
            // the page's context.
            textToSpeech = new TextToSpeech(mContext.getApplicationContext(), status -> {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts");
                }
            });
        } else {
            // QUEUE_FLUSH drops anything still being spoken, so each new call replaces the
            // previous text.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts");
        }
    }
}
