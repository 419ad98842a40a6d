/*
 * Lists column keys for the stock management screen, turning each key into a display label and
 * letting the user move any key to the top. The data holds the raw key strings and only the shown
 * label is translated. After the top listener fires, the host reads the reordered keys back from
 * the adapter.
 */
package tv.aniu.dzlc.main.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;

public class ManageStocksHeadTitleListAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule, DraggableModule {

    View.OnClickListener listener;

    public ManageStocksHeadTitleListAdapter() {
        super(R.layout.item_manage_stocks_head_title);
    }

    /**
     * 置顶
     */
    private OnTopClickListener mOnTopClickListener;

    /**
     * Carries no position or value; the host learns the new order by reading the adapter's data.
     */
    public interface OnTopClickListener {
        void onTopClick();
    }

    public void setOnTopClicklistener(OnTopClickListener onTopClickListener) {
        this.mOnTopClickListener = onTopClickListener;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, String title) {
        // Known keys map to fixed labels; for example, "lastprice" shows 最新价 and "zdf12m" shows
        // 一年涨跌幅. Any other key, including one in different case, falls through to the 额外 label.
        switch (title) {
            case "sjl":
                helper.setText(R.id.stock_nickname, "市净率");
                break;
            case "syl":
                helper.setText(R.id.stock_nickname, "市盈率");
                break;
            case "totalvolumetrade":
                helper.setText(R.id.stock_nickname, "成交量");
                break;
            case "hsl":
                helper.setText(R.id.stock_nickname, "换手率");
                break;
            case "lastprice":
                helper.setText(R.id.stock_nickname, "最新价");
                break;
            case "increase":
                helper.setText(R.id.stock_nickname, "涨跌幅");
                break;
            case "zysrzz":
                helper.setText(R.id.stock_nickname, "收入同比");
                break;
            case "jlrzz":
                helper.setText(R.id.stock_nickname, "净利润同比");
                break;
            case "zsz":
                helper.setText(R.id.stock_nickname, "总市值");
                break;
            case "mllzz":
                helper.setText(R.id.stock_nickname, "毛利率同比");
                break;
            case "zdf12m":
                helper.setText(R.id.stock_nickname, "一年涨跌幅");
                break;

            default:
                helper.setText(R.id.stock_nickname, "额外");
                break;
        }

        //置顶
        helper.getView(R.id.iv_up).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getItemPosition returns an int, so remove takes an index rather than the string
                // itself. With duplicate keys, the first match is the one moved. For [increase,
                // hsl, zsz] with zsz tapped, the list becomes [zsz, increase, hsl].
                ManageStocksHeadTitleListAdapter.this.getData().remove(getItemPosition(title));
                ManageStocksHeadTitleListAdapter.this.getData().add(0, title);
                ManageStocksHeadTitleListAdapter.this.notifyDataSetChanged();
                // The listener must be set before any tap, because it is called without a null
                // check.
                mOnTopClickListener.onTopClick();
            }
        });
    }


}
