package tv.aniu.dzlc.wintrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.dzcj.SearchActivity;
import tv.aniu.dzlc.wintrader.search.SearchFragment;

/** Search through dzcj://search (the history is in core's SearchTest): where a found expert leads, and no results. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    /**
     * Polls at most 200 times, about 5 s in all. The 25 ms sleep gives network threads time to
     * deliver, and idle() runs the callbacks they posted to the main looper. The closing
     * assertTrue fails the test if the condition never held.
     */
    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Takes recorded requests in arrival order and returns the first whose path starts with the
     * prefix. Requests before it are consumed, so a later take cannot find them. A null from
     * takeRequest means the time ran out; it ends the loop and raises the AssertionError.
     */
    private RecordedRequest take(String path) throws InterruptedException {
        long end = System.currentTimeMillis() + 8000;
        // Each wait is given only the time left, so all the polls together stay within the
        // 8-second deadline.
        for (RecordedRequest r; System.currentTimeMillis() < end
                && (r = server.takeRequest(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null; ) {
            if (r.getPath().startsWith(path)) {
                return r;
            }
        }
        throw new AssertionError("no request to " + path);
    }


    private SearchActivity openSearch() throws InterruptedException {
        SearchActivity search = (SearchActivity) openFromFindIcon("dzcj://search", "搜索");
        // Runs the work the new activity posted, so its fragments exist before comprehensiveList
        // looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return search;
    }

    /**
     * Picks the SearchFragment whose "type" argument is 0. get() throws NoSuchElementException
     * when no such fragment is attached.
     */
    private RecyclerView comprehensiveList(SearchActivity search) {
        return (RecyclerView) search.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SearchFragment && f.getArguments().getInt("type") == 0).findFirst().get()
                .getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void searchShowsExpertsAndOpensTheirPage() throws Exception {
        // The test expects these two users to make three adapter items, with the second user at
        // position 2.
        reply("/overallsearch/aniuSearch", "{\"code\":\"0\",\"data\":{\"productUsers\":["
                + "{\"aniuUid\":\"g1\",\"id\":11,\"userNickname\":\"牛老师\"},"
                + "{\"aniuUid\":\"g2\",\"id\":12,\"userNickname\":\"小牛\"}]}}");
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.ss_search_edit)).setText("牛");
        assertTrue(take("/overallsearch/aniuSearch").getRequestUrl().queryParameter("keyword").equals("牛"));
        RecyclerView list = comprehensiveList(search);
        // Without a layout pass the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null. Measuring with unspecified specs and
        // laying out in a 1000x2000 box binds the rows.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("小牛", ((TextView) row.findViewById(R.id.text1)).getText().toString());

        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent guest = shadowOf(search).getNextStartedActivity();
        // The started intent carries the user's aniuUid (g2) as guestId, not the numeric id 12.
        assertEquals("dzcj://guest_home", guest.getDataString());
        assertEquals("g2", guest.getStringExtra("guestId"));
    }

    @Test
    public void searchShowsFoundNews() throws Exception {
        // A news item of type "2" is expected to show as its title behind the 【公告】 prefix.
        reply("/overallsearch/aniuSearch", "{\"code\":\"0\",\"data\":{\"news\":["
                + "{\"id\":\"n1\",\"title\":\"茅台年报\",\"type\":\"2\"}]}}");
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.ss_search_edit)).setText("茅台");
        take("/overallsearch/aniuSearch");
        waitUntil(() -> hasText(comprehensiveList(search), "【公告】茅台年报"));
    }

    @Test
    public void searchWithoutResultsShowsTheEmptyText() throws Exception {
        // A data object without any list leaves the list empty, so the no_search_info_reinput text
        // must appear somewhere in the window.
        reply("/overallsearch/aniuSearch", "{\"code\":\"0\",\"data\":{}}");
        SearchActivity search = openSearch();
        ((EditText) search.findViewById(R.id.ss_search_edit)).setText("茅台");
        take("/overallsearch/aniuSearch");
        waitUntil(() -> hasText(search.getWindow().getDecorView(), search.getString(R.string.no_search_info_reinput)));
    }

    /**
     * Depth-first search. An invisible or gone view hides its whole subtree. A TextView matches
     * when its text contains the string. RecyclerViews are laid out first so their rows exist as
     * children.
     */
    private static boolean hasText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof RecyclerView) {
            view.measure(0, 0);
            view.layout(0, 0, 1000, 2000);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
