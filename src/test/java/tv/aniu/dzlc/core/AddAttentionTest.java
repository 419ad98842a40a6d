package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tv.aniu.dzlc.core.Screens.idle;
import static tv.aniu.dzlc.core.Screens.texts;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.main.AddAttentionActivity;
import tv.aniu.dzlc.user.UserManager;

/** Add attention: the professionals to follow come from the server; a failed load shows the error state; search opens dzcj://search. */
@RunWith(RobolectricTestRunner.class)
public class AddAttentionTest extends ServerTest {
    private static final String PATH = "/search/productuserapi/searchProUsers";

    private AddAttentionActivity open() {
        return Robolectric.buildActivity(AddAttentionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAttentionActivity.class)).setup().get();
    }

    @Test
    public void listsProfessionalsFromServer() throws Exception {
        UserManager.getInstance().clearUser();
        reply(PATH, "{\"code\":\"0\",\"data\":{\"content\":[{\"aniuuid\":\"g1\",\"uid\":\"1\",\"usernickname\":\"王老师\","
                + "\"skilledfield\":\"基金\"},{\"aniuuid\":\"g2\",\"uid\":\"2\",\"usernickname\":\"李老师\"}]}}");
        AddAttentionActivity screen = open();
        assertEquals("dzcj", server.takeRequest(5, TimeUnit.SECONDS).getRequestUrl().queryParameter("forapp"));
        PtrRecyclerView list = screen.findViewById(R.id.ptrRecyclerView);
        waitFor(() -> list.getRefreshableView().getAdapter().getItemCount() >= 2);
        waitFor(() -> texts(screen).contains("王老师") && texts(screen).contains("李老师"));

        screen.findViewById(R.id.ss_search_edit).performClick();
        idle();
        assertEquals("dzcj://search", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedLoadShowsErrorState() throws Exception {
        AddAttentionActivity screen = open();
        server.takeRequest(5, TimeUnit.SECONDS);
        waitFor(() -> screen.findViewById(R.id.refresh) != null
                && screen.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);
        assertTrue(texts(screen).contains(screen.getString(R.string.load_error)));
    }
}
