/*
 * Shows a web page inside a pull-to-refresh PtrWebView and dresses the screen from intent extras:
 * the header buttons, the status bar and header colours, screenshot handling, and the share and
 * comment bar. beforeViews takes the URL from the intent data and registers EventBus and a
 * broadcast receiver. initView wires the chrome client (fullscreen video, alerts, title, progress)
 * and the page client (loading dialog, cache reset on failed css/js, non-web schemes). It then
 * loads the URL and applies the extras through initBundleData and initStyle. Native events reach
 * the page as javascript: URLs, for example keyboard state, login refresh, viewWillChange,
 * addTopic and userDidTakeScreenshot. onDestroy undoes the listeners and registrations made
 * earlier.
 */
package tv.aniu.dzlc.web;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.bean.ProductFlowBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.BaseConstant;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.base.BaseDialog;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.helper.PreferenceHelp;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.listener.RequestPermissionResultListener;
import tv.aniu.dzlc.common.listener.SoftKeyBoardListener;
import tv.aniu.dzlc.common.screenshot.ScreenShotListenManager;
import tv.aniu.dzlc.common.share.ShareActivity;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.FileUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.LogUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.ParseUtil;
import tv.aniu.dzlc.common.util.PermissionUtils;
import tv.aniu.dzlc.common.widget.pop.NewShareDialog;
import tv.aniu.dzlc.common.widget.pop.ShareDialog;
import tv.aniu.dzlc.common.widget.ptrlib.PtrDefaultHandler;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;
import tv.aniu.dzlc.web.webview.PtrWebView;
import tv.aniu.dzlc.weidgt.ProductFlowDialog;

/**
 * Implements PtrWebView.OnTimeoutListener so the web view can switch the activity to its error
 * state through onTimeOut.
 */
public class WebViewActivity extends BaseActivity implements PtrWebView.OnTimeoutListener {
  /**
   * Match-parent params used twice in showCustomView: once for the video view inside the
   * fullscreen container, and once for the container inside the decor view.
   */
  protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  /**
   * onActivityResult checks for this request code; with RESULT_OK it passes the "posts" extra to
   * the page's addTopic function.
   */
  public static final int POST_REQ_CODE = 1023;
  protected PtrWebView jsjumpWebView;

  /**
   * Is non-null only while a custom view is shown; showCustomView and hideCustomView use it as
   * their guard.
   */
  private FrameLayout fullscreenContainer;
  private WebChromeClient.CustomViewCallback customViewCallback;

  /**
   * Set in beforeViews from the intent data. It is compared with the pageUrl of page_refresh and
   * page_close broadcasts, scanned for an id when a screenshot is uploaded, and may be replaced in
   * onEvent(Bundle).
   */
  private String currentUrl;
  private TextView tvTitle;
  private View headerLayout, statusBarView;
  /**
   * Holds the launch intent's extras; when it is null, initBundleData hides the header and the
   * bottom bar and skips all extra parsing.
   */
  private Bundle bundle;
  /**
   * btnMsg is assigned only when a head entry is named "msg". The "new _msg" broadcast sets the
   * dot icon on it and onResume restores the plain icon.
   */
  private ImageView btnRight1, btnRight2, btnMsg;
  private SoftKeyBoardListener keyBoardListener;
  private String beforeUrl;
  private MsgBroadcastReceiver msgBroadcastRecevier;
  private View bottomLayout;
  private View tvShare;
  private TextView tvCommentCount;

  private String contentid;
  private String tabname;

  private String shareTitle;
  private String shareDescription;
  private String shareUrl;
  private String shareWbUrl;

  /**
   * Built from stockComment or from commentableinfo; when both are present, commentableinfo is
   * parsed later and its bundle replaces the first one.
   */
  private Bundle dataBundle;
  /**
   * Becomes true only when navicontentcolor is "black"; it selects the _black variants of the
   * header icons.
   */
  private boolean isDarkTheme;
  /**
   * Comes from the "pullrefresh" extra; while it is false, checkCanDoRefresh never lets a pull
   * start.
   */
  private boolean refreshable;

  /**
   * Holds the listener from the latest saveImage event. Both the PermissionUtils callbacks and
   * onRequestPermissionsResult with code 257 report to it.
   */
  private RequestPermissionResultListener permissionResultListener;

  /**
   * Created only when screenshot == 1 on releases before M; onPause and onResume stop and start
   * it.
   */
  private ScreenShotListenManager screenShotListenManager;

  private String imageUrl;

  /**
   * Defaults to 1 and is replaced only by the articleIdShareInfo extra; the article share button
   * passes it to NewShareDialog.
   */
  private int shareType = 1;

  /**
   * Sends every message to handleHandlerMessage; a false return also lets Handler.handleMessage
   * run.
   */
  private Handler handler = new Handler(msg -> handleHandlerMessage(msg));

  /**
   * The incoming URL may contain this placeholder; beforeViews replaces it with
   * AppConstant.DZ_VERSION.
   */
  private static final String VERSION_2 = "{version}";

