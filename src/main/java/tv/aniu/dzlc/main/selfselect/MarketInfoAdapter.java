/*
 * Binds pages of market quotes into a RecyclerView, where each row inflates item_flipper and shows
 * three quotes side by side. convert fills each of the three child views from the page's list,
 * colors the price and change text by the sign of getZde, sets a matching icon and attaches a
 * click listener. A click goes through openDetail, which drops rapid repeat taps via
 * AppUtils.isFastDoubleClick and otherwise starts AssembleActivity with the quote's code, name and
 * market in a Bundle. The three text colors are resolved once in the constructor and reused for
 * every bind.
 */
package tv.aniu.dzlc.main.selfselect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.MarketQuoteBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.wintrader.detail.AssembleActivity;

public class MarketInfoAdapter extends BaseRecyclerAdapter<List<MarketQuoteBean>> {
    /**
     * Number of quote slots per row; it must match the three child ids item0 to item2 added in
     * convert, or views.get(i) runs past the list.
     */
    private static final int PAGE_ITEM_COUNT = 3;
    private int colorGray;
    private int colorRed;
    private int colorGreen;

    public MarketInfoAdapter(Context context, List<List<MarketQuoteBean>> dataList) {
        super(context, dataList);
        // Colors are looked up once here rather than on every bind; mContext is the context held
        // by BaseRecyclerAdapter.
        colorGray = ContextCompat.getColor(mContext, R.color.color_484B5A_100);
        colorRed = ContextCompat.getColor(mContext, R.color.color_DD2200_100);
        colorGreen = ContextCompat.getColor(mContext, R.color.color_33AA11_100);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_flipper;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int viewType, final List<MarketQuoteBean> data) {
        LinearLayout parent = (LinearLayout) holder.itemView;
        List<View> views = new ArrayList<>(PAGE_ITEM_COUNT);

        views.add(parent.findViewById(R.id.item0));
        views.add(parent.findViewById(R.id.item1));
        views.add(parent.findViewById(R.id.item2));

        for (int i = 0; i < PAGE_ITEM_COUNT; i++) {
            View itemRoot = views.get(i);
            // Each page list must hold at least PAGE_ITEM_COUNT quotes, or get throws
            // IndexOutOfBoundsException; any quotes past the third are not shown.
            final MarketQuoteBean item = data.get(i);

            TextView cname = itemRoot.findViewById(R.id.cname);
            TextView lastprice = itemRoot.findViewById(R.id.lastprice);
            TextView upnum = itemRoot.findViewById(R.id.upnum);
            TextView up = itemRoot.findViewById(R.id.up);

            cname.setText(item.getName());
            lastprice.setText(item.getLastPrice());
            // The change amount is shown as the plain Java string of the number, with no added
            // sign or formatting.
            String strUpnum = String.valueOf(item.getZde());
            upnum.setText(strUpnum);
            up.setText(item.getZdf());

            int img;
            // The sign of zde picks the style: positive gives the up icon and colorRed, negative
            // gives down and colorGreen, zero gives ping and colorGray. The background is set in
            // every branch, so a recycled row never keeps the previous quote's colors.
            if (item.getZde() > 0) {
                img = R.mipmap.up;
                //红色
                lastprice.setTextColor(colorRed);
                upnum.setTextColor(colorRed);
                up.setTextColor(colorRed);
                itemRoot.setBackgroundColor(colorRed);
                itemRoot.setBackgroundColor(0xFFFFF5F5);
            } else if (item.getZde() < 0) {
                img = R.mipmap.down;
                //绿色
                lastprice.setTextColor(colorGreen);
                upnum.setTextColor(colorGreen);
                up.setTextColor(colorGreen);
                itemRoot.setBackgroundColor(0xFFF2F9F2);
            } else {
                img = R.mipmap.ping;
                //默认灰色
                lastprice.setTextColor(colorGray);
                upnum.setTextColor(colorGray);
                up.setTextColor(colorGray);
                itemRoot.setBackgroundColor(0xFFF7F8F8);
            }
            if (img == 0) {
                lastprice.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = ContextCompat.getDrawable(mContext, img);
                // Bounds are needed because setCompoundDrawables, unlike
                // setCompoundDrawablesWithIntrinsicBounds, draws nothing without them; here the
                // icon gets a 15 by 15 pixel box.
                drawable.setBounds(0, 0, 15, 15);
                lastprice.setCompoundDrawables(drawable, null, null, null);
                lastprice.setCompoundDrawablePadding(10);
            }
            // The listener captures this quote and replaces any listener left from an earlier bind
            // of the recycled row.
            itemRoot.setOnClickListener(view -> openDetail(item, view));
        }
    }

    private void openDetail(MarketQuoteBean stock, View view) {
        // Rapid repeat taps are ignored so a single tap opens one detail screen.
        if (AppUtils.isFastDoubleClick())
            return;
        Intent intent=new Intent(mContext, AssembleActivity.class);
        Bundle bundle=new Bundle();
        bundle.putString("symbol",stock.getCode());
        bundle.putString("name",stock.getName());
        bundle.putInt("market",stock.getMarket());
        // type is fixed at 3 for every quote opened from this list.
        bundle.putInt("type",3);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }
}
