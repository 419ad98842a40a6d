/*
 * Binds each recommended news item to a card: the title goes into the text view and the cover is
 * loaded by Glide. One set of image options is built in the constructor and applied to every card.
 */
package tv.aniu.dzlc.information;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InformationBannerBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

/**
 * Horizontal recommend row of the information header: cover and title of each NewsListData.
 */
public class InfoRecommendAdapter extends BaseRecyclerAdapter<InformationBannerBean.NewsListData> {

    /**
     * Built once and reused for every row: center crop, the same image as placeholder and on
     * error, no disk cache, and the GlideRoundTransform corner setting of 5.
     */
    private RequestOptions options;

    public InfoRecommendAdapter(Context context, List<InformationBannerBean.NewsListData> data) {
        super(context, data);
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_info_recommend;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, InformationBannerBean.NewsListData data) {
        TextView title = (TextView) holder.getView(R.id.item_recommend_title);
        title.setText(data.getNewsTitle());
        // A failed load shows the zhanweitu image, because error is set to the same resource as
        // the placeholder.
        Glide.with(mContext).load(data.getNewsPicUrl()).apply(options).into((ImageView) holder.getView(R.id.item_recommend_cover));
    }
}
