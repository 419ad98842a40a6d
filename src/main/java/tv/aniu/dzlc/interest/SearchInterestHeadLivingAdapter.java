/*
 * Lists live programs in the search header, with one teacher avatar and program name per item.
 * setNewData replaces the contents of the adapter's own list in place, and getData returns that
 * same list, not a copy. Position 0 always shows the launcher icon and the fixed entry name,
 * whatever item sits there.
 */
package tv.aniu.dzlc.interest;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AnztDyLivingBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.widget.CircleImageView;

public class SearchInterestHeadLivingAdapter extends BaseRecyclerAdapter<AnztDyLivingBean> {

    public SearchInterestHeadLivingAdapter(Context context, List<AnztDyLivingBean> data) {
        super(context, data);
    }

    public List<AnztDyLivingBean> getData() {
        return mData;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_interest_head_living;
    }

    public void setNewData(List<AnztDyLivingBean> data) {
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, AnztDyLivingBean item) {
        CircleImageView headImg = holder.getView(R.id.head_living_img);
        TextView headName = holder.getView(R.id.head_living_name);
        // 第一项为固定的直播入口
        if (position == 0) {
            headImg.setImageResource(R.drawable.app_launcher_anzt);
            headName.setText("示例直播");
        } else {
            // Other positions load the item's teacher icon with Glide.
            Glide.with(mContext).load(item.getTeacherIcon()).into(headImg);
            headName.setText(item.getLiveProgramName());
        }
    }
}
