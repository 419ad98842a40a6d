/*
 * Binds a teacher's paid courses into rows showing cover, title, the price followed by "牛", and
 * the buy count followed by "人购买".
 */
package tv.aniu.dzlc.dzcj.guest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.bean.AnchorCourse;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.dzcj.R;

public class DzcjGuestClassAdapter extends BaseRecyclerAdapter<AnchorCourse> {
    public DzcjGuestClassAdapter(Context context, List<AnchorCourse> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_anchor_detail_course;
    }

    /**
     * The lint warning about building display text by concatenation is suppressed because both
     * numbers are joined to fixed suffixes.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, AnchorCourse anchorCourse) {
        ImageView imageView = (ImageView) holder.getView(tv.aniu.dzlc.R.id.iv_anchor_course);

        Glide.with(mContext).load(anchorCourse.getShowImg()).into(imageView);

        TextView mTitle = (TextView) holder.getView(tv.aniu.dzlc.R.id.tv_course_title);

        mTitle.setText(anchorCourse.getShowTitle());
        TextView mFee = (TextView) holder.getView(tv.aniu.dzlc.R.id.tv_course_fee);
        TextView mPerson = (TextView) holder.getView(tv.aniu.dzlc.R.id.tv_course_person);

        // For example, a price of 99 and a buy count of 12 display as "99牛" and "12人购买".
        mFee.setText(anchorCourse.getPrice() + "牛");
        mPerson.setText(anchorCourse.getBuyCount() + "人购买");

    }

}
