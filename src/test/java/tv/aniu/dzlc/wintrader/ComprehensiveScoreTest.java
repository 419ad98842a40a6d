/*
 * Opens the comprehensive score and enhanced timing fragments inside TopHomeActivity through the
 * find tab's icon, and checks what each shows for users with different stored status values. Each
 * test saves its user, if it has one, before opening the fragment. @After clears the user, so the
 * next test starts without one. waitUntil and pick alternate short sleeps with main-looper idles
 * so that mock-server replies reach the views, and home keeps the last opened activity so tests
 * can read the intents it started.
 */
package tv.aniu.dzlc.wintrader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.ArrayList;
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
        // The first test has no user of its own and relies on this clearing to see the reminder.
        UserManager.getInstance().clearUser();
    }

    private void waitUntil(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of a 25 ms sleep and an idle, about 5 s in all. The condition is then
        // asserted once more, so a timeout fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Set by open(); tests read started activities from it.
     */
    private TopHomeActivity home;

    /** The find-tab icon is tapped as a person does: a second after any earlier icon tap, which the tab's guard drops. */
    private View open(Class<?> fragment, String title) throws InterruptedException {
        Thread.sleep(1000);
        home = (TopHomeActivity) openFromFindIcon("fragment://" + fragment.getName(), title);
        // The fragment in top_home_frame must be of the requested class, so a wrong link fails
        // here rather than on a missing view.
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
        // Drains requests until none arrives for 300 ms, and any path containing stockscoring
        // fails the test.
        for (RecordedRequest r; (r = server.takeRequest(300, TimeUnit.MILLISECONDS)) != null; ) {
            assertTrue(r.getPath(), !r.getPath().contains("stockscoring"));
        }
    }

    @Test
    public void anAssessedInsiderSeesTheScore() throws Exception {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        // With status 6 and innerUser 1 the score query is sent and answered.
        user.setStatus(6);
        user.setInnerUser(1);
        UserManager.getInstance().saveUser(user);
        // This answer reports its result under runcode rather than code.
        reply("/algoquote-api/api/v1/stockscoring", "{\"runcode\":\"0\",\"data\":{\"ylnl\":80,\"gzkj\":60,\"cznl\":70,\"bdsy\":50,\"zlkp\":40,"
                + "\"score\":\"75\",\"scoreStr\":\"综合评分较高\"}}");
        View score = openScore();
        TextView evaluation = score.findViewById(R.id.tv_score_Evaluation);
        // The scoreStr text appears in tv_score_Evaluation once the reply is handled, so this
        // polls.
        waitUntil(() -> "综合评分较高".equals(evaluation.getText().toString()));
        assertEquals(View.VISIBLE, evaluation.getVisibility());
        assertEquals(View.GONE, score.findViewById(R.id.ll_remind_zqxs).getVisibility());
    }

    @Test
    public void enhancedTimingSendsAnUnassessedUserToTheAssessment() throws Exception {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        // A user with status 0 gets the reminder instead of the timing.
        user.setStatus(0);
        UserManager.getInstance().saveUser(user);
        View timing = open(EnhanceSelTimeFragment.class, "增强选时");
        assertEquals(View.VISIBLE, timing.findViewById(R.id.ll_remind_zqxs).getVisibility());
        assertEquals("查看个股综合评分，请先完成风险测评", ((TextView) timing.findViewById(R.id.tv_remind)).getText().toString());
        timing.findViewById(R.id.btn_sign).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // btn_sign starts AssessmentActivity with the extra process set to zqxsProcess.
        assertEquals(AssessmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("zqxsProcess", next.getStringExtra("process"));
    }

    /** Taps the option row with this text as a person does (the options drop a tap within half a second of the last). */
    private void pick(View screen, String option) throws InterruptedException {
        ArrayList<View> found = new ArrayList<>();
        screen.findViewsWithText(found, option, View.FIND_VIEWS_WITH_TEXT);
        // found.get(0) throws if no view shows the text; otherwise ancestors are climbed to the
        // RecyclerView's direct child, the row that takes the click.
        View row = found.get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        Thread.sleep(500);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anUnassessedUserAnswersTheOlderQuestionnaireFromTheScore() throws Exception {
        UserInfo user = new UserInfo();
        user.setAniuUid("u100");
        user.setStatus(0);
        UserManager.getInstance().saveUser(user);
        // Two questions with two options each; picking an option moves on to the next question.
        reply("/userapi/paper/getRiskQuestionnaire", "{\"code\":\"0\",\"data\":{\"questList\":["
                + "{\"id\":21,\"title\":\"您的年龄段是？\",\"options\":[{\"id\":211,\"name\":\"30岁以下\"},{\"id\":212,\"name\":\"30-50岁\"}]},"
                + "{\"id\":22,\"title\":\"可承受的最大亏损？\",\"options\":[{\"id\":221,\"name\":\"10%以内\"},{\"id\":222,\"name\":\"30%以上\"}]}]}}");
        reply("/userapi/paper/postAssessment2", "{\"code\":\"0\",\"data\":{\"level\":\"稳健型\",\"desc\":\"适合中风险产品\"}}");
        openScore().findViewById(R.id.btn_sign).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The assessment is built straight from the intent that btn_sign started on home.
        AssessmentActivity assessment = Robolectric.buildActivity(AssessmentActivity.class, next).setup().get();
        View screen = assessment.getWindow().getDecorView();
        TextView question = assessment.findViewById(R.id.tv_question);
        waitUntil(() -> "您的年龄段是？".equals(question.getText().toString()));
        pick(screen, "30-50岁");
        waitUntil(() -> "可承受的最大亏损？".equals(question.getText().toString()));
        pick(screen, "30%以上");
        RecordedRequest sent = null;
        // Takes requests, waiting up to 5 s for each, until the assessment post arrives, skipping
        // all others.
        for (RecordedRequest r; sent == null && (r = server.takeRequest(5, TimeUnit.SECONDS)) != null; ) {
            if (r.getPath().startsWith("/userapi/paper/postAssessment2")) {
                sent = r;
            }
        }
        String query = URLDecoder.decode(sent.getPath(), "UTF-8");
        // The query maps question id to option id as JSON: 21 to 212 for 30-50岁 and 22 to 222 for
        // 30%以上.
        assertTrue(query, query.contains("\"21\":\"212\"") && query.contains("\"22\":\"222\"") && query.contains("paperId=131"));
    }
}
