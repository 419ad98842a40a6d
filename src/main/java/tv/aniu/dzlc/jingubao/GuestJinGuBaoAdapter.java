/*
 * Binds a guest's service packages into item_jin_gu_bao rows. Each row gets a round avatar, name,
 * advisor and certificate, description, subscription count and a formatted update time. The
 * success-rate block is shown only for a rise rate that rounds to 50 or more, with the progress
 * circle and label set to that rounded value.
 */
package tv.aniu.dzlc.jingubao;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.JinGuBaoBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.weidgt.CircleProgressView;

public class GuestJinGuBaoAdapter extends BaseQuickSLDAdapter<JinGuBaoBean.DataBean, BaseViewHolder> {

    public GuestJinGuBaoAdapter() {
        super(R.layout.item_jin_gu_bao);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, JinGuBaoBean.DataBean item) {
        Glide.with(getContext()).load(item.getAdvisorAvatar())
                .transform(new CircleCrop())
                .placeholder(R.drawable.ugc_icon_anzt)
                .error(R.drawable.ugc_icon_anzt)
                .fallback(R.drawable.ugc_icon_anzt)
                .into(((ImageView) holder.getView(R.id.iv_header)));

        holder.setText(R.id.tv_jg_name, item.getName());
        holder.setText(R.id.tv_name_and_aniucode, item.getInvestmentAdvisor() + ": " +item.getCertificateCode());
        holder.setText(R.id.tv_content, item.getDescription());
        // Left-to-right evaluation: a numeric sold amount of 10 gives "67次订阅", while a String
        // amount would get "57" appended as text.
        holder.setText(R.id.tv_nums, item.getSoldAmount()+ 57 + "次订阅");
        // Parses the SQL date string and reformats it with FORMAT_DAY_DATE_TIME, followed by "更新".
        holder.setText(R.id.tv_time, DateUtils.dateFormat(DateUtils.sqlDateStringToDate(item.getUpdateDate())
                        , DateUtils.FORMAT_DAY_DATE_TIME) + "更新");

        String riseRateStr = item.getRiseRate();
        // Rows are recycled, so every path sets layout_rate's visibility explicitly. Otherwise a
        // hidden or shown state from an earlier item could carry over.
        if (TextUtils.isEmpty(riseRateStr)) {
            holder.getView(R.id.layout_rate).setVisibility(View.GONE);
            return;
        }
        // Removes the percent sign, parses and rounds. "62.5%" gives 62.5, which Math.round turns
        // into 63. Text that is still not numeric makes parseDouble throw.
        int i = (int) Math.round(Double.parseDouble(riseRateStr.replace("%", "")));
        // Rates that round below 50, such as "49.4%" giving 49, hide the block.
        if (i < 50) {
            holder.getView(R.id.layout_rate).setVisibility(View.GONE);
            return;
        }
        holder.getView(R.id.layout_rate).setVisibility(View.VISIBLE);
        CircleProgressView circleProgressView = holder.findView(R.id.circle_progress);
        circleProgressView.setProgress(i);
        holder.setText(R.id.tv_success_rate, i + "%");

    }
}
