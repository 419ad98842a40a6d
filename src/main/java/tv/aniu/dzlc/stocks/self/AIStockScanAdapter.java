/*
 * Binds each looked-up stock row: a check icon that follows the bean's check flag, plus the
 * stock's name and code.
 */
package tv.aniu.dzlc.stocks.self;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.StockByNamesBean;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;

public class AIStockScanAdapter extends BaseQuickSLDAdapter<StockByNamesBean.DataBean, BaseViewHolder> {
    public AIStockScanAdapter() {
        super(R.layout.item_ai_stock_scan);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockByNamesBean.DataBean item) {
        // Both branches set the icon, so a recycled row never keeps another item's check state.
        if (item.isCheck()) {
            helper.setImageResource(R.id.iv_check,R.mipmap.red_check);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable
                    .uncheck);
        }
        helper.setText(R.id.tv_stock_name, item.getCname()).setText(R.id.tv_code, item.getId());
    }
}
