/*
 * Binds each strategy stock to a row showing name, code, score and reason, and opens a stock
 * detail screen when the name or code is tapped.
 */
package tv.aniu.dzlc.welfare;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.WelfareStocksBean;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class MyWelfareStocksAdapter extends BaseQuickAdapter<WelfareStocksBean.DataX.UserAuthority.Data.StockList, BaseViewHolder> {
    public MyWelfareStocksAdapter() {
        super(R.layout.item_my_welfare_stocks);
    }

    @Override
    protected void convert(BaseViewHolder holder, WelfareStocksBean.DataX.UserAuthority.Data.StockList stockList) {
        holder.setText(R.id.tvName, stockList.getStockName());
        holder.setText(R.id.tv_code, stockList.getStockCode());

        holder.setText(R.id.tvscore, "" + stockList.getScore());
        holder.setText(R.id.tvDes, stockList.getReason());
        // An empty reason switches the row container to a different background drawable.
        if (TextUtils.isEmpty(stockList.getReason())) {
            holder.getView(R.id.ll).setBackgroundResource(R.drawable.bg_fff_4_none_top);
        } else {
            holder.getView(R.id.ll).setBackgroundResource(R.drawable.bg_fff_4_none);
        }
        holder.getView(R.id.tv_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap that AppUtils.isMyFastDoubleClick() flags is ignored, and the same check
                // guards the name label below.
                if (AppUtils.isMyFastDoubleClick()) {
                    return;
                }
                startActivity(stockList);
            }
        });

        holder.getView(R.id.tvName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isMyFastDoubleClick()) {
                    return;
                }
                startActivity(stockList);
            }
        });

    }

    /**
     * Opens AssembleActivity with the stock code as symbol, the name, a market flag and type 0.
     * The market flag comes from the code prefix: 000001 starts with 000 and gives 0, while 600000
     * gives 1. The earlier put of 0 is always overwritten by one of the two branches.
     */
    private void startActivity(WelfareStocksBean.DataX.UserAuthority.Data.StockList stockList) {

        Intent intent = new Intent(getContext(), AssembleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("symbol", "" + stockList.getStockCode());
        bundle.putString("name", stockList.getStockName());
        bundle.putInt("market", 0);
        if (stockList.getStockCode().toString().startsWith("000")) {
            bundle.putInt("market", 0);
        } else {
            bundle.putInt("market", 1);
        }
        bundle.putInt("type", 0);
        intent.putExtras(bundle);
        getContext().startActivity(intent);
    }

}
