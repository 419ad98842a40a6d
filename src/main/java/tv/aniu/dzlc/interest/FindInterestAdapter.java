/*
 * Binds interest courses into item_find_interest grid cells: cover, top badge, like count, teacher
 * name, description and teacher avatar. The badge follows the bean's recommend flag.
 * FindInterestFragment sets that flag to 1 on every item from the recommended list, so those items
 * are the badged ones.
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

public class FindInterestAdapter extends BaseRecyclerAdapter<InterestListBean.InterestBean> {

  public FindInterestAdapter(Context context, List<InterestListBean.InterestBean> list) {
    super(context, list);
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_find_interest;
  }

  @Override
  public void convert(RecyclerViewHolder holder, int position, int itemType,
      InterestListBean.InterestBean data) {
    ImageView imageCover = holder.getView(R.id.item_interest_cover);
    // Glide loads into the recycled ImageView and replaces any earlier load targeted at that view.
    Glide.with(mContext).load(data.getIcon()).into(imageCover);
    TextView topView = holder.getView(R.id.item_interest_top);
    // Any recommend value above 0 shows the badge and 0 hides it. Visibility is set on every bind,
    // so a recycled cell never keeps a stale badge.
    topView.setVisibility(data.getRecommend() > 0 ? View.VISIBLE : View.GONE);
    TextView tvZan = holder.getView(R.id.item_interest_zan);

    // The like count is written only when it is non-empty and Tools.compare ranks it above "0".
    // Otherwise the text is cleared.
    if (!TextUtils.isEmpty(data.getThumbUp()) && Tools
        .compare(data.getThumbUp(), "0") > 0) {
      tvZan.setText(data.getThumbUp());
    } else {
      tvZan.setText("");
    }
    TextView name = holder.getView(R.id.item_interest_name);
    name.setText(data.getTeacherName());
    TextView content = holder.getView(R.id.item_interest_content);
    content.setText(data.getDescription());
    ImageView headView = holder.getView(R.id.item_interest_head);
    Glide.with(mContext).load(data.getAvatar()).into(headView);
  }

}
