/*
 * Feeds a banner carousel with news items. Each page shows a rounded, center-cropped picture
 * loaded by Glide plus the item's synopsis; the title text is set but its view is hidden. The
 * constructor builds one RequestOptions that every page reuses, onCreateHolder inflates a
 * full-size page, and onBindView fills it. Taps on a page go through dispatchItemClick to the
 * OnBannerClickListener passed to setListener; with no listener set, a tap does nothing.
 */
package tv.aniu.dzlc.information;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.InformationBannerBean;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class InfoBannerAdapter extends BannerAdapter<InformationBannerBean.NewsListData, InfoBannerAdapter.ViewHolder> {
    private Context mContext;
    private RequestOptions options;
    private OnBannerClickListener listener;

    public InfoBannerAdapter(Context context, List<InformationBannerBean.NewsListData> mData) {
        super(mData);
        mContext = context;
        // Built once and applied to every load. The same placeholder shows while loading and on
        // failure, and NONE keeps Glide from writing these pictures to its disk cache.
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(8));
    }

    private void dispatchItemClick(InformationBannerBean.NewsListData item, View v) {
        if (listener != null) {
            listener.onClick(item);
        }
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public InfoBannerAdapter.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // The layout is inflated with no parent, so its root layout params are not applied.
        // Explicit match-parent params are set next so the page fills the banner.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_find_info_banner, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new InfoBannerAdapter.ViewHolder(view);
    }

    @Override
    public void onBindView(InfoBannerAdapter.ViewHolder holder, InformationBannerBean.NewsListData data, int position, int size) {
        Glide.with(mContext).load(data.getNewsPicUrl()).apply(options).into(holder.bg);
        holder.title.setText(data.getNewsTitle());
        holder.title.setVisibility(View.GONE);
        holder.content.setText(data.getNewsSynopsis());

        // Set on every bind so the click captures the item shown now, even when the holder is
        // reused for another position.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(data, view));
    }

    public class ViewHolder extends RecyclerViewHolder {
        ImageView bg;
        TextView title, content;

        public ViewHolder(View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.item_banner_bg);
            title = itemView.findViewById(R.id.item_banner_title);
            content = itemView.findViewById(R.id.item_banner_content);
        }
    }

    public interface OnBannerClickListener {
        void onClick(InformationBannerBean.NewsListData item);
    }
}
