/*
 * Binds each public class to a row that shows only its cover, loaded by Glide from getIconaddress.
 * No text or click handling is set here.
 */
package tv.aniu.dzlc.main;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PublicClassContent;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

/**
 * 公开课列表：每项显示课程封面
 */
public class PublicClassAdapter extends BaseRecyclerAdapter<PublicClassContent> {

    public PublicClassAdapter(Context context, List<PublicClassContent> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_public_class;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, PublicClassContent data) {
        ImageView cover = holder.getView(R.id.iv_public_class_cover);
        // Glide.with(mContext) ties the load to the lifecycle of that context.
        Glide.with(mContext).load(data.getIconaddress()).into(cover);
    }
}
