/*
 * Binds article items into a single-layout list: the title, the author name as the tag, a rounded
 * thumbnail loaded with Glide, and a hidden close icon.
 */
package tv.aniu.dzlc.school;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ArticleChildSchoolBean;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class ArticleListAdapter extends BaseQuickAdapter<ArticleChildSchoolBean.DataBean.InvestmentBean.ContentBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {
    RequestOptions options;

    public ArticleListAdapter() {
        super(R.layout.item_school_img1);
        // Every row shares one set of options: center-cropped, corners rounded by 5, one
        // placeholder for both loading and errors, and no disk cache, so a thumbnail is fetched
        // again whenever the memory cache misses.
        options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
    }

    /**
     * Strips the literal strings <p>, <p/>, <br/> and &nbsp;. None of them contains a regex
     * metacharacter, so replaceAll matches each one exactly as written.
     */
    private String changeHtml(String html) {
        return html.replaceAll("<p>", "")
                .replaceAll("<p/>", "")
                .replaceAll("<br/>", "")
                .replaceAll("&nbsp;", "");
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ArticleChildSchoolBean.DataBean.InvestmentBean.ContentBean dataBean) {

        holder.setText(R.id.tvTitle, dataBean.getTitle());
        // Joining with an empty string turns a null name into the text "null" instead of passing
        // null to setText.
        holder.setText(R.id.tvTag, dataBean.getUname() + "");

        ImageView ivIcon = holder.getView(R.id.ivIcon);
        Glide.with(getContext())
                .load(dataBean.getThumbnail())
                .apply(options)
                .into(ivIcon);

        holder.setGone(R.id.ivClose, true);
    }
}