  @Override
  protected void beforeViews() {
    needInitWindow = true;
    // initView registers too, so both places check first, because EventBus rejects a second
    // registration of the same subscriber.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    registerReceiver();
    Intent intent = getIntent();
    bundle = intent.getExtras();
    Uri uri = intent.getData();
    if (uri != null) {
      String scheme = uri.getScheme();
      if (BaseApp.Config.APPLABEL.equals(scheme)) {
        String path = "";
        int index = uri.toString().indexOf("path=");
        if (index > -1) {
          path = uri.toString().substring(index + 5);
          currentUrl = path.replace(VERSION_2, AppConstant.DZ_VERSION).trim();
        }
      } else if ("http".equals(scheme) || "https".equals(scheme)) {
        currentUrl = uri.toString().replace(VERSION_2, AppConstant.DZ_VERSION).trim();
      }
    }
  }

  @Override
  protected int getContentViewResourceId() {
    return R.layout.activity_webview;
  }

  @Override
  protected void initView() {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    tvTitle = findViewById(R.id.activity_header_title);
    headerLayout = findViewById(R.id.layout_activity_header);
    // The header starts hidden. onPageFinished shows it for URLs that containHtml rejects, and
    // initStyle shows it when navihidden is false.
    headerLayout.setVisibility(View.GONE);
    statusBarView = findViewById(R.id.status_bar_place_holder);
    jsjumpWebView = findViewById(R.id.webView);
    jsjumpWebView.setOnTimeoutListener(this);
    jsjumpWebView.setWebChromeClient(new WebChromeClient() {

      @Override
      public Bitmap getDefaultVideoPoster() {
        // When the WebView has no poster of its own, a transparent drawable is returned in its
        // place.
        return super.getDefaultVideoPoster() == null ? BitmapFactory
            .decodeResource(BaseApp.getInstance().getResources(),
                R.drawable.transparent_drawable) : super
            .getDefaultVideoPoster();
      }

      // Mirrors onShowCustomView: it removes the fullscreen container and returns the screen to
      // portrait.
      @Override
      public void onHideCustomView() {
        super.onHideCustomView();
        hideCustomView();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }

      @Override
      public boolean onJsAlert(android.webkit.WebView view,
                               String url, String message, JsResult result) {
        // Shows the JS alert as a native dialog that ignores outside touches, so the page waits
        // for the button. The button cancels the JsResult. Returning true tells the WebView that
        // the alert is handled.
        AlertDialog.Builder b = new AlertDialog.Builder(
            WebViewActivity.this);
        b.setMessage(message);
        b.setPositiveButton("确定",
            (dialog, which) -> {
              result.cancel();
              dialog.dismiss();
            });
        Dialog dialog = b.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
      }

      @Override
      public void onProgressChanged(android.webkit.WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // A full 100 progress ends the pull-to-refresh indicator started by onRefreshBegin or
        // reloadUrl.
        if (progress == 100) {
          jsjumpWebView.refreshComplete();
        }
      }

      @Override
      public void onReceivedTitle(final android.webkit.WebView view,
                                  String title) {
        // The page title fills the header text even while the header is hidden, so the title is
        // current once the header appears.
        tvTitle.setText(title);
      }

      @Override
      public void onShowCustomView(View view,
                                   CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        showCustomView(view, callback);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }

    });

    jsjumpWebView.setPtrHandler(new PtrDefaultHandler() {

      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        jsjumpWebView.reloadUrl();
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                       android.view.View content,
                                       View header) {
        // When refreshable is set, a pull starts only if PtrDefaultHandler finds the content
        // scrolled to its top.
        return refreshable ? PtrDefaultHandler
            .checkContentCanBePulledDown(frame, content, header) : false;
      }

    });

