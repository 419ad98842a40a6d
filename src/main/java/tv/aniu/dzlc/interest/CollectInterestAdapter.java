/*
 * Binds a user's collected interest items into item_interest grid cells. Each collected entry
 * wraps an InterestListBean.InterestBean, and the cell is filled from that inner bean. It shows
 * the cover image and the like count, and the top badge is always hidden.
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
import tv.aniu.dzlc.bean.CollectInterestBean;
import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.Tools;

public class CollectInterestAdapter extends BaseRecyclerAdapter<CollectInterestBean.CollectInterest> {

  public CollectInterestAdapter(Context context, List<CollectInterestBean.CollectInterest> list) {
    super(context, list);
  }

  @Override
  public int getItemLayoutId(int viewType) {
    return R.layout.item_interest;
  }

  @Override
  public void convert(RecyclerViewHolder holder, int position, int itemType,
      CollectInterestBean.CollectInterest buyCoursesBean) {
    // A null entry returns at once without touching the views.
    if (null == buyCoursesBean) {
      return;
    }
    // The displayed fields come from the wrapped content bean, which is the same type that
    // FindInterestAdapter binds.
    InterestListBean.InterestBean dataContentMap = buyCoursesBean
        .getDataContentMap();
    ImageView imageCover = holder.getView(R.id.item_interest_cover);
    Glide.with(mContext).load(dataContentMap.getIcon()).into(imageCover);
    TextView topView = holder.getView(R.id.item_interest_top);
    // Collected items never show the top badge, unlike the find grid, where it marks recommended
    // items.
    topView.setVisibility(View.GONE);
    TextView tvZan = holder.getView(R.id.item_interest_zan);
    // The like count is written only when it is non-empty and Tools.compare ranks it above "0".
    // Otherwise the text is cleared.
    if (!TextUtils.isEmpty(dataContentMap.getThumbUp()) && Tools
        .compare(dataContentMap.getThumbUp(), "0") > 0) {
      tvZan.setText(dataContentMap.getThumbUp());
    } else {
      tvZan.setText("");
    }
  }

}
