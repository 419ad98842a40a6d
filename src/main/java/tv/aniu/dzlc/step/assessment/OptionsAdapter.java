/*
 * Binds one answer option row: the option name plus a check image, both driven by the option's
 * selected flag, which QuestionAdapter updates before it refreshes this list.
 */
package tv.aniu.dzlc.step.assessment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.QuestionOption;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class OptionsAdapter extends BaseRecyclerAdapter<QuestionOption> {
    OptionsAdapter(Context context, List<QuestionOption> optionList) {
        super(context, optionList);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_question_option;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, QuestionOption
            option) {
        TextView tvQuestionOption = (TextView) holder.getView(R.id.tv_question_option);
        ImageView imgOptionChoice = (ImageView) holder.getView(R.id.img_option_choice);
        tvQuestionOption.setText(option.getName());
        // Setting the text view's selected state lets selector resources restyle the row to match
        // the check image.
        if (option.isSelected()) {
            imgOptionChoice.setVisibility(View.VISIBLE);
            tvQuestionOption.setSelected(true);
        } else {
            imgOptionChoice.setVisibility(View.GONE);
            tvQuestionOption.setSelected(false);
        }
    }
}
