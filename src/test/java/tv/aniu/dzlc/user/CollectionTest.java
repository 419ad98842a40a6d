/*
 * Robolectric tests of the collection screen opened from the user center, using a canned search
 * reply. One test checks the request's paging and user id, then the row's title and author, and
 * the detail intent its click starts. The other checks that an empty list shows the empty tip.
 */
package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Collected say-says: the first tab of the user center's collection (CollectionSaysayFragment). */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest extends UserServerTest {

    @Before
    public void loggedIn() {
        login();
    }

    @Test
    public void collectedSaySaysAreListedAndOpen() throws Exception {
        // dataId is a number in the reply but is expected as the string "88" in the detail intent;
        // the row's texts come from dataContentMap.
        reply("/search/transcriptApi/searchCollectsNew", "{\"code\":\"0\",\"data\":{\"list\":[{\"dataId\":88,"
                + "\"dataContentMap\":{\"uname\":\"张老师\",\"title\":\"明日策略\",\"insertDate\":\"2026-12-01\"}}]}}");
        Activity collection = start(fromUserCenter(R.id.tv_collection));
        String sent = request("/search/transcriptApi/searchCollectsNew").getPath();
        // This endpoint pages with pageNo, not the pno used elsewhere.
        assertTrue(sent, sent.contains("aniuUid=u100") && sent.contains("pageNo=1"));
        until(() -> shown(collection, "明日策略") != null);
        assertNotNull(shown(collection, "张老师"));
        View row = shown(collection, "明日策略");
        // Climbs from the title's text view to the RecyclerView's direct child, which is the row
        // that takes the click.
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent detail = shadowOf(collection).getNextStartedActivity();
        // The detail screen is checked by class name as a string, not through a class reference.
        assertEquals("tv.aniu.dzlc.aniutranscripts.TranscriptDetailActivity", detail.getComponent().getClassName());
        assertEquals("88", detail.getStringExtra("id"));
    }

    @Test
    public void noCollectionShowsTheEmptyView() throws Exception {
        reply("/search/transcriptApi/searchCollectsNew", "{\"code\":\"0\",\"data\":{\"list\":[]}}");
        Activity collection = start(fromUserCenter(R.id.tv_collection));
        request("/search/transcriptApi/searchCollectsNew");
        // The tip is null-checked first because it may not be in the view tree until the empty
        // reply has been handled.
        until(() -> collection.findViewById(R.id.empty_tip) != null && collection.findViewById(R.id.empty_tip).isShown());
    }
}
