/*
 * Fills the same item_find_interest card for the list-based recycler adapter, which passes convert
 * the item's position. Besides the cover, avatar, badge, name and description, it filters the like
 * count and shows the insert time. The card at position 0 is shorter and has a one-line
 * description, and the ll container is padded on one side by position parity.
 */
package tv.aniu.dzlc.interest;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.Tools;

public class SearchFindInterestAdapter extends BaseRecyclerAdapter<InterestListBean.InterestBean> {

    public SearchFindInterestAdapter(Context context, List<InterestListBean.InterestBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_find_interest;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int type, InterestListBean.InterestBean item) {
        ImageView mItemInterestCover = holder.getView(R.id.item_interest_cover);
        TextView mItemInterestTop = holder.getView(R.id.item_interest_top);
        if (item.getRecommend() > 0) {
            mItemInterestTop.setVisibility(View.VISIBLE);
        } else {
            mItemInterestTop.setVisibility(View.GONE);
        }
        TextView mItemInterestZan = holder.getView(R.id.item_interest_zan);
        // The like count is written only when it is non-empty and Tools.compare ranks it above
        // "0". Otherwise the text is cleared.
        if (!TextUtils.isEmpty(item.getThumbUp()) && Tools.compare(item.getThumbUp(), "0") > 0) {
            mItemInterestZan.setText(item.getThumbUp());
        } else {
            mItemInterestZan.setText("");
        }
        TextView mItemInterestName = holder.getView(R.id.item_interest_name);
        mItemInterestName.setText(item.getTeacherName());
        TextView mItemInterestContent = holder.getView(R.id.item_interest_content);
        ImageView mItemInterestHead = holder.getView(R.id.item_interest_head);
        TextView mItemInterestTime = holder.getView(R.id.item_interest_time);
        // The insert time arrives as an SQL date string; it is parsed to a Date and then printed
        // with the day-date-time pattern.
        mItemInterestTime.setText(DateUtils.FORMAT_DAY_DATE_TIME.format(DateUtils.sqlDateStringToDate(item.getInsertTime())));
        Glide.with(mContext).load(item.getAvatar()).into(mItemInterestHead);
        // Position 0 gets a 180dp cover and one description line; every other position gets 200dp
        // and two lines. The max lines are set before the description text is written.
        if (position == 0) {
            mItemInterestContent.setMaxLines(1);
            mItemInterestCover.getLayoutParams().height = DisplayUtil.dip2px(180);
        } else {
            mItemInterestContent.setMaxLines(2);
            mItemInterestCover.getLayoutParams().height = DisplayUtil.dip2px(200);
        }
        mItemInterestContent.setText(item.getDescription());
        Glide.with(mContext).load(item.getIcon()).into(mItemInterestCover);

        // setPadding replaces all four sides, so each branch also clears the side set when the
        // view was last bound. Example: position 4 is even and gets only 5dp of right padding.
        if (position % 2 == 1) {
            holder.getView(R.id.ll).setPadding(DisplayUtil.dip2px(5), 0, 0, 0);
        } else {
            holder.getView(R.id.ll).setPadding(0, 0, DisplayUtil.dip2px(5), 0);
        }
    }
}
