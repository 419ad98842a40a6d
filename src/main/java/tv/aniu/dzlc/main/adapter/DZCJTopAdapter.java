/*
 * Binds each navigation entry of the home-page top data to one row of the item_home_top layout. It
 * shows the entry's name as text and loads its picture URL into an image view through Glide. The
 * list passed to the constructor becomes the adapter's data.
 */
package tv.aniu.dzlc.main.adapter;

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

public class DZCJTopAdapter extends BaseQuickAdapter<HomeTopDataBean.DataBean.NaviBean, BaseViewHolder> implements LoadMoreModule, DraggableModule {


    public DZCJTopAdapter(@Nullable List<HomeTopDataBean.DataBean.NaviBean> data) {
        super(R.layout.item_home_top, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, HomeTopDataBean.DataBean.NaviBean item) {

        ImageView view = helper.getView(R.id.iv);
        helper.setText(R.id.name, item.getNavigationName());
        // Glide is tied to the adapter's context, so the load follows that context's lifecycle,
        // and a recycled row starts a fresh load on every bind.
        Glide.with(getContext()).load(item.getPicUrl()).into(view);

    }
}
