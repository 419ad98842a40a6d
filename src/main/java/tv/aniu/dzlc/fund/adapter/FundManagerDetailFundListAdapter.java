/*
 * Binds a manager's funds with load-more support, showing type, name, tenure and code as given.
 * The numbers getRzhb and getTlpj are multiplied by 100, formatted through MathUtil.halfEven00
 * with "%" appended, and each coloured by its own sign.
 */
package tv.aniu.dzlc.fund.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.bean.FundManagerInfoNewBean;
import tv.aniu.dzlc.common.util.MathUtil;
import tv.aniu.dzlc.fund.R;

public class FundManagerDetailFundListAdapter extends BaseQuickAdapter<FundManagerInfoNewBean.LrjjList, BaseViewHolder> implements LoadMoreModule {

    public FundManagerDetailFundListAdapter() {
        super(R.layout.item_detail_fund_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FundManagerInfoNewBean.LrjjList item) {
        helper.setText(R.id.type, item.getJjlx());
        helper.setText(R.id.name, item.getJjmc());
        helper.setText(R.id.time, item.getRznx());
        helper.setText(R.id.code, item.getJjdm());
        // The numeric return is scaled before formatting, so 0.0523 becomes about 5.23, within
        // double precision, before halfEven00 and the "%" suffix.
        helper.setText(R.id.rqhb, MathUtil.halfEven00(item.getRzhb() * 100d) + "%");
        helper.setText(R.id.tlpj, MathUtil.halfEven00(item.getTlpj() * 100d) + "%");
        // Values above zero get c03c33, exactly zero gets 212121, and anything else gets 199D19.
        // NaN fails both comparisons and lands in the last branch, and the same holds for getTlpj
        // below.
        if (item.getRzhb() > 0) {
            helper.setTextColor(R.id.rqhb, 0xFFc03c33);
        } else if (item.getRzhb() == 0) {
            helper.setTextColor(R.id.rqhb, 0xFF212121);
        } else {
            helper.setTextColor(R.id.rqhb, 0xFF199D19);
        }

        if (item.getTlpj() > 0) {
            helper.setTextColor(R.id.tlpj, 0xFFc03c33);
        } else if (item.getTlpj() == 0) {
            helper.setTextColor(R.id.tlpj, 0xFF212121);
        } else {
            helper.setTextColor(R.id.tlpj, 0xFF199D19);
        }
    }

}
