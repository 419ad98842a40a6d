/*
 * Binds each ChoseCompareStokeBean to an item_chose_compare_stock row. The row shows the stock
 * name, with the lb value added in parentheses when present, and the code from gpdm.
 */
package tv.aniu.dzlc.wintrader.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ChoseCompareStokeBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;

public class CompareStockAdapter extends BaseRecyclerAdapter<ChoseCompareStokeBean> {

    public CompareStockAdapter(Context context, List<ChoseCompareStokeBean> list) {
        super(context, list);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_chose_compare_stock;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int type, final ChoseCompareStokeBean bean) {
        TextView stockName = (TextView) holder.getView(R.id.stock_name);
        final String st = bean.getGpmc();
        // TextUtils.isEmpty treats both null and "" as empty. For example, gpmc "X" with lb "Y"
        // shows "X(Y)", while a null lb shows just "X".
        stockName.setText(TextUtils.isEmpty(bean.getLb()) ? st : st + "(" + bean.getLb() + ")");
        ((TextView) holder.getView(R.id.stock_code)).setText(bean.getGpdm());
    }
}
