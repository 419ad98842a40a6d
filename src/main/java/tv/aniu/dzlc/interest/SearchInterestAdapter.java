/*
 * Binds only the cover image, the top badge and the like count of interest items into
 * item_find_interest cards, using the quick adapter base.
 */
package tv.aniu.dzlc.interest;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;

public class SearchInterestAdapter extends BaseQuickSLDAdapter<InterestListBean.InterestBean, BaseViewHolder> {

    public SearchInterestAdapter() {
        super(R.layout.item_find_interest);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, InterestListBean.InterestBean item) {
        ImageView mItemInterestCover = helper.getView(R.id.item_interest_cover);
        Glide.with(getContext()).load(item.getIcon()).into(mItemInterestCover);
        TextView mItemInterestTop = helper.getView(R.id.item_interest_top);
        // Here the badge follows the sort value instead of recommend: any sort above 0 shows it.
        if (item.getSort() > 0) {
            mItemInterestTop.setVisibility(View.VISIBLE);
        } else {
            mItemInterestTop.setVisibility(View.GONE);
        }

        TextView mItemInterestZan = helper.getView(R.id.item_interest_zan);
        mItemInterestZan.setText(item.getThumbUp());
    }
}
