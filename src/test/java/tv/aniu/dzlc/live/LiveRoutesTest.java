/*
 * Opens live screens from find-tab icon URLs, which name either an activity or a fragment, and
 * checks the requests they make and what they display. Each test registers canned replies, opens
 * the screen through openIcon, waits for the request it cares about with waitFor, and then reads
 * the views. The tests on the other live room register the video's media info and a stream list
 * before the room opens, so playback starts and the viewing reports can be observed. The anchor
 * tests chain two requests: the posts query carries the aniuUid that came back in the anchor's own
 * reply.
 */
package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.main.live.ANZTLivingFragment;
import tv.aniu.dzlc.main.live.DZCJLiveActivity;
import tv.aniu.dzlc.main.live.UgcAnchorFragment;
import tv.aniu.dzlc.main.live.UgcReplayFragment;

/** Live screens that the server names on the find tab: the live screen, the other live room, the day's programmes and the anchor. */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner.class)
public class LiveRoutesTest extends LiveServerTest {

    @Test
    public void liveScreenHoldsTheLiveRoom() throws Exception {
        reply("/interaction/Rest/api/liveAct/getPv", "{\"code\":\"0\",\"data\":\"12345\"}");
        Activity live = openIcon("activity://" + DZCJLiveActivity.class.getName(), "直播");
        assertTrue(live instanceof DZCJLiveActivity);
        waitFor("/interaction/Rest/api/liveAct/getPv");
        assertEquals("点掌财经", ((TextView) live.findViewById(R.id.activity_header_title)).getText().toString());
        // The viewer count 12345 is expected to read as 1.2 in units of ten thousand (万), with one
        // decimal kept.
        assertEquals("1.2万人看过", ((TextView) live.findViewById(R.id.dzcj_living_number)).getText().toString());
        assertEquals(4, ((TabLayout) live.findViewById(R.id.dzcj_living_tab)).getTabCount());
    }

    @Test
    public void otherLiveRoomShowsViewersAndItsFourPages() throws Exception {
        reply("/interaction/Rest/api/liveAct/getPv", "{\"code\":\"0\",\"data\":\"25000\"}");
        Activity room = openIcon("fragment://" + ANZTLivingFragment.class.getName(), "直播间");
        assertTrue(((androidx.fragment.app.FragmentActivity) room).getSupportFragmentManager()
                .findFragmentById(R.id.top_home_frame) instanceof ANZTLivingFragment);
        waitFor("/interaction/Rest/api/liveAct/getPv");
        // 25000 viewers read as 2.5 in units of ten thousand.
        assertEquals("2.5万人看过", ((TextView) room.findViewById(R.id.dzcj_living_number)).getText().toString());
        TabLayout tabs = room.findViewById(R.id.dzcj_living_tab);
        assertEquals(4, tabs.getTabCount());
        // Index 2 is the third of the four tabs.
        assertEquals("嘉宾", tabs.getTabAt(2).getText().toString());
    }

    /** The other live room, with one video line that plays. */
    private Activity openPlayingLiveRoom() throws Exception {
        String url = "https://live.example/anzt.m3u8";
        // Registers one hour (3600000 ms) of media with no preparation delay for the stream URL
        // before the room opens, so the shadow media player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // The stream list under the anzt key holds one line, and its v field is the URL the player
        // is given.
        reply("/search/flow/getFlows", "{\"code\":\"0\",\"data\":{\"anzt\":[{\"k\":\"hd1\",\"v\":\"" + url + "\"}]}}");
        return openIcon("fragment://" + ANZTLivingFragment.class.getName(), "直播间");
    }

    @Test
    public void otherLiveRoomReportsTheViewingOnceItsVideoPlays() throws Exception {
        openPlayingLiveRoom();
        // The online report is only sent once playback starts, and it carries route 1.
        assertEquals("1", waitFor("/interaction/Rest/api/live/user/online").getRequestUrl().queryParameter("route"));
    }

    @Test
    public void otherLiveRoomReportsTheViewingAgainWhenItsVideoIsResumedSoonAfterAPause() throws Exception {
        Activity room = openPlayingLiveRoom();
        // timeIdentity labels one viewing; the pause and the resume below are told apart by it.
        String opened = waitFor("/interaction/Rest/api/live/user/online").getRequestUrl().queryParameter("timeIdentity");
        // The user pauses the video, which closes the viewing, and plays it again a few seconds later.
        room.findViewById(R.id.iv_play).performClick();
        // The pause sends a report with the same timeIdentity, which closes that viewing.
        assertEquals(opened, waitFor("/interaction/Rest/api/live/user/online").getRequestUrl().queryParameter("timeIdentity"));
        room.findViewById(R.id.iv_play).performClick();
        // Resuming opens a new viewing, so its report carries a different timeIdentity.
        assertFalse(opened.equals(waitFor("/interaction/Rest/api/live/user/online").getRequestUrl().queryParameter("timeIdentity")));
    }

