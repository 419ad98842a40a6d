/*
 * Shows an assessment as a list of question pages plus a final result page, each question holding
 * its options in a nested list backed by OptionsAdapter. A question with id 0 and empty text marks
 * the result page. Option taps keep single-choice selection and report the chosen id, back taps
 * and the result page's continue button go to the OnSubViewListener given at construction. The
 * result only appears once setAssessmentResult has been called before the result page binds.
 */
package tv.aniu.dzlc.step.assessment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AssessmentResult;
import tv.aniu.dzlc.bean.Question;
import tv.aniu.dzlc.bean.QuestionOption;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AppUtils;

public class QuestionAdapter extends BaseRecyclerAdapter<Question> {
    private OnSubViewListener mOnSubViewListener;
    private AssessmentResult assessmentResult;

    /**
     * Any other view type uses the question layout.
     */
    private static final int TYPE_RESULT = 1;

    QuestionAdapter(Context context, List<Question> questionList, OnSubViewListener
            onSubViewListener) {
        super(context, questionList);
        mOnSubViewListener = onSubViewListener;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        if (viewType == TYPE_RESULT) {
            return R.layout.item_assessment_result;
        } else {
            return R.layout.item_assessment;
        }
    }

    @Override
    public int getItemViewType(int position) {
        final Question question = mData.get(position);
        // A placeholder entry with id 0 and no question text stands for the result page.
        if (question.getId() == 0 && TextUtils.isEmpty(question.getQuestion())) {
            return TYPE_RESULT;
        }
        return super.getItemViewType(position);
    }

    /**
     * Stored only; the caller must refresh the list for the result page to show the new value.
     */
    void setAssessmentResult(AssessmentResult result) {
        assessmentResult = result;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, final Question
            question) {
        // Holders are not recycled because the nested option adapter is created once per holder
        // for one question's list; a reused holder would keep showing another question's options.
        holder.setIsRecyclable(false);
        TextView tvBack = (TextView) holder.getView(R.id.tv_back);
        Drawable drawableLeft;
        // The first item and the one three from the end get an inactive back arrow with no click
        // handler; with 12 items these are positions 0 and 9.
        if (position == 0 || position == mData.size() - 3) {
            drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_form_fake_left);
            tvBack.setOnClickListener(null);
        } else {
            drawableLeft = ContextCompat.getDrawable(mContext, R.drawable.icon_form_left);
            tvBack.setOnClickListener(this::onBackClick);
        }
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft
                    .getMinimumHeight());
            tvBack.setCompoundDrawables(drawableLeft, null, null, null);
        }
        TextView tvNext = (TextView) holder.getView(R.id.tv_next);
        // The forward arrow always uses the inactive icon and has its click handler cleared, so
        // moving forward is not wired here.
        Drawable drawableRight = ContextCompat.getDrawable(mContext, R.drawable
                .icon_form_fake_right);
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight
                    .getMinimumHeight());
            tvNext.setCompoundDrawables(null, null, drawableRight, null);
            tvNext.setOnClickListener(null);
        }
        if (viewType == TYPE_RESULT) {
            // Without a result, the result page keeps its layout's default texts and the continue
            // button gets no handler.
            if (assessmentResult != null) {
                TextView tvContinue = (TextView) holder.getView(R.id.tv_assessment_continue);
                if (assessmentResult.isAgain()) {
                    tvContinue.setText(mContext.getResources().getString(R.string
                            .assessment_again));
                } else {
                    tvContinue.setText(mContext.getResources().getString(R.string
                            .assessment_continue));
                }
                TextView tvAssessmentResult = (TextView) holder.getView(R.id
                        .tv_assessment_result);
                tvAssessmentResult.setText(assessmentResult.getLevel());
                tvContinue.setOnClickListener(this::onContinueClick);
            }
        } else {
            RecyclerView rvOptions = (RecyclerView) holder.getView(R.id.rv_question_option);
            RecyclerView.Adapter adapter = rvOptions.getAdapter();
            // Creates the option list only on the first bind of this holder; the lambda captures
            // this question and its option list.
            if (adapter == null) {
                rvOptions.setLayoutManager(new LinearLayoutManager(mContext));
                List<QuestionOption> options = question.getOptions();
                OptionsAdapter optionsAdapter = new OptionsAdapter(mContext, options);
                optionsAdapter.setOnItemClickListener((view, position1) -> onOptionClick
                        (question, options, rvOptions, view, position1));
                rvOptions.setAdapter(optionsAdapter);
                adapter = optionsAdapter;
            }
            // Refreshes the rows so selection changes made in onOptionClick show up.
            adapter.notifyDataSetChanged();
        }
    }

    private void onBackClick(View view) {
        if (mOnSubViewListener != null) {
            mOnSubViewListener.onBackOne();
        }
    }

    private void onOptionClick(Question question, List<QuestionOption> options, RecyclerView
            recyclerView, View view, int position) {
        // Ignores rapid repeat taps.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        // Taps are ignored unless the question's own selected flag is set.
        if (question.isSelected()) {
            QuestionOption option = options.get(position);
            // Single choice: the tapped option toggles and every other one is cleared; if A is
            // selected, tapping B selects only B, and tapping B again leaves none selected.
            for (int index = 0; index < options.size(); index++) {
                QuestionOption optionChild = options.get(index);
                if (index == position) {
                    optionChild.setSelected(!option.isSelected());
                } else {
                    optionChild.setSelected(false);
                }
            }
            recyclerView.getAdapter().notifyDataSetChanged();
            // Only a newly selected option is reported; turning an option off sends no callback.
            if (option != null && mOnSubViewListener != null && option.isSelected()) {
                mOnSubViewListener.onOptionSelect(question.getId(), option.getId());
            }
        }
    }

    private void onContinueClick(View view) {
        if (mOnSubViewListener != null) {
            mOnSubViewListener.onSubmitContinue(assessmentResult);
        }
    }

    /**
     * Receives option choices as question and option ids, the continue tap with the stored result,
     * and back taps.
     */
    public interface OnSubViewListener {
        void onOptionSelect(int questionId, int optionId);

        void onSubmitContinue(AssessmentResult result);

        void onBackOne();
    }
}
