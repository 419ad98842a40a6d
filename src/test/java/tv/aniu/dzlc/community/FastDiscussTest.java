/*
 * Robolectric tests drive the quick-discussion screens against the mock server that ServerTest
 * provides: the main activity's find-tab list, the detail screen opened from a push, and the
 * keyword list hosted by TopHomeActivity. Each test queues canned JSON replies for the paths a
 * screen requests, builds or opens an activity, then polls the main looper with waitFor until the
 * replies have been bound into views. keywordList chains the detail screen, a tap on its second
 * keyword chip, and the host built from the recorded intent. The video tests register a 60-second
 * duration with ShadowMediaPlayer and step the looper clock and the choreographer by hand to
 * reproduce playback ending and scrolling.
 */
package tv.aniu.dzlc.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import java.net.URLDecoder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.dzcj.MainActivity;
import tv.aniu.dzlc.fastDiscuss.FastDiscussDetailActivity;
import tv.aniu.dzlc.fastDiscuss.FastDiscussFragment;
import tv.aniu.dzlc.fastDiscuss.SearchKeyFastDiscussFragment;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.UserManager;
import xyz.doikki.videoplayer.player.VideoView;

/** Quick discussions: the list in the find tab, its player's login rule, and an item's detail. */
@RunWith(RobolectricTestRunner.class)
public class FastDiscussTest extends ServerTest {

    /**
     * Two-item list reply, ids 5 then 4, each with a video fetchurl. Tests that need tall rows
     * rewrite a title with String.replace on the exact "title":"..." fragment, so a change to
     * spacing or quoting here would make those replacements match nothing and leave the rows
     * short.
     */
    private static final String ITEMS = "{\"code\":\"0\",\"data\":{\"kuaiping\":["
            + "{\"id\":5,\"title\":\"午评\",\"content\":\"指数震荡\",\"master\":\"老王\",\"addtime\":\"2026-12-01 12:00:00\","
            + "\"fetchurl\":\"http://video.example/5.mp4\"},"
            + "{\"id\":4,\"title\":\"早评\",\"content\":\"高开低走\",\"master\":\"老王\",\"addtime\":\"2026-12-01 09:00:00\","
            + "\"fetchurl\":\"http://video.example/4.mp4\"}]}}";

