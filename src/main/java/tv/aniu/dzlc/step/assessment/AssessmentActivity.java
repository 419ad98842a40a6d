/*
 * Runs the risk questionnaire as a card carousel. The question list comes from one of two
 * endpoints, chosen by the "process" extra, and is followed by three blank pages that the adapter
 * uses past the last question. Choosing an option records it in the answer map and moves forward
 * one card; answering the last question submits, and a successful post hands over to
 * AssessmentResultActivity. The refresh path can instead show a stored result on the first blank
 * page, and the adapter's continue button then either reloads the questions or asks the server for
 * the next contract step. The selection listener keeps the carousel position, progress bar and
 * question title in step.
 */
package tv.aniu.dzlc.step.assessment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AssessmentResult;
import tv.aniu.dzlc.bean.Question;
import tv.aniu.dzlc.bean.QuestionOption;
import tv.aniu.dzlc.bean.SignProcess;
import tv.aniu.dzlc.bean.oldassessment.Answer;
import tv.aniu.dzlc.bean.oldassessment.QestionData;
import tv.aniu.dzlc.bean.oldassessment.QuestionOld;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseActivity;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.cardslider.CoverFlowLayoutManger;
import tv.aniu.dzlc.common.widget.cardslider.RecyclerCoverFlow;
import tv.aniu.dzlc.user.UserManager;

public class AssessmentActivity extends BaseActivity {

