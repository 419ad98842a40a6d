/*
 * Fills one service-package row: a circle-cropped avatar with a fallback icon, the package name,
 * the advisor with the certificate code, the description, the first leading stock with its yield,
 * the buyer count, the update time and the rise rate.
 */
package tv.aniu.dzlc.jingubao;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.JinGuBaoBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;

public class JinGuBaoAdapter extends BaseQuickSLDAdapter<JinGuBaoBean.DataBean, BaseViewHolder> {

    public JinGuBaoAdapter() {
        super(R.layout.item_jin_gu_bao);
    }


    @Override
    protected void convert(BaseViewHolder helper, JinGuBaoBean.DataBean item) {

        ImageView iv_header = helper.getView(R.id.iv_header);
        // Glide shows the placeholder while loading, the error image on failure and the fallback
        // when the avatar URL is null.
        Glide.with(getContext()).load(item.getAdvisorAvatar()).transform(new CircleCrop())
                .placeholder(R.drawable.ugc_icon_anzt)
                .error(R.drawable.ugc_icon_anzt)
                .fallback(R.drawable.ugc_icon_anzt)
                .into(iv_header);
        helper.setText(R.id.tv_jg_name, item.getName());
        // Renders as "advisor: certificate code".
        helper.setText(R.id.tv_name_and_aniucode, item.getInvestmentAdvisor() + ": " + item.getCertificateCode());
        helper.setText(R.id.tv_content, item.getDescription());
        // The list must be non-null. Only its first entry is shown, and "+" is added before the
        // yield whatever its sign.
        if (item.getH10BellwetherList().size() > 0) {
            helper.setVisible(R.id.tv_stock_name, true);
            helper.setVisible(R.id.tv_best, true);
            helper.setText(R.id.tv_stock_name, item.getH10BellwetherList().get(0).getName());
            helper.setText(R.id.tv_best, "+" + item.getH10BellwetherList().get(0).getYield());
        } else {
            // Rows are recycled, so the other branch has to make both views visible again after
            // this hides them.
            helper.setGone(R.id.tv_stock_name, true);
            helper.setGone(R.id.tv_best, true);
        }

        helper.setText(R.id.tv_nums, item.getSoldAmount() + "人已购买");
        try {
            // Keeps "yyyy-MM-ddTHH:mm:ss" and swaps the T for a space. A shorter or null value
            // throws, is caught, and tv_time is cleared.
            helper.setText(R.id.tv_time, item.getUpdateDate().substring(0,19).replace("T"," "));
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, "");
        }
        // The rise rate is shown as given, with no formatting.
        helper.setText(R.id.tv_success_rate, item.getRiseRate());

    }

}
