/*
 * Binds each AniuMyTzmjBean.MyTzmjBean to the same item_my_special_course layout used for special
 * courses. It fills only the author, title and rounded cover image, and it hides the label grid,
 * live area and remind area on every bind. No click listener is attached to any child view, and
 * nothing outside the adapter's constructor arguments feeds it.
 */
package tv.aniu.dzlc.main.user.course;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AniuMyTzmjBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class MySpecialCourseTzmjAdapter extends
        BaseRecyclerAdapter<AniuMyTzmjBean.MyTzmjBean> {
    /**
     * Same image setup as the special-course adapter: one image as placeholder and error image, no
     * disk cache, and a rounded-corner transform, shared by every row.
     */
    RequestOptions options = new RequestOptions().centerCrop().placeholder(R.mipmap.zhanweitu)
            .error(R.mipmap.zhanweitu).priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(4));



    public MySpecialCourseTzmjAdapter(Context context, List<AniuMyTzmjBean.MyTzmjBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_my_special_course;
    }


    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType,
                        AniuMyTzmjBean.MyTzmjBean myTzmjBean) {

        TextView my_source_author = holder.getView(R.id.my_source_author);
        TextView my_source_name = holder.getView(R.id.my_source_name);
        ImageView my_source_cover = holder.getView(R.id.my_source_cover);
        RecyclerView my_source_label = holder.getView(R.id.my_source_label);
        LinearLayout my_source_living_layout = holder.getView(R.id.my_source_living_layout);
        LinearLayout my_source_remind_layout = holder.getView(R.id.my_source_remind_layout);
        ImageButton my_source_remind_btn = holder.getView(R.id.my_source_remind_btn);
        TextView my_source_living_time = holder.getView(R.id.my_source_living_time);

        // Only the first teacher is shown, so getTeacherList() must be non-empty for every bean or
        // binding throws.
        my_source_author.setText(myTzmjBean.getTeacherList().get(0).getTeacherName());
        my_source_name.setText(myTzmjBean.getTitle());
        Glide.with(mContext).load(myTzmjBean.getIcon()).apply(options)
                .into(my_source_cover);
        // Hiding these on each bind keeps nothing visible from the sections this bean type has no
        // data for.
        my_source_label.setVisibility(View.GONE);
        my_source_living_layout.setVisibility(View.GONE);
        my_source_remind_layout.setVisibility(View.GONE);
    }

}
