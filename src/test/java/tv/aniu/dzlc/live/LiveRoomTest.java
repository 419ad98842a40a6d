package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import okhttp3.mockwebserver.RecordedRequest;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.push.PushIntentService;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.dkplayer.PlayerActivity;
import tv.aniu.dzlc.main.live.DzcjReviewActivity;
import tv.aniu.dzlc.main.live.WindmillADFragment;
import tv.aniu.dzlc.tophome.TopHomeActivity;

/** A programme's videos on demand and the player with its replay chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest extends LiveServerTest {

    private static final String COMMENT = "{\"nickName\":\"小明\",\"createTime\":\"2026-12-17 09:30:00\","
            + "\"content\":\"看多\",\"authList\":{\"zqxs\":0},\"stocks\":[]}";

    @Test
    public void programmeVideosPlayTheTappedOne() throws Exception {
        reply("/search/vodpkg/queryPage", "{\"code\":\"0\",\"data\":{\"content\":["
                + "{\"id\":\"v1\",\"title\":\"早盘直击 上\",\"playUrl\":\"https://vod.example/v1.m3u8\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DzcjReviewActivity.class)
                .putExtra("title", "早盘直击").putExtra("prgId", "p9").putExtra("productId", "001");
        DzcjReviewActivity review = Robolectric.buildActivity(DzcjReviewActivity.class, intent).setup().get();
        RecordedRequest request = waitFor("/search/vodpkg/queryPage");
        assertEquals("p9", request.getRequestUrl().queryParameter("prgId"));
        assertEquals("早盘直击", ((TextView) review.findViewById(R.id.activity_header_title)).getText().toString());
        RecyclerView list = review.findViewById(R.id.dzcj_review_list);
        assertTrue(shows(list, "早盘直击 上"));

        list.getChildAt(0).performClick();
        Intent play = shadowOf(review).getNextStartedActivity();
        assertNotNull(play);
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("https://vod.example/v1.m3u8", play.getStringExtra("url"));
        assertEquals("回看", play.getStringExtra("from"));
    }

    @Test
    public void videoWithoutAPlayUrlIsNotOpened() throws Exception {
        reply("/search/vodpkg/queryPage", "{\"code\":\"0\",\"data\":{\"content\":[{\"id\":\"v2\",\"title\":\"午评\"}]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DzcjReviewActivity.class)
                .putExtra("title", "午评").putExtra("prgId", "p9").putExtra("productId", "001");
        DzcjReviewActivity review = Robolectric.buildActivity(DzcjReviewActivity.class, intent).setup().get();
        waitFor("/search/vodpkg/queryPage");
        ((RecyclerView) review.findViewById(R.id.dzcj_review_list)).getChildAt(0).performClick();
        assertEquals(null, shadowOf(review).getNextStartedActivity());
        assertEquals("暂无点播内容,请稍后再试", toastText());
    }

    @Test
    public void replayPlayerShowsTheCommentsOfItsTimeRange() throws Exception {
        reply("/interaction/Rest/api/comment/queryRaceLiveRecComments", "{\"code\":\"0\",\"data\":{\"list\":[" + COMMENT + "],\"hasNextPage\":false}}");
        String url = "https://vod.example/v1.m3u8?start=1700000000&end=1700003600";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .putExtra("id", "v1").putExtra("title", "早盘直击 上").putExtra("from", "回看")
                .putExtra("url", url);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        RecordedRequest request = waitFor("/interaction/Rest/api/comment/queryRaceLiveRecComments");
        assertNotNull(request.getRequestUrl().queryParameter("startTime"));
        assertEquals(2, ((TabLayout) player.findViewById(R.id.player_living_tab)).getTabCount());
        RecyclerView comments = player.findViewById(R.id.player_living_pager).findViewById(R.id.recyclerView);
        assertEquals(1, comments.getAdapter().getItemCount());
        assertTrue(shows(comments, "小明"));
    }

    @Test
    public void liveCoursePushForACourseNotBoughtOpensTheCoursePage() throws Exception {
        logIn();
        reply("/search/prgScheduleApi/searchById", "{\"code\":\"0\",\"data\":{\"hasBuy\":\"0\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))).setup().get();
        PushIntentService.openActivity("{\"type\":\"DZCJ_TZKLive\",\"id\":\"77\"}", main);
        assertEquals("77", waitFor("/search/prgScheduleApi/searchById").getRequestUrl().queryParameter("id"));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The live room itself needs the CC live service, which only a stand-in covers here.
        assertTrue(next.getDataString().startsWith("dzcj://web?path="));
        assertTrue(next.getDataString().endsWith("/CourseDetail.html?type=3&hasBuy=1&id=77"));
    }

    @Test
    public void windmillAdListOpensTheTappedAd() throws Exception {
        reply("/search/advertiseapi/searchAdvertise", "{\"code\":\"0\",\"data\":[{\"name\":\"风车\",\"hrefUrl\":\"https://ad.example/1.html\"},"
                + "{\"name\":\"风车二\",\"hrefUrl\":\"https://ad.example/2.html\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopHomeActivity.class).putExtra("tag", false)
                .putExtra("name", WindmillADFragment.class.getName()).putExtra("title", "风车");
        TopHomeActivity page = Robolectric.buildActivity(TopHomeActivity.class, intent).setup().get();
        assertEquals("153", waitFor("/search/advertiseapi/searchAdvertise").getRequestUrl().queryParameter("id"));
        RecyclerView ads = page.findViewById(R.id.recyclerView);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) ads.getAdapter()).getData().size());

        ads.getChildAt(1).performClick();
        settle();
        assertEquals("dzcj://web?path=https://ad.example/2.html", shadowOf(page).getNextStartedActivity().getDataString());
    }
}
