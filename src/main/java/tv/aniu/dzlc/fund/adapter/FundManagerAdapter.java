/*
 * Binds manager list entries through BaseQuickAdapter, and LoadMoreModule lets the list page in
 * further rows. Each row shows the manager name, the company, getCynx as text, and getRzpjnh as a
 * percentage coloured by its sign.
 */
package tv.aniu.dzlc.fund.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FundManagerListNewBean;
import tv.aniu.dzlc.common.util.Tools;

public class FundManagerAdapter extends BaseQuickAdapter<FundManagerListNewBean.ManagerNewBean, BaseViewHolder> implements LoadMoreModule {

    public FundManagerAdapter() {
        super(R.layout.item_fund_manager);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, FundManagerListNewBean.ManagerNewBean bean) {
        helper.setText(R.id.tabView0, bean.getJlmc());
        helper.setText(R.id.tabView1, bean.getGsmc());
        // Appending "" turns getCynx into a String whatever its type, since setText needs text.
        helper.setText(R.id.tabView2, bean.getCynx() + "");
        // "--" is passed through unchanged so it never reaches arithmetic. Any other value is
        // shown as Tools.mul2Str(value, "100", 2) plus "%".
        if ("--".equals(bean.getRzpjnh())) {
            helper.setText(R.id.tabView3, "--");
        } else {
            helper.setText(R.id.tabView3, Tools.mul2Str(bean.getRzpjnh(), "100", 2) + "%");
        }
        // The "--" test comes first, so with a short-circuit || Tools.compare never sees "--".
        // "--" and zero get 212121, values without a minus get C03C33, and values with one get
        // 199D19.
        if ("--".equals(bean.getRzpjnh()) || Tools.compare("0", bean.getRzpjnh()) == 0) {
            helper.setTextColor(tv.aniu.dzlc.fund.R.id.tabView3, 0xFF212121);
        } else {
            if (!bean.getRzpjnh().startsWith("-")) {
                helper.setTextColor(tv.aniu.dzlc.fund.R.id.tabView3, 0xFFC03C33);
            } else {
                helper.setTextColor(tv.aniu.dzlc.fund.R.id.tabView3, 0xFF199D19);
            }
        }
    }

}
