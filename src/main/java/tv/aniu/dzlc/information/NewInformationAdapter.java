/*
 * Binds the same news rows as InformationAdapter, but on a BaseQuickSLDAdapter whose constructor
 * takes the row layout directly. convert writes the title, the HTML content turned into text, and
 * the source into three text views, then loads the cover with Glide using one shared set of
 * request options.
 */
package tv.aniu.dzlc.information;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.HtmlUtil;

public class NewInformationAdapter extends BaseQuickSLDAdapter<FindInformationBean.InfoBean, BaseViewHolder> {

    RequestOptions options;

    public NewInformationAdapter() {
        super(R.layout.item_find_info);
        // Rounded, center-cropped covers with the same placeholder for loading and error; NONE
        // keeps these images out of Glide's disk cache.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, FindInformationBean.InfoBean dataBean) {

        TextView title = (TextView) holder.getView(R.id.item_info_title);
        TextView content = (TextView) holder.getView(R.id.item_info_content);
        TextView from = (TextView) holder.getView(R.id.item_info_from);
        title.setText(dataBean.getBt());
        // getQwnr() is turned from HTML into plain text before display.
        content.setText(HtmlUtil.htmlToText(dataBean.getQwnr()));
        from.setText(dataBean.getLy());
        // The context for Glide comes from the adapter's getContext().
        Glide.with(getContext()).load(dataBean.getDefPicUrl()).apply(options).into((ImageView) holder.getView(R.id.item_info_cover));

    }
}
