/*
 * Robolectric tests of the risk assessment for a logged-in user. assessmentRoute walks from the
 * user center's flow banner to the intent it starts, and the tests launch that intent. With canned
 * replies, they check the questionnaire request, answering its only question, the submitted answer
 * map, the result screen, and the error view with its retry. The result screen is started from the
 * intent the finishing assessment leaves behind.
 */
package tv.aniu.dzlc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tv.aniu.dzlc.step.assessment.AssessmentActivity;
import tv.aniu.dzlc.step.assessment.AssessmentResultActivity;

/** Risk assessment: reached from the user center's product-flow banner, answered, and its result. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentTest extends UserServerTest {
    /**
     * One question, id 7, with options 1 and 2. Because it is the only question, answering it is
     * also answering the last one.
     */
    private static final String QUESTIONS = "{\"code\":\"0\",\"data\":[{\"id\":7,\"question\":\"您的投资经验？\","
            + "\"options\":[{\"id\":1,\"name\":\"没有经验\"},{\"id\":2,\"name\":\"五年以上\"}]}]}";

    @Before
    public void loggedIn() {
        login();
    }

    /** From the start: the user center's product-flow banner for an unfinished assessment step (a1), tapped. */
    private Intent assessmentRoute() throws Exception {
        // The flow node is not done (allDone false), which the tests expect to show the banner's
        // positive button. The intent it starts is returned without being launched, so callers
        // start it themselves.
        reply("/crm/compliance/getFlows", "{\"code\":\"0\",\"data\":[{\"allDone\":false,\"nodeType\":\"a\","
                + "\"opType\":1,\"orderDetailNumber\":\"OD1\"}]}");
        Activity center = fromFindIcon("dzcj://center", "我的");
        until(() -> center.findViewById(R.id.positive).isShown());
        center.findViewById(R.id.positive).performClick();
        return shadowOf(center).getNextStartedActivity();
    }

    @Test
    public void theUserCentersFlowBannerOpensTheAssessment() throws Exception {
        reply("/crm/compliance/getFlows", "{\"code\":\"0\",\"data\":[{\"allDone\":false,\"nodeType\":\"a\","
                + "\"opType\":1,\"orderDetailNumber\":\"OD1\"}]}");
        Activity center = fromFindIcon("dzcj://center", "我的");
        // The flows request is read from its body rather than its path, so the user id is sent in
        // the posted form.
        assertTrue(request("/crm/compliance/getFlows").getBody().readUtf8().contains("aniuUid=u100"));
        until(() -> center.findViewById(R.id.positive).isShown());
        center.findViewById(R.id.positive).performClick();
        Intent next = shadowOf(center).getNextStartedActivity();
        assertEquals("app://assessment", next.getDataString());
        assertEquals(AssessmentActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void answeringTheLastQuestionSubmitsAndShowsTheResult() throws Exception {
        reply("/userapi/paper/getRiskQuestionnaire", QUESTIONS);
        reply("/userapi/paper/postAssessment2", "{\"code\":\"0\",\"data\":{\"level\":\"稳健型\",\"desc\":\"适合中风险产品\"}}");
        reply("/userapi/paper/getAssessmentResult", "{\"code\":\"0\",\"data\":{\"level\":\"稳健型\",\"desc\":\"适合中风险产品\"}}");
        AssessmentActivity assessment = start(assessmentRoute());
        // The questionnaire is asked for with a fixed paperId of 131.
        assertTrue(request("/userapi/paper/getRiskQuestionnaire").getPath().contains("paperId=131"));
        until(() -> "您的投资经验？".equals(((TextView) assessment.findViewById(R.id.tv_question)).getText().toString())
                && shown(assessment, "五年以上") != null);
        View option = shown(assessment, "五年以上");
        // Climbs from the option's text view to the RecyclerView's direct child, so the tap lands
        // on the row item rather than the label.
        while (!(option.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            option = (View) option.getParent();
        }
        tap(option);
        // Decoding the path lets the JSON answer map be matched as plain text.
        String sent = java.net.URLDecoder.decode(request("/userapi/paper/postAssessment2").getPath(), "UTF-8");
        // The answer map pairs question id 7 with option id 2, the id of the option that was
        // tapped.
        assertTrue(sent, sent.contains("data={\"7\":\"2\"}") && sent.contains("aniuUid=u100"));
        until(assessment::isFinishing);
        // The result screen is started only after the assessment finishes, from the intent it left
        // on its shadow.
        Intent result = shadowOf(assessment).getNextStartedActivity();
        AssessmentResultActivity shown = start(result);
        request("/userapi/paper/getAssessmentResult");
        // The level is expected with two leading spaces before it.
        until(() -> "  稳健型".equals(((TextView) shown.findViewById(R.id.tv_assessment_result)).getText().toString()));
    }

    @Test
    public void aFailedQuestionnaireShowsTheRetryView() throws Exception {
        // No questionnaire reply is set here, and the test expects that failed load to show the
        // error stub.
        AssessmentActivity assessment = start(assessmentRoute());
        request("/userapi/paper/getRiskQuestionnaire");
        until(() -> assessment.findViewById(R.id.stub_view_error).getVisibility() == View.VISIBLE);
    }

    @Test
    public void retryingWithNoStoredResultLoadsTheQuestionnaire() throws Exception {
        AssessmentActivity assessment = start(assessmentRoute());
        request("/userapi/paper/getRiskQuestionnaire");
        until(() -> assessment.findViewById(R.id.stub_view_error).getVisibility() == View.VISIBLE);
        // The replies are set only after the first load has failed, so the retry is the first
        // request that gets them. A result with code 0 and no data counts as "no stored result".
        reply("/userapi/paper/getAssessmentResult", "{\"code\":\"0\"}");
        reply("/userapi/paper/getRiskQuestionnaire", QUESTIONS);
        tap(assessment.findViewById(R.id.refresh));
        // Retrying is expected to ask for a stored result first, and only then for the
        // questionnaire awaited below.
        assertTrue(request("/userapi/paper/getAssessmentResult").getPath().contains("aniuUid=u100"));
        until(() -> "您的投资经验？".equals(((TextView) assessment.findViewById(R.id.tv_question)).getText().toString()));
    }
}
