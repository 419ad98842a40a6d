package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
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
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.RecordedRequest;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.dzcj.guest.DzcjGuestHomeActivity;
import tv.aniu.dzlc.guest.AllGuestActivity;
import tv.aniu.dzlc.guest.GuestHomePageActivity;
import tv.aniu.dzlc.guest.WgpFindGuestFragment;

/** Guests: a guest's or an advisor's home as the app routes to it, and the list of all guests. */
@RunWith(RobolectricTestRunner.class)
public class GuestsTest extends LiveServerTest {

    @Test
    public void guestHomeByItsUriShowsTheGuestAndItsPages() throws Exception {
        // One user record, whose name, certificate code and counts fill the header.
        reply("/search/productuserapi/searchUserByIds", "{\"code\":\"0\",\"data\":{\"content\":[{\"usernickname\":\"王投顾\",\"certificateCode\":\"A0001\",\"attcount\":\"12\",\"subtitle\":\"擅长短线\",\"readcount\":\"300\",\"reward\":\"20\"}]}}");
        Intent intent = new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://guest_home"))
                .putExtra("guestId", "g7").putExtra("uid", "7");
        Class<? extends Activity> screen = Class.forName(RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(screen, intent).setup().get();
        RecordedRequest request = waitFor("/search/productuserapi/searchUserByIds");
        // The guestId extra g7 goes out as guestAniuUid.
        assertEquals("g7", request.getRequestUrl().queryParameter("guestAniuUid"));
        assertEquals("王投顾", ((TextView) home.findViewById(R.id.guest_home_page_name)).getText().toString());
        // The certificate code is shown with the 证书编号： prefix.
        assertEquals("证书编号：A0001", ((TextView) home.findViewById(R.id.guest_home_page_number)).getText().toString());
        assertEquals(3, ((TabLayout) home.findViewById(R.id.guest_home_page_tab)).getTabCount());
    }

    @Test
    public void advisorHomeFromPushShowsTheAdvisorAndItsPages() throws Exception {
        reply("/search/prouserapi/searchTgMsg", "{\"code\":\"0\",\"data\":{\"userName\":\"李投顾\",\"certificateCode\":\"B0002\","
                + "\"skilledField\":\"价值投资\",\"details\":\"十年从业\",\"readCount\":\"12345\",\"reward\":\"20\",\"attCount\":\"300\",\"attention\":1}}");
        Activity home = openFromPush("{\"clsName\":\"" + GuestHomePageActivity.class.getName() + "\",\"guestId\":\"g8\"}");
        assertTrue(home instanceof GuestHomePageActivity);
        // Here the guest id goes out as aniuUid.
        assertEquals("g8", waitFor("/search/prouserapi/searchTgMsg").getRequestUrl().queryParameter("aniuUid"));
        assertEquals("李投顾", ((TextView) home.findViewById(R.id.guest_home_page_name)).getText().toString());
        assertEquals("证书编号：B0002", ((TextView) home.findViewById(R.id.guest_home_page_number)).getText().toString());
        // attention 1 is shown as 已关注.
        assertEquals("已关注", ((TextView) home.findViewById(R.id.guest_home_page_subscribe)).getText().toString());
        // readCount is shown in units of ten thousand with two decimals: 12345 / 10000 = 1.2345,
        // shown as 1.23万.
        assertEquals("1.23万", ((TextView) home.findViewById(R.id.guest_home_page_popularity)).getText().toString());
        TabLayout tabs = home.findViewById(R.id.guest_home_page_tab);
        assertEquals(3, tabs.getTabCount());
        // The third tab of the advisor's home is 金股包.
        assertEquals("金股包", tabs.getTabAt(2).getText().toString());
    }

    @Test
    public void guestHomeTranscriptsPageAsksForTheGuestsOwn() throws Exception {
        Intent intent = new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://guest_home"))
                .putExtra("guestId", "g7").putExtra("uid", "7");
        // Only setup and no reply: the test checks just that the transcripts request goes out,
        // with aniuUid g7.
        Robolectric.buildActivity(DzcjGuestHomeActivity.class, intent).setup();
        RecordedRequest request = waitFor("/search/transcriptApi/searchByAniuUid");
        assertEquals("g7", request.getRequestUrl().queryParameter("aniuUid"));
    }

    /** The pages sit below the guest's header, so this runs on a phone of today's size. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void guestHomeAlbumsPageListsTheGuestsAlbums() throws Exception {
        reply("/search/vodpkg/queryByTeacher", "{\"code\":\"0\",\"data\":{\"content\":[{\"title\":\"2026-12-01复盘精讲\","
                + "\"createTime\":\"2026-12-01 20:00:00\",\"description\":\"每周复盘\"}]}}");
        Intent intent = new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://guest_home"))
                .putExtra("guestId", "g7").putExtra("uid", "7");
        DzcjGuestHomeActivity home = Robolectric.buildActivity(DzcjGuestHomeActivity.class, intent).setup().get();
        TabLayout tabs = home.findViewById(R.id.guest_home_page_tab);
        // Selecting the third tab loads the albums, with the uid extra 7 sent as teacherId.
        tabs.getTabAt(2).select();
        RecordedRequest request = waitFor("/search/vodpkg/queryByTeacher");
        assertEquals("7", request.getRequestUrl().queryParameter("teacherId"));
        // The date in the title is left out.
        assertTrue(shows(home.findViewById(R.id.guest_home_page_pager), "复盘精讲"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void guestHomeAlbumOpensItsPlayerWithTheWholeTitle() throws Exception {
        logIn();
        // The title holds an &, so the test can check that it reaches the player whole; the id a1
        // should arrive as ccContentId.
        reply("/search/vodpkg/queryByTeacher", "{\"code\":\"0\",\"data\":{\"content\":[{\"id\":\"a1\",\"title\":\"2026-12-01复盘&答疑\","
                + "\"createTime\":\"2026-12-01 20:00:00\",\"description\":\"每周复盘\"}]}}");
        Activity home = openFromPush("{\"clsName\":\"" + DzcjGuestHomeActivity.class.getName() + "\",\"guestId\":\"g7\",\"uid\":\"7\"}");
        ((TabLayout) home.findViewById(R.id.guest_home_page_tab)).getTabAt(2).select();
        waitFor("/search/vodpkg/queryByTeacher");
        // The shown title is 复盘&答疑, without the leading date, so the row is found by that text.
        View row = textView(home.findViewById(R.id.guest_home_page_pager), "复盘&答疑");
        // Climbs from the title's TextView to the list row, the view whose parent is the
        // RecyclerView, since the row is what takes the click.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        settle();
        String web = shadowOf(home).getNextStartedActivity().getDataString();
        // Skips the five characters of path= and parses the rest as a Uri of its own, whose
        // parameters are read below.
        Uri player = Uri.parse(web.substring(web.indexOf("path=") + 5));
        assertEquals("a1", player.getQueryParameter("ccContentId"));
        // The whole title, date and & included, comes back as prgName.
        assertEquals("2026-12-01复盘&答疑", player.getQueryParameter("prgName"));
        assertEquals("album", player.getQueryParameter("type"));
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly;
     * returns null when none matches.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void findGuestsPageShowsTheTopGuestsAndOpensAllGuests() throws Exception {
        // Three advisors: the first fills the top slot together with its praise rate, and the
        // third fills the third slot.
        reply("/other/advisor/queryAdvisor", "{\"code\":\"0\",\"data\":[{\"advisorName\":\"王投顾\",\"praiseRate\":\"98\"},"
                + "{\"advisorName\":\"赵投顾\"},{\"advisorName\":\"孙投顾\"}]}");
        Activity page = openIcon("fragment://" + WgpFindGuestFragment.class.getName(), "找投顾");
        waitFor("/other/advisor/queryAdvisor");
        assertEquals("王投顾", ((TextView) page.findViewById(R.id.top_guest_name)).getText().toString());
        // praiseRate 98 is shown as 98%赞美率.
        assertEquals("98%赞美率", ((TextView) page.findViewById(R.id.top_guest_praise)).getText().toString());
        assertEquals("孙投顾", ((TextView) page.findViewById(R.id.third_guest_name)).getText().toString());

        // The top card's all link starts the all-guests screen.
        page.findViewById(R.id.top_guest_all).performClick();
        assertEquals(AllGuestActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void allGuestsListsTheServersAdvisors() throws Exception {
        reply("/other/advisor/queryAdvisor", "{\"code\":\"0\",\"data\":[{\"advisorName\":\"王投顾\",\"certificateCode\":\"A0001\"},{\"advisorName\":\"赵投顾\"}]}");
        Activity all = openIcon("activity://" + AllGuestActivity.class.getName(), "全部投顾");
        waitFor("/other/advisor/queryAdvisor");
        assertTrue(shows(all.getWindow().getDecorView(), "王投顾"));
        assertTrue(shows(all.getWindow().getDecorView(), "赵投顾"));
    }

    @Test
    public void allGuestsErrorReplyShowsTheServersMessage() throws Exception {
        // Code 1 marks an error reply, so its msg is shown as a toast.
        reply("/other/advisor/queryAdvisor", "{\"code\":\"1\",\"msg\":\"暂无投顾\"}");
        openIcon("activity://" + AllGuestActivity.class.getName(), "全部投顾");
        waitFor("/other/advisor/queryAdvisor");
        assertEquals("暂无投顾", toastText());
    }
}
