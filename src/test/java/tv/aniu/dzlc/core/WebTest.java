package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.util.IntentUtil;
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

    static WebViewActivity openWebPage(String url) {
        return webPageIntent(url).setup().get();
    }

    private static ActivityController<WebViewActivity> webPageIntent(String url) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        IntentUtil.openActivity(caller, url);
        idle();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals("dzcj://web?path=" + url, intent.getDataString());
        assertEquals(WebViewActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return Robolectric.buildActivity(WebViewActivity.class, intent);
    }

    static WebView webView(Activity page) {
        return ((PtrWebView) page.findViewById(R.id.webView)).getWebView();
    }

    @Test
    public void linkOpensWebPageThatLoadsIt() {
        WebViewActivity page = webPageIntent(PAGE).create().get();
        assertEquals(PAGE, shadowOf(webView(page)).getLastLoadedUrl());
    }

    @Test
    public void userInterfaceAnswersPageAndAsksForLogin() {
        UserManager.getInstance().clearUser();
        WebViewActivity page = openWebPage(PAGE);
        WebViewUserInterface user = (WebViewUserInterface) shadowOf(webView(page)).getJavascriptInterface("app_user");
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
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "A");
        assertEquals("正在连接第三方页面，请注意甄别",
                ((TextView) page.findViewById(R.id.activity_header_title)).getText().toString());
    }
}
