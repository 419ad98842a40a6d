/*
 * Binds college feed items into one of five row layouts chosen by each item's view type:
 * text-and-icon rows (types 0 and 1), rows with two or three pictures (types 2 and 3) and a video
 * row (type 4). Glide loads every image with rounded, center-cropped options. Each row's close
 * icon sends its current adapter position and item to the listener set through
 * setOnCloseClickClickListener. Taps on the video prepare view reach the adapter's child-click
 * listener.
 */
package tv.aniu.dzlc.school;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.CollegeItemBean;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.HtmlUtil;
import tv.aniu.dzlc.common.widget.CustomPrepareView;

public class CollegeMultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<CollegeItemBean.DataBean, BaseViewHolder> implements LoadMoreModule {
    /**
     * Used for every picture row; options1 has the same settings and is used only for the video
     * thumbnail.
     */
    RequestOptions options;
    RequestOptions options1;

    public CollegeMultipleItemQuickAdapter(List<CollegeItemBean.DataBean> data) {
        super(data);

        options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));

        options1 = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));

        // Types 0 and 1 share a layout and differ only in the image source: type 0 loads getIcon,
        // type 1 the first entry of getPictures.
        addItemType(0, R.layout.item_school_img1);
        addItemType(1, R.layout.item_school_img1);
        addItemType(2, R.layout.item_school_img2);
        addItemType(3, R.layout.item_school_img3);
        addItemType(4, R.layout.item_school_video);
        // Registering prepare_view sends taps on the video area to the adapter's child-click
        // listener.
        addChildClickViewIds(R.id.prepare_view);

    }

    /**
     * Converts dp to pixels and rounds the result. At density 3, 10dp gives 30 + 0.5 = 30.5, which
     * casts down to 30. At density 2.75, 5dp gives 13.75 + 0.5 = 14.25, which becomes 14.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollegeItemBean.DataBean dataBean) {
        // Each branch relies on the views of the layout registered for its type in the
        // constructor.
        switch (holder.getItemViewType()) {
            case 0:
                ImageView ivIcon = holder.getView(R.id.ivIcon);
                Glide.with(getContext())
                        .load(dataBean.getIcon())
                        .apply(options)
                        .into(ivIcon);

                // Types 0 and 1 fill the same four text views: the title, the main tag, the
                // content passed through HtmlUtil.htmlToText, and the insert description.
                holder.setText(R.id.tvTitle, dataBean.getTitleOfArticle());
                holder.setText(R.id.tvTag, dataBean.getMainTagName());
                holder.setText(R.id.tvContent, HtmlUtil.htmlToText(dataBean.getContent()));

                holder.setText(R.id.tvTime, dataBean.getInsertDescription());

                // The listener field and getAdapterPosition are both read at click time. So a
                // listener must be set before any close tap, and the position counts rows inserted
                // or removed since binding.
                holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onCloseClickClickListener.OnCloseClick(holder.getAdapterPosition(), dataBean);
                    }
                });

                break;
            case 1:

                ImageView ivIcon0 = holder.getView(R.id.ivIcon);
                // Type 1 needs at least one picture, and types 2 and 3 below need two and three;
                // otherwise get() throws for the missing index.
                Glide.with(getContext())
                        .load(dataBean.getPictures().get(0))
                        .apply(options)
                        .into(ivIcon0);

                holder.setText(R.id.tvTitle, dataBean.getTitleOfArticle());
                holder.setText(R.id.tvTag, dataBean.getMainTagName());
                holder.setText(R.id.tvContent, HtmlUtil.htmlToText(dataBean.getContent()));

                holder.setText(R.id.tvTime, dataBean.getInsertDescription());
                holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onCloseClickClickListener.OnCloseClick(holder.getAdapterPosition(), dataBean);
                    }
                });

                break;
            case 2:

                ImageView ivIcon20 = holder.getView(R.id.ivIcon);
                ImageView ivIcon21 = holder.getView(R.id.ivIcon1);

                // Each image view gets its own request: picture 0 goes to ivIcon and picture 1 to
                // ivIcon1.
                Glide.with(getContext())
                        .load(dataBean.getPictures().get(0))
                        .apply(options)
                        .into(ivIcon20);
                Glide.with(getContext())
                        .load(dataBean.getPictures().get(1))
                        .apply(options)
                        .into(ivIcon21);

                holder.setText(R.id.tvTitle, dataBean.getTitleOfArticle());
                holder.setText(R.id.tvContent, HtmlUtil.htmlToText(dataBean.getContent()));
                holder.setText(R.id.tvTime, dataBean.getInsertDescription());

                holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onCloseClickClickListener.OnCloseClick(holder.getAdapterPosition(), dataBean);
                    }
                });

                break;
            case 3:
                // Pictures 0, 1 and 2 go to ivIcon, ivIcon1 and ivIcon2 in that order.
                ImageView ivIcon31 = holder.getView(R.id.ivIcon);
                ImageView ivIcon32 = holder.getView(R.id.ivIcon1);
                ImageView ivIcon33 = holder.getView(R.id.ivIcon2);

                Glide.with(getContext())
                        .load(dataBean.getPictures().get(0))
                        .apply(options)
                        .into(ivIcon31);
                Glide.with(getContext())
                        .load(dataBean.getPictures().get(1))
                        .apply(options)
                        .into(ivIcon32);
                Glide.with(getContext())
                        .load(dataBean.getPictures().get(2))
                        .apply(options)
                        .into(ivIcon33);
                holder.setText(R.id.tvTitle, dataBean.getTitleOfArticle());
                holder.setText(R.id.tvContent, HtmlUtil.htmlToText(dataBean.getContent()));
                holder.setText(R.id.tvTime, dataBean.getInsertDescription());

                holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onCloseClickClickListener.OnCloseClick(holder.getAdapterPosition(), dataBean);
                    }
                });

                break;
            case 4:

                // Only FIVE, SKILL and BASICS set a label. Any other content type clears tvName.
                if ("FIVE".equals(dataBean.getContentType())) {
                    holder.setText(R.id.tvName, "投资秘籍  | " + dataBean.getVideoTeacherName());
                } else if ("SKILL".equals(dataBean.getContentType())) {
                    holder.setText(R.id.tvName, "公开课  | " + dataBean.getVideoTeacherName());
                } else if ("BASICS".equals(dataBean.getContentType())) {
                    holder.setText(R.id.tvName, "股票知识  | " + dataBean.getVideoTeacherName());
                } else {
                    holder.setText(R.id.tvName, "");
                }
                // Video rows take their title from getTitleOfVideo, not from the article title
                // used by the other types.
                holder.setText(R.id.tvTitle, dataBean.getTitleOfVideo());
                holder.setText(R.id.tvTime, dataBean.getInsertDescription());

                // The thumbnail ImageView sits inside the CustomPrepareView and is found there by
                // the id thumb, then filled from getIcon with options1.
                CustomPrepareView mPrepareView = holder.getView(R.id.prepare_view);
                ImageView imageView = mPrepareView.findViewById(R.id.thumb);
                Glide.with(getContext())
                        .load(dataBean.getIcon())
                        .apply(options1)
                        .into(imageView);
                holder.getView(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onCloseClickClickListener.OnCloseClick(holder.getAdapterPosition(), dataBean);
                    }
                });
                break;
        }
    }

    /**
     * Holds a single close listener. Setting a new one replaces the old, and rows bound earlier
     * use the new one because the field is read on each click.
     */
    private OnCloseClickClickListener onCloseClickClickListener;

    public interface OnCloseClickClickListener {
        void OnCloseClick(int position, CollegeItemBean.DataBean data);
    }

    public void setOnCloseClickClickListener(OnCloseClickClickListener onCloseClickClickListener) {
        this.onCloseClickClickListener = onCloseClickClickListener;
    }


}
