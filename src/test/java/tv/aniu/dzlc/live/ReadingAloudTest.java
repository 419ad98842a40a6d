package tv.aniu.dzlc.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.stocks.self.NewSelfSelectFragment;

/** Reading aloud: the self-select list's play column speaks a stock's diagnosis. */
@RunWith(RobolectricTestRunner.class)
public class ReadingAloudTest extends LiveServerTest {

    @Test
    public void playIconOfARowFetchesItsDiagnosisAndATokenAndShowsPlaying() throws Exception {
        RecyclerView rows = openListWithPlayColumn();
        ImageView play = playIcon(rows);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(R.mipmap.erji, shadowOf(play.getDrawable()).getCreatedFromResId());

        clearLongTapGuard();
        play.performClick();
        RecordedRequest content = waitFor("/datacenter/diagnose/getDiagnose");
        assertEquals("600519", content.getRequestUrl().queryParameter("sCode"));
        assertEquals("0", content.getRequestUrl().queryParameter("type"));
        waitFor("/product/token/aliyunVoiceToken");
        assertEquals(R.mipmap.bofang, shadowOf(playIcon(rows).getDrawable()).getCreatedFromResId());
        // The list reloads every 30 s; the row named as now playing keeps its playing icon.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor("/algoquote-api/api/v2/getGroupStock3.html");
        assertEquals(R.mipmap.bofang, shadowOf(playIcon(rows).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void secondTapOnThePlayingRowStopsIt() throws Exception {
        RecyclerView rows = openListWithPlayColumn();
        clearLongTapGuard();
        playIcon(rows).performClick();
        waitFor("/product/token/aliyunVoiceToken");
        clearLongTapGuard();
        playIcon(rows).performClick();
        settle();
        assertEquals(R.mipmap.erji, shadowOf(playIcon(rows).getDrawable()).getCreatedFromResId());
    }

    /** The self-select list of one stock, with the play column, opened from the find tab's icon. */
    private RecyclerView openListWithPlayColumn() throws Exception {
        logIn();
        reply("/algoquote-api/api/v2/getGroup2", "{\"code\":\"0\",\"data\":[{\"id\":1,\"name\":\"我的自选\"}]}");
        reply("/product/userAuthority/queryUserAuthority", "{\"code\":\"0\",\"data\":{\"hasAuthority\":true}}");
        reply("/algoquote-api/api/v2/getHead", "{\"code\":\"0\",\"data\":[\"lastprice\",\"yybf\"]}");
        reply("/algoquote-api/api/v2/getGroupStock3.html", "{\"code\":\"0\",\"data\":{\"totalPage\":1,\"items\":["
                + "{\"cname\":\"贵州茅台\",\"symbol\":\"600519\",\"stockType\":0,\"lastprice\":\"1500\",\"zgzg\":\"1\"}]}}");
        reply("/datacenter/diagnose/getDiagnose", "{\"data\":{\"zhsm\":\"<p>趋势向好</p>\"}}");
        reply("/product/token/aliyunVoiceToken", "{\"code\":\"0\",\"data\":{\"token\":\"tk1\"}}");
        Activity top = openIcon("fragment://" + NewSelfSelectFragment.class.getName(), "自选");
        waitFor("/algoquote-api/api/v2/getGroupStock3.html");
        return top.findViewById(R.id.recyclerContent);
    }

    /** The play icon drops a tap within three seconds of the previous one (AppUtils.isMyLongFastDoubleClick). */
    private static void clearLongTapGuard() throws ReflectiveOperationException {
        Field last = AppUtils.class.getDeclaredField("myLongLastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
    }

    /** The play icon of the first row: the cell of the second column, "yybf". */
    private static ImageView playIcon(RecyclerView rows) {
        return ((ViewGroup) row(rows, 0).findViewById(R.id.content_item_layout)).getChildAt(1).findViewById(R.id.iv);
    }

    /** The view of this list row, after laying the list out. */
    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
