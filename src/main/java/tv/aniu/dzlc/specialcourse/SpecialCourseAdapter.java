/*
 * Binds each SpecialSource to an item_special_course row, filling a purchase badge, price, buyer
 * count, teacher name, title, a cover image loaded by Glide and a nested three-column grid of
 * labels. The labels come from the item's trans string split on "#!" and are rendered by the
 * nested SpecialCourseLabelAdapter, which gives each label a fixed size. One RequestOptions
 * instance, built in the constructor, is shared by every cover load.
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

import java.util.Arrays;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SpecialSourceBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

/**
 * 存菜 - 专辑、课程 - 适配器
 */
public class SpecialCourseAdapter extends BaseRecyclerAdapter<SpecialSourceBean.SpecialSource> {
    RequestOptions options;

    public SpecialCourseAdapter(Context context, List<SpecialSourceBean.SpecialSource> datas) {
        super(context, datas);
        // Covers are center-cropped, rounded with GlideRoundTransform(5), loaded at high priority
        // and not disk-cached. The same mipmap is shown while loading and on error.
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
        return R.layout.item_special_course;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemViewType, SpecialSourceBean.SpecialSource specialSource) {
        ImageView hasBuy = holder.getView(R.id.source_has_buy);
        TextView price = holder.getView(R.id.source_price);
        TextView buyCount = holder.getView(R.id.source_buy_count);
        TextView teacherName = holder.getView(R.id.source_author);
        TextView name = holder.getView(R.id.source_name);
        ImageView imgView = holder.getView(R.id.source_cover);
        RecyclerView label = holder.getView(R.id.source_label);

        // Each bind sets a fresh three-column layout manager and a fresh label adapter, so a
        // recycled row never shows the previous item's labels.
        label.setLayoutManager(new GridLayoutManager(mContext, 3));
        // For example, "A#!B#!C#!D" becomes four labels laid out as rows [A, B, C] and [D].
        List<String> labelList = Arrays.asList(specialSource.getTrans().split("#!"));
        label.setAdapter(new SpecialCourseLabelAdapter(mContext, labelList));

        // A hasBuy of 0 hides the badge, and any other value shows it.
        hasBuy.setVisibility(specialSource.getHasBuy() == 0 ? View.GONE : View.VISIBLE);
        price.setText(specialSource.getPrice() + "牛");
        buyCount.setText(specialSource.getBuycount() + "人购买");
        teacherName.setText(specialSource.getTeachername() + " ");
        name.setText(specialSource.getPrgsubject());
        Glide.with(mContext).load(specialSource.getIconaddress()).apply(options).into(imgView);
    }


    /**
     * Renders one label string per cell. Each cell is forced to 56×19 dp and gets a top gap from
     * the second row onward.
     */
    public static class SpecialCourseLabelAdapter extends BaseRecyclerAdapter<String> {


        public SpecialCourseLabelAdapter(Context context, List<String> datas) {
            super(context, datas);
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.textview;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int position, int itemViewType, String item) {
            // The item layout's root view is cast directly to TextView, so R.layout.textview must
            // have a TextView as its root.
            TextView textView = (TextView) holder.itemView;
            textView.setText(item);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(56), DisplayUtil.dip2px(19));
            // Integer division gives the row number. Positions 0–2 fall in row 0 and get no
            // margin, while position 4 gives 4/3 = 1 and gets a 4 dp top margin.
            if (position / 3 != 0) {
                layoutParams.topMargin = DisplayUtil.dip2px(4);
            }
            textView.setLayoutParams(layoutParams);
        }
    }
}
