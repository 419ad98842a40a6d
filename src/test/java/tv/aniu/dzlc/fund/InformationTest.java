/*
 * Robolectric tests that drive the main screen against canned server replies and check the news
 * lists built from the home tab's columns. Each test registers replies for the menu, column and
 * news paths before launching. It then reads back the recorded news request to check its bqdms
 * query, and waits until a RecyclerView with the expected adapter shows the reply's text. The
 * first test covers a column that carries its own bq value; the second covers a column without
 * one, whose values come from a column query.
 */
package tv.aniu.dzlc.fund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.information.InformationAdapter;
import tv.aniu.dzlc.information.NewInformationAdapter;

/** News lists, as the home tab's server-given columns add them. */
@RunWith(RobolectricTestRunner.class)
public class InformationTest extends FundPartTest {

    @Test
    public void newsColumnOfTheHomeTabListsItsNews() throws Exception {
        // The single column carries bq JJ01, which the news request that follows must pass on
        // unchanged as bqdms.
        reply("/search/menu/searchMenus", ok("{\"myColumn\":[{\"name\":\"基金\",\"id\":\"9\",\"bq\":\"JJ01\"}]}"));
        reply("/search/informationNews/searchByKeyWord", ok("{\"list\":[{\"id\":\"n1\",\"bt\":\"公募基金规模创新高\","
                + "\"qwnr\":\"<p>截至11月末</p>\",\"ly\":\"财经日报\"}]}"));
        MainActivity main = launch(new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main")));
        // The menu request is taken first, so the news request read next is the one made for the
        // column the menu named.
        request("/search/menu/searchMenus");
        RecordedRequest news = request("/search/informationNews/searchByKeyWord");
        assertEquals("JJ01", news.getRequestUrl().queryParameter("bqdms"));
        View root = main.getWindow().getDecorView();
        // The list exists only once the column's page is built, so the test waits for a
        // RecyclerView with this adapter before laying it out.
        idleUntil(() -> listOf(root, NewInformationAdapter.class) != null);
        RecyclerView list = layOut(listOf(root, NewInformationAdapter.class));
        String shown = texts(list);
        // The message carries the whole shown text, so a failure prints what the list held.
        assertTrue(shown, shown.contains("公募基金规模创新高") && shown.contains("截至11月末") && shown.contains("财经日报"));
    }

    @Test
    public void newsTabGathersTheTagsOfAllColumns() throws Exception {
        reply("/search/menu/searchMenus", ok("{\"myColumn\":[{\"name\":\"资讯\",\"id\":\"3\"}]}"));
        reply("/search/informationColumn/queryColumn", ok("{\"list\":[{\"columnBq\":\"A1,B2\"},{\"columnBq\":\"B2,C3\"}]}"));
        reply("/search/informationNews/searchByKeyWord", ok("{\"list\":[{\"id\":\"n2\",\"bt\":\"央行开展逆回购操作\",\"ly\":\"新华社\"}]}"));
        MainActivity main = launch(new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main")));
        RecordedRequest news = request("/search/informationNews/searchByKeyWord");
        String tags = news.getRequestUrl().queryParameter("bqdms");
        // The values are merged without duplicates: A1,B2 and B2,C3 give A1, B2 and C3, three
        // entries, where plain joining would give four.
        assertEquals(3, tags.split(",").length);
        assertTrue(tags, tags.contains("A1") && tags.contains("B2") && tags.contains("C3"));
        View root = main.getWindow().getDecorView();
        // The list's first row is its banner header; the news rows follow once they arrive.
        idleUntil(() -> listOf(root, InformationAdapter.class) != null
                && texts(layOut(listOf(root, InformationAdapter.class))).contains("央行开展逆回购操作"));
    }
}
