/*
 * Binds each interest item into an item_interest row: Glide loads the icon into the cover, a top
 * marker is shown only for items with a positive sort value, and the like count is shown only when
 * it is present and compares above "0".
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
import tv.aniu.dzlc.common.util.Tools;

public class InterestAdapter extends BaseRecyclerAdapter<InterestListBean.InterestBean> {

    public InterestAdapter(Context context, List<InterestListBean.InterestBean> mData) {
        super(context, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_interest;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int layoutId, int position, InterestListBean.InterestBean item) {
        ImageView cover = holder.getView(R.id.item_interest_cover);
        Glide.with(mContext).load(item.getIcon()).into(cover);
        TextView top = holder.getView(R.id.item_interest_top);
        // A sort of zero or below uses GONE rather than INVISIBLE, so the marker takes no space in
        // the row.
        top.setVisibility(item.getSort() > 0 ? View.VISIBLE : View.GONE);
        TextView zan = holder.getView(R.id.item_interest_zan);
        // Both branches set the text because rows are recycled, and an empty or non-positive count
        // must clear the value left by the item bound before.
        if (!TextUtils.isEmpty(item.getThumbUp()) && Tools.compare(item.getThumbUp(), "0") > 0) {
            zan.setText(item.getThumbUp());
        } else {
            zan.setText("");
        }
    }
}
