package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.specialcourse.SpecialCourseActivity;

/** The main screen's home (find) tab and university tab, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class FindAndUniversityTabsTest extends LiveServerTest {

    /**
     * setup takes the activity through create, start, resume and visible, so the tab's first
     * requests go out during this call.
     */
    private MainActivity openMain(String uri) {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse(uri))).setup().get();
    }

    @Test
    public void findTabShowsTheServersColumnsAndOpensTheSecond() throws Exception {
        // The server sends two columns; the test expects the second, 7x24, to be the one selected.
        reply("/search/menu/searchMenus", "{\"code\":\"0\",\"data\":{\"myColumn\":[{\"name\":\"学园\",\"id\":\"1\"},{\"name\":\"7x24\",\"id\":\"2\"}]}}");
        MainActivity main = openMain("dzcj://main");
        waitFor("/search/menu/searchMenus");
        TabLayout tabs = main.findViewById(R.id.new_find_tab);
        assertEquals(2, tabs.getTabCount());
        assertEquals("7x24", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
    }

    @Test
    public void findTabIconOpensItsScreenByClassName() throws Exception {
        // The icon carries the screen's class name as a plain string, so the target is resolved by
        // name when it is tapped.
        MainActivity main = openFindWithIcon("tv.aniu.dzlc.specialcourse.SpecialCourseActivity", "特战课");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SpecialCourseActivity.class.getName(), next.getComponent().getClassName());
        // The icon's name travels as the name extra.
        assertEquals("特战课", next.getStringExtra("name"));
    }

    @Test
    public void findTabSecretCourseIconSendsAGuestToLogin() throws Exception {
        // Without logIn, tapping the secret course icon starts login instead of the screen.
        MainActivity main = openFindWithIcon("tv.aniu.dzlc.course.SecretCourseActivity", "私密课");
        assertEquals("dzcj://login", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** Opens the find tab with one icon in its icon grid and taps it. */
    private MainActivity openFindWithIcon(String className, String name) throws Exception {
        reply("/product/home/carouselAndNavigation/dzcj", "{\"code\":\"0\",\"data\":{\"banner\":[],\"navi\":[{\"navigationName\":\""
                + name + "\",\"urlType\":\"yuansheng\",\"url\":\"activity://" + className + "\"}]}}");
        MainActivity main = openMain("dzcj://main");
        waitFor("/product/home/carouselAndNavigation/dzcj");
        // The pager's first child is the first page of icons, and that page's first child is the
        // icon tapped.
        ViewGroup grid = (ViewGroup) ((ViewGroup) main.findViewById(R.id.new_find_jin_gang_pager)).getChildAt(0);
        waitOutTapGuard();
        grid.getChildAt(0).performClick();
        return main;
    }

    @Test
    public void universityTabListsTheServersClasses() throws Exception {
        reply("/search/njxyHome/page", "{\"code\":\"0\",\"data\":{\"rmkc\":[{\"title\":\"均线入门\",\"hostName\":\"张老师\"}]}}");
        MainActivity main = openMain("dzcj://my");
        waitFor("/search/njxyHome/page");
        assertTrue(shows(main.getWindow().getDecorView(), "均线入门"));
        assertTrue(shows(main.getWindow().getDecorView(), "张老师"));
    }

    @Test
    public void universityTabErrorReplyShowsTheServersMessage() throws Exception {
        // Code 500 marks an error reply, and its msg is what the toast shows.
        reply("/search/njxyHome/page", "{\"code\":\"500\",\"msg\":\"服务繁忙\"}");
        MainActivity main = openMain("dzcj://my");
        waitFor("/search/njxyHome/page");
        assertEquals("服务繁忙", toastText());
    }
}
