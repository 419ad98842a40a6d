/*
 * Checks that a find-tab column named by the menu query loads its content. An article column sends
 * the column id as the keyword of the investments search, and a video column sends it as the type
 * of the label search. An error code on the label search brings up the reply's message as a toast.
 * Each test sets its replies before the main activity is built, and building it is what sends the
 * column requests.
 */
package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.dzcj.MainActivity;

/** The find tab's school columns: articles and videos of a category. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest extends LiveServerTest {

    /**
     * Serves a menu of exactly one column, so that column is the one the find pager loads. The
     * name and id are pasted into the JSON unescaped, so neither may contain a quote.
     */
    private MainActivity openFindWithColumn(String name, String id) {
        reply("/search/menu/searchMenus", "{\"code\":\"0\",\"data\":{\"myColumn\":[{\"name\":\"" + name + "\",\"id\":\"" + id + "\"}]}}");
        return Robolectric.buildActivity(MainActivity.class,
                new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"))).setup().get();
    }

    @Test
    public void articleColumnListsTheArticlesOfItsCategory() throws Exception {
        reply("/search/investmentApi/searchInvestments", "{\"code\":\"0\",\"data\":{\"investment\":{\"content\":"
                + "[{\"title\":\"读懂K线\",\"uname\":\"周老师\"}]}}}");
        MainActivity main = openFindWithColumn("股票基础", "12");
        RecordedRequest request = waitFor("/search/investmentApi/searchInvestments");
        // The column id 12 from the menu comes back as the keyword parameter of the investments
        // search.
        assertEquals("12", request.getRequestUrl().queryParameter("keyword"));
        assertTrue(shows(main.findViewById(R.id.new_find_pager), "读懂K线"));
    }

    @Test
    public void videoColumnListsTheVideosOfItsCategory() throws Exception {
        reply("/search/prgScheduleApi/searchForLabel", "{\"code\":\"0\",\"data\":{\"content\":"
                + "[{\"stype\":4,\"classid\":5,\"prgsubject\":\"三分钟看懂MACD\",\"teachername\":\"吴老师\"}]}}");
        MainActivity main = openFindWithColumn("炒股视频", "4");
        RecordedRequest request = waitFor("/search/prgScheduleApi/searchForLabel");
        // For a video column the same id travels as the type parameter instead, here 4.
        assertEquals("4", request.getRequestUrl().queryParameter("type"));
        assertTrue(shows(main.findViewById(R.id.new_find_pager), "三分钟看懂MACD"));
    }

    @Test
    public void videoColumnErrorShowsTheServersMessage() throws Exception {
        reply("/search/prgScheduleApi/searchForLabel", "{\"code\":\"2\",\"msg\":\"栏目已下线\"}");
        openFindWithColumn("炒股视频", "4");
        waitFor("/search/prgScheduleApi/searchForLabel");
        // With a code other than 0, the toast text equals the reply's msg field as it stands.
        assertEquals("栏目已下线", toastText());
    }
}