    @Test
    public void programmesOfTodayListTheDaysShows() throws Exception {
        // Today's date in the default time zone, in the same yyyy-MM-dd form the page sends as
        // prgdate.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        reply("/search/programapi/searchProgramsByType", "{\"code\":\"0\",\"data\":[{\"date\":\"" + today
                + "\",\"start\":\"09:00\",\"end\":\"10:00\"},{\"date\":\"" + today + "\",\"start\":\"14:00\",\"end\":\"15:00\"}]}");
        Activity page = openIcon("fragment://" + UgcReplayFragment.class.getName(), "回看");
        RecordedRequest request = waitFor("/search/programapi/searchProgramsByType");
        assertEquals(today, request.getRequestUrl().queryParameter("prgdate"));
        // productid is checked against the fixed value the page sends.
        assertEquals("012", request.getRequestUrl().queryParameter("productid"));
        // Each programme row shows its start and end joined by " - ", and the text is searched for
        // anywhere under the host frame.
        assertTrue(shows(page.findViewById(R.id.top_home_frame), "09:00 - 10:00"));
        assertTrue(shows(page.findViewById(R.id.top_home_frame), "14:00 - 15:00"));
    }

    @Test
    public void anchorPageShowsTheAnchorAndAsksForItsPosts() throws Exception {
        reply("/search/programapi/searchLiveMan", "{\"code\":\"0\",\"data\":{\"userNickName\":\"王老师\",\"praiseRate\":\"0.956\","
                + "\"attCount\":812,\"reward\":350,\"readCount\":25999,\"aniuUid\":\"g7\",\"subtitle\":\"擅长短线\"}}");
        Activity page = openIcon("fragment://" + UgcAnchorFragment.class.getName(), "主播");
        waitFor("/search/programapi/searchLiveMan");
        assertEquals("主播：王老师", ((TextView) page.findViewById(R.id.tv_anchor_name)).getText().toString());
        // A praiseRate of 0.956 is shown as a percentage with one decimal: 95.6%.
        assertEquals("95.6%", ((TextView) page.findViewById(R.id.tv_praise_value)).getText().toString());
        // attCount 812 is shown with a trailing 人.
        assertEquals("812人", ((TextView) page.findViewById(R.id.tv_fans_value)).getText().toString());
        // For this reply the popularity figure is expected to read 2万+.
        assertEquals("2万+", ((TextView) page.findViewById(R.id.tv_popularity_value)).getText().toString());
        // The posts request only follows the anchor reply, and it carries the aniuUid from that
        // reply.
        assertEquals("g7", waitFor("/search/transcriptApi/searchByAniuUid").getRequestUrl().queryParameter("aniuUid"));
    }

    @Test
    public void anchorPageListsTheAnchorsPosts() throws Exception {
        reply("/search/programapi/searchLiveMan", "{\"code\":\"0\",\"data\":{\"userNickName\":\"王老师\",\"praiseRate\":\"0.956\","
                + "\"attCount\":812,\"reward\":350,\"readCount\":25999,\"aniuUid\":\"g7\"}}");
        reply("/search/transcriptApi/searchByAniuUid", "{\"code\":\"0\",\"data\":{\"content\":[{\"id\":11,\"title\":\"今日复盘\","
                + "\"insertdate\":\"2026-12-01 20:00:00\"},{\"id\":12,\"title\":\"明日展望\",\"insertdate\":\"2026-12-02 08:00:00\"}]}}");
        Activity page = openIcon("fragment://" + UgcAnchorFragment.class.getName(), "主播");
        waitFor("/search/transcriptApi/searchByAniuUid");
        RecyclerView posts = page.findViewById(R.id.recyclerview_item_list);
        // Both posts of the first page become rows.
        assertEquals(2, posts.getAdapter().getItemCount());
        assertTrue(shows(posts, "今日复盘"));
        assertTrue(shows(posts, "2026-12-01 20:00:00"));
        // The second row may not be laid out yet, so the list is scrolled to it and settled before
        // its texts are looked up.
        posts.scrollToPosition(1);
        settle();
        assertTrue(shows(posts, "明日展望"));
        assertTrue(shows(posts, "2026-12-02 08:00:00"));
    }

    @Test
    public void anchorPostsStopLoadingOnceAPageComesBackEmpty() throws Exception {
        reply("/search/programapi/searchLiveMan", "{\"code\":\"0\",\"data\":{\"userNickName\":\"王老师\",\"praiseRate\":\"0.956\","
                + "\"attCount\":812,\"reward\":350,\"readCount\":25999,\"aniuUid\":\"g7\"}}");
        reply("/search/transcriptApi/searchByAniuUid", "{\"code\":\"0\",\"data\":{\"content\":[{\"id\":11,\"title\":\"今日复盘\","
                + "\"insertdate\":\"2026-12-01 20:00:00\"},{\"id\":12,\"title\":\"明日展望\",\"insertdate\":\"2026-12-02 08:00:00\"}]}}");
        Activity page = openIcon("fragment://" + UgcAnchorFragment.class.getName(), "主播");
        // The first posts request asks for page 1.
        assertEquals("1", waitFor("/search/transcriptApi/searchByAniuUid").getRequestUrl().queryParameter("pNo"));
        RecyclerView posts = page.findViewById(R.id.recyclerview_item_list);
        // Registered after the first page has been served, so the next page request gets an empty
        // content list.
        reply("/search/transcriptApi/searchByAniuUid", "{\"code\":\"0\",\"data\":{\"content\":[]}}");
        // The user scrolls to the end of the posts: the next page is asked for and comes back empty.
        posts.smoothScrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Page 2 is asked for, comes back empty and adds no rows.
        assertEquals("2", waitFor("/search/transcriptApi/searchByAniuUid").getRequestUrl().queryParameter("pNo"));
        assertEquals(2, posts.getAdapter().getItemCount());
        // Scrolling again asks for nothing more.
        posts.smoothScrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Drains each further request until 300 ms pass with none; any request for posts fails the
        // test, while requests on other paths are allowed.
        for (RecordedRequest request = server.takeRequest(300, TimeUnit.MILLISECONDS); request != null;
                request = server.takeRequest(300, TimeUnit.MILLISECONDS)) {
            assertFalse(request.getPath(), request.getPath().startsWith("/search/transcriptApi/searchByAniuUid"));
        }
    }
}
