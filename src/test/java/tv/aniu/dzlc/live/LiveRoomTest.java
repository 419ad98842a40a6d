/*
 * Drives the programme video list, the replay player and two advertising pages against canned
 * server replies, checking both the requests each screen makes and what it then shows. Each test
 * registers replies for the paths it needs and opens a screen by push or by a find-tab icon. It
 * then waits for the expected request with waitFor and inspects the views or the next started
 * intent. The player tests also register media info with Robolectric's media player shadow before
 * building PlayerActivity from the captured intent, so the video can be prepared.
 */
package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import okhttp3.mockwebserver.RecordedRequest;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.dkplayer.PlayerActivity;
import tv.aniu.dzlc.main.live.DzcjReviewActivity;
import tv.aniu.dzlc.main.live.WindmillADFragment;
import tv.aniu.dzlc.main.live.YellowCartShoppingCartFragment;

/** A programme's videos on demand, the player with its replay chat, and the windmill ads. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends LiveServerTest {

    /**
     * One replay chat message, used as the single entry of the comment list so the player test can
     * look for its nickname.
     */
    private static final String COMMENT = "{\"nickName\":\"小明\",\"createTime\":\"2026-12-17 09:30:00\","
            + "\"content\":\"看多\",\"authList\":{\"zqxs\":0},\"stocks\":[]}";

    /** The programme's videos, opened by a push that names the screen and the programme. */
    private DzcjReviewActivity openProgrammeVideos(String title) {
        // The push JSON names the screen class to open plus its title, prgId and productId; the
        // video list request is checked to carry this prgId.
        return (DzcjReviewActivity) openFromPush("{\"clsName\":\"" + DzcjReviewActivity.class.getName() + "\",\"title\":\"" + title
                + "\",\"prgId\":\"p9\",\"productId\":\"001\"}");
    }

    @Test
    public void programmeVideoPlaysWithTheCommentsOfItsTimeRange() throws Exception {
        // The play URL carries both a start and an end parameter, and the player is expected to
        // turn them into a time-range comment query.
        String url = "https://vod.example/v1.m3u8?start=1700000000&end=1700003600";
        reply("/search/vodpkg/queryPage", "{\"code\":\"0\",\"data\":{\"content\":["
                + "{\"id\":\"v1\",\"title\":\"早盘直击 上\",\"playUrl\":\"" + url + "\"}]}}");
        reply("/interaction/Rest/api/comment/queryRaceLiveRecComments", "{\"code\":\"0\",\"data\":{\"list\":[" + COMMENT + "],\"hasNextPage\":false}}");
        DzcjReviewActivity review = openProgrammeVideos("早盘直击");
        // waitFor drops requests on other paths and returns once this one arrives and its reply
        // has been handled.
        RecordedRequest request = waitFor("/search/vodpkg/queryPage");
        assertEquals("p9", request.getRequestUrl().queryParameter("prgId"));
        assertEquals("早盘直击", ((TextView) review.findViewById(R.id.activity_header_title)).getText().toString());
        RecyclerView list = review.findViewById(R.id.dzcj_review_list);
        assertTrue(shows(list, "早盘直击 上"));

        // The list holds one video, so the first child is its row; the tap is expected to start
        // the player activity.
        list.getChildAt(0).performClick();
        Intent play = shadowOf(review).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("回看", play.getStringExtra("from"));
        // Registers a 60000 ms duration with no preparation delay for this URL, so the shadow
        // player can prepare it; this has to happen before the activity below is built.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // The chat request is only checked to carry a startTime, not its value.
        assertNotNull(waitFor("/interaction/Rest/api/comment/queryRaceLiveRecComments").getRequestUrl().queryParameter("startTime"));
        assertEquals(2, ((TabLayout) player.findViewById(R.id.player_living_tab)).getTabCount());
        RecyclerView comments = player.findViewById(R.id.player_living_pager).findViewById(R.id.recyclerView);
        // Exactly the one canned message reaches the chat list.
        assertEquals(1, comments.getAdapter().getItemCount());
        assertTrue(shows(comments, "小明"));
    }

    @Test
    public void videoWithAStartButNoEndOpensWithTheChatOfTheVideo() throws Exception {
        // Only a start parameter this time, so the player is expected to use the id-based chat
        // request instead.
        String url = "https://vod.example/v3.m3u8?start=1700000000";
        reply("/search/vodpkg/queryPage", "{\"code\":\"0\",\"data\":{\"content\":["
                + "{\"id\":\"v3\",\"title\":\"收评\",\"playUrl\":\"" + url + "\"}]}}");
        reply("/interaction/Rest/api/comment/query", "{\"code\":\"0\",\"data\":[]}");
        DzcjReviewActivity review = openProgrammeVideos("收评");
        waitFor("/search/vodpkg/queryPage");
        ((RecyclerView) review.findViewById(R.id.dzcj_review_list)).getChildAt(0).performClick();
        Intent play = shadowOf(review).getNextStartedActivity();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Without an end time the chat is loaded by the video's id.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, play).setup().get();
        // The trailing question mark stops the prefix match from also accepting the
        // queryRaceLiveRecComments path, which begins the same way.
        assertEquals("v3", waitFor("/interaction/Rest/api/comment/query?").getRequestUrl().queryParameter("targetId"));
        assertEquals(2, ((TabLayout) player.findViewById(R.id.player_living_tab)).getTabCount());
    }

    @Test
    public void videoWithoutAPlayUrlIsNotOpened() throws Exception {
        // The only video has no playUrl field.
        reply("/search/vodpkg/queryPage", "{\"code\":\"0\",\"data\":{\"content\":[{\"id\":\"v2\",\"title\":\"午评\"}]}}");
        DzcjReviewActivity review = openProgrammeVideos("午评");
        waitFor("/search/vodpkg/queryPage");
        ((RecyclerView) review.findViewById(R.id.dzcj_review_list)).getChildAt(0).performClick();
        // No activity is started; a toast is shown instead.
        assertEquals(null, shadowOf(review).getNextStartedActivity());
        assertEquals("暂无点播内容,请稍后再试", toastText());
    }

    @Test
    public void windmillAdListOpensTheTappedAd() throws Exception {
        reply("/search/advertiseapi/searchAdvertise", "{\"code\":\"0\",\"data\":[{\"name\":\"风车\",\"hrefUrl\":\"https://ad.example/1.html\"},"
                + "{\"name\":\"风车二\",\"hrefUrl\":\"https://ad.example/2.html\"}]}");
        Activity page = openIcon("fragment://" + WindmillADFragment.class.getName(), "风车");
        // The main screen asks for its own ads on the same path first.
        RecordedRequest request = waitFor("/search/advertiseapi/searchAdvertise");
        // If the first request on this path does not carry the page's id 153, it came from the
        // main screen, so the next one is taken; waitFor has already dropped the first.
        if (!"153".equals(request.getRequestUrl().queryParameter("id"))) {
            request = waitFor("/search/advertiseapi/searchAdvertise");
        }
        assertEquals("153", request.getRequestUrl().queryParameter("id"));
        RecyclerView ads = page.findViewById(R.id.recyclerView);
        // The adapter's data list is counted, since BaseQuickAdapter's item count can also include
        // header, footer or empty views.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ads.getAdapter()).getData().size());

        // Taps the second ad; the next started intent should carry that ad's link wrapped in the
        // app's web deep link.
        ads.getChildAt(1).performClick();
        settle();
        assertEquals("dzcj://web?path=https://ad.example/2.html", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void emptyShoppingCartAdListShowsTheEmptyView() throws Exception {
        reply("/search/advertiseapi/searchAdvertise", "{\"code\":\"0\",\"data\":[]}");
        Activity page = openIcon("fragment://" + YellowCartShoppingCartFragment.class.getName(), "购物车");
        RecordedRequest request = waitFor("/search/advertiseapi/searchAdvertise");
        // Same skip as on the windmill page: the first request on this path may come from the main
        // screen rather than from the page with id 148.
        if (!"148".equals(request.getRequestUrl().queryParameter("id"))) {
            request = waitFor("/search/advertiseapi/searchAdvertise");
        }
        assertEquals("148", request.getRequestUrl().queryParameter("id"));
        TextView tip = page.findViewById(R.id.empty_tip);
        assertNotNull(tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // An empty reply leaves the list with no rows while the empty tip is shown.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
