/*
 * Feeds banner entries into a Banner widget. onCreateHolder inflates one full-size page, and
 * onBindView loads the entry's cover into it and wires a click that goes through
 * dispatchBannerClick to the listener given to setListener. One Glide RequestOptions, built in the
 * constructor, is shared by every bind, so changing the image style there changes it for all
 * pages.
 */
package tv.aniu.dzlc.dzcj.dzcjfind;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;

public class DZCJHomeBannerAdapter extends BannerAdapter<HomeTopDataBean.DataBean.BannerBean, DZCJHomeBannerAdapter.ViewHolder> {

    /**
     * Optional; while it is null, taps on a banner do nothing.
     */
    private OnBannerClickListener listener;
    private RequestOptions options;
    private Context mContext;

    public interface OnBannerClickListener {
        void onClick(HomeTopDataBean.DataBean.BannerBean bean);
    }

    public DZCJHomeBannerAdapter(Context context, List<HomeTopDataBean.DataBean.BannerBean> list) {
        super(list);
        mContext = context;
        // Built once and reused for every page: center crop, the same placeholder image while
        // loading and on error, high priority, no disk caching so each cover is fetched again, and
        // corners rounded by GlideRoundTransform(8).
        options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(8));
    }

    public void setListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    private void dispatchBannerClick(HomeTopDataBean.DataBean.BannerBean bean, View view) {
        if (listener != null) {
            listener.onClick(bean);
        }
    }

    @Override
    public void onBindView(ViewHolder holder, HomeTopDataBean.DataBean.BannerBean data, int position, int size) {
        Glide.with(mContext)
                .asBitmap()
                .load(data.getCover())
                .apply(options)
                .into(holder.bg);
        // The title view from the layout is always hidden here, so only the image shows.
        holder.title.setVisibility(View.GONE);
        // Set on every bind because holders are reused; the lambda captures this bind's data, so a
        // recycled page reports the entry it now shows.
        holder.itemView.setOnClickListener(v -> dispatchBannerClick(data, v));
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, which drops the root's layout parameters, so the next line
        // sets MATCH_PARENT for both sides; without it the page would not fill the banner.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_find_info_banner, null);
        inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(inflate);
    }

    public class ViewHolder extends RecyclerViewHolder {
        ImageView bg;
        TextView title;
        TextView content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bg = itemView.findViewById(R.id.item_banner_bg);
            title = itemView.findViewById(R.id.item_banner_title);
            content = itemView.findViewById(R.id.item_banner_content);
        }
    }
}
