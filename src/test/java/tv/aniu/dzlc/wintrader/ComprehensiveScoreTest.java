package tv.aniu.dzlc.wintrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.RecordedRequest;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.ServerTest;
import tv.aniu.dzlc.tophome.TopHomeActivity;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.bean.UserInfo;
import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.wintrader.detail.ComprehensiveScoreFragment;
import tv.aniu.dzlc.wintrader.detail.EnhanceSelTimeFragment;

/**
 * The comprehensive score and the enhanced timing as the server names them (fragment:// in
 * TopHomeActivity): users without the risk assessment get a reminder that leads to it, the others
 * the score.
 */
@RunWith(RobolectricTestRunner.class)
public class ComprehensiveScoreTest extends ServerTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUser();
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private TopHomeActivity home;

    /** The find-tab icon is tapped as a person does: a second after any earlier icon tap, which the tab's guard drops. */
    private View open(Class<?> fragment, String title) throws InterruptedException {
        Thread.sleep(1000);
        home = (TopHomeActivity) openFromFindIcon("fragment://" + fragment.getName(), title);
        Fragment opened = home.getSupportFragmentManager().findFragmentById(R.id.top_home_frame);
        assertTrue(fragment.isInstance(opened));
        return opened.getView();
    }

    private View openScore() throws InterruptedException {
        return open(ComprehensiveScoreFragment.class, "综合评分");
    }

    @Test
    public void withoutTheAssessmentTheReminderShowsAndNothingIsAsked() throws Exception {
        View score = openScore();
        assertEquals(View.VISIBLE, score.findViewById(R.id.ll_remind_zqxs).getVisibility());
        assertEquals("查看个股综合评分，请先完成风险测评", ((TextView) score.findViewById(R.id.tv_remind)).getText().toString());
        for (RecordedRequest r; (r = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            assertTrue(r.getPath(), !r.getPath().contains("stockscoring"));
        }
    }

    @Test
    public void anAssessedInsiderSeesTheScore() throws Exception {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setStatus(6);
        user.setInnerUser(1);
        UserManager.getInstance().saveUser(user);
        reply("/algoquote-api/api/v1/stockscoring", "{\"runcode\":\"0\",\"data\":{\"ylnl\":80,\"gzkj\":60,\"cznl\":70,\"bdsy\":50,\"zlkp\":40,"
                + "\"score\":\"75\",\"scoreStr\":\"综合评分较高\"}}");
        View score = openScore();
        TextView evaluation = score.findViewById(R.id.tv_score_Evaluation);
        waitUntil(() -> "综合评分较高".equals(evaluation.getText().toString()));
        assertEquals(View.VISIBLE, evaluation.getVisibility());
        assertEquals(View.GONE, score.findViewById(R.id.ll_remind_zqxs).getVisibility());
    }

    @Test
    public void enhancedTimingSendsAnUnassessedUserToTheAssessment() throws Exception {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setStatus(0);
        UserManager.getInstance().saveUser(user);
        View timing = open(EnhanceSelTimeFragment.class, "增强选时");
        assertEquals(View.VISIBLE, timing.findViewById(R.id.ll_remind_zqxs).getVisibility());
        assertEquals("查看个股综合评分，请先完成风险测评", ((TextView) timing.findViewById(R.id.tv_remind)).getText().toString());
        timing.findViewById(R.id.btn_sign).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AssessmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zqxsProcess", next.getStringExtra("process"));
    }
}