    /** Runs the main looper until the condition holds (replies come from the server's threads). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is five seconds of wall-clock time. Each pass runs everything posted to the
        // main looper, then sleeps 20 ms so the server threads can deliver, which gives at most
        // about 250 passes.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of returning quietly.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Depth-first search through the fragments and, for added fragments only, their child
     * managers. It returns the first FastDiscussFragment met, or null when none is attached yet,
     * which waitFor treats as not ready.
     */
    private static FastDiscussFragment find(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof FastDiscussFragment) {
                return (FastDiscussFragment) fragment;
            }
            FastDiscussFragment inner = fragment.isAdded() ? find(fragment.getChildFragmentManager()) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The main screen, whose find tab shows the server's columns; here the quick discussion one. */
    private RecyclerView quickDiscussList(MainActivity[] main) throws InterruptedException {
        // Both replies must be queued before the activity is built, because the find tab asks for
        // its columns and then the quick-discussion items during setup.
        reply("/search/menu/searchMenus", "{\"code\":\"0\",\"data\":{\"myColumn\":[{\"name\":\"快评\",\"id\":\"9\"}]}}");
        reply("/search/kuaipingapi/searchKpsByApp", ITEMS);
        Intent intent = new Intent("tv.aniu.app.dzlc", Uri.parse("dzcj://main"));
        main[0] = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The fragment can exist before its view is created, and the list is looked up through
        // that view, so both must hold.
        waitFor(() -> find(main[0].getSupportFragmentManager()) != null
                && find(main[0].getSupportFragmentManager()).getView() != null);
        // A one-element array carries the built activity back to the caller, because the lambdas
        // above need an effectively final reference.
        RecyclerView list = find(main[0].getSupportFragmentManager()).getView().findViewById(R.id.recyclerView);
        // the list's own rows, without its load-more footer
        waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getData().size() == 2);
        return list;
    }

    /** From the app's start by a push naming the discussion, as a tap in the list opens it: by id. */
    private FastDiscussDetailActivity openDetail() {
        // The payload's id 5 matches the first item in ITEMS and the id in the detail replies the
        // tests queue.
        return (FastDiscussDetailActivity) openFromPush("{\"clsName\":\"" + FastDiscussDetailActivity.class.getName() + "\",\"id\":\"5\"}");
    }

    /** A discussion's keyword tapped in its detail: the keyword's list of discussions, with these items. */
    private RecyclerView keywordList(String items) throws InterruptedException {
        // The two space-separated editor keywords become the two chips that the wait below counts.
        reply("/search/kuaipingapi/searchKuaipingById", "{\"code\":\"0\",\"data\":{\"id\":5,\"title\":\"午评\","
                + "\"content\":\"指数震荡\",\"editorkeyword\":\"光伏 储能\",\"addtime\":\"2026-12-01 12:00:00\"}}");
        reply("/search/kuaipingapi/searchKpsByApp", items);
        FastDiscussDetailActivity detail = openDetail();
        ViewGroup chips = detail.findViewById(R.id.fl_select_tab);
        waitFor(() -> chips.getChildCount() == 2);
        // Index 1 is the second keyword chip.
        chips.getChildAt(1).performClick();
        // Robolectric only records the intent the click started, so the host activity is built
        // from that recorded intent to open it.
        TopHomeActivity host = Robolectric.buildActivity(TopHomeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // One-element holder, so the polling lambda can hand the found fragment out.
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SearchKeyFastDiscussFragment && fragment.getView() != null) {
                    page[0] = fragment;
                }
            }
            return page[0] != null;
        });
        RecyclerView list = page[0].getView().findViewById(R.id.recyclerView);
        // The page is ready only once both queued items are in the adapter's data.
        waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getData().size() == 2);
        return list;
    }

    @Test
    public void theFindTabListsQuickDiscussionsAndATapOpensOne() throws Exception {
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = quickDiscussList(main);
        assertEquals("午评", ((TextView) list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.fast_discuss_title)).getText().toString());
        // A tap on the first row must start the detail screen with the row's id as a string extra,
        // although the JSON carries it as a number.
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent next = shadowOf(main[0]).getNextStartedActivity();
        assertEquals(FastDiscussDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", next.getStringExtra("id"));
    }

    @Test
    public void playingLoggedOutOpensLogin() throws Exception {
        // With no saved user, a tap on the row's play area must open the login deep link instead
        // of playing.
        UserManager.getInstance().clearUser();
        MainActivity[] main = new MainActivity[1];
        RecyclerView list = quickDiscussList(main);
        CommunityHomeTest.tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.prepare_view));
        Intent next = shadowOf(main[0]).getNextStartedActivity();
        assertEquals("dzcj://login", next.getDataString());
    }

    @Test
    public void detailShowsTheDiscussionAndItsComments() throws Exception {
        reply("/search/kuaipingapi/searchKuaipingById", "{\"code\":\"0\",\"data\":{\"id\":5,\"title\":\"午评\","
                + "\"content\":\"指数震荡\",\"addtime\":\"2026-12-01 12:00:00\",\"fetchurl\":\"http://video.example/5.mp4\"}}");
        reply("/interaction/Rest/api/comment/query", "{\"code\":\"0\",\"data\":[{\"id\":7,\"nickName\":\"小李\","
                + "\"content\":\"讲得好\",\"createTime\":\"2026-12-01 12:30:00\",\"childs\":[],\"stocks\":[]}]}");
        FastDiscussDetailActivity detail = openDetail();
        TextView title = detail.findViewById(R.id.fast_discuss_title);
        waitFor(() -> "午评".equals(title.getText().toString()));
        assertEquals("指数震荡", ((TextView) detail.findViewById(R.id.fast_discuss_content)).getText().toString());
        RecyclerView comments = detail.findViewById(R.id.fast_discuss_comment_list);
        // The adapter can still be null before the comment reply arrives, so it is checked before
        // its count.
        waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aKeywordOfADiscussionListsTheDiscussionsWithIt() throws Exception {
        reply("/search/kuaipingapi/searchKuaipingById", "{\"code\":\"0\",\"data\":{\"id\":5,\"title\":\"午评\","
                + "\"content\":\"指数震荡\",\"editorkeyword\":\"光伏 储能\",\"addtime\":\"2026-12-01 12:00:00\"}}");
        reply("/search/kuaipingapi/searchKpsByApp", ITEMS);
        FastDiscussDetailActivity detail = openDetail();
        ViewGroup chips = detail.findViewById(R.id.fl_select_tab);
        waitFor(() -> chips.getChildCount() == 2);
        // The second chip carries the second keyword, which the request check below expects in the
        // query.
        assertEquals("储能", ((TextView) chips.getChildAt(1)).getText().toString());
        chips.getChildAt(1).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(TopHomeActivity.class.getName(), next.getComponent().getClassName());

        TopHomeActivity host = Robolectric.buildActivity(TopHomeActivity.class, next).setup().get();
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SearchKeyFastDiscussFragment && fragment.getView() != null) {
                    page[0] = fragment;
                }
            }
            return page[0] != null;
        });
        RecyclerView list = page[0].getView().findViewById(R.id.recyclerView);
        waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getData().size() == 2);
        boolean askedForKeyword = false;
        // Each request the server has recorded so far is taken in turn, and the flag is OR-ed, so
        // the order of requests does not matter.
        for (int i = server.getRequestCount(); i > 0; i--) {
            RecordedRequest request = server.takeRequest();
            // The path is URL-encoded, so it is decoded before looking for the non-ASCII keyword.
            askedForKeyword |= request.getPath().startsWith("/search/kuaipingapi/searchKpsByApp")
                    && URLDecoder.decode(request.getPath(), "UTF-8").contains("keyword=储能");
        }
        assertTrue(askedForKeyword);
    }

    @Test
    public void aDiscussionEndingBeforeTheListReachesTheNextOneLeavesTheListWorking() throws Exception {
        String url = "http://video.example/5.mp4";
        // The video gets a 60 000 ms duration and no preparation delay, so it prepares at once and
        // ends 60 seconds into playback.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
        reply("/search/kuaipingapi/searchKuaipingById", "{\"code\":\"0\",\"data\":{\"id\":5,\"title\":\"午评\","
                + "\"content\":\"指数震荡\",\"editorkeyword\":\"光伏 储能\",\"addtime\":\"2026-12-01 12:00:00\"}}");
        // The first discussion's long title fills the screen, so the next one is below it.
        reply("/search/kuaipingapi/searchKpsByApp", ITEMS.replace("\"title\":\"午评\"",
                "\"title\":\"" + "午评指数震荡光伏储能".repeat(40) + "\""));
        FastDiscussDetailActivity detail = openDetail();
        ViewGroup chips = detail.findViewById(R.id.fl_select_tab);
        waitFor(() -> chips.getChildCount() == 2);
        chips.getChildAt(1).performClick();
        TopHomeActivity host = Robolectric.buildActivity(TopHomeActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        Fragment[] page = new Fragment[1];
        waitFor(() -> {
            for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SearchKeyFastDiscussFragment && fragment.getView() != null) {
                    page[0] = fragment;
                }
            }
            return page[0] != null;
        });
        RecyclerView list = page[0].getView().findViewById(R.id.recyclerView);
        waitFor(() -> ((BaseRecyclerAdapter<?>) list.getAdapter()).getData().size() == 2);
        // The second row must start off screen, or reaching it would need no scrolling.
        assertNull(list.getLayoutManager().findViewByPosition(1));

        // Tapping the play area of the first row starts playback, and the player view is placed in
        // the row's container.
        CommunityHomeTest.tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.prepare_view));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup player = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.player_container);
        assertTrue(player.getChildAt(0) instanceof VideoView);
        // From here the screen draws its frames as time passes, as a device does, not at once.
        ShadowChoreographer.setPaused(true);
        // The video plays to its end, when the player leaves the row; the next one is started a
        // second later, before the list has scrolled to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        // Steps the clock 1 ms at a time until the player leaves the container, for at most 2 000
        // steps. With the 59 seconds above, that covers the 60-second video with a margin.
        for (int i = 0; i < 2000 && player.getChildAt(0) instanceof VideoView; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // As its frames come, the list scrolls on to the next discussion.
        ShadowChoreographer.setPaused(false);
        // Two seconds of frames give the scroll time to finish, so the second row is laid out
        // afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(list.getLayoutManager().findViewByPosition(1));
    }

    @Test
    public void aDiscussionScrolledAwayWhilePlayingPlaysAgainWhenTappedOnReturn() throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://video.example/5.mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Each discussion's long title fills the screen.
        RecyclerView list = keywordList(ITEMS.replace("\"title\":\"午评\"", "\"title\":\"" + "午评指数震荡光伏储能".repeat(40) + "\"")
                .replace("\"title\":\"早评\"", "\"title\":\"" + "早评高开低走光伏储能".repeat(40) + "\""));
        CommunityHomeTest.tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.prepare_view));
        shadowOf(Looper.getMainLooper()).idle();
        // The user scrolls on to the next discussion, and back.
        list.scrollToPosition(1);
        // 100 ms of looper time lets the layout pass run after scrollToPosition.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Row 0 must really have left the screen before the scroll back.
        assertNull(list.getLayoutManager().findViewByPosition(0));
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The second tap, on the returned row, must bring a VideoView back into its container.
        CommunityHomeTest.tap(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.prepare_view));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup player = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.player_container);
        assertTrue(player.getChildAt(0) instanceof VideoView);
        // Scrolled away again, it stops.
        list.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
