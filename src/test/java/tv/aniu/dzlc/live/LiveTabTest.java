package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.dzcj.MainActivity;

/**
 * The main screen's live tab: the viewer count, its pages and the day's programme list, on a phone of
 * today's size (the player takes the top, the pages share the rest).
 */
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest extends LiveServerTest {

    /**
     * One programme, used by the chat test and by openProgramme; the programme page is expected to
     * show it as a single row.
     */
    private static final String PROGRAMMES = "{\"code\":\"0\",\"data\":[{\"prgsubject\":\"早盘直击\",\"prgstarttime\":\"09:00\",\"prgendtime\":\"10:00\",\"prgdate\":\"2026-12-15\"}]}";

    private MainActivity openLiveTab() {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://live"))).setup().get();
    }

    @Test
    public void liveTabShowsViewersAndItsFourPages() throws Exception {
        reply("/interaction/Rest/api/liveAct/getPv", "{\"code\":\"0\",\"data\":\"12345\"}");
        MainActivity main = openLiveTab();
        waitFor("/interaction/Rest/api/liveAct/getPv");
        TabLayout tabs = main.findViewById(R.id.dzcj_living_tab);
        assertEquals(4, tabs.getTabCount());
        // The fourth tab, at index 3, is the timetable page.
        assertEquals("时间表", tabs.getTabAt(3).getText().toString());
        // 12345 viewers read as 1.2 in units of ten thousand.
        assertEquals("1.2万人看过", ((TextView) main.findViewById(R.id.dzcj_living_number)).getText().toString());
    }

    @Test
    public void liveTabReportsTheViewingOnceItsVideoPlays() throws Exception {
        String url = "https://live.example/dzcj.m3u8";
        // The stream's media info is registered before the tab opens, so the shadow player can
        // prepare the URL that the stream list returns under dzcj.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(3600000, 0));
        reply("/search/flow/getFlows", "{\"code\":\"0\",\"data\":{\"dzcj\":[{\"k\":\"hd1\",\"v\":\"" + url + "\"}]}}");
        openLiveTab();
        // The online report waits for playback and carries route 1.
        assertEquals("1", waitFor("/interaction/Rest/api/live/user/online").getRequestUrl().queryParameter("route"));
    }

    @Test
    public void chatPageShowsTheRoomsMessages() throws Exception {
        reply("/interaction/Rest/api/comment/query", "{\"code\":\"0\",\"data\":[{\"nickName\":\"小明\","
                + "\"createTime\":\"2026-12-17 09:30:00\",\"content\":\"看多\",\"authList\":{\"zqxs\":0},\"stocks\":[]}]}");
        reply("/search/programapi/searchProgramsByType", PROGRAMMES);
        MainActivity main = openLiveTab();
        // The chat request is checked for the bizId the live room sends, and its one message must
        // appear in the pager.
        RecordedRequest request = waitFor("/interaction/Rest/api/comment/query");
        assertEquals("101", request.getRequestUrl().queryParameter("bizId"));
        assertTrue(shows(main.findViewById(R.id.dzcj_living_pager), "小明"));
    }

    @After
    public void animationsBackOn() throws Exception {
        // setDurationScale is not public, so it is called by reflection; setting 1 undoes the 0
        // that the likes test sets.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
    }

    @Test
    public void likesAreCountedAndSentForTheProgrammeOnAir() throws Exception {
        logIn();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        // Programme 41 runs from 00:00 to 23:59 today, so it is on air almost whenever the test
        // runs, while programme 42 lies in the past. Its hostids list two hosts, and the like
        // request is expected to carry only the first.
        reply("/search/programapi/searchProgramsByType", "{\"code\":\"0\",\"data\":[{\"id\":41,\"hostids\":\"h1,h2\",\"prgsubject\":\"早盘直击\","
                + "\"prgdate\":\"" + today + "\",\"prgstarttime\":\"00:00\",\"prgendtime\":\"23:59\"},{\"id\":42,\"hostids\":\"h3\","
                + "\"prgsubject\":\"收评\",\"prgdate\":\"1999-01-01\",\"prgstarttime\":\"15:00\",\"prgendtime\":\"16:00\"}]}");
        reply("/interaction/Rest/api/liveAct/up", "{\"code\":\"0\",\"data\":[]}");
        // The chat refreshes every second, as the server says; each refresh looks up the programme on air.
        reply("/behavior/hdlx/getHdlx", "{\"code\":\"0\",\"data\":\"1\"}");
        // The room's made-up likes float up without end; with animations off, time can pass.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        MainActivity main = openLiveTab();
        // Once the refresh setting has arrived, advancing the fake clock past one second runs one
        // refresh, and that refresh asks for the programme list.
        waitFor("/behavior/hdlx/getHdlx");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor("/search/programapi/searchProgramsByType");
        View chat = main.findViewById(R.id.dzcj_living_pager);
        TextView count = chat.findViewById(R.id.tvNum);
        // The like count is read before the tap, because the test does not fix its starting value.
        int before = Integer.parseInt(count.getText().toString());
        chat.findViewById(R.id.img_like).performClick();
        // A tap raises the shown count by one at once, before anything is sent.
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        // The next refresh sends the likes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // After the next refresh the likes go out: liveId 41 and hostId h1 from the programme on
        // air, and count 1 for the single tap.
        RecordedRequest up = waitFor("/interaction/Rest/api/liveAct/up");
        assertEquals("41", up.getRequestUrl().queryParameter("liveId"));
        assertEquals("h1", up.getRequestUrl().queryParameter("hostId"));
        assertEquals("1", up.getRequestUrl().queryParameter("count"));
    }

    @Test
    public void programmePageListsTheDaysProgrammes() throws Exception {
        MainActivity main = openProgramme();
        // The programme page is reached as the parent of its error layout.
        View page = (View) main.findViewById(R.id.layout_ugc_replay_error).getParent();
        PtrRecyclerView list = page.findViewById(R.id.ptrRecyclerView);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getRefreshableView().getAdapter().getItemCount());
        assertTrue(shows(list, "早盘直击"));
    }

    @Test
    public void programmeVideosAskAGuestToLogIn() throws Exception {
        MainActivity main = openProgramme();
        main.findViewById(R.id.dzcj_replay_appoint).performClick();
        // A guest tapping the button is sent to the login deep link.
        assertEquals("dzcj://login", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void programmeVideosAreForMembersOnly() throws Exception {
        logIn();
        MainActivity main = openProgramme();
        main.findViewById(R.id.dzcj_replay_appoint).performClick();
        // A logged-in user without membership gets a dialog instead of the videos.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("该内容为会员专享，开通会员后即可观看",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void tomorrowsProgrammeIsBooked() throws Exception {
        logIn();
        // Tomorrow is now plus 86,400,000 ms, formatted the same way as the dates the page sends.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
        reply("/search/programapi/searchProgramsByType", "{\"code\":\"0\",\"data\":[{\"prgsubject\":\"早盘直击\",\"prgstarttime\":\"09:00\","
                + "\"prgendtime\":\"10:00\",\"prgdate\":\"" + tomorrow + "\",\"apt\":\"c7\",\"productid\":\"001\"}]}");
        reply("/search/course/subscribe", "{\"code\":\"0\",\"data\":\"ok\"}");
        MainActivity main = openLiveTab();
        waitFor("/search/programapi/searchProgramsByType");
        View page = (View) main.findViewById(R.id.layout_ugc_replay_error).getParent();
        // Selects the tomorrow tab, which asks for tomorrow's list.
        page.findViewById(R.id.ly_one).performClick();
        // The day's list may be asked for again before the tomorrow tab's request.
        RecordedRequest day = waitFor("/search/programapi/searchProgramsByType");
        // Requests for other dates are skipped until one carries prgDate equal to tomorrow;
        // waitFor fails the test if none comes within about five seconds.
        while (!tomorrow.equals(day.getRequestUrl().queryParameter("prgDate"))) {
            day = waitFor("/search/programapi/searchProgramsByType");
        }
        TextView subscribe = page.findViewById(R.id.dzcj_replay_subscribe);
        // A programme of tomorrow shows the booking button until it is booked.
        assertEquals("预约", subscribe.getText().toString());
        subscribe.performClick();
        RecordedRequest request = waitFor("/search/course/subscribe");
        assertEquals("c7", request.getRequestUrl().queryParameter("courseId"));
        // The booking sends the programme's apt value as courseId, with status 1.
        assertEquals("1", request.getRequestUrl().queryParameter("status"));
        assertEquals("预约成功", toastText());
        // The toast confirms the booking, and the button text changes to booked.
        assertEquals("已预约", subscribe.getText().toString());
    }

    private MainActivity openProgramme() throws InterruptedException {
        // The reply is registered before the tab opens and the list request is waited for, so
        // callers find the list already filled.
        reply("/search/programapi/searchProgramsByType", PROGRAMMES);
        MainActivity main = openLiveTab();
        waitFor("/search/programapi/searchProgramsByType");
        return main;
    }

    @Test
    public void emptyProgrammeListShowsTheEmptyView() throws Exception {
        reply("/search/programapi/searchProgramsByType", "{\"code\":\"0\",\"data\":[]}");
        MainActivity main = openLiveTab();
        waitFor("/search/programapi/searchProgramsByType");
        // An empty day shows the error layout in place of the list.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_ugc_replay_error).getVisibility());
    }
}
