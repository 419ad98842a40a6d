package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.openMain;
import static tv.aniu.dzlc.core.Screens.request;
import static tv.aniu.dzlc.core.Screens.startedBy;
import static tv.aniu.dzlc.core.Screens.texts;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.widget.EditText;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.dzcj.SearchActivity;
import tv.aniu.dzlc.user.UserManager;

/** Search through dzcj://search: a keyword asks the server and shows the experts found; the keyword joins the history. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends ServerTest {

    @Test
    public void keywordShowsFoundExpertsAndIsRemembered() throws Exception {
        // A guest user, so both tests start from the same logged-out state.
        UserManager.getInstance().clearUser();
        // One productUsers entry whose nickname must appear once the reply is applied.
        reply("/overallsearch/aniuSearch", "{\"code\":\"0\",\"data\":{\"productUsers\":"
                + "[{\"aniuUid\":\"g1\",\"id\":1,\"userNickname\":\"王老师\"}]}}");
        // the home tab's search bar opens dzcj://search
        MainActivity main = openMain();
        main.findViewById(R.id.search).performClick();
        idle();
        // peek leaves the intent queued, so startedBy can still consume it.
        assertEquals("dzcj://search", shadowOf(main).peekNextStartedActivity().getDataString());
        SearchActivity search = startedBy(main, SearchActivity.class);
        idle();
        EditText edit = search.findViewById(R.id.ss_search_edit);
        // Setting the text alone triggers the search request.
        edit.setText("茅台");
        // Requests the main screen sends meanwhile are skipped, because request matches on this
        // path.
        RecordedRequest sent = request(server, "/overallsearch/aniuSearch");
        assertEquals("/overallsearch/aniuSearch", sent.getRequestUrl().encodedPath());
        assertEquals("茅台", sent.getRequestUrl().queryParameter("keyword"));
        waitFor(() -> texts(search).contains("王老师"));

        // An empty box shows the history, which now must list the keyword just searched.
        edit.setText("");
        idle();
        assertTrue(texts(search).contains("茅台"));
    }

    @Test
    public void historyRowWithOneWordShowsNoWordOfAnEarlierRow() throws Exception {
        UserManager.getInstance().clearUser();
        MainActivity main = openMain();
        main.findViewById(R.id.search).performClick();
        SearchActivity search = startedBy(main, SearchActivity.class);
        idle();
        EditText edit = search.findViewById(R.id.ss_search_edit);
        // the history w, z, a, ab shows two rows, "w z" and "a ab"
        for (String word : new String[]{"ab", "a", "z", "w", ""}) {
            edit.setText(word);
            idle();
        }
        // texts(search) is the failure message, so a mismatch prints the whole screen; endsWith
        // holds because the history block is the last visible text.
        assertTrue(texts(search), texts(search).endsWith("历史搜索 | w | z | a | ab"));
        // searching "ab" again leaves ab, w, z: rows "ab w" and "z" alone
        edit.setText("ab");
        idle();
        edit.setText("");
        idle();
        // After "ab" is searched again it comes first, and the history holds three entries.
        assertTrue(texts(search), texts(search).endsWith("历史搜索 | ab | w | z"));
    }
}
