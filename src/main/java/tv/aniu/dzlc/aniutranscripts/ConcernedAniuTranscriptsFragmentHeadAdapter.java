/*
 * Binds each followed user to a round avatar, name and VIP badge for the horizontal header strip
 * of the followed-posts list.
 */
package tv.aniu.dzlc.aniutranscripts;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProductUserBean;
import tv.aniu.dzlc.common.widget.CircleImageView;

public class ConcernedAniuTranscriptsFragmentHeadAdapter extends BaseQuickAdapter<ProductUserBean.DataBean.ItemsBean, BaseViewHolder> implements LoadMoreModule {


    public ConcernedAniuTranscriptsFragmentHeadAdapter() {
        super(R.layout.item_zhuanjia);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, ProductUserBean.DataBean.ItemsBean item) {
        CircleImageView topGuestHead = helper.getView(R.id.top_guest_head);

        // Only user level 1 shows the VIP badge; any other level removes it from layout.
        if (item.getUserlevel() == 1) {
            helper.setVisible(R.id.iv_vip, true);
        } else {
            helper.setGone(R.id.iv_vip, true);
        }
        // If the avatar fails to load, as with the label text on the appended "more" entry, the
        // error drawable is shown instead.
        Glide.with(getContext()).load(item.getAvatar()).error(R.mipmap.chakangengduo).into(topGuestHead);

        helper.setText(R.id.top_guest_name, "" + item.getUserNickname());
    }
}
