/*
 * Binds each recommended course to a row. Glide loads the cover URL into the image view, and the
 * title goes into the text view. The list and the tap handling come from the caller through
 * BaseRecyclerAdapter.
 */
package tv.aniu.dzlc.fastDiscuss;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FastRecommendClassBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

/**
 * Courses recommended under a quick discussion: cover and title. A tap is handled by the
 * activity's item click listener.
 */
public class RecommendClassAdapter extends BaseRecyclerAdapter<FastRecommendClassBean.RecommendClass> {
    public RecommendClassAdapter(Context activity, List<FastRecommendClassBean.RecommendClass> data) {
        super(activity, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_recommend_class;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType,
                        FastRecommendClassBean.RecommendClass data) {
        // No request options are applied, so the cover has no placeholder, error image or rounding
        // set here.
        Glide.with(mContext).load(data.getCover()).into((ImageView) holder.getView(R.id.rec_class_cover));
        holder.setText(R.id.rec_class_title, data.getTitle());
    }
}