    /**
     * Count of blank pages appended after the real questions, so mData.size() minus this is the
     * index of the first blank page, where results are shown. With 10 questions mData holds 13
     * items and the result page is index 10.
     */
    public static final int NOTQUESTIONPAGESIZE = 3;
    /**
     * 滚动视图
     */
    private RecyclerCoverFlow mRecyclerCoverFlow;
    private ProgressBar progress;
    private TextView tvQuestion;
    private TextView tvClose;
    private View errorView;
    /**
     * Backing list shared with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so the field must keep pointing at this same list.
     */
    private List<Question> mData = new ArrayList<>();
    private QuestionAdapter mAdapter = new QuestionAdapter(this, mData, new QuestionAdapter.OnSubViewListener() {

        @Override
        public void onBackOne() {
            // Clears the options of the previous card before scrolling back to it, so that
            // question shows no choice. Its entry in the answer map stays until a new option
            // overwrites it.
            int pos = mRecyclerCoverFlow.getSelectedPos() - 1;
            if (pos >= 0) {
                for (QuestionOption option : mData.get(pos).getOptions()) {
                    option.setSelected(false);
                }
                mAdapter.notifyDataSetChanged();
                mRecyclerCoverFlow.smoothScrollToPosition(pos);
            }
        }

        @Override
        public void onOptionSelect(int predPageIndex,int pageIndex) {
            mAdapter.notifyDataSetChanged();
            answer.put(predPageIndex,pageIndex);
            answerList.add(new Answer(predPageIndex,pageIndex));
            // Moves forward one card while still inside the questions; reaching the first blank
            // page submits instead. With 10 questions (size 13), answering index 8 moves to 9, and
            // answering index 9 gives pos 10, which submits.
            int pos = mRecyclerCoverFlow.getSelectedPos() + 1;
          if (pos<mData.size()-3){
              mRecyclerCoverFlow.smoothScrollToPosition(pos);
          }else if (pos == mData.size()-3){
              submitRiskAssessment();
          }
        }

        @Override
        public void onSubmitContinue(AssessmentResult assessmentResult) {
            // Under zqxsProcess the continue button does nothing.
            if (TextUtils.equals("zqxsProcess",processType)){
                return;
            }
            // isAgain is set on a result fetched from the server, so continuing from it restarts
            // the questionnaire; any other result asks for the next contract step.
            if (assessmentResult.isAgain()) {
                getData();
            } else {
                ArrayMap<String, String> paramMap = new ArrayMap<>();
                paramMap.put("aniuUid", UserManager.getInstance().getAniuUid());
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).getContractNextStep(paramMap).execute(new Callback4Data<SignProcess>() {
                    @Override
                    public void onResponse(SignProcess signProcess) {
                        if (isFinishing()) return;
                        if (signProcess == null)
                            return;
                        int status = signProcess.getStatus();
                        // A status of 18 is passed on to NextStepUtil as 6; every other status
                        // goes through unchanged.
                        if (status == 18) {
                            status = 6;
                        }
                        NextStepUtil.onNext(AssessmentActivity.this, status, signProcess.getContractNo());
                    }

                    @Override
                    public void onError(@NotNull BaseResponse baseResponse) {
                        if (isFinishing())
                            return;
                        toast(baseResponse.getMsg());
                        return;
                    }
                });
            }
        }
    });
    private CoverFlowLayoutManger.OnSelected selectListener = new CoverFlowLayoutManger.OnSelected() {
        @Override
        public void onItemSelected(int position) {
            // Progress is 1-based, and its maximum is set to the question count + 1, so reaching
            // the first blank page fills the bar.
            progress.setProgress(position+1);
            // On the first blank page the title is left alone, because showResult may have put the
            // result text there.
            if (position != mData.size() - NOTQUESTIONPAGESIZE) {
                tvQuestion.setText(mData.get(position).getQuestion());
            }
            // Only the card at position is flagged selected; all others are cleared.
            for (int i = 0; i < mData.size(); i++) {
                if (i == position) {
                    mData.get(i).setSelected(true);
                } else {
                    mData.get(i).setSelected(false);
                }
            }
        }
    };
    /**
     * Maps a question index to the chosen option index; submitRiskAssessment serializes it.
     */
    private ArrayMap<Integer, Integer> answer = new ArrayMap<>();
    private List<Answer> answerList = new ArrayList<>();

    private String processType;

    @Override
    protected void beforeViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // A missing bundle leaves processType null, which takes the non-zqxsProcess branch
        // everywhere.
        processType = bundle.getString("process");
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_assessment;
    }

    @Override
    protected void initView() {
        setTitleText(getResources().getString(R.string.risk_assessment));
        progress = findViewById(R.id.progress_assessment);
        tvQuestion = findViewById(R.id.tv_question);
        tvClose = findViewById(R.id.tv_right);
        tvClose.setTextColor(ContextCompat.getColor(this,R.color.color_4180FF_100));
        errorView = findViewById(R.id.stub_view_error);
        findViewById(R.id.refresh).setOnClickListener(this::onRefreshClick);
        mRecyclerCoverFlow = findViewById(R.id.rc_lists);
        // Manual horizontal swiping is off, so the carousel moves only through
        // smoothScrollToPosition calls from the adapter callbacks and showResult.
        mRecyclerCoverFlow.getCoverFlowLayout().setCanScrollHorizontally(false);
        mRecyclerCoverFlow.setOnItemSelectedListener(selectListener);
        mRecyclerCoverFlow.setAdapter(mAdapter);
        // Startup loads the questionnaire directly; the stored-result lookup runs only from the
        // refresh button.
        getData();
    }

    private void onRefreshClick(View view) {
        getAssessmentResult();
    }

    /**
     * Outside zqxsProcess, an existing result is shown first and the questionnaire loads only when
     * that lookup fails or returns no result.
     */
    private void getAssessmentResult() {
        if (TextUtils.equals("zqxsProcess", processType)) {
            getData();
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(true)) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAssessmentResult(UserManager.getInstance().getAniuUid()).execute(new Callback4Data<AssessmentResult>() {
            @Override
            public void onResponse(AssessmentResult assessmentResult) {
                if (isFinishing())
                    return;
                if (assessmentResult == null) {
                    getData();
                    return;
                }
                // Marking the result as again makes the adapter's continue action reload the
                // questionnaire rather than request the next step.
                assessmentResult.setAgain(true);
                showResult(assessmentResult);
            }

            @Override
            public void onError(BaseResponse baseResponse) {
                if (isFinishing())
                    return;
               getData();
            }
        });
    }

    private void getData() {
        // The loading dialog is closed in onAfter through closeDialog, or right here when there is
        // no network.
        loadingDialog();
        if (!NetworkUtil.isNetworkAvailable(true)){
            closeLoadingDialog();
            errorView.setVisibility(View.VISIBLE);
            return;
        }

        ArrayMap<String, String> paramMap = new ArrayMap<>();
        // The same paperId is sent again with the submission.
        paramMap.put("paperId", "131");
        if (TextUtils.equals("zqxsProcess", processType)) {
            // zqxsProcess uses the older endpoint and converts each QuestionOld with
            // changeQuestion into the shared Question type before display.
            RetrofitHelper.getInstance().getApi(AnztApi.class).getRiskQuestionnaireOld(paramMap).execute(new Callback4Data<QestionData>() {

                @Override
                public void onResponse(QestionData qestionResp) {
                    if (isFinishing())
                        return;
                    if (qestionResp == null) {
                        toast(getResources().getString(R.string.data_error));
                        return;
                    }
                    List<Question> questionList = new ArrayList<>();
                    List<QuestionOld> questionOldList = qestionResp.getQuestList();
                    for (QuestionOld questionOld : questionOldList) {
                        questionList.add(questionOld.changeQuestion());
                    }
                    getDateCallback(questionList);
                }

                @Override
                public void onAfter() {
                    closeDialog();
                }

                @Override
                public void onError(@NotNull BaseResponse baseResponse) {
                    if (isFinishing())
                        return;
                    toast(baseResponse.getMsg());
                    errorView.setVisibility(View.VISIBLE);
                }
            });
        }else {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getRiskQuestionnaire(paramMap).execute(new Callback4List<Question>() {
                @Override
                public void onAfter() {
                    closeDialog();
                }

                @Override
                public void onError(@NotNull BaseResponse baseResponse) {
                    if (isFinishing())
                        return;
                    toast(baseResponse.getMsg());
                    errorView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onResponse(List<Question> response) {
                    if (isFinishing())
                        return;
                    getDateCallback(response);
                }
            });

        }
    }

    private void closeDialog() {
        if (isFinishing())
            return;
        closeLoadingDialog();
    }

    /**
     * Removes the close action that showResult may have set, then rebuilds mData as the questions
     * plus NOTQUESTIONPAGESIZE blank pages. An empty or null list returns right after that reset
     * and keeps the previous contents.
     */
    private void getDateCallback(List<Question> response) {
        errorView.setVisibility(View.GONE);
        tvClose.setText("");
        tvClose.setOnClickListener(null);
        if (CollectionUtils.isEmpty(response))
            return;
        mData.clear();
        for (int i = 0; i < response.size(); i++) {
            Question question = response.get(i);
            if (i == 0) {
                question.setSelected(true);
            }
            mData.add(question);
        }
        // Three blank pages, matching NOTQUESTIONPAGESIZE.
        for (int i = 0; i < 3; i++) {
            mData.add(new Question());
        }
        mAdapter.notifyDataSetChanged();
        tvQuestion.setText(response.get(0).getQuestion());
        progress.setProgress(1);
        // With 10 questions the size is 13 and the max is 13 - 3 + 1 = 11, so the result page at
        // index 10 reaches progress 11 of 11.
        progress.setMax(mData.size()-NOTQUESTIONPAGESIZE+1);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        if (bundle == null)
            return;
        int action = bundle.getInt("action");
        if (action == -1) {
            Bundle refreshBundle = new Bundle();
            refreshBundle.putString("refresh", "refresh");
            EventBus.getDefault().post(refreshBundle);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check avoids a second registration, which EventBus rejects; the matching unregister
        // is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void onCloseClick(View view) {
        finish();
    }


    /**
     * Turns the header's right text into a close button and shows the result on the first blank
     * page.
     */
    private void showResult(AssessmentResult assessmentResult) {
        tvClose.setOnClickListener(this::onCloseClick);
        tvClose.setText(getResources().getString(R.string.ss_colse));
        // A stored result is shown without any questions, so the bar is filled as 1 of 1.
        if (assessmentResult.isAgain()){
            progress.setProgress(1);
            progress.setMax(1);
        }
        // When no questionnaire was loaded, three blank pages are added so that the result index
        // size - 3 is 0 and exists.
        if (CollectionUtils.isEmpty(mData)) {
            for (int i = 0; i < 3; i++) {
                mData.add(new Question());
            }
        }
        if (!TextUtils.isEmpty(assessmentResult.getDesc())) {
            SpannableString ss = new SpannableString(getResources().getString(R.string.assessment_success) + "!\n" + assessmentResult.getDesc());
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.4f);
            // The first five characters of the combined text are drawn at 1.4 times size.
            ss.setSpan(sizeSpan, 0, 5, Spanned.SPAN_COMPOSING);
            tvQuestion.setText(ss);
        }
        mAdapter.setAssessmentResult(assessmentResult);
        mAdapter.notifyDataSetChanged();
        mRecyclerCoverFlow.smoothScrollToPosition(mData.size() - NOTQUESTIONPAGESIZE);
    }

    /**
     * Sends the answer map as a JSON object with string keys and values; answers {0→2, 1→1} become
     * {"0":"2","1":"1"}. The response body is not read, because AssessmentResultActivity queries
     * the result itself.
     */
    private void submitRiskAssessment() {
        loadingDialog();
        // Without a network the dialog is closed and nothing is sent, and the carousel stays on
        // the last question.
        if (!NetworkUtil.isNetworkAvailable(true)){
            closeLoadingDialog();
            return;
        }
        JSONObject jsonObject = new JSONObject();

        for (Map.Entry<Integer, Integer> entry : answer.entrySet()) {
            jsonObject.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
        }
        ArrayMap<String, String> paramMap = new ArrayMap<>();
        paramMap.put("aniuUid", UserManager.getInstance().getAniuUid());
        paramMap.put("paperId", "131");
        paramMap.put("data", jsonObject.toString());
        paramMap.put("autoConfirm", "true");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).postAssessment(paramMap).execute(new Callback4Data<AssessmentResult>() {
            @Override
            public void onResponse(AssessmentResult aResp) {
                if (isFinishing())
                    return;
                Intent intent = new Intent(AssessmentActivity.this,AssessmentResultActivity.class);
                // If an AssessmentResultActivity is already in the task, as when the re-assessment
                // was started from it, CLEAR_TOP removes the activities above it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }

            @Override
            public void onAfter() {
                closeDialog();
            }

            @Override
            public void onError(@NotNull BaseResponse baseResponse) {
                if (isFinishing())
                    return;
                toast(baseResponse.getMsg());
            }
        });
    }
}
