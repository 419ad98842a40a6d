/*
 * Binds each professional-user entry to a grid cell with a nickname, a one-line introduction and a
 * circular avatar. It reads the same list that AddAttentionActivity fills, so each bind shows
 * whatever that activity last loaded.
 */
package tv.aniu.dzlc.main;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProUserBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class AddAttentionAdapter extends BaseRecyclerAdapter<ProUserBean.DataBean.ContentBean> {
    public AddAttentionAdapter(Context context, List<ProUserBean.DataBean.ContentBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_add_attention;
    }

    @Override
    public void convert(RecyclerViewHolder recyclerViewHolder, int position, int viewType, ProUserBean.DataBean.ContentBean bean) {
        TextView name = ((TextView) recyclerViewHolder.getView(R.id.tv_name));
        TextView introduction = ((TextView) recyclerViewHolder.getView(R.id.tv_introduction));
        ImageView mAvatar = ((ImageView) recyclerViewHolder.getView(R.id.iv_header));
        name.setText(bean.getUsernickname());
        // The introduction uses the first non-empty field in the order skilled field, subtitle,
        // guest description; an empty skilled field with subtitle "X" shows "X".
        if (!TextUtils.isEmpty(bean.getSkilledfield())) {
            introduction.setText(bean.getSkilledfield());
        } else if (!TextUtils.isEmpty(bean.getSubtitle())) {
            introduction.setText(bean.getSubtitle());
        } else if (!TextUtils.isEmpty(bean.getGuestdesc())) {
            introduction.setText(bean.getGuestdesc());
        } else {
            // Cleared explicitly because a recycled cell would otherwise keep the previous user's
            // text.
            introduction.setText("");
        }
        // Drawn while the avatar downloads and kept if loading fails.
        Drawable circle = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_anzt);


        Glide.with(mContext)
                .load(bean.getAvatar())
                .transform(new CircleCrop())
                .placeholder(circle)
                .into(mAvatar);

    }

}
