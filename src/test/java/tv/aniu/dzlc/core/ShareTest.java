/*
 * Opens WebViewActivity through a push payload that carries share info as string extras. It then
 * takes each share entry the page offers. The header button starts ShareActivity, whose WeChat and
 * Weibo buttons each show a not-installed toast and close the screen. The article button shows a
 * sheet whose copy-link entry puts the WeChat url on the clipboard. A "head" extra naming share
 * turns the header button into a ShareDialog.
 */
package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.toastText;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.share.ShareActivity;
import tv.aniu.dzlc.web.WebViewActivity;

/** Sharing from a web page: the header button opens ShareActivity, the article button the share sheet (NewShareDialog), the head menu ShareDialog. WeChat is not installed here. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest extends ServerTest {

    /** A push opens the web page with its share info as string extras. */
    private WebViewActivity openPage(Bundle extras) {
        // clsName picks the screen; every extra is copied as a string, so extras holding other
        // types would arrive as null.
        JSONObject payload = new JSONObject();
        payload.put("clsName", WebViewActivity.class.getName());
        for (String key : extras.keySet()) {
            payload.put(key, extras.getString(key));
        }
        return (WebViewActivity) openFromPush(payload.toJSONString());
    }

    @Test
    public void headerShareOpensShareScreenWhichToldWeChatIsMissing() {
        Bundle extras = new Bundle();
        // The "share" extra becomes ShareActivity's shareTitle, and wxurl is the link WeChat would
        // receive.
        extras.putString("share", "今日要闻");
        extras.putString("wxurl", "https://web.example/s/1");
        WebViewActivity page = openPage(extras);
        page.findViewById(R.id.activity_header_right1).performClick();
        // The header button starts ShareActivity explicitly, so the component can be read
        // directly.
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("今日要闻", share.getStringExtra("shareTitle"));

        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        sheet.findViewById(R.id.dialog_btn_weixin).performClick();
        // The toast is shown from a posted callback, so the looper is idled before it is read.
        idle();
        assertEquals("您还未安装微信客户端", toastText());
        // The share screen closes right after showing the toast.
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void theShareScreensWeiboButtonToldWeiboIsMissing() {
        Bundle extras = new Bundle();
        extras.putString("share", "今日要闻");
        // Only the Weibo link is given; it must reach ShareActivity as shareWbUrl.
        extras.putString("wburl", "https://web.example/w/1");
        WebViewActivity page = openPage(extras);
        page.findViewById(R.id.activity_header_right1).performClick();
        Intent share = shadowOf(page).getNextStartedActivity();
        assertEquals("https://web.example/w/1", share.getStringExtra("shareWbUrl"));

        ShareActivity sheet = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        sheet.findViewById(R.id.dialog_btn_weibo).performClick();
        idle();
        assertEquals("微博未安装", toastText());
        assertTrue(sheet.isFinishing());
    }

    @Test
    public void articleShareSheetCopiesTheLink() {
        Bundle extras = new Bundle();
        // The article's share info is one JSON string holding both urls; copying must pick wxurl,
        // not wburl.
        extras.putString("articleIdShareInfo",
                "{\"content\":\"一篇文章\",\"wxurl\":\"https://web.example/s/2\",\"wburl\":\"https://web.example/w/2\",\"shareType\":4}");
        WebViewActivity page = openPage(extras);
        page.findViewById(R.id.article_share).performClick();
        // The sheet is a dialog, not an activity, so it is read from the latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        RecyclerView entries = sheet.findViewById(R.id.dialog_share_recycler);
        // Scrolling makes the fourth entry part of the laid-out window.
        entries.scrollToPosition(3); // 微信, 朋友圈, 钉钉, 复制链接
        // Exact measure specs give the list a real size, so layout binds child views; without them
        // getChildAt would find none.
        entries.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        entries.layout(0, 0, 1080, 400);
        View copy = null;
        // The copy entry is found by its label rather than by position; if no child matches, copy
        // stays null and the click fails.
        for (int i = 0; i < entries.getChildCount(); i++) {
            TextView name = entries.getChildAt(i).findViewById(R.id.item_share_name);
            if ("复制链接".contentEquals(name.getText())) {
                copy = entries.getChildAt(i);
            }
        }
        copy.performClick();
        idle();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard gets the wxurl from the article info.
        assertEquals("https://web.example/s/2", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，粘贴给朋友TA也可以看到哦！", toastText());
    }

    @Test
    public void headMenuShareOpensShareDialog() {
        Bundle extras = new Bundle();
        // A head array with one entry named share is what makes the header button visible and
        // bound to ShareDialog.
        extras.putString("head", "[{\"name\":\"share\",\"content\":\"\",\"wxurl\":\"\",\"wburl\":\"\"}]");
        WebViewActivity page = openPage(extras);
        View button = page.findViewById(R.id.activity_header_right1);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog type is checked by its simple name.
        assertEquals("ShareDialog", dialog.getClass().getSimpleName());
    }
}
