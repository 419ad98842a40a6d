/*
 * Binds each navigation shortcut to one item_find_top cell, setting its name as text and loading
 * its picture URL into the image with Glide. Implementing LoadMoreModule and DraggableModule turns
 * on those BaseQuickAdapter modules.
 */
package tv.aniu.dzlc.tophome;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeTopDataBean;

public class WgpTopAdapter extends BaseQuickAdapter<HomeTopDataBean.DataBean.NaviBean, BaseViewHolder> implements LoadMoreModule,
        DraggableModule {
    public WgpTopAdapter(@Nullable List<HomeTopDataBean.DataBean.NaviBean> data) {
        super(R.layout.item_find_top, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HomeTopDataBean.DataBean.NaviBean data) {
        ImageView iv = helper.getView(R.id.top_iv);
        helper.setText(R.id.top_name, data.getNavigationName());
        Glide.with(getContext()).load(data.getPicUrl()).into(iv);
    }

}
