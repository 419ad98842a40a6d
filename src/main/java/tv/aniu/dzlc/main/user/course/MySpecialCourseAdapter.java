/*
 * Binds each MySpecialCourseBean in the list to an item_my_special_course row: teacher name,
 * subject, a rounded cover image, a three-column label grid, a live-or-remind area, a schedule
 * line and a remind button. Labels come from splitting the bean's trans string and go to the
 * nested SpecialCourseLabelAdapter. A remind tap reaches the host only through the
 * onItemChildClickListener given to setListener, passing through onRemindButtonClick and doRemind.
 */
package tv.aniu.dzlc.main.user.course;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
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
import tv.aniu.dzlc.bean.MySpecialCourseBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class MySpecialCourseAdapter extends BaseRecyclerAdapter<MySpecialCourseBean> {
    /**
     * One request setup shared by every row: the same image serves as placeholder and error image,
     * the disk cache is skipped, and the rounded-corner transform is applied.
     */
    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.zhanweitu)
                        .error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transform(new GlideRoundTransform(4));

    /**
     * May stay null; doRemind then ignores the tap.
     */
    private onItemChildClickListener listener;

    public MySpecialCourseAdapter(Context context, List<MySpecialCourseBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_my_special_course;
    }

    public void setListener(onItemChildClickListener listener) {
        this.listener = listener;
    }

    /**
     * Always sends type 1, with the bean's classid as the id and the position captured when the
     * row was bound.
     */
    private void onRemindButtonClick(MySpecialCourseBean bean, int position, View v) {
        doRemind(bean.getClassid(), 1, position);
    }

    private void doRemind(String classId, int type, int position) {
        if (listener == null) return;
        listener.onChildRemindClick(position, classId, type);
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, MySpecialCourseBean myTzmjBean) {
        TextView my_source_author = holder.getView(R.id.my_source_author);
        TextView my_source_name = holder.getView(R.id.my_source_name);
        ImageView my_source_cover = holder.getView(R.id.my_source_cover);
        RecyclerView my_source_label = holder.getView(R.id.my_source_label);
        LinearLayout my_source_living_layout = holder.getView(R.id.my_source_living_layout);
        LinearLayout my_source_remind_layout = holder.getView(R.id.my_source_remind_layout);
        ImageButton my_source_remind_btn = holder.getView(R.id.my_source_remind_btn);
        TextView my_source_living_time = holder.getView(R.id.my_source_living_time);

        my_source_author.setText(myTzmjBean.getTeachername() + " ");
        my_source_name.setText(myTzmjBean.getPrgsubject());
        Glide.with(mContext).load(myTzmjBean.getIconaddress()).apply(options)
                .into(my_source_cover);

        // 处理标签
        my_source_label.setLayoutManager(new GridLayoutManager(mContext, 3));
        // A trans value with no "#!" separator splits into one piece, so a single label hides the
        // grid just as an empty value does. Example: "A#!B" gives two labels in one grid row,
        // while "A" or "A#!" gives length 1, because split drops trailing empty pieces, and stays
        // hidden.
        if (!TextUtils.isEmpty(myTzmjBean.getTrans())) {
            if (myTzmjBean.getTrans().split("#!").length == 1) {
                my_source_label.setVisibility(View.GONE);
            } else {
                my_source_label.setVisibility(View.VISIBLE);
                List<String> list = Arrays.asList(myTzmjBean.getTrans().split("#!"));
                // A fresh label adapter is made on each bind, so a recycled row never shows the
                // previous course's labels.
                SpecialCourseLabelAdapter adapter = new SpecialCourseLabelAdapter(mContext, list);
                my_source_label.setAdapter(adapter);
            }
        } else {
            my_source_label.setVisibility(View.GONE);
        }

        // 处理直播状态
        if (myTzmjBean.getLiving() == 0) {
            // Living 0 shows the remind area instead of the live area, and any other value does
            // the reverse, so exactly one of the two is visible.
            my_source_living_layout.setVisibility(View.GONE);
            my_source_remind_layout.setVisibility(View.VISIBLE);
        } else {
            my_source_living_layout.setVisibility(View.VISIBLE);
            my_source_remind_layout.setVisibility(View.GONE);
        }

        // 处理直播时间
        if (myTzmjBean.getFirstLiving() == 0) {  // 还没有第一场直播
            if (TextUtils.isEmpty(myTzmjBean.getNextLivingTimeStr())) { // 下次直播时间为空
                // INVISIBLE rather than GONE keeps the line's space in the row's layout.
                my_source_living_time.setVisibility(View.INVISIBLE);
            } else {
                my_source_living_time.setVisibility(View.VISIBLE);
                my_source_living_time.setText("下次开播：" + myTzmjBean.getNextLivingTimeStr());
            }
        } else {
            // Once firstLiving is non-zero, the first-broadcast date is shown whatever the
            // next-time value holds.
            my_source_living_time.setVisibility(View.VISIBLE);
            my_source_living_time.setText("首播日期：" + myTzmjBean.getFirstLivingTimeStr());
        }

        // 注册提醒
        if (myTzmjBean.getRemindStatus() == 0) {
            // Status 0 arms the button. Otherwise the listener is cleared, so a recycled view
            // cannot fire a remind for the course it showed before.
            my_source_remind_btn.setImageResource(R.drawable.ic_item_special_remind);
            my_source_remind_btn.setOnClickListener(v -> onRemindButtonClick(myTzmjBean, position, v));
        } else {
            my_source_remind_btn.setImageResource(R.drawable.ic_item_special_reminded);
            my_source_remind_btn.setOnClickListener(null);
        }
    }

    public interface onItemChildClickListener {
        void onChildRemindClick(int position, String specialId, int type);
    }

    /**
     * Shows each label as a fixed 56 by 19 dip text view. The cast below needs the root of
     * course_textview to be a TextView.
     */
    public static class SpecialCourseLabelAdapter extends BaseRecyclerAdapter<String> {

        public SpecialCourseLabelAdapter(Context context, List<String> data) {
            super(context, data);
        }

        @Override
        public int getItemLayoutId(int i) {
            return R.layout.course_textview;
        }

        @Override
        public void convert(RecyclerViewHolder holder, int position, int viewType, String s) {
            TextView itemView = (TextView) holder.itemView;

            itemView.setText(s);
            LinearLayout.LayoutParams params = new
                    LinearLayout.LayoutParams(DisplayUtil.dip2px(56), DisplayUtil.dip2px(19));
            // With three columns, position / 3 is the grid row, so only labels from the second row
            // on get the 4 dip top gap. Positions 0 to 2 get none, and position 4 in row 1 gets
            // it. The params are rebuilt on each bind, so a recycled view in row 0 drops any old
            // margin.
            if ((position / 3) != 0) {
                params.topMargin = DisplayUtil.dip2px(4);
            }
            itemView.setLayoutParams(params);
        }
    }
}
