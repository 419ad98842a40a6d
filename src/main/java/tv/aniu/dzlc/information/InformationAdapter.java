/*
 * Binds news rows for the older recycler base adapter. Each row shows getBt() as the title,
 * getQwnr() turned from HTML into plain text as the content, getLy() as the source, and a cover
 * loaded by Glide. Every view type uses the item_find_info layout, and convert fills one row from
 * its data item.
 */
package tv.aniu.dzlc.information;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.HtmlUtil;

public class InformationAdapter extends BaseRecyclerAdapter<FindInformationBean.InfoBean> {

    RequestOptions options;

    public InformationAdapter(Context context, List<FindInformationBean.InfoBean> mData) {
        super(context, mData);
        // Shared by all rows: the same placeholder covers loading and failure, and the covers are
        // not kept in Glide's disk cache.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_find_info;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, FindInformationBean.InfoBean dataBean) {


        TextView title = (TextView) holder.getView(R.id.item_info_title);
        TextView content = (TextView) holder.getView(R.id.item_info_content);
        TextView from = (TextView) holder.getView(R.id.item_info_from);
        title.setText(dataBean.getBt());
        // Passed through HtmlUtil.htmlToText so markup in the field is shown as plain text.
        content.setText(HtmlUtil.htmlToText(dataBean.getQwnr()));
        from.setText(dataBean.getLy());
        Glide.with(mContext).load(dataBean.getDefPicUrl()).apply(options).into((ImageView) holder.getView(R.id.item_info_cover));

    }
}
