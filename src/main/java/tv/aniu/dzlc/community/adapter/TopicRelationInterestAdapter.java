/*
 * Binds interest items: it loads the icon with Glide, shows the top label only when sort is above
 * zero, and fills in the like count only when it is a positive value.
 */
package tv.aniu.dzlc.community.adapter;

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

public class TopicRelationInterestAdapter extends BaseRecyclerAdapter<InterestListBean.InterestBean> {

    public TopicRelationInterestAdapter(Context context,List<InterestListBean.InterestBean> bean) {
        super(context,bean);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_interest;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, InterestListBean.InterestBean interestBean) {
        ImageView coverImg = (ImageView) holder.getView(R.id.item_interest_cover);
        // Glide is called on every bind, so a recycled row gets its image replaced by this item's
        // icon.
        Glide.with(mContext).load(interestBean.getIcon()).into(coverImg);
        TextView top = (TextView) holder.getView(R.id.item_interest_top);
        // A sort of zero or less hides the label with GONE, so it takes no layout space.
        top.setVisibility(interestBean.getSort()>0?View.VISIBLE:View.GONE);
        TextView zan = (TextView) holder.getView(R.id.item_interest_zan);
        // The like count is written only when thumbUp is non-empty and compares greater than "0".
        // Otherwise the TextView text is cleared.
        if (!TextUtils.isEmpty(interestBean.getThumbUp()) && Tools.compare(interestBean.getThumbUp(),"0") > 0){
            zan.setText(interestBean.getThumbUp());
        } else {
            zan.setText("");
        }
    }
}
