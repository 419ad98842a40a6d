/*
 * Renders each banner's cover image and, when it is tapped, passes that banner's URL to
 * IntentUtil.openActivity to open the target. Repeat taps that come too quickly are dropped.
 */
package tv.aniu.dzlc.main;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.Banner;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.imageloader.ImageLoader;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;

public class BannerAdapter extends BaseRecyclerAdapter<Banner> {

    public BannerAdapter(Context context, List<Banner> data) {
        super(context, data);
    }

    /**
     * The URL goes to IntentUtil unchanged, so its form decides what opens.
     */
    private void openBannerUrl(Banner item, View v) {
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        String url = item.getUrl();
        IntentUtil.openActivity(mContext, url);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.banner_image;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, final Banner item) {
        // Binding is skipped entirely when the backing list is empty.
        if (CollectionUtils.isEmpty(mData)) {
            return;
        }
        ImageView imageView = (ImageView) holder.getView(R.id.banner_image);
        ImageLoader.with(mContext)
                .url(item.getCover())
                .into(imageView);
        // The listener is reset on every bind and captures the current item, so a recycled view
        // opens the banner it now shows.
        imageView.setOnClickListener((View v) -> {
            openBannerUrl(item, v);
        });
    }
}
