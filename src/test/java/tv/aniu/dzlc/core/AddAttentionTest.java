/*
 * Checks the add-attention screen under Robolectric by reaching it the way a user does: from the
 * main screen's home tab, through the followed column's header tile. open() sets the menu and
 * followed-user replies and waits until that header row holds its single tile. It then lays the
 * row out so the tile exists as a view, clicks it, and takes the started AddAttentionActivity.
 * Each test then waits for the searchProUsers request and checks what the screen shows for its
 * reply, or for the lack of one.
 */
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

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.aniutranscripts.ConcernedAniuTranscriptsFragment;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.main.AddAttentionActivity;
import tv.aniu.dzlc.user.UserManager;

/** Add attention: the professionals to follow come from the server; a failed load shows the error state; search opens dzcj://search. */
@RunWith(RobolectricTestRunner.class)
public class AddAttentionTest extends ServerTest {
    /**
     * The professionals request both tests wait for; only the first test sets a reply for it.
     */
    private static final String PATH = "/search/productuserapi/searchProUsers";

    /** The home tab's 关注 column: its header row ends with the "关注更多" tile, which opens this screen. */
    private AddAttentionActivity open() throws Exception {
        reply("/search/menu/searchMenus", "{\"code\":\"0\",\"data\":{\"myColumn\":[{\"name\":\"关注\",\"id\":\"1\"}]}}");
        // An empty followed list leaves the header row with only its tile, so the wait below
        // expects exactly one item.
        reply("/search/productuserapi/searchAttProductUser", "{\"code\":\"0\",\"data\":{\"items\":[]}}");
        MainActivity main = openMain();
        // A one-slot array lets the lambda keep the row it finds while polling.
        RecyclerView[] followed = new RecyclerView[1];
        waitFor(() -> (followed[0] = followedRow(main.getSupportFragmentManager())) != null
                && followed[0].getAdapter().getItemCount() == 1);
        // The row gets a size and layout by hand so RecyclerView creates its child views; without
        // this, getChildAt(0) has nothing to click.
        followed[0].measure(0, 0);
        followed[0].layout(0, 0, 1080, 400);
        followed[0].getChildAt(0).performClick();
        return startedBy(main, AddAttentionActivity.class);
    }

    private static RecyclerView followedRow(FragmentManager fragments) {
        for (Fragment fragment : fragments.getFragments()) {
            // Only a fragment that has a view is read; any other is still searched through its
            // child fragments.
            if (fragment instanceof ConcernedAniuTranscriptsFragment && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
                // The followed row is a second recyclerView inside the quick adapter's header, not
                // the fragment's own list.
                return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getHeaderLayout().findViewById(R.id.recyclerView);
            }
            // The search is depth-first: nested fragments are searched before the next sibling.
            RecyclerView found = followedRow(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void listsProfessionalsFromServer() throws Exception {
        UserManager.getInstance().clearUser();
        reply(PATH, "{\"code\":\"0\",\"data\":{\"content\":[{\"aniuuid\":\"g1\",\"uid\":\"1\",\"usernickname\":\"王老师\","
                + "\"skilledfield\":\"基金\"},{\"aniuuid\":\"g2\",\"uid\":\"2\",\"usernickname\":\"李老师\"}]}}");
        AddAttentionActivity screen = open();
        // The request carries forapp=dzcj in its query.
        assertEquals("dzcj", request(server, PATH).getRequestUrl().queryParameter("forapp"));
        PtrRecyclerView list = screen.findViewById(R.id.ptrRecyclerView);
        // First waits for at least two items, then for both nicknames among the screen's texts.
        waitFor(() -> list.getRefreshableView().getAdapter().getItemCount() >= 2);
        waitFor(() -> texts(screen).contains("王老师") && texts(screen).contains("李老师"));

        screen.findViewById(R.id.ss_search_edit).performClick();
        idle();
        assertEquals("dzcj://search", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedLoadShowsErrorState() throws Exception {
        AddAttentionActivity screen = open();
        // No reply is set for PATH in this test. It waits for the request, then for the refresh
        // view to become visible alongside the load_error text.
        request(server, PATH);
        waitFor(() -> screen.findViewById(R.id.refresh) != null
                && screen.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
        assertTrue(texts(screen).contains(screen.getString(R.string.load_error)));
    }
}
