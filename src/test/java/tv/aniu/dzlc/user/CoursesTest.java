package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.main.user.course.AniuMySpecialCourseActivity;
import tv.aniu.dzlc.main.user.course.MySpecialCourseActivity;

/** My courses (MySpecialCourseActivity; AniuMySpecialCourseActivity with its course and Tzmj tabs), opened from find-tab icons. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest extends UserServerTest {
    private static final String COURSES = "/search/course/getOwnCourseListNew";
    /**
     * classid c1 is expected at the end of the detail link, and firstLivingTimeStr is expected
     * under the 首播日期 label.
     */
    private static final String ONE_COURSE = "{\"code\":\"0\",\"data\":[{\"classid\":\"c1\",\"prgsubject\":\"趋势实战课\","
            + "\"teachername\":\"张老师\",\"living\":0,\"firstLiving\":1,\"firstLivingTimeStr\":\"2026-12-20 20:00\",\"remindStatus\":1}]}";

    @Before
    public void loggedIn() {
        login();
    }

    private Activity open(Class<?> screen) throws InterruptedException {
        Activity courses = fromFindIcon("activity://" + screen.getName(), "我的课程");
        assertTrue(screen.isInstance(courses));
        return courses;
    }

    /** The list row that holds this view. */
    private static View row(View view) {
        // Walks up until the direct parent is a RecyclerView, so the given view must sit somewhere
        // inside a list item.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void wgpCoursesAreListedAndOneOpensItsDetail() throws Exception {
        reply(COURSES, ONE_COURSE);
        Activity courses = open(MySpecialCourseActivity.class);
        String sent = request(COURSES).getPath();
        // The wgp list query is expected to carry stype=3, source=wgp and the logged-in uid u100.
        assertTrue(sent, sent.contains("stype=3") && sent.contains("source=wgp") && sent.contains("aniuUid=u100"));
        until(() -> shown(courses, "趋势实战课") != null);
        assertNotNull(shown(courses, "首播日期：2026-12-20 20:00"));
        tap(row(shown(courses, "趋势实战课")));
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(detail.getDataString(), detail.getDataString().endsWith("wgp_vue/TzkCourseDetail.html?id=c1"));
    }

    @Test
    public void myCoursesShowTheFirstTabAndTheTzmjTab() throws Exception {
        reply(COURSES, ONE_COURSE);
        reply("/search/api/v2/class/myClassTZMJ", "{\"code\":\"0\",\"data\":[{\"id\":77,\"title\":\"投资密笈一\","
                + "\"teacherList\":[{\"teacherName\":\"李老师\"}]}]}");
        Activity courses = open(AniuMySpecialCourseActivity.class);
        // The first tab sends the same course query with stype=3 before any tab is tapped.
        assertTrue(request(COURSES).getPath().contains("stype=3"));
        until(() -> shown(courses, "趋势实战课") != null);
        // Tapping find_class_4 triggers the Tzmj query, so its request is read only after the tap.
        tap(courses.findViewById(R.id.find_class_4));
        String sent = request("/search/api/v2/class/myClassTZMJ").getPath();
        // The Tzmj query is expected to carry the first page, the fixed productId 004 and uId=100.
        assertTrue(sent, sent.contains("pageNo=1") && sent.contains("productId=004") && sent.contains("uId=100"));
        until(() -> shown(courses, "投资密笈一") != null);
        tap(row(shown(courses, "投资密笈一")));
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // id 77 comes from the Tzmj item, and hasBuy=1 is expected on the video link.
        assertTrue(video.getDataString(), video.getDataString().endsWith("anzt/collegeVideo.html?id=77&hasBuy=1"));
    }
}
