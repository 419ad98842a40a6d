package tv.aniu.dzlc.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static tv.aniu.dzlc.core.Screens.request;
import static tv.aniu.dzlc.core.Screens.texts;
import static tv.aniu.dzlc.core.Screens.waitFor;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.common.widget.ptrlib.widget.PtrRecyclerView;
import tv.aniu.dzlc.tophome.TopHomeActivity;

/** Top home: a fragment:// link (the find tab's icon) opens TopHomeActivity, which hosts the named fragment under its title; anything else closes it. */
@RunWith(RobolectricTestRunner.class)
public class TopHomeTest extends ServerTest {

    @Test
    public void fragmentLinkShowsThatFragmentWithItsData() throws Exception {
        // Two items whose count the hosted list must reach.
        reply("/search/prgScheduleApi/searchStockTips", "{\"code\":\"0\",\"data\":{\"content\":"
                + "[{\"id\":\"1\",\"iconaddress\":\"https://img.example/1.png\"},{\"id\":\"2\",\"iconaddress\":\"https://img.example/2.png\"}]}}");
        Activity top = openFromFindIcon("fragment://tv.aniu.dzlc.main.PublicClassFragment", "问股");
        assertTrue(top instanceof TopHomeActivity);
        // The icon's title appears among the screen's visible texts.
        assertTrue(texts(top).contains("问股"));
        Fragment hosted = ((TopHomeActivity) top).getSupportFragmentManager().findFragmentById(R.id.top_home_frame);
        assertEquals("PublicClassFragment", hosted.getClass().getSimpleName());
        // PublicClassFragment asks for stock tips with type 5.
        assertEquals("5", request(server, "/search/prgScheduleApi/searchStockTips").getRequestUrl().queryParameter("type"));
        PtrRecyclerView list = hosted.getView().findViewById(R.id.ptrRecyclerView);
        // At least two rows means both items of the reply were applied.
        waitFor(() -> list.getRefreshableView().getAdapter().getItemCount() >= 2);
    }

    @Test
    public void fragmentLinkToAClassTheAppLacksClosesTheScreen() throws Exception {
        Activity top = openFromFindIcon("fragment://tv.aniu.dzlc.main.OldClassFragment", "问股");
        assertTrue(top instanceof TopHomeActivity);
        assertTrue(top.isFinishing());
    }

    @Test
    public void nameThatIsNoFragmentClosesTheScreen() {
        // An explicit intent whose name extra is an activity class rather than a fragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopHomeActivity.class)
                .putExtra("name", "tv.aniu.dzlc.dzcj.MainActivity").putExtra("title", "x");
        TopHomeActivity top = Robolectric.buildActivity(TopHomeActivity.class, intent).setup().get();
        assertTrue(top.isFinishing());
    }
}
