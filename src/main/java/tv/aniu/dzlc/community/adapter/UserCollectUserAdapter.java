/*
 * Binds the followed-users list. Each row loads the avatar with Glide, showing the default head
 * image on error, and sets the nickname. The VIP badge is shown unless the user level is "0". The
 * unfollow button gets a CancelCollectClickListener that remembers this adapter, the user and the
 * row position, and a successful request deletes that row.
 */
package tv.aniu.dzlc.community.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CommunityCollectUser;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.widget.CircleImageView;

/**
 * 个人中心-关注用户-列表-adapter
 */
public class UserCollectUserAdapter extends BaseRecyclerAdapter<CommunityCollectUser> {
    public UserCollectUserAdapter(Context context, List<CommunityCollectUser> mData) {
        super(context, mData);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_community_collect_user;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, int position, int viewType, CommunityCollectUser user) {

        CircleImageView headView = holder.getView(R.id.item_collect_user_head);
        ImageView vipView = holder.getView(R.id.item_collect_user_vip);
        TextView nameView = holder.getView(R.id.item_collect_user_name);
        TextView btnView = holder.getView(R.id.item_collect_user_btn);

        Glide.with(mContext).load(user.getAvatar()).error(R.drawable.img_default_head).into(headView);
        nameView.setText(user.getUserNickname());
        // Any level other than the exact string "0", including null, shows the badge.
        vipView.setVisibility("0".equals(user.getUserLevel()) ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind, so a recycled holder's button always refers to the
        // user now bound. position is the bind-time index that the callback later deletes.
        btnView.setOnClickListener(new CancelCollectClickListener(this, user, position));
    }

}
