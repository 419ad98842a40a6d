/*
 * Binds each interest item to an item_find_interest card through the quick adapter base. The cover
 * and avatar are loaded with Glide, and the top badge shows only for a positive recommend value.
 * The like count, teacher name and description are written as text. The ll container then gets a
 * 10dp margin on one side, chosen by adapter position parity, so cards next to each other in two
 * columns are spaced apart.
 */
package tv.aniu.dzlc.interest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.DisplayUtil;

public class NewInterestAdapter extends BaseQuickSLDAdapter<InterestListBean.InterestBean, BaseViewHolder> {

    public NewInterestAdapter() {
        super(R.layout.item_find_interest);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, InterestListBean.InterestBean item) {
        ImageView mItemInterestCover = helper.getView(R.id.item_interest_cover);
        Glide.with(getContext()).load(item.getIcon()).into(mItemInterestCover);
        TextView mItemInterestTop = helper.getView(R.id.item_interest_top);
        if (item.getRecommend() > 0) {
            mItemInterestTop.setVisibility(View.VISIBLE);
        } else {
            mItemInterestTop.setVisibility(View.GONE);
        }

        TextView mItemInterestZan = helper.getView(R.id.item_interest_zan);
        // The like count is written as it comes, with no empty or zero filtering.
        mItemInterestZan.setText(item.getThumbUp());
        TextView mItemInterestName = helper.getView(R.id.item_interest_name);
        mItemInterestName.setText(item.getTeacherName());
        TextView mItemInterestContent = helper.getView(R.id.item_interest_content);
        mItemInterestContent.setText(item.getDescription());
        ImageView mItemInterestHead = helper.getView(R.id.item_interest_head);
        Glide.with(getContext()).load(item.getAvatar()).into(mItemInterestHead);

        // Odd positions get a 10dp left margin and even positions a 10dp right margin. Each branch
        // zeroes the opposite side because a recycled view keeps the margins of the item it last
        // showed. Example: position 3 gives left 10dp and right 0.
        if (helper.getAdapterPosition() % 2 == 1) {
            ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) helper.getView(R.id.ll).getLayoutParams();
            linearLayoutParams.leftMargin = DisplayUtil.dip2px(10);
            linearLayoutParams.rightMargin = 0;
            helper.getView(R.id.ll).setLayoutParams(linearLayoutParams);
        } else {
            ConstraintLayout.LayoutParams linearLayoutParams = (ConstraintLayout.LayoutParams) helper.getView(R.id.ll).getLayoutParams();
            linearLayoutParams.rightMargin = DisplayUtil.dip2px(10);
            linearLayoutParams.leftMargin = 0;
            helper.getView(R.id.ll).setLayoutParams(linearLayoutParams);
        }
    }
}
