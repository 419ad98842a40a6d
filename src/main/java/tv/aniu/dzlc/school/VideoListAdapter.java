/*
 * Binds each school video item to the item_school_video layout: a stype-based label with teacher
 * name, the subject as title, and a rounded cover image loaded into the thumb view inside the
 * row's CustomPrepareView. The prepare view is registered as a child-click view so taps reach the
 * fragment's child-click listener. Implementing LoadMoreModule gives the fragment its
 * getLoadMoreModule paging control.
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
import tv.aniu.dzlc.bean.VideoSchoolListBean;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.widget.CustomPrepareView;

public class VideoListAdapter extends BaseQuickAdapter<VideoSchoolListBean.DataBean.ContentBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    public VideoListAdapter() {
        super(R.layout.item_school_video);
        // Built once in the constructor and reused for every bind; covers are not written to
        // Glide's disk cache and get 5-unit rounded corners.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
        addChildClickViewIds(R.id.prepare_view);
    }

    RequestOptions options;

    @Override
    protected void convert(@NotNull BaseViewHolder helper, VideoSchoolListBean.DataBean.ContentBean item) {
        // The close icon is hidden on every row.
        helper.setGone(R.id.ivClose, true);
        // Stype 5, 4, 6 and 2 set tvName, each as a category label followed by "  | " and the
        // teacher name; any other stype clears it.
        if (item.getStype() == 5) {
            helper.setText(R.id.tvName, "公开课" + "  | " + item.getTeachername());
        } else if (item.getStype() == 4) {
            helper.setText(R.id.tvName, "投资秘籍" + "  | " + item.getTeachername());
        } else if (item.getStype() == 6) {
            helper.setText(R.id.tvName, "财经小课堂" + "  | " + item.getTeachername());
        } else if (item.getStype() == 2) {
            helper.setText(R.id.tvName, "炒股视频" + "  | " + item.getTeachername());
        } else {
            helper.setText(R.id.tvName, "");
        }
        helper.setText(R.id.tvTitle, item.getPrgsubject());
        // The cover sits inside the CustomPrepareView, so it is found through that view rather
        // than the holder.
        ImageView imageView = ((CustomPrepareView)helper.getView(R.id.prepare_view)).findViewById(R.id.thumb);
        Glide.with(getContext()).load(item.getIconaddress()).apply(options).into(imageView);
    }

}
