/*
 * Drives the course screens under Robolectric against the local server that LiveServerTest sets
 * up. Each test gives server paths their JSON bodies and opens a screen the way the app does: a
 * find tab icon, a push, a main-screen tab or a started intent. It then waits for the request the
 * screen sends, checks its query parameters, and checks what the screen shows. Screens started by
 * other screens are not launched here; the test takes the next started intent from the shadow and
 * builds that activity itself. The animator duration scale is global, so the one test here that
 * turns it off relies on the After hook to restore it.
 */
package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Instrumentation;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import okhttp3.mockwebserver.RecordedRequest;

import xyz.doikki.videoplayer.player.VideoView;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.course.GuestIntroduceFragment;
import tv.aniu.dzlc.course.SecretCourseActivity;
import tv.aniu.dzlc.course.SecretCourseCouponFragment;
import tv.aniu.dzlc.course.SecretCourseReplayActivity;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.dzcj.university.CollectionActivity;
import tv.aniu.dzlc.dzcj.university.SearchClassActivity;
import tv.aniu.dzlc.dzcj.university.classes.MyClassesActivity;
import tv.aniu.dzlc.specialcourse.AniuSpecialCourseFragment;
import tv.aniu.dzlc.specialcourse.SpecialCourseActivity;

/** Courses: my classes, the special course list and the secret course room. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest extends LiveServerTest {

    /** The screen as the find tab's icon for it opens it. */
    private <T extends Activity> T open(Class<T> screen, String name) throws Exception {
        return screen.cast(openIcon("activity://" + screen.getName(), name));
    }

    /**
     * Runs after every test and puts the animator duration scale back to 1. The scale is static on
     * ValueAnimator, so the coupon test's 0 would otherwise stay in force for later tests in the
     * same process.
     */
    @After
    public void animationsBackOn() throws Exception {
        // setDurationScale is hidden from the public SDK, so it is reached by reflection; the null
        // receiver works because the method is static.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 1f);
    }

    @Test
    public void myClassesListsTheUsersClassesOfTheFirstTab() throws Exception {
        // Logged in first, since a guest is sent to login instead, as the next test shows.
        logIn();
        reply("/search/myCoursesApi/myCourse", "{\"code\":\"0\",\"data\":[{\"title\":\"均线入门\",\"hostName\":\"张老师\"}]}");
        MyClassesActivity classes = open(MyClassesActivity.class, "我的课程");
        // The first two tabs load together; the first tab asks for class type 2.
        RecordedRequest request = waitFor("/search/myCoursesApi/myCourse");
        // The two tab requests may arrive in either order, so if the first one recorded is not for
        // class type 2, the next one is taken. The assertion below still checks that this one is
        // type 2.
        if (!"2".equals(request.getRequestUrl().queryParameter("classtype"))) {
            request = waitFor("/search/myCoursesApi/myCourse");
        }
        // The user id goes out as aniuuid, all lower case, unlike the collection request's
        // aniuUid.
        assertEquals("u100", request.getRequestUrl().queryParameter("aniuuid"));
        assertEquals("2", request.getRequestUrl().queryParameter("classtype"));
        assertTrue(shows(classes.getWindow().getDecorView(), "均线入门"));
        // The host name is shown with the 主讲： prefix, not as the raw field.
        assertTrue(shows(classes.getWindow().getDecorView(), "主讲：张老师"));
    }

    @Test
    public void myClassesSendsAGuestToLogin() throws Exception {
        // No logIn here, so the screen opens for a guest.
        MyClassesActivity classes = open(MyClassesActivity.class, "我的课程");
        // Settled before reading the next started activity, so that posted work has run by the
        // time the login redirect is checked.
        settle();
        assertEquals("dzcj://login", shadowOf(classes).getNextStartedActivity().getDataString());
    }

    @Test
    public void collectedClassesTabListsTheUsersCollection() throws Exception {
        logIn();
        reply("/search/prgScheduleApi/getCollection", "{\"code\":\"0\",\"data\":{\"content\":"
                + "[{\"prgsubject\":\"量价关系\",\"teachername\":\"郑老师\",\"buycount\":\"6\"}]}}");
        CollectionActivity collection = open(CollectionActivity.class, "我的收藏");
        ((ViewGroup) ((ViewGroup) collection.findViewById(R.id.tab_strip)).getChildAt(0)).getChildAt(1).performClick();
        RecordedRequest request = waitFor("/search/prgScheduleApi/getCollection");
        // Here the id goes out as aniuUid, with a capital U.
        assertEquals("u100", request.getRequestUrl().queryParameter("aniuUid"));
        assertTrue(shows(collection.getWindow().getDecorView(), "量价关系"));
    }

    @Test
    public void beginnersClassesOfTheUniversityTabAreListed() throws Exception {
        reply("/search/searchCourse/search", "{\"code\":\"0\",\"data\":[{\"title\":\"均线入门\",\"hostName\":\"张老师\",\"buyCount\":\"8\"}]}");
        reply("/search/njxyHome/page", "{\"code\":\"0\",\"data\":{\"rmkc\":[{\"title\":\"量价入门\",\"hostName\":\"郑老师\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://my"))).setup().get();
        waitFor("/search/njxyHome/page");
        // The university tab's "more" of its beginners' classes.
        main.findViewById(R.id.tv_value).performClick();
        // Robolectric records started intents without launching them, so the search screen is
        // built by hand from the intent the tap started.
        Intent intent = shadowOf(main).getNextStartedActivity();
        SearchClassActivity search = Robolectric.buildActivity(SearchClassActivity.class, intent).setup().get();
        RecordedRequest request = waitFor("/search/searchCourse/search");
        // classTypeIds 1 is what the beginners' more link asks for.
        assertEquals("1", request.getRequestUrl().queryParameter("classTypeIds"));
        assertTrue(shows(search.getWindow().getDecorView(), "均线入门"));
        assertTrue(shows(search.getWindow().getDecorView(), "主讲：张老师"));
    }

    @Test
    public void classSearchAsksInTheOverallOrderItsTabShows() throws Exception {
        reply("/search/searchCourse/search", "{\"code\":\"0\",\"data\":[{\"title\":\"均线入门\",\"hostName\":\"张老师\"}]}");
        // Opened straight from an icon rather than through the university tab, so it starts on its
        // default sort.
        SearchClassActivity search = open(SearchClassActivity.class, "搜索课程");
        RecordedRequest request = waitFor("/search/searchCourse/search");
        // The comprehensive tab is selected on open, and that selection goes out as orderBy 0.
        assertTrue(search.findViewById(R.id.tv_comprehensive).isSelected());
        assertEquals("0", request.getRequestUrl().queryParameter("orderBy"));
    }

    @Test
    public void aFailedNextPageOfClassesIsAskedForAgain() throws Exception {
        // Builds one page of ten entries, 课程1 to 课程10, with a comma before each entry but the
        // first. Ten is what the comment below treats as a full page, and a full page is what
        // makes the list ask for more.
        StringBuilder classes = new StringBuilder("{\"code\":\"0\",\"data\":[");
        for (int i = 1; i <= 10; i++) {
            classes.append(i == 1 ? "" : ",").append("{\"title\":\"课程").append(i).append("\",\"hostName\":\"张老师\"}");
        }
        reply("/search/searchCourse/search", classes + "]}");
        reply("/search/njxyHome/page", "{\"code\":\"0\",\"data\":{\"rmkc\":[{\"title\":\"量价入门\",\"hostName\":\"郑老师\"}]}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://my"))).setup().get();
        waitFor("/search/njxyHome/page");
        main.findViewById(R.id.tv_value).performClick();
        SearchClassActivity search = Robolectric.buildActivity(SearchClassActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The first load asks for page 1.
        assertEquals("1", waitFor("/search/searchCourse/search").getRequestUrl().queryParameter("pageNo"));
        assertTrue(shows(search.getWindow().getDecorView(), "课程1"));
        // a full page: scrolling to its end asks for page 2, which fails
        reply("/search/searchCourse/search", "{\"code\":\"1\",\"msg\":\"服务繁忙\"}");
        RecyclerView list = ((PtrRecyclerView) search.findViewById(R.id.ptrRecyclerView)).getRefreshableView();
        // A scroll far larger than ten rows lands at the end of the list whatever the row height.
        list.scrollBy(0, 100000);
        assertEquals("2", waitFor("/search/searchCourse/search").getRequestUrl().queryParameter("pageNo"));
        // scrolling to the end again asks for page 2 again
        list.scrollBy(0, -300);
        list.scrollBy(0, 100000);
        // Still page 2: the failed page does not advance the page number.
        assertEquals("2", waitFor("/search/searchCourse/search").getRequestUrl().queryParameter("pageNo"));
    }

    @Test
    public void specialCourseListShowsTheCoursesUnderItsTitle() throws Exception {
        // The trans field is passed as it stands; the assertions below look only at the title, the
        // course name and the price.
        reply("/search/prgScheduleApi/searchTypeByTeacherId", "{\"code\":\"0\",\"data\":{\"content\":"
                + "[{\"prgsubject\":\"特战课一\",\"teachername\":\"钱老师\",\"price\":\"99\",\"buycount\":\"5\",\"productid\":\"001\",\"trans\":\"短线#!实战\"}]}}");
        SpecialCourseActivity courses = open(SpecialCourseActivity.class, "特战课");
        waitFor("/search/prgScheduleApi/searchTypeByTeacherId");
        // The header title is the name the icon passed, 特战课.
        assertEquals("特战课", ((TextView) courses.findViewById(R.id.activity_header_title)).getText().toString());
        assertTrue(shows(courses.getWindow().getDecorView(), "特战课一"));
        // A price of 99 is shown as 99牛, the number followed by 牛.
        assertTrue(shows(courses.getWindow().getDecorView(), "99牛"));
    }

    @Test
    public void specialCourseColumnsListTheTzkCoursesFirst() throws Exception {
        // The tgb list is empty, so only the tzk entry can produce the title checked below.
        reply("/search/searchCourse/searchAdvisterCourse", "{\"code\":\"0\",\"data\":{\"tzk\":[{\"title\":\"特战课二\","
                + "\"hostName\":\"钱老师\",\"price\":99,\"buyCount\":5,\"hasBuy\":\"0\",\"label\":{\"1\":\"短线\"}}],\"tgb\":[]}}");
        Activity page = openIcon("fragment://" + AniuSpecialCourseFragment.class.getName(), "专栏");
        // The first column loads on open, with types 1.
        assertEquals("1", waitFor("/search/searchCourse/searchAdvisterCourse").getRequestUrl().queryParameter("types"));
        assertTrue(shows(page.getWindow().getDecorView(), "特战课二"));
    }

    @Test
    public void specialCourseThirdColumnListsTheCollegeCourses() throws Exception {
        reply("/search/searchCourse/searchAdvisterCourse", "{\"code\":\"0\",\"data\":{\"tzk\":[],\"tgb\":[],\"wyk\":[{\"title\":\"悟缘课一\","
                + "\"hostName\":\"钱老师\",\"price\":99,\"buyCount\":5,\"hasBuy\":\"0\",\"label\":{\"1\":\"短线\"}}]}}");
        Activity page = openIcon("fragment://" + AniuSpecialCourseFragment.class.getName(), "专栏");
        // Tapping the third column header starts another load.
        page.findViewById(R.id.find_class_3).performClick();
        RecordedRequest request = waitFor("/search/searchCourse/searchAdvisterCourse");
        // The first column's types 1 request is recorded before the tap's request, so requests are
        // skipped until one with types 3 comes.
        while (!"3".equals(request.getRequestUrl().queryParameter("types"))) {
            request = waitFor("/search/searchCourse/searchAdvisterCourse");
        }
        // The reply puts the course under wyk with the other lists empty, so the title can only
        // have come from the third column.
        assertTrue(shows(page.getWindow().getDecorView(), "悟缘课一"));
    }

    @Test
    public void secretCourseSendsAGuestToLoginAndCloses() throws Exception {
        // The find tab sends a guest to login before opening it; the screen checks again itself.
        SecretCourseActivity course = Robolectric.buildActivity(SecretCourseActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), SecretCourseActivity.class).putExtra("name", "私密课")).setup().get();
        // Built straight from a class intent with no logIn, so the check inside the screen itself
        // is what is tested: it must start login and finish.
        assertEquals("dzcj://login", shadowOf(course).getNextStartedActivity().getDataString());
        assertTrue(course.isFinishing());
    }

    @Test
    public void secretCourseClosedForAGuestIsDestroyedWithoutACrash() throws Exception {
        // Opened through a push that names the class, with no logIn, so it is already finishing
        // when returned.
        SecretCourseActivity opened = (SecretCourseActivity) openFromPush("{\"clsName\":\"" + SecretCourseActivity.class.getName() + "\"}");
        assertTrue(opened.isFinishing());
        // The finishing screen is then driven by hand through pause, stop and destroy; an
        // exception in any of those callbacks fails the test before the destroyed check.
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(opened);
        instrumentation.callActivityOnStop(opened);
        instrumentation.callActivityOnDestroy(opened);
        assertTrue(opened.isDestroyed());
    }

    @Test
    public void endedSecretCourseOpensOnItsReplayTab() throws Exception {
        logIn();
        // The latest course id, 31, is what the screen then sends to the detail request as its id
        // parameter.
        reply("/search/prgScheduleApi/findLastSmkCourse", "{\"code\":\"0\",\"data\":\"31\"}");
        // The course day is far in the past, so the screen treats the course as ended.
        reply("/search/prgScheduleApi/detail", "{\"code\":\"0\",\"data\":{\"prgSubject\":\"私密课第31期\","
                + "\"prgDateStr\":\"2020-01-06 00:00:00\",\"prgStartTime\":\"20:00\",\"prgEndTime\":\"21:00\"}}");
        SecretCourseActivity course = open(SecretCourseActivity.class, "私密课");
        RecordedRequest detail = waitFor("/search/prgScheduleApi/detail");
        assertEquals("31", detail.getRequestUrl().queryParameter("id"));
        assertEquals("私密课第31期", ((TextView) course.findViewById(R.id.activity_header_title)).getText().toString());
        TabLayout tabs = course.findViewById(R.id.dzcj_living_tab);
        // There are three tabs, and the replay tab 回看 is the one selected on open.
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
        // The chat reply holds one message, so the list's adapter should hold exactly one item.
        reply("/interaction/Rest/api/comment/query", "{\"code\":\"0\",\"data\":[{\"nickName\":\"小红\","
                + "\"createTime\":\"2026-12-17 20:05:00\",\"content\":\"老师好\",\"authList\":{\"zqxs\":0},\"stocks\":[]}]}");
        SecretCourseActivity course = open(SecretCourseActivity.class, "私密课");
        RecordedRequest chat = waitFor("/interaction/Rest/api/comment/query");
        // The chat is keyed by the course id, 31, sent as targetId, with bizId 111.
        assertEquals("31", chat.getRequestUrl().queryParameter("targetId"));
        assertEquals("111", chat.getRequestUrl().queryParameter("bizId"));
        // The search starts from the pager, so the list found is the one inside the tab pages.
        RecyclerView messages = course.findViewById(R.id.dzcj_living_pager).findViewById(R.id.recyclerView);
        assertEquals(1, messages.getAdapter().getItemCount());
    }

    @Test
    public void secretCourseIntroducesItsGuest() throws Exception {
        logIn();
        reply("/search/prgScheduleApi/findLastSmkCourse", "{\"code\":\"0\",\"data\":\"31\"}");
        reply("/search/prgScheduleApi/detail", "{\"code\":\"0\",\"data\":{\"prgSubject\":\"私密课第31期\","
                + "\"prgDateStr\":\"2020-01-06 00:00:00\",\"prgStartTime\":\"20:00\",\"prgEndTime\":\"21:00\",\"prgDescription\":\"<p>均线实战</p>\","
                + "\"aniuGuestInfoList\":[{\"userNickName\":\"周老师\",\"aniuId\":\"A88\",\"subtitle\":\"二十年实战\"}]}}");
        SecretCourseActivity course = open(SecretCourseActivity.class, "私密课");
        waitFor("/search/prgScheduleApi/detail");
        TabLayout tabs = course.findViewById(R.id.dzcj_living_tab);
        assertEquals("简介", tabs.getTabAt(2).getText().toString());
        // Selecting the third tab, 简介, and settling gives the pager time to create the guest
        // fragment.
        tabs.getTabAt(2).select();
        settle();
        // The fragment is found by type among the activity's fragments; get() throws if no intro
        // fragment was added.
        View guest = course.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GuestIntroduceFragment).findFirst().get().getView();
        assertEquals("周老师", ((TextView) guest.findViewById(R.id.tvName)).getText().toString());
        assertEquals("投顾编号: A88", ((TextView) guest.findViewById(R.id.tvId)).getText().toString());
        assertEquals("均线实战", ((TextView) guest.findViewById(R.id.tvContent)).getText().toString().trim());
    }

    @Test
    public void secretCourseReplayPlaysTheGivenRecording() throws Exception {
        String url = "https://vod.example/smk31.m3u8";
        // ShadowMediaPlayer needs media info for a source before it can prepare it; this gives the
        // URL a 60-second length and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity replay = openFromPush("{\"clsName\":\"" + SecretCourseReplayActivity.class.getName()
                + "\",\"title\":\"私密课第31期\",\"url\":\"" + url + "\"}");
        settle();
        assertEquals("私密课第31期", ((TextView) replay.findViewById(R.id.activity_header_title)).getText().toString());
        // isPlaying on the player view shows that the recording was set up and started after
        // settling.
        assertTrue(((VideoView) replay.findViewById(R.id.video_player)).isPlaying());
    }

    @Test
    public void secretCourseCountdownEndShowsTheCouponAdWhoseTapListsTheCoupons() throws Exception {
        // Logged in, so the screen stays open for the countdown.
        logIn();
        // The chat's made-up likes float up without end; with animations off, time can pass.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        // The course starts at the minute after next (its times are whole minutes).
        Calendar start = Calendar.getInstance();
        // The start is two minutes ahead with the seconds zeroed: at 10:17:45 it is 10:19:00. The
        // course therefore begins between about 60 and 120 seconds from now, which the 121 seconds
        // idled below pass.
        start.add(Calendar.MINUTE, 2);
        start.set(Calendar.SECOND, 0);
        // The day string carries the full start time; the HH:mm strings carry the start and the
        // end, one hour (3600000 ms) later.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat minute = new SimpleDateFormat("HH:mm");
        reply("/search/prgScheduleApi/findLastSmkCourse", "{\"code\":\"0\",\"data\":\"32\"}");
        reply("/search/prgScheduleApi/detail", "{\"code\":\"0\",\"data\":{\"prgSubject\":\"私密课第32期\",\"prgDateStr\":\""
                + day.format(start.getTime()) + "\",\"prgStartTime\":\"" + minute.format(start.getTime())
                + "\",\"prgEndTime\":\"" + minute.format(start.getTime().getTime() + 3600000) + "\"}}");
        long now = System.currentTimeMillis();
        // A campaign running from an hour ago to an hour from now, so the coupon ad has coupons to
        // offer.
        reply("/crm/orderAct/getActConfig", couponCampaign(now - 3600000, now + 3600000));
        reply("/search/advertiseapi/getAdForApp", "{\"code\":\"0\",\"data\":[{\"materialList\":[{\"url\":\"https://img.example/ad.png\"}]}]}");
        // The live stream that the course plays once it starts, as long as the course: the countdown can end
        // over 60 s before the 121 s idled below do, and a shorter stream would have ended by then.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://live-a.stream.example/live/njdx.m3u8"),
                new ShadowMediaPlayer.MediaInfo(3600000, 0));
        SecretCourseActivity course = open(SecretCourseActivity.class, "私密课");
        waitFor("/search/prgScheduleApi/detail");
        // Before the start, the countdown bar shows and the coupon pop is hidden.
        assertEquals(View.VISIBLE, course.findViewById(R.id.ll_count_dwon).getVisibility());
        View pop = course.findViewById(R.id.secret_living_share);
        assertEquals(View.GONE, pop.getVisibility());

        // The countdown (CountDownView's CountDownTimer on the main looper) runs out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        // Once the countdown is over, its bar goes and the live stream plays. The campaign
        // (configId 1) and the ad (id 5) are then asked for, after which the pop shows.
        assertEquals(View.GONE, course.findViewById(R.id.ll_count_dwon).getVisibility());
        assertTrue(((VideoView) course.findViewById(R.id.player)).isPlaying());
        assertEquals("1", waitFor("/crm/orderAct/getActConfig").getRequestUrl().queryParameter("configId"));
        RecordedRequest ad = waitFor("/search/advertiseapi/getAdForApp");
        assertEquals("5", ad.getRequestUrl().queryParameter("id"));
        assertEquals(View.VISIBLE, pop.getVisibility());
        // There are still three tabs after the switch to live.
        assertEquals(3, ((TabLayout) course.findViewById(R.id.dzcj_living_tab)).getTabCount());

        // A tap below the pop's close corner opens the coupon dialog.
        long time = SystemClock.uptimeMillis();
        // (5, 60) is in the pop's own coordinates. Down and up share one down time and are 50 ms
        // apart, so the view takes them as a single tap.
        pop.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, 60, 0));
        pop.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 5, 60, 0));
        // Idling the main looper lets the click handler run and show the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView coupons = dialog.findViewById(R.id.dialog_secret_ad_recycler);
        // Two items, one for each entry in couponCampaign's detailList, each titled with its
        // product name followed by 专项优惠.
        assertEquals(2, coupons.getAdapter().getItemCount());
        assertTrue(shows(coupons, "特战课专项优惠"));
    }

    @Test
    public void couponPageListsTheCouponsOfTheRunningCampaign() throws Exception {
        long now = System.currentTimeMillis();
        // The campaign runs from an hour ago to an hour ahead.
        reply("/crm/orderAct/getActConfig", couponCampaign(now - 3600000, now + 3600000));
        Activity page = openIcon("fragment://" + SecretCourseCouponFragment.class.getName(), "优惠券");
        assertEquals("1", waitFor("/crm/orderAct/getActConfig").getRequestUrl().queryParameter("configId"));
        View coupons = page.findViewById(R.id.top_home_frame);
        assertTrue(shows(coupons, "私密课专项优惠"));
        // The second coupon's discountAmount 200 and deposit 20 are shown as 200元(可抵20).
        assertTrue(shows(coupons, "200元(可抵20)"));
    }

    @Test
    public void couponPageOutsideTheCampaignShowsNoActivity() throws Exception {
        long now = System.currentTimeMillis();
        // A window from two hours ago to one hour ago has ended. The page shows 暂无活动 and no coupon
        // names, even though the reply still holds both coupons.
        reply("/crm/orderAct/getActConfig", couponCampaign(now - 2 * 3600000, now - 3600000));
        Activity page = openIcon("fragment://" + SecretCourseCouponFragment.class.getName(), "优惠券");
        waitFor("/crm/orderAct/getActConfig");
        View coupons = page.findViewById(R.id.top_home_frame);
        assertTrue(shows(coupons, "暂无活动"));
        assertFalse(shows(coupons, "私密课专项优惠"));
    }

    /** The coupon campaign (config 1) from start to end, with two coupons. */
    private static String couponCampaign(long start, long end) {
        // Times are written in local time with a literal T and no zone, from the same clock the
        // tests read with System.currentTimeMillis.
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        return "{\"code\":\"0\",\"data\":{\"startTime\":\"" + time.format(start) + "\",\"endTime\":\"" + time.format(end)
                + "\",\"detailList\":[{\"productName\":\"私密课\",\"discountAmount\":\"100\",\"deposit\":\"10\"},"
                + "{\"productName\":\"特战课\",\"discountAmount\":\"200\",\"deposit\":\"20\"}]}}";
    }
}
