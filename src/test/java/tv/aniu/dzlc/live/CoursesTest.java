package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import okhttp3.mockwebserver.RecordedRequest;

import xyz.doikki.videoplayer.player.VideoView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.course.SecretCourseActivity;
import tv.aniu.dzlc.course.SecretCourseReplayActivity;
import tv.aniu.dzlc.dzcj.university.CollectionActivity;
import tv.aniu.dzlc.dzcj.university.SearchClassActivity;
import tv.aniu.dzlc.dzcj.university.classes.MyClassesActivity;
import tv.aniu.dzlc.specialcourse.AniuSpecialCourseFragment;
import tv.aniu.dzlc.specialcourse.SpecialCourseActivity;
import tv.aniu.dzlc.tophome.TopHomeActivity;

/** Courses: my classes, the special course list and the secret course room. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest extends LiveServerTest {

    private <T extends Activity> T open(Class<T> screen, String name) {
        return Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("name", name)).setup().get();
    }

    @Test
    public void myClassesListsTheUsersClassesOfTheFirstTab() throws Exception {
        logIn();
        reply("/search/myCoursesApi/myCourse", "{\"code\":\"0\",\"data\":[{\"title\":\"均线入门\",\"hostName\":\"张老师\"}]}");
        MyClassesActivity classes = open(MyClassesActivity.class, null);
        // The first two tabs load together; the first tab asks for class type 2.
        RecordedRequest request = waitFor("/search/myCoursesApi/myCourse");
        if (!"2".equals(request.getRequestUrl().queryParameter("classtype"))) {
            request = waitFor("/search/myCoursesApi/myCourse");
        }
        assertEquals("u100", request.getRequestUrl().queryParameter("aniuuid"));
        assertEquals("2", request.getRequestUrl().queryParameter("classtype"));
        assertTrue(shows(classes.getWindow().getDecorView(), "均线入门"));
        assertTrue(shows(classes.getWindow().getDecorView(), "主讲：张老师"));
    }

    @Test
    public void myClassesSendsAGuestToLogin() throws Exception {
        MyClassesActivity classes = open(MyClassesActivity.class, null);
        settle();
        assertEquals("dzcj://login", shadowOf(classes).getNextStartedActivity().getDataString());
    }

    @Test
    public void collectedClassesTabListsTheUsersCollection() throws Exception {
        logIn();
        reply("/search/prgScheduleApi/getCollection", "{\"code\":\"0\",\"data\":{\"content\":"
                + "[{\"prgsubject\":\"量价关系\",\"teachername\":\"郑老师\",\"buycount\":\"6\"}]}}");
        CollectionActivity collection = open(CollectionActivity.class, null);
        ((ViewGroup) ((ViewGroup) collection.findViewById(R.id.tab_strip)).getChildAt(0)).getChildAt(1).performClick();
        RecordedRequest request = waitFor("/search/prgScheduleApi/getCollection");
        assertEquals("u100", request.getRequestUrl().queryParameter("aniuUid"));
        assertTrue(shows(collection.getWindow().getDecorView(), "量价关系"));
    }

    @Test
    public void classSearchOfACategoryListsItsClasses() throws Exception {
        reply("/search/searchCourse/search", "{\"code\":\"0\",\"data\":[{\"title\":\"均线入门\",\"hostName\":\"张老师\",\"buyCount\":\"8\"}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchClassActivity.class).putExtra("classTypeIds", 3);
        SearchClassActivity search = Robolectric.buildActivity(SearchClassActivity.class, intent).setup().get();
        RecordedRequest request = waitFor("/search/searchCourse/search");
        assertEquals("3", request.getRequestUrl().queryParameter("classTypeIds"));
        assertTrue(shows(search.getWindow().getDecorView(), "均线入门"));
        assertTrue(shows(search.getWindow().getDecorView(), "主讲：张老师"));
    }

    @Test
    public void specialCourseListShowsTheCoursesUnderItsTitle() throws Exception {
        reply("/search/prgScheduleApi/searchTypeByTeacherId", "{\"code\":\"0\",\"data\":{\"content\":"
                + "[{\"prgsubject\":\"特战课一\",\"teachername\":\"钱老师\",\"price\":\"99\",\"buycount\":\"5\",\"productid\":\"001\",\"trans\":\"短线#!实战\"}]}}");
        SpecialCourseActivity courses = open(SpecialCourseActivity.class, "特战课");
        waitFor("/search/prgScheduleApi/searchTypeByTeacherId");
        assertEquals("特战课", ((TextView) courses.findViewById(R.id.activity_header_title)).getText().toString());
        assertTrue(shows(courses.getWindow().getDecorView(), "特战课一"));
        assertTrue(shows(courses.getWindow().getDecorView(), "99牛"));
    }

    @Test
    public void specialCourseColumnsListTheTzkCoursesFirst() throws Exception {
        reply("/search/searchCourse/searchAdvisterCourse", "{\"code\":\"0\",\"data\":{\"tzk\":[{\"title\":\"特战课二\","
                + "\"hostName\":\"钱老师\",\"price\":99,\"buyCount\":5,\"hasBuy\":\"0\",\"label\":{\"1\":\"短线\"}}],\"tgb\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopHomeActivity.class).putExtra("tag", false)
                .putExtra("name", AniuSpecialCourseFragment.class.getName()).putExtra("title", "专栏");
        TopHomeActivity page = Robolectric.buildActivity(TopHomeActivity.class, intent).setup().get();
        assertEquals("1", waitFor("/search/searchCourse/searchAdvisterCourse").getRequestUrl().queryParameter("types"));
        assertTrue(shows(page.getWindow().getDecorView(), "特战课二"));
    }

    @Test
    public void secretCourseSendsAGuestToLoginAndCloses() throws Exception {
        SecretCourseActivity course = open(SecretCourseActivity.class, "私密课");
        assertEquals("dzcj://login", shadowOf(course).getNextStartedActivity().getDataString());
        assertTrue(course.isFinishing());
    }

    @Test
    public void endedSecretCourseOpensOnItsReplayTab() throws Exception {
        logIn();
        reply("/search/prgScheduleApi/findLastSmkCourse", "{\"code\":\"0\",\"data\":\"31\"}");
        reply("/search/prgScheduleApi/detail", "{\"code\":\"0\",\"data\":{\"prgSubject\":\"私密课第31期\","
                + "\"prgDateStr\":\"2020-01-06 00:00:00\",\"prgStartTime\":\"20:00\",\"prgEndTime\":\"21:00\"}}");
        SecretCourseActivity course = open(SecretCourseActivity.class, "私密课");
        RecordedRequest detail = waitFor("/search/prgScheduleApi/detail");
        assertEquals("31", detail.getRequestUrl().queryParameter("id"));
        assertEquals("私密课第31期", ((TextView) course.findViewById(R.id.activity_header_title)).getText().toString());
        TabLayout tabs = course.findViewById(R.id.dzcj_living_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("回看", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        // Over two days after the start there is no replay to play, only the overlay.
        assertEquals(View.VISIBLE, course.findViewById(R.id.iv).getVisibility());
    }

    @Test
    public void secretCourseChatShowsTheCoursesMessages() throws Exception {
        logIn();
        reply("/search/prgScheduleApi/findLastSmkCourse", "{\"code\":\"0\",\"data\":\"31\"}");
        reply("/search/prgScheduleApi/detail", "{\"code\":\"0\",\"data\":{\"prgSubject\":\"私密课第31期\","
                + "\"prgDateStr\":\"2020-01-06 00:00:00\",\"prgStartTime\":\"20:00\",\"prgEndTime\":\"21:00\"}}");
        reply("/interaction/Rest/api/comment/query", "{\"code\":\"0\",\"data\":[{\"nickName\":\"小红\","
                + "\"createTime\":\"2026-12-17 20:05:00\",\"content\":\"老师好\",\"authList\":{\"zqxs\":0},\"stocks\":[]}]}");
        SecretCourseActivity course = open(SecretCourseActivity.class, "私密课");
        RecordedRequest chat = waitFor("/interaction/Rest/api/comment/query");
        assertEquals("31", chat.getRequestUrl().queryParameter("targetId"));
        assertEquals("111", chat.getRequestUrl().queryParameter("bizId"));
        RecyclerView messages = course.findViewById(R.id.dzcj_living_pager).findViewById(R.id.recyclerView);
        assertEquals(1, messages.getAdapter().getItemCount());
    }

    @Test
    public void secretCourseReplayPlaysTheGivenRecording() throws Exception {
        String url = "https://vod.example/smk31.m3u8";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        SecretCourseReplayActivity.startToSecretCourseReplayActivity(post, "私密课第31期", url, null);
        Intent started = shadowOf(post).getNextStartedActivity();
        SecretCourseReplayActivity replay = Robolectric.buildActivity(SecretCourseReplayActivity.class, started).setup().get();
        settle();
        assertEquals("私密课第31期", ((TextView) replay.findViewById(R.id.activity_header_title)).getText().toString());
        assertTrue(((VideoView) replay.findViewById(R.id.video_player)).isPlaying());
    }
}