    // The four fields below belong to this client instance and carry state between its callbacks
    // across page loads.
    jsjumpWebView.setWebViewClient(new WebViewClient() {
      private String lastUrl = "";//最后请求的地址

      private boolean allowLoad = true;//是否允许WebView加载请求
      private boolean needReload = false;//css或js加载出错后是否需要重新加载
      private String lastErrorName = "";//例如检测到某个页面的css文件错误，记录的就是该错误css文件的名称标识

      @Override
      public void onPageFinished(WebView view, String url) {
        // Closes the loading dialog that onPageStarted opened for the same load.
        closeLoadingDialog();
        String log = "VVVVVVVVVVV--onPageFinished--" + url;
        // needReload is set by onReceivedHttpError after a failed css or js file. The page is
        // reloaded once after it finishes, and the flag is cleared so the next finish takes the
        // normal branch.
        if (needReload) {
          reload();
          needReload = false;
        } else {
          if (!containHtml(url)) {
            headerLayout.setVisibility(View.VISIBLE);
          }
          // If a URL finishes that differs from the last non-empty URL seen in
          // shouldOverrideUrlLoading, allowLoad keeps its previous value.
          if (!TextUtils.isEmpty(lastUrl) && !lastUrl.equals(url)) {
            return;
          }
          // allowLoad is true only for the listed prefixes and fragments. shouldOverrideUrlLoading
          // reads it for non-web URLs that no installed app opened.
          if (url.startsWith("https://api.mediaone.example/") || url.startsWith("http://192.168.120.98") || url.startsWith("https://app.mediatwo.example/") || url.startsWith("https://portal.mediaone.example/") || url.contains("yongjinbao.com") || url.contains("alipay") || url.contains("wx.tenpay") || url.contains("https://mcli") || url.contains("weixin")) {
            allowLoad = true;
          } else {
            allowLoad = false;
          }
        }
      }

      @Override
      public void onPageStarted(android.webkit.WebView view, String url,
                                android.graphics.Bitmap favicon) {
        String log = "VVVVVVVVVVV--onPageStarted--" + url;
        // Every page start opens the loading dialog; onPageFinished closes it.
        loadingDialog();
        super.onPageStarted(view, url, favicon);
      }

      @Override
      public void onReceivedError(android.webkit.WebView view, int errorCode,
                                  String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        LogUtils.e("onReceivedError------");
      }

      @Override
      public void onReceivedHttpError(android.webkit.WebView view, WebResourceRequest request, WebResourceResponse response) {
        super.onReceivedHttpError(view, request, response);
        String log = "VVVVVVVVVVV--onReceivedHttpError-getUrl-" + request.getUrl().toString();
        String requestUrl = request.getUrl().toString();
        if ((requestUrl.endsWith(".css") || requestUrl.endsWith(".js"))) {
          String fileName = requestUrl.substring(requestUrl.lastIndexOf("/") + 1);
          String fileNameTag = fileName.substring(0, fileName.indexOf("."));
          // A repeat failure with the same tag is skipped, so a given file causes at most one
          // cache reset and reload in a row. If app.css fails twice, the second failure is
          // ignored; a new tag such as "vendor" triggers a reset again.
          if ((requestUrl.endsWith(".css") || requestUrl.endsWith(".js")) && !lastErrorName.equals(fileNameTag) && response.getStatusCode() != 200) {
            //css或js加载失败时清除WebView缓存，页面加载完成后重新加载
            jsjumpWebView.clearCache(true);
            // Besides the WebView cache, this empties the app-private "cache" directory and
            // BaseConstant.ROOT_PATH before the reload.
            FileUtil.clearFile(WebViewActivity.this.getDir("cache", MODE_PRIVATE).getAbsolutePath());
            FileUtil.clearFile(BaseConstant.ROOT_PATH);
            lastErrorName = fileNameTag;
            needReload = true;
          }
        }
      }

      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Any SSL error cancels that load; the page is never allowed to proceed.
        handler.cancel();
        LogUtils.e("onReceivedSslError");
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String log = "VVVVVVVVVVV--shouldOverrideUrlLoading--" + url;
        // Records the URL before any branch, so onPageFinished can compare it even when the load
        // leaves the WebView.
        lastUrl = url;
        // Returning false lets the WebView load http and https URLs itself.
        if (url.startsWith("http:") || url.startsWith("https:")) {
          return false;
        }
        // Other schemes go to the system as ACTION_VIEW. startActivity throws when no app handles
        // the URI; the catch then falls through to the in-WebView fallback.
        try {
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          WebViewActivity.this.startActivity(intent);
          return true;
        } catch (Exception e) {
          String errorMessage = " Exception is ==== >>> " + e;
        }

        // Whether the URL loads or not, true is returned, so the WebView itself never loads the
        // original request.
        if (allowLoad && !url.contains("weixin://")) {//微信支付禁止加载
          jsjumpWebView.loadUrl(url);
        }
        return true;
      }

      // Only the API 23 and later variant is declared here, and it only logs the failing request
      // URL.
      @TargetApi(23)
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        LogUtils.e("onReceivedError");
        LogUtils.e("onReceivedError" + request.getUrl());
      }
    });
    tvTitle = findViewById(R.id.activity_header_title);
    btnRight1 = findViewById(R.id.activity_header_right1);
    btnRight2 = findViewById(R.id.activity_header_right2);

    bottomLayout = findViewById(R.id.comment_bottom_layout);
    tvCommentCount = findViewById(R.id.article_comment_num);
    // Back, share and comment in the bottom bar all go through onClick; the share view is kept so
    // initBundleData can hide it.
    findViewById(R.id.article_back).setOnClickListener(this);
    tvShare = findViewById(R.id.article_share);
    tvShare.setOnClickListener(this);
    findViewById(R.id.article_comment).setOnClickListener(this);

    // The URL is loaded before initBundleData, so a page may start loading while the header and
    // bars are still being configured.
    if (URLUtil.isValidUrl(currentUrl)) {
      jsjumpWebView.loadUrl(currentUrl);
    }
    initBundleData();
    // Tells the page about keyboard changes as onKeyBoardStateChanged(state, height), with 1 for
    // shown and 0 for hidden; a shown keyboard 840 px tall gives
    // "javascript:onKeyBoardStateChanged(1,840)".
    keyBoardListener = new SoftKeyBoardListener(this);
    keyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
      @Override
      public void keyBoardShow(int height) {
        jsjumpWebView.loadUrl("javascript:onKeyBoardStateChanged(" + 1 + "," + height + ")");
      }

      @Override
      public void keyBoardHide(int height) {
        jsjumpWebView.loadUrl("javascript:onKeyBoardStateChanged(" + 0 + "," + height + ")");
      }
    });
  }

  /**
   * Message 1 refreshes the page's comment list only when the web view reports isComplete, and
   * posts the work to the view's queue; other message codes are ignored.
   */
  private boolean handleHandlerMessage(Message msg) {
    switch (msg.what) {
      case 1:
        if (jsjumpWebView != null && jsjumpWebView.isComplete()) {
          jsjumpWebView.post(() -> refreshCommentList());
        }
        break;
    }
    return false;
  }

  /**
   * Registered in beforeViews and unregistered in onDestroy. The refresh and close actions act
   * only when the broadcast's pageUrl equals this instance's currentUrl, so other open web screens
   * ignore them.
   */
  private class MsgBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      switch (action) {
        case "page_refresh":
          String pageUrl = intent.getStringExtra("pageUrl");
          if (currentUrl != null && currentUrl.equals(pageUrl)) {
            jsjumpWebView.reloadUrl();
          }
          break;
        case "page_close":
          String pageclose = intent.getStringExtra("pageUrl");
          if (currentUrl != null && currentUrl.equals(pageclose)) {
            finish();
          }
          break;
        case "status_Bar":
          // A non-empty colour string is applied to the status bar through ImmersionBar with dark
          // status icons and keyboard handling off.
          String color = intent.getStringExtra("color");
          if (!TextUtils.isEmpty(color)) {
            ImmersionBar immersionBar = ImmersionBar.with(WebViewActivity.this);
            immersionBar.statusBarColor(color);
            immersionBar.fitsSystemWindows(true);
            immersionBar.statusBarDarkFont(true);
            immersionBar.keyboardEnable(false);
            immersionBar.init();
          }
          break;
        // The action text includes a space and must stay identical to the string added to the
        // filter in registerReceiver.
        case "new _msg":
          if (btnMsg != null) {
            btnMsg.setImageResource(R.mipmap.title_msg_dot);
          }
          break;
      }
    }
  }

  private void initBundleData() {
    if (bundle == null) {
      statusBarView.setVisibility(View.VISIBLE);
      headerLayout.setVisibility(View.GONE);
      bottomLayout.setVisibility(View.GONE);
      return;
    }
    // initStyle runs first because it sets isDarkTheme, which the icon choices below read, and
    // sets the first bottom-bar visibility.
    initStyle(bundle);
    refreshable = bundle.getBoolean("pullrefresh");
    List<ImageView> btns = new ArrayList<>();
    // head is a JSON array of one or two buttons. One entry goes to btnRight1. With two entries
    // the first goes to btnRight2 and the second to btnRight1: [{"name":"search"},{"name":"msg"}]
    // puts search on right2 and msg on right1.
    JSONArray head = JSON.parseArray(bundle.getString("head"));
    if (head != null) {
      if (head.size() == 1) {
        btns.add(btnRight1);
        btns.add(btnRight2);
      } else if (head.size() == 2) {
        btns.add(btnRight2);
        btns.add(btnRight1);
      }
      for (int i = 0; i < head.size(); i++) {
        JSONObject jsonObject = head.getJSONObject(i);
        ImageView button = btns.get(i);
        button.setVisibility(View.VISIBLE);
        // Each listener captures its own tag and JSON object, so onHeadButtonClick can read that
        // entry's share or msgurl fields.
        final String tag = jsonObject.getString("name");
        switch (tag) {
          case "share":
            if (isDarkTheme) {
              button.setImageResource(R.mipmap.title_share_black);
            } else {
              button.setImageResource(R.mipmap.title_share);
            }
            break;
          case "search":
            if (isDarkTheme) {
              button.setImageResource(R.mipmap.title_search_black);
            } else {
              button.setImageResource(R.mipmap.title_search);
            }
            break;
          case "msg":
            if (isDarkTheme) {
              button.setImageResource(R.mipmap.title_msg_black);
            } else {
              button.setImageResource(R.mipmap.title_msg);
            }
            btnMsg = button;
            break;
          case "user":
            if (isDarkTheme) {
              button.setImageResource(R.mipmap.title_user_black);
            } else {
              button.setImageResource(R.mipmap.title_user);
            }
            break;
        }
        button.setOnClickListener(v -> onHeadButtonClick(tag, jsonObject, v));
      }
    }
    // The "share" key takes over btnRight1 with the light share icon and a ShareActivity launcher,
    // replacing whatever a head entry put there.
    if (bundle.containsKey("share")) {
      btnRight1.setVisibility(View.VISIBLE);
      btnRight1.setImageResource(R.mipmap.title_share);
      btnRight1.setOnClickListener(v -> shareFromHeader(v));
    }

    // Only the title is Base64-decoded; content, wxurl, wburl and image are used as given. These
    // values feed the bottom-bar share button.
    JSONObject shareinfo = JSON.parseObject(bundle.getString("shareinfo"));
    if (shareinfo != null) {
      String title = shareinfo.getString("title");
      shareTitle = AppUtils.decodeBase64Str(title);
      shareDescription = shareinfo.getString("content");

      String wxurl = shareinfo.getString("wxurl");
      shareUrl = wxurl;

      String wburl = shareinfo.getString("wburl");
      shareWbUrl = wburl;

      String image = shareinfo.getString("image");
      imageUrl = image;
    }

    // A stock comment bar shows the bottom layout without its share button; without stockComment
    // the share button is shown.
    JSONObject stockComment = JSON.parseObject(bundle.getString("stockComment"));
    if (stockComment != null) {
      bottomLayout.setVisibility(View.VISIBLE);
      tvShare.setVisibility(View.GONE);
      String id = stockComment.getString("contentid");
      dataBundle = new Bundle();
      dataBundle.putString("id", id);
      dataBundle.putString("name", stockComment.getString("tabname"));
      dataBundle.putInt("commentType", 1);
    } else {
      tvShare.setVisibility(View.VISIBLE);
    }
    JSONObject commentObj = JSON.parseObject(bundle.getString("commentableinfo"));
    int commentCount = 0;
    if (commentObj != null) {
      bottomLayout.setVisibility(View.VISIBLE);
      String id = commentObj.getString("contentid");
      commentCount = commentObj.getIntValue("commentCount");

      dataBundle = new Bundle();
      dataBundle.putString("id", id);
      dataBundle.putString("name", commentObj.getString("tabname"));
      dataBundle.putInt("commentType", 1);

      contentid = id;
      tabname = commentObj.getString("tabname");
    } else {
      contentid = "";
      tabname = "";
    }

    // getIntValue gives 0 for a missing key. When articleinfo is present, its commentcount
    // replaces the count from commentableinfo even if it is lower.
    JSONObject articleInfo = JSON.parseObject(bundle.getString("articleinfo"));
    if (articleInfo != null) {
      commentCount = articleInfo.getIntValue("commentcount");
    }

    // A zero or negative count hides the badge, which also covers the case where neither object is
    // present.
    if (commentCount <= 0) {
      tvCommentCount.setVisibility(View.GONE);
    } else {
      tvCommentCount.setVisibility(View.VISIBLE);
      tvCommentCount.setText(String.valueOf(commentCount));
    }

    // Parsed last, so it replaces the title, description and both URLs from shareinfo, while
    // imageUrl keeps its earlier value. A missing shareType key sets shareType to 0.
    JSONObject shareInfo = JSON.parseObject(bundle.getString("articleIdShareInfo"));
    if (shareInfo != null) {
      String content = shareInfo.getString("content");
      shareTitle = content;
      shareDescription = content;
      shareUrl = shareInfo.getString("wxurl");
      shareWbUrl = shareInfo.getString("wburl");
      shareType = shareInfo.getIntValue("shareType");
    }
  }

  /**
   * The share entry's fields are Base64-decoded, with content used as both title and description.
   * search and user open "<APPLABEL>://search" and "<APPLABEL>://my". msg and user need a
   * logged-in user; otherwise they show the login screen.
   */
  private void onHeadButtonClick(String tag, JSONObject jsonObject, View v) {
    switch (tag) {
      case "share":
        Bundle bundle = new Bundle();
        bundle.putString("shareTitle", AppUtils.decodeBase64Str(jsonObject.getString("content")));
        bundle.putString("shareDescription", AppUtils.decodeBase64Str(jsonObject.getString("content")));
        bundle.putString("shareUrl", AppUtils.decodeBase64Str(jsonObject.getString("wxurl")));
        bundle.putString("shareWbUrl", AppUtils.decodeBase64Str(jsonObject.getString("wburl")));
        // This header share dialog offers only these two share targets.
        int[] shareType = {ShareDialog.SHARE_TYPE_WX, ShareDialog.SHARE_TYPE_WX_CIRCLE};
        ShareDialog dialog = new ShareDialog(activity, bundle, shareType);
        dialog.show();
        break;
      case "search":
        String url = String.format("%s://%s", BaseApp.Config.APPLABEL, "search");
        IntentUtil.openActivity(WebViewActivity.this, url);
        break;
      case "msg":
        if (UserManager.getInstance().isLogined()) {
          IntentUtil.openActivity(WebViewActivity.this, AppUtils.decodeBase64Str(jsonObject.getString("msgurl")));
        } else {
          LoginManager.getInstance().showLogin(WebViewActivity.this);
        }
        break;
      case "user":
        if (UserManager.getInstance().isLogined()) {
          String userUrl = String.format("%s://%s", BaseApp.Config.APPLABEL, "my");
          IntentUtil.openActivity(WebViewActivity.this, userUrl);
        } else {
          LoginManager.getInstance().showLogin(WebViewActivity.this);
        }
        break;
    }

  }

  /**
   * Title and description both come from the top-level "share" extra, and the URLs from the
   * top-level "wxurl" and "wburl" extras, not from shareinfo.
   */
  private void shareFromHeader(View v) {
    Intent i = new Intent(this, ShareActivity.class);
    Bundle bundle = new Bundle();
    LogUtils.d("shareTitle=" + this.bundle.getString("share"));
    LogUtils.d("shareDescription=" + this.bundle.getString("share"));
    LogUtils.d("shareUrl=" + this.bundle.getString("wxurl"));
    LogUtils.d("shareWbUrl=" + this.bundle.getString("wburl"));
    bundle.putString("shareTitle", this.bundle.getString("share"));
    bundle.putString("shareDescription", this.bundle.getString("share"));
    bundle.putString("shareUrl", this.bundle.getString("wxurl"));
    bundle.putString("shareWbUrl", this.bundle.getString("wburl"));
    i.putExtras(bundle);
    startActivity(i);
  }

  /**
   * Left empty; status bar and header styling come from initStyle and the status_Bar broadcast.
   */
  @Override
  protected void initWindowStyle() {
  }

  private void initStyle(Bundle bundle) {
    int screenOrientation = bundle.getInt("screenOrientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // If landscape is requested while the device is in portrait, the placeholder is hidden and the
    // screen rotated, and statuscolor is not applied.
    if (screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE && getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      statusBarView.setVisibility(View.GONE);
      setRequestedOrientation(screenOrientation);
    } else {
      statusBarView.setVisibility(View.VISIBLE);
      String statuscolor = bundle.getString("statuscolor");
      // Expects "rgba(r,g,b,a)". Dropping the first five characters and the last one leaves the
      // numbers. "rgba(255,128,0,0.5)" gives a = (int)(0.5 * 255) = 127, r = 255, g = 128, b = 0,
      // which is applied to both the window status bar and the placeholder.
      if (statuscolor != null && statuscolor.length() > 5) {
        String substring = statuscolor.substring(5, statuscolor.length() - 1);
        int a = (int) (Float.valueOf(substring.split(",")[3].trim()) * 255);
        int r = ParseUtil.parseInt(substring.split(",")[0].trim());
        int g = ParseUtil.parseInt(substring.split(",")[1].trim());
        int b = ParseUtil.parseInt(substring.split(",")[2].trim());
        String colorLog = "a = " + a + "   b=" + b + "   g=" + g + "  r=" + r;
        int color = Color.argb(a, r, g, b);
        getWindow().setStatusBarColor(color);
        statusBarView.setBackgroundColor(color);
      }
    }
    // screenshot == 1 blocks capture with FLAG_SECURE on M and later; older releases get a
    // listener that uploads each screenshot. Any other value clears the flag.
    int screenshot = bundle.getInt("screenshot");
    if (screenshot == 1) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
      } else {
        setScreenShotListenManager();
      }
    } else {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    String navicontentcolor = bundle.getString("navicontentcolor");
    if ("black".equals(navicontentcolor)) {
      isDarkTheme = true;
      tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333_100));
    }
    // A missing navihidden key counts as true, so the header stays hidden unless an extra asks for
    // it.
    boolean hidden = bundle.getBoolean("navihidden", true);
    if (hidden) {
      headerLayout.setVisibility(View.GONE);
    } else {
      headerLayout.setVisibility(View.VISIBLE);
      String navicolor = bundle.getString("navicolor");//navicolor
      // Uses the same "rgba(...)" format as statuscolor; the result colours the header background.
      if (navicolor != null && navicolor.length() > 5) {
        String substring = navicolor.substring(5, navicolor.length() - 1);
        LogUtils.d("navicolor====" + substring);
        int a = (int) (ParseUtil.parseFloat(substring.split(",")[3].trim()) * 255);
        int r = ParseUtil.parseInt(substring.split(",")[0].trim());
        int g = ParseUtil.parseInt(substring.split(",")[1].trim());
        int b = ParseUtil.parseInt(substring.split(",")[2].trim());
        int color = Color.argb(a, r, g, b);
        headerLayout.setBackgroundColor(color);
      }
    }
    // The bottom bar first follows key presence alone; initBundleData then shows it again when
    // stockComment or commentableinfo parses to an object.
    if (bundle.containsKey("commentableinfo") || bundle.containsKey("articleinfo") || bundle.containsKey("stockComment")) {
      bottomLayout.setVisibility(View.VISIBLE);
    } else {
      bottomLayout.setVisibility(View.GONE);
    }
  }

  /**
   * Results without data are ignored. A pay_result is rebroadcast as "action_ysfpay" whatever the
   * result code. Only then is RESULT_OK required for the request-code switch.
   */
  @Override
  @SuppressLint("MissingSuperCall")
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data == null) {
      return;
    }
    String payResult = data.getStringExtra("pay_result");
    if (!TextUtils.isEmpty(payResult)) {
      Intent intent = new Intent("action_ysfpay");
      intent.putExtra("data", payResult);
      intent.putExtra("result_data", data.getStringExtra("result_data"));
      sendBroadcast(intent);
      return;
    }
    if (resultCode != RESULT_OK) {
      return;
    }

    switch (requestCode) {
      case POST_REQ_CODE:
        // Posted to the web view so the JS call runs on the view's message queue.
        jsjumpWebView.post(() -> addTopicFromResult(data));
        break;
    }
  }

  /**
   * The stored "message" string is placed unquoted into the call, so it reaches the page as a JS
   * expression; the stock comment list page also receives loginRefresh.
   */
  private void refreshCommentList() {
    String name = PreferenceHelp.getString("message");
    jsjumpWebView.loadUrl("javascript:liveCommentList(" + name + ")");

    if (currentUrl.contains("stock_CommentList.html")) {
      jsjumpWebView.loadUrl("javascript:loginRefresh('login')");
    }
  }

  /**
   * The PostBean is serialised with Gson and passed as a JS object literal, for example
   * addTopic({...}).
   */
  private void addTopicFromResult(Intent data) {
    PostBean postBean = (PostBean) data.getSerializableExtra("posts");
    String s = GsonUtils.toJson(postBean);

    jsjumpWebView.loadUrl("javascript:addTopic(" + s + ")");
  }

  /**
   * Does nothing when no custom view is shown. Otherwise it removes the container from the decor
   * view, drops the reference so showCustomView accepts a new view, then tells the WebView the
   * view is hidden.
   */
  public void hideCustomView() {
    if (fullscreenContainer == null) {
      return;
    }

    ((FrameLayout) getWindow().getDecorView()).removeView(fullscreenContainer);
    fullscreenContainer = null;
    customViewCallback.onCustomViewHidden();
  }

  @Override
  public void onTimeOut() {
    setCurrentState(mErrorState);
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // Back first walks the page history and closes the screen only when there is none left.
    if (id == R.id.article_back) {
      if (jsjumpWebView.canGoBack()) {
        jsjumpWebView.goBack();
      } else {
        finish();
      }
    } else if (id == R.id.article_share) {
      // pageUrl repeats shareUrl. Any field not supplied by the extras goes to the dialog as null.
      Bundle bundle = new Bundle();
      bundle.putString("shareTitle", shareTitle);
      bundle.putString("shareDescription", shareDescription);
      bundle.putString("shareUrl", shareUrl);
      bundle.putString("shareWbUrl", shareWbUrl);
      bundle.putString("pageUrl", shareUrl);
      bundle.putString("imageUrl", imageUrl);

      NewShareDialog dialog = new NewShareDialog(this, bundle, shareType);
      dialog.show();
    } else {
      super.onClick(v);
    }
  }

  @Override
  public void reload() {
    if (!NetworkUtil.isNetworkAvailable()) {
      return;
    }
    jsjumpWebView.reloadUrl();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Only request code 257 is handled, and only when the first permission is external-storage
    // write; the first grant result is then passed to the saveImage listener.
    if (requestCode == 257) {
      if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
        if (permissionResultListener != null) {
          permissionResultListener.onResult(grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
      }
    }
  }

  /**
   * A second request while one view is shown is refused at once through its callback. Otherwise
   * the view is wrapped in a black, touch-consuming container laid over the whole decor view, and
   * the callback is kept for hideCustomView.
   */
  public void showCustomView(View view,
                             WebChromeClient.CustomViewCallback callback) {
    if (fullscreenContainer != null) {
      callback.onCustomViewHidden();
      return;
    }

    FrameLayout decor = (FrameLayout) getWindow().getDecorView();
    fullscreenContainer = new FullscreenContainer(this);
    fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
    decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
    customViewCallback = callback;
  }

  @Override
  protected void onDestroy() {
    jsjumpWebView.setOnTimeoutListener(null);
    if (keyBoardListener != null) {
      keyBoardListener.setOnSoftKeyBoardChangeListener(null);
      keyBoardListener = null;
    }
    if (jsjumpWebView != null) {
      jsjumpWebView.close();
    }
    EventBus.getDefault().unregister(this);
    unregisterReceiver(msgBroadcastRecevier);
    super.onDestroy();
  }

  private boolean containHtml(String url) {
    if (Pattern.compile("^https://([\\w-]+\\.mediaone\\.example)+([\\w-./?%&=]*)?")
        .matcher(url).find()) {
      return true;
    }
    if (Pattern.compile("^https://([\\w-]+\\.mediatwo\\.example)+([\\w-./?%&=]*)?")
        .matcher(url).find()) {
      return true;
    }
    if (Pattern.compile("^https://([\\w-]+\\.communityhub\\.example)+([\\w-./?%&=]*)?")
        .matcher(url).find()) {
      return true;
    }
    return false;
  }

  /**
   * On "userUpdated" the page is told to refresh its login, and currentUrl takes the intent's
   * "url" extra when that extra is non-empty; nothing is reloaded here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(Bundle bundle) {
    String action = bundle.getString("action");
    if ("userUpdated".equals(action)) {
      jsjumpWebView.loadUrl("javascript:loginRefresh('login')");
      String url = getIntent().getStringExtra("url");
      if (!TextUtils.isEmpty(url)) {
        currentUrl = url;
      }
    }
  }

  /**
   * Both this method and onFlowEvent take BaseEventBusBean, so each such event reaches both, and
   * each filters on its own tag.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(BaseEventBusBean bus) {
    if ("refreshWebView".equals(bus.tag)) {
      if (URLUtil.isValidUrl(currentUrl)) {
        jsjumpWebView.loadUrl("javascript:loginRefresh('login')");
      }
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFlowEvent(BaseEventBusBean bus) {
    if ("flow_dialog".equals(bus.tag)) {
      getProductFlow();
    }
  }

  /**
   * Keeps the event's listener, then asks for storage write access with a rationale message;
   * either outcome is reported to the listener.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventCamera(WebRequestPermissionBean bean) {
    if (bean.tag.equals("saveImage")) {
      this.permissionResultListener = bean.resultListener;
      PermissionUtils.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, "如需保存图片,需要您同意授权才能正常使用", new PermissionUtils.OnPermissionResultListener() {
        @SuppressLint("CheckResult")
        @Override
        public void onGranted() {
          if (permissionResultListener != null) {
            permissionResultListener.onResult(true);
          }
        }

        @Override
        public void onDenied() {
          if (permissionResultListener != null) {
            permissionResultListener.onResult(false);
          }
        }
      });
    }
  }

  /**
   * Portrait drops fullscreen and landscape enters it, which pairs with the orientation changes
   * made when a custom video view is shown or hidden.
   */
  @Override
  public void onConfigurationChanged(@NotNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    switch (newConfig.orientation) {
      case Configuration.ORIENTATION_PORTRAIT://竖屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        break;
      case Configuration.ORIENTATION_LANDSCAPE://横屏
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        break;
      default:
        break;
    }
  }

  /**
   * A black layer that consumes every touch, so nothing beneath the fullscreen video receives
   * input.
   */
  private class FullscreenContainer extends FrameLayout {

    public FullscreenContainer(Context context) {
      super(context);
      setBackgroundColor(ContextCompat.getColor(WebViewActivity.this, R.color.color_000000_100));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
      return true;
    }
  }

  @Override
  protected void onPause() {
    // The screenshot listener is stopped while the screen is paused and restarted in onResume.
    super.onPause();

    if (screenShotListenManager != null) {
      screenShotListenManager.stopListen();
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    jsjumpWebView.webViewJSInterface.tts("");
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (jsjumpWebView != null) {
      // The page is told viewWillChange(1) on every resume, and any unread-message dot is cleared.
      jsjumpWebView.loadUrl("javascript:viewWillChange(1)");
    }
    if (btnMsg != null) {
      btnMsg.setImageResource(R.mipmap.title_msg);
    }
    if (screenShotListenManager != null) {
      // The listener is stopped before it is started, so each resume begins from a stopped
      // listener.
      screenShotListenManager.stopListen();
      screenShotListenManager.startListen();
    }
  }

  /**
   * The page is told about the screenshot before the file is checked, so it is told even when the
   * file is missing. The file is sent as multipart field "file" with type image/jpeg.
   */
  private void uploadScreenshot(String path) {
    jsjumpWebView.loadUrl("javascript:userDidTakeScreenshot()");
    File file = new File(path);
    if (!file.exists()) {
      return;
    }
    MediaType mediaType = MediaType.parse("image/jpeg");
    RequestBody requestBody = RequestBody.create(mediaType, file);
    MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
    RetrofitHelper.getInstance().getNewApi(AnztApi.class)
        .upload(body)
        .execute(new Callback4Data<String>() {
          @Override
          public void onResponse(String fileUrl) {
            if (isFinishing()) {
              return;
            }
            if (fileUrl == null) {
              return;
            }
            // productId defaults to "0". "…?id=123&x=1" matches "id=123", and m.start() + 3 skips
            // "id=" to give "123". "…?tpfId=45" has a capital I, so it fails the first check;
            // m.start() + 6 then gives "45".
            String productId = "0";
            if (currentUrl.contains("id=")) {
              Pattern p = Pattern.compile("id=\\d+");
              Matcher m = p.matcher(currentUrl);
              if (m.find()) {
                productId = currentUrl.substring(m.start() + 3, m.end());
              }
            } else if (currentUrl.contains("tpfId=")) {
              Pattern p = Pattern.compile("tpfId=\\d+");
              Matcher m = p.matcher(currentUrl);
              if (m.find()) {
                productId = currentUrl.substring(m.start() + 6, m.end());
              }
            }

            Map<String, String> map = new ArrayMap<>();
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
            map.put("nickname", UserManager.getInstance().getNickname());
            map.put("productId", productId);
            map.put("file", fileUrl);
            // The log call's result is not used.
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).addScreenshotLog(map)
                .execute(new RetrofitCallBack<Object>() {
                });
          }

          @Override
          public void onError(@NotNull BaseResponse sucInfo) {
            if (isFinishing()) {
              return;
            }
            LogUtils.d(sucInfo.getMsg());
          }
        });
  }

  /**
   * The four actions must match the strings switched on in MsgBroadcastReceiver.onReceive;
   * onDestroy unregisters this receiver.
   */
  private void registerReceiver() {
    msgBroadcastRecevier = new MsgBroadcastReceiver();
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("new _msg");
    intentFilter.addAction("page_close");
    intentFilter.addAction("page_refresh");
    intentFilter.addAction("status_Bar");
    registerReceiver(msgBroadcastRecevier, intentFilter);
  }

  /**
   * Each screenshot path the manager reports goes to uploadScreenshot; onResume and onPause later
   * restart and stop the listener.
   */
  private void setScreenShotListenManager() {
    screenShotListenManager = ScreenShotListenManager.newInstance(this);
    screenShotListenManager.setListener(path -> {
      uploadScreenshot(path);
    });
    screenShotListenManager.startListen();
  }

  /**
   * 获取产品流程，存在未完成的流程时弹窗提示
   */
  protected void getProductFlow() {
    if (!NetworkUtil.isNetworkAvailable(true)) {
      return;
    }
    ArrayMap<String, String> params = new ArrayMap<>();
    params.put("aniuUid", UserManager.getInstance().getAniuUid());
    RetrofitHelper.getInstance().getNewApi(AnztApi.class).getProductFlow(params)
        .execute(new Callback4List<ProductFlowBean.DataBean>() {

          @Override
          public void onAfter() {

          }

          @Override
          public void onError(@NotNull BaseResponse response) {

          }

          @Override
          public void onResponse(List<ProductFlowBean.DataBean> dataBeans) {
            // Only the first entry that is not all done gets a dialog, and the break stops the
            // loop after one. Cancel closes this screen.
            if (dataBeans != null && dataBeans.size() > 0) {
              for (int i = 0; i < dataBeans.size(); i++) {
                if (!dataBeans.get(i).isAllDone()) {
                  BaseDialog dialog = new ProductFlowDialog(activity, dataBeans.get(i).getMessage());
                  dialog.show();
                  dialog.setNegativeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      activity.finish();
                    }
                  });

                  dialog.setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                      // The list is unchanged, so this scan finds the same first unfinished entry.
                      // Its step, built from node type and op type, and its order detail number go
                      // to the product flow screen before this one closes.
                      for (int i = 0; i < dataBeans.size(); i++) {
                        if (!dataBeans.get(i).isAllDone()) {
                          Bundle bundle = new Bundle();
                          bundle.putString("step", dataBeans.get(i).getNodeType() + dataBeans.get(i).getOpType());
                          bundle.putString("orderDetailNumber", dataBeans.get(i).getOrderDetailNumber());
                          IntentUtil.openProductFlowActivity(activity, bundle);
                          activity.finish();
                          break;//只处理第一个未完成的流程步骤
                        }
                      }
                    }
                  });
                  break;
                }
              }
            }

          }
        });
  }

  /**
   * Returns true for any arguments.
   */
  private boolean verify(String lastErrorName, String needVerifyName, String lastUrl) {
    return true;
  }
}
