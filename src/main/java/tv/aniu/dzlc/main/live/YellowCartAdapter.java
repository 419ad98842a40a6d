/*
 * Recycler adapter that binds each advertisement to an item_yellow_cart row by loading the
 * advertisement's image URL into the row's ImageView with Glide.
 */
package tv.aniu.dzlc.main.live;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Adbean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class YellowCartAdapter extends BaseQuickSLDAdapter<Adbean, BaseViewHolder> {
    /**
     * Built once in the constructor and reused for every row; the placeholder and the error image
     * are the same mipmap, and GlideRoundTransform(5) rounds the corners.
     */
    RequestOptions options;

    public YellowCartAdapter() {
        super(R.layout.item_yellow_cart);
        options = new RequestOptions().placeholder(R.mipmap.zhanweitu).error(R.mipmap.zhanweitu).transform(new GlideRoundTransform(5));
    }

    @Override
    protected void convert(BaseViewHolder helper, Adbean item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(getContext()).load(item.getUrl()).apply(options).into(iv);

    }

}
