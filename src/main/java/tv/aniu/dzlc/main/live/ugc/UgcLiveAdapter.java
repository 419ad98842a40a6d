/*
 * Binds each LiveBean to an item_ugc_live row from its guest's name, intro and avatar. Glide loads
 * the avatar cropped to a circle, with default_user_icon as placeholder.
 */
package tv.aniu.dzlc.main.live.ugc;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LiveBean;
import tv.aniu.dzlc.bean.TeacherBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

/**
 * 主播列表：每行显示直播嘉宾的头像、名字和简介。
 */
public class UgcLiveAdapter extends BaseRecyclerAdapter<LiveBean> {

    public UgcLiveAdapter(Context context, List<LiveBean> data) {
        super(context, data);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_ugc_live;
    }

    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, LiveBean bean) {
        TeacherBean guest = bean.getGuestInfo();
        // Rows are recycled, so a bean without a guest blanks both texts and cancels any pending
        // Glide load before setting the default icon. Otherwise an earlier row's name, or a late
        // image, could appear on this row.
        if (guest == null) {
            holder.setText(R.id.tv_live_guest_name, "");
            holder.setText(R.id.tv_live_guest_intro, "");
            ImageView emptyAvatar = holder.getView(R.id.iv_live_guest_avatar);
            Glide.with(mContext).clear(emptyAvatar);
            emptyAvatar.setImageResource(R.drawable.default_user_icon);
            return;
        }
        holder.setText(R.id.tv_live_guest_name, guest.getName());
        holder.setText(R.id.tv_live_guest_intro, guest.getIntro());
        ImageView avatar = holder.getView(R.id.iv_live_guest_avatar);
        // The placeholder shows until the load finishes; CircleCrop then cuts the loaded image to
        // a circle.
        Glide.with(mContext).load(guest.getAvatar()).transform(new CircleCrop()).placeholder(R.drawable.default_user_icon).into(avatar);
    }
}
