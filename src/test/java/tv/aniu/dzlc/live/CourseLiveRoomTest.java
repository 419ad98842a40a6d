/*
 * Checks what a push of live course 77 opens, given the purchase reply from searchById and the
 * room reply from detail. A bought course whose only class is on air opens the live room with its
 * chat. One that ended a day ago opens the replay room, with one video per record. An unbought
 * course, or one whose detail has no room, opens the course web page instead. openPushedCourse
 * holds the shared steps: start MainActivity with the payload, wait for the detail request, take
 * the last started intent, and set up the activity it names.
 */
package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.main.live.livedetail.LivePlayActivity;
import tv.aniu.dzlc.main.live.livedetail.ReplayMixPlayActivity;

/**
 * A course's live room and replay room, opened by a push of a live course: the app checks the
 * purchase, asks for the course's CC room and logs into it (the CC stand-in logs in with no stream).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseLiveRoomTest extends LiveServerTest {

    /**
     * One hour in milliseconds. The L suffix keeps this product, and multiples such as 26 * HOUR,
     * in long arithmetic.
     */
    private static final long HOUR = 3600 * 1000L;
    /**
     * One chat comment, whose nickname the live room's chat must show.
     */
    private static final String CHAT = "{\"code\":\"0\",\"data\":[{\"nickName\":\"小明\",\"createTime\":\"2026-12-17 09:30:00\","
            + "\"content\":\"看多\",\"authList\":{\"zqxs\":0},\"stocks\":[]}]}";

    /**
     * Formats a time to the minute in the default time zone, the form the schedule reply uses for
     * firstbegintime and firstendtime.
     */
    private static String minute(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /** The course as the server gives it: bought, with one class from begin to end. */
    private void boughtCourse(long begin, long end) {
        // hasBuy 1 marks the course bought. Its single class, classid c5, runs from begin to end,
        // and those times decide between the live room and the replay.
        reply("/search/prgScheduleApi/searchById", "{\"code\":\"0\",\"data\":{\"hasBuy\":\"1\",\"subclass\":[{\"id\":\"t5\","
                + "\"classid\":\"c5\",\"prgid\":\"p9\",\"productid\":\"001\",\"firstbegintime\":\"" + minute(begin)
                + "\",\"firstendtime\":\"" + minute(end) + "\"}]}}");
    }

    /** The main screen, opened by the push of live course 77. */
    private static MainActivity pushLiveCourse() {
        // The payload's type and id make a live-course push for id 77.
        return Robolectric.buildActivity(MainActivity.class, new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))
                .putExtra("payload", "{\"type\":\"DZCJ_TZKLive\",\"id\":\"77\"}")).setup().get();
    }

    /** The push of live course 77; returns the room that the app then starts, set up. */
    private Activity openPushedCourse() throws Exception {
        MainActivity main = pushLiveCourse();
        // The first detail request names the pushed course, 77.
        assertEquals("77", waitFor("/search/prgScheduleApi/detail").getRequestUrl().queryParameter("id"));
        Intent started = null;
        // Keeps the last started intent, which is the room.
        for (Intent next = shadowOf(main).getNextStartedActivity(); next != null; next = shadowOf(main).getNextStartedActivity()) {
            started = next;
        }
        assertEquals("77", started.getStringExtra("classid"));
        // The room is built from the intent's component class name, so either room type can be
        // returned.
        return Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started)
                .setup().get();
    }

    @Test
    public void courseOnAirOpensTheLiveRoomWithItsChat() throws Exception {
        logIn();
        long now = System.currentTimeMillis();
        // The class began an hour ago and ends in an hour, so it is on air.
        boughtCourse(now - HOUR, now + HOUR);
        // An empty aniuCcLiveList with room R1 must open the live room on R1.
        reply("/search/prgScheduleApi/detail", "{\"code\":\"0\",\"data\":{\"aniuCcLiveList\":[],\"aniuCcRoom\":{\"roomId\":\"R1\"}}}");
        reply("/interaction/Rest/api/comment/query", CHAT);
        Activity room = openPushedCourse();
        assertTrue(room instanceof LivePlayActivity);
        assertEquals("R1", room.getIntent().getStringExtra("roomid"));
        assertEquals("特战课", ((TextView) room.findViewById(R.id.activity_header_title)).getText().toString());
        RecordedRequest chat = waitFor("/interaction/Rest/api/comment/query");
        // Chat comments are asked for with bizId 120 and the course id as targetId.
        assertEquals("120", chat.getRequestUrl().queryParameter("bizId"));
        assertEquals("77", chat.getRequestUrl().queryParameter("targetId"));
        assertTrue(shows(room.findViewById(R.id.live_play_chat), "小明"));
    }

    @Test
    public void recentCourseOpensTheReplayRoomWithItsVideos() throws Exception {
        logIn();
        long now = System.currentTimeMillis();
        // The class ended 25 hours ago, so the replay room opens.
        boughtCourse(now - 26 * HOUR, now - 25 * HOUR);
        // Record start times put a T between date and time, unlike minute.
        String start = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.CHINA).format(new Date(now - 26 * HOUR));
        // Two records in the same room: the first, rec1, is passed as recordid, and each record
        // becomes a listed video.
        reply("/search/prgScheduleApi/detail", "{\"code\":\"0\",\"data\":{\"aniuCcRoom\":{\"roomId\":\"R1\"},\"aniuCcLiveList\":["
                + "{\"roomId\":\"R1\",\"recordId\":\"rec1\",\"startTime\":\"" + start + "\"},{\"roomId\":\"R1\",\"recordId\":\"rec2\",\"startTime\":\"" + start + "\"}]}}");
        Activity room = openPushedCourse();
        assertTrue(room instanceof ReplayMixPlayActivity);
        assertEquals("rec1", room.getIntent().getStringExtra("recordid"));
        waitFor("/search/prgScheduleApi/searchById");
        TabLayout tabs = room.findViewById(R.id.replay_mix_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("互动", tabs.getTabAt(1).getText().toString());
        // The replay page lists the class's videos.
        assertEquals("c5", waitFor("/search/prgScheduleApi/detail").getRequestUrl().queryParameter("id"));
        assertTrue(shows(room.findViewById(R.id.replay_mix_pager), "视频1"));
        assertTrue(shows(room.findViewById(R.id.replay_mix_pager), "视频2"));
    }

    @Test
    public void courseNotBoughtOpensTheCoursePage() throws Exception {
        logIn();
        // hasBuy 0: the course is not bought.
        reply("/search/prgScheduleApi/searchById", "{\"code\":\"0\",\"data\":{\"hasBuy\":\"0\"}}");
        MainActivity main = pushLiveCourse();
        // The purchase check asks searchById for the pushed id.
        assertEquals("77", waitFor("/search/prgScheduleApi/searchById").getRequestUrl().queryParameter("id"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertTrue(next.getDataString().startsWith("dzcj://web?path="));
        assertTrue(next.getDataString().endsWith("/CourseDetail.html?type=3&hasBuy=1&id=77"));
    }

    @Test
    public void courseWithoutACcRoomOpensTheCoursePage() throws Exception {
        logIn();
        long now = System.currentTimeMillis();
        boughtCourse(now - HOUR, now + HOUR);
        // The reply has no aniuCcRoom, so there is no room to enter.
        reply("/search/prgScheduleApi/detail", "{\"code\":\"0\",\"data\":{\"aniuCcLiveList\":[]}}");
        MainActivity main = pushLiveCourse();
        waitFor("/search/prgScheduleApi/detail");
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/CourseDetail.html?type=3&hasBuy=1&id=77"));
    }
}
