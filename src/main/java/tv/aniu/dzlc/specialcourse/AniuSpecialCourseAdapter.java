/*
 * Binds course entries into cards showing a cover, title, host name, price, buyer count, a bought
 * marker and a three-column grid of labels. Every bind gives the inner label RecyclerView a new
 * grid layout and a new label adapter built from the entry's label list. The nested label adapter
 * sets a fixed size on each label and adds a gap between label rows.
 */
package tv.aniu.dzlc.specialcourse;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ANCourseBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class AniuSpecialCourseAdapter extends BaseRecyclerAdapter<ANCourseBean> {

    /**
     * Covers are center-cropped and then rounded with radius 5. One placeholder serves both
     * loading and error, and the disk cache is skipped.
     */
    RequestOptions options = new RequestOptions().centerCrop()
            .placeholder(R.mipmap.zhanweitu)
            .error(R.mipmap.zhanweitu)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(5));

    public AniuSpecialCourseAdapter(Context context, List<ANCourseBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_special_course;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, ANCourseBean entity) {

        ImageView hasBuy = (ImageView) holder.getView(R.id.source_has_buy);
        TextView price = (TextView) holder.getView(R.id.source_price);
        TextView buyCount = (TextView) holder.getView(R.id.source_buy_count);
        TextView author = (TextView) holder.getView(R.id.source_author);
        TextView name = (TextView) holder.getView(R.id.source_name);
        ImageView cover = (ImageView) holder.getView(R.id.source_cover);
        RecyclerView label = (RecyclerView) holder.getView(R.id.source_label);

        // The inner RecyclerView is recycled along with its row, so its layout manager and adapter
        // are replaced on every bind. Without this, a row could show another course's labels.
        label.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<String> labels = entity.getLabels();
        label.setAdapter(new SpecialCourseLabelAdapter(mContext, labels));

        // Any nonzero hasBuy shows the bought marker; 0 hides it.
        hasBuy.setVisibility(entity.getHasBuy() == 0 ? View.GONE : View.VISIBLE);
        // Price and buyer count get fixed suffixes. For example, price 99 shows "99牛" and 120
        // buyers shows "120人购买".
        price.setText(entity.getPrice() + "牛");
        buyCount.setText(entity.getBuyCount() + "人购买");
        author.setText(entity.getHostName() + " ");
        name.setText(entity.getTitle());
        Glide.with(mContext).load(entity.getCover()).apply(options).into(cover);
    }

    /**
     * Label adapter whose row view is the TextView itself. Each label gets a fixed size of 56 by
     * 19 dp, converted to pixels.
     */
    public static class SpecialCourseLabelAdapter extends BaseRecyclerAdapter<String> {
        public SpecialCourseLabelAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.textview;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int i, int type, String entity) {
            // The cast requires the root of the textview layout to be a TextView.
            TextView textView = (TextView) holder.itemView;
            textView.setText(entity);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil.dip2px(56), DisplayUtil.dip2px(19));
            // Labels below the first row of three get a top gap
            if (i / 3 != 0) {
                // With three columns, i / 3 is the row index. Labels 0 to 2 get no margin, while i
                // = 4 falls in row 1 and gets the 4 dp gap.
                lp.topMargin = DisplayUtil.dip2px(4);
            }
            textView.setLayoutParams(lp);
        }
    }
}
