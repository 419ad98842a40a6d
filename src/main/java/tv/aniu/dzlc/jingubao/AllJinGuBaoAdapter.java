/*
 * Binds each AllJGBBean into an item_all_jin_gu_bao row: a round advisor avatar, the package name,
 * the advisor with certificate code, the description, the purchase count and the rise rate as
 * text. AllJinGuBaoFragment supplies the rows.
 */
package tv.aniu.dzlc.jingubao;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AllJGBBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;

public class AllJinGuBaoAdapter extends BaseQuickSLDAdapter<AllJGBBean, BaseViewHolder> {

    public AllJinGuBaoAdapter() {
        super(R.layout.item_all_jin_gu_bao);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, AllJGBBean item) {
        // Placeholder, error and fallback all use the same icon, so a missing, loading or failed
        // avatar looks alike. Glide shows the fallback when the URL is null.
        Glide.with(getContext()).load(item.getAdvisorAvatar())
                .transform(new CircleCrop())
                .placeholder(R.drawable.ugc_icon_anzt)
                .error(R.drawable.ugc_icon_anzt)
                .fallback(R.drawable.ugc_icon_anzt)
                .into(((ImageView) holder.getView(R.id.iv_header)));

        holder.setText(R.id.tv_jg_name, item.getName());
        holder.setText(R.id.tv_name_and_aniucode, item.getInvestmentAdvisor() + ": " +item.getCertificateCode());
        holder.setText(R.id.tv_content, item.getDescription());
        // Java evaluates left to right, so a numeric sold amount of 10 shows "67已购", while a
        // String amount would have "57" appended as text.
        holder.setText(R.id.tv_buy_nums, item.getSoldAmount()+ 57 + "已购");
        holder.setText(R.id.tv_success_rate, item.getRiseRate());


    }
}
