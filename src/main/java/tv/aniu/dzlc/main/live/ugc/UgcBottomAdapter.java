/*
 * Adapter for the bottom navigation tiles: each entry inflates item_ugc_bottom and has its picture
 * URL loaded into the icon view with Glide.
 */
package tv.aniu.dzlc.main.live.ugc;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeTopDataBean;

public class UgcBottomAdapter extends BaseQuickAdapter<HomeTopDataBean.DataBean.NaviBean, BaseViewHolder> implements LoadMoreModule {

    public UgcBottomAdapter() {
        super(R.layout.item_ugc_bottom);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, HomeTopDataBean.DataBean.NaviBean item) {
        ImageView imageView = holder.getView(R.id.icon);
        // Only the picture is bound; the view holder shows no other field of the entry.
        Glide.with(getContext()).load(item.getPicUrl()).into(imageView);
    }

}
