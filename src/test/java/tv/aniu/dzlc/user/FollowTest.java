package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Follows (FollowActivity: recommended teachers, my follows) and teacher search. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest extends UserServerTest {
    private static final String TEACHERS = "{\"code\":\"0\",\"data\":{\"content\":[{\"aniuuid\":\"g1\",\"uid\":\"11\","
            + "\"attention\":0,\"usernickname\":\"张老师\",\"praiserate\":\"0.9\",\"aniuid\":\"A001\",\"subtitle\":\"趋势\"}]}}";

    @Before
    public void loggedIn() {
        login();
    }

    @Test
    public void recommendedTeachersAreListedAndFollowed() throws Exception {
        reply("/search/productuserapi/searchProUsers", TEACHERS);
        reply("/search/transcriptEdit/editAttention", "{\"code\":\"0\",\"data\":\"ok\"}");
        Activity follow = start(fromUserCenter(R.id.tv_follow));
        assertTrue(request("/search/productuserapi/searchProUsers").getPath().contains("aniuUid=u100"));
        until(() -> shown(follow, "张老师") != null);
        TextView button = shown(follow, RuntimeEnvironment.getApplication().getString(R.string.add_follow));
        button.performClick();
        String sent = request("/search/transcriptEdit/editAttention").getPath();
        assertTrue(sent, sent.contains("guestId=11") && sent.contains("type=0"));
        until(() -> RuntimeEnvironment.getApplication().getString(R.string.cancel_follow).equals(button.getText().toString()));
    }

    @Test
    public void theSecondTabListsMyFollows() throws Exception {
        reply("/search/productuserapi/searchProUsers", TEACHERS);
        reply("/search/prouserapi/searchMyGuests", "{\"code\":\"0\",\"data\":{\"list\":[{\"userId\":\"12\","
                + "\"aniuUid\":\"g2\",\"follow\":true,\"userNickname\":\"李老师\"}]}}");
        Activity follow = start(fromUserCenter(R.id.tv_follow));
        String mine = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.my_follow)[1];
        tap(shown(follow, mine));
        assertTrue(request("/search/prouserapi/searchMyGuests").getPath().contains("aniuUid=u100"));
        until(() -> shown(follow, "李老师") != null);
    }

    @Test
    public void searchingByNameListsTheMatches() throws Exception {
        reply("/search/productuserapi/searchProUsers", "{\"code\":\"0\",\"data\":{\"content\":[]}}");
        reply("/search/productuserapi/searchUserByNameAll", TEACHERS);
        Activity follow = start(fromUserCenter(R.id.tv_follow));
        tap(follow.findViewById(R.id.search));
        Activity search = start(shadowOf(follow).getNextStartedActivity());
        ((EditText) search.findViewById(R.id.et_search)).setText("张");
        String sent = request("/search/productuserapi/searchUserByNameAll").getPath();
        assertTrue(sent, sent.contains("name=%E5%BC%A0"));
        until(() -> shown(search, "张老师") != null);
        assertNotNull(shown(search, "趋势"));
    }

    @Test
    public void followingWhenLoggedOutAsksForLogin() throws Exception {
        reply("/search/productuserapi/searchProUsers", TEACHERS);
        Activity follow = start(fromUserCenter(R.id.tv_follow));
        until(() -> shown(follow, "张老师") != null);
        UserManager.getInstance().clearUser();
        shown(follow, RuntimeEnvironment.getApplication().getString(R.string.add_follow)).performClick();
        idle();
        assertEquals("dzcj://login", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }
}
