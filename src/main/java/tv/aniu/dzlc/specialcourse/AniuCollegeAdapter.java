/*
 * Binds course entries to video list rows. Each row shows a fixed prefix joined with the teacher
 * name, the course title, and a cover image. Glide loads the cover into the thumbnail inside the
 * row's prepare view. The request options are built once per adapter and reused for every row.
 */
package tv.aniu.dzlc.specialcourse;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ANCourseBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.widget.CustomPrepareView;

public class AniuCollegeAdapter extends BaseRecyclerAdapter<ANCourseBean> {

    /**
     * Covers are center-cropped and then rounded with radius 5. The same placeholder shows while
     * loading and on error. The disk cache is skipped, so a cover is never read back from disk.
     */
    RequestOptions requestOptions = new RequestOptions().centerCrop()
            .placeholder(R.mipmap.zhanweitu)
            .error(R.mipmap.zhanweitu)
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .transform(new GlideRoundTransform(5));

    public AniuCollegeAdapter(Context context, List<ANCourseBean> data) {
        super(context,data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_school_video;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int type, ANCourseBean entity) {
        holder.setText(R.id.tvName,"投资秘籍"+"  | "+entity.getTeacherName());
        holder.setText(R.id.tvTitle, entity.getTitle());
        // The thumbnail is not a direct holder view but is looked up inside the CustomPrepareView,
        // so the row layout must hold a view with id thumb under prepare_view.
        CustomPrepareView view = (CustomPrepareView) holder.getView(R.id.prepare_view);
        ImageView thumb = (ImageView)view.findViewById(R.id.thumb);

        Glide.with(mContext)
                .load(entity.getIcon()).apply(requestOptions)
                .into(thumb);
    }
}
