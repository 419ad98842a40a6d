package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.dzcj.SearchActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.web.OtherWebViewActivity;
import tv.aniu.dzlc.web.WebViewActivity;
import tv.aniu.dzlc.web.webview.PtrWebView;
import tv.aniu.dzlc.web.webview.WebViewUserInterface;

/** Web pages: an http link opens WebViewActivity through dzcj://web, its JS interfaces answer the page; OtherWebViewActivity shows outside pages. */
@RunWith(RobolectricTestRunner.class)
public class WebTest extends ServerTest {
    private static final String PAGE = "https://web.example/news/1.html";

    /** The home tab shows the server's icon for this link; a tap opens it through dzcj://web. */
    private WebViewActivity openWebPage(String url) throws InterruptedException {
        Activity page = openFromFindIcon(url, "网页");
        // The address is appended after path= unencoded, so the data string is compared with the
        // raw link.
        assertEquals("dzcj://web?path=" + url, page.getIntent().getDataString());
        assertTrue(page instanceof WebViewActivity);
        return (WebViewActivity) page;
    }

    @Test
    public void inAppLinkCarryingAWebAddressOpensItsOwnScreen() throws InterruptedException {
        Activity screen = openFromFindIcon("dzcj://search?from=" + PAGE, "搜索");
        assertTrue(screen.getClass().getName(), screen instanceof SearchActivity);
    }

    /**
     * The WebView sits inside a PtrWebView wrapper, so shadows must be taken of the inner view
     * that getWebView returns.
     */
    static WebView webView(Activity page) {
        return ((PtrWebView) page.findViewById(R.id.webView)).getWebView();
    }

    @Test
    public void linkOpensWebPageThatLoadsIt() throws InterruptedException {
        // the page loads the link as it is created (on resume it only calls javascript:viewWillChange)
        Intent link = openWebPage(PAGE).getIntent();
        // Only create() runs on this second activity, so getLastLoadedUrl reports what onCreate
        // loaded and not a later resume call.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, link).create().get();
        assertEquals(PAGE, shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void userInterfaceAnswersPageAndAsksForLogin() throws InterruptedException {
        UserManager.getInstance().clearUser();
        WebViewActivity page = openWebPage(PAGE);
        // The interface is fetched from the shadow by the name the page's JavaScript uses,
        // app_user.
        WebViewUserInterface user = (WebViewUserInterface) shadowOf(webView(page)).getJavascriptInterface("app_user");
        // With the user cleared, getUserInfo answers code 1. After saveUser, the same interface
        // object answers code 0 with the stored fields, so the test expects it to read UserManager
        // on each call.
        assertEquals("1", JSON.parseObject(user.getUserInfo()).getString("code"));
        user.login();
        assertEquals("dzcj://login", shadowOf(page).getNextStartedActivity().getDataString());

        UserInfo info = new UserInfo();
        info.setAniuUid("u100");
        info.setNickname("小明");
        UserManager.getInstance().saveUser(info);
        JSONObject answer = JSON.parseObject(user.getUserInfo());
        assertEquals("0", answer.getString("code"));
        assertEquals("小明", answer.getJSONObject("data").getString("nickname"));
        assertEquals("u100", user.getAniuUid());
    }

    @Test
    public void outsidePageLoadsUrlAndWarnsInTitle() {
        Activity page = openFromPush("{\"clsName\":\"" + OtherWebViewActivity.class.getName() + "\",\"url\":\"https://other.example/a.html\"}");
        assertTrue(page instanceof OtherWebViewActivity);
        WebView web = page.findViewById(R.id.webView);
        assertEquals("https://other.example/a.html", shadowOf(web).getLastLoadedUrl());
        // The chrome client's title callback is fired by hand; the header must show the fixed
        // warning instead of the page title A.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "A");
        assertEquals("正在连接第三方页面，请注意甄别",
                ((TextView) page.findViewById(R.id.activity_header_title)).getText().toString());
    }
}
