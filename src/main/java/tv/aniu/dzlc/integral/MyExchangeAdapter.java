/*
 * Binds one exchange record per row of item_my_exchange. Each row shows the product image, the
 * name, the points spent as a negative amount, the quantity, and the creation time reformatted
 * with DateUtils.FORMAT_MINUTE_DATE_TIME.
 */
package tv.aniu.dzlc.integral;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ExchangeRecordBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.StringUtil;

/**
 * 我的兑换明细适配器
 */
public class MyExchangeAdapter extends BaseRecyclerAdapter<ExchangeRecordBean.ExchangeRecord> {

    /**
     * Same Glide options as the product grid, built once per adapter and applied to every row.
     */
    RequestOptions options;

    public MyExchangeAdapter(Context context, List<ExchangeRecordBean.ExchangeRecord> data) {
        super(context, data);
        options = new RequestOptions().centerCrop()
                .placeholder(R.mipmap.zhanweitu)
                .error(R.mipmap.zhanweitu)
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .transform(new GlideRoundTransform(5));
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_my_exchange;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemType, ExchangeRecordBean.ExchangeRecord item) {
        ImageView productImg = (ImageView) holder.getView(R.id.item_product_img);
        TextView productName = (TextView) holder.getView(R.id.item_product_name);
        TextView integralNum = (TextView) holder.getView(R.id.item_integral_num);
        TextView exchangeCount = (TextView) holder.getView(R.id.item_exchange_count);
        TextView exchangeTime = (TextView) holder.getView(R.id.item_exchange_time);

        Glide.with(mContext).load(item.getProductImg()).apply(options).into(productImg);
        productName.setText(item.getProductName());
        // The minus sign is added here, so the count reads as a spend: a value that double2String
        // renders as "200" becomes "-200分".
        integralNum.setText("-" + StringUtil.double2String(item.getIntegralCount()) + "分");
        // For a change count of 2 this reads "数量 ×2".
        exchangeCount.setText("数量 ×" + item.getChangeCount());
        // createTime is parsed by sqlDateStringToDate and then printed with
        // FORMAT_MINUTE_DATE_TIME, so the shown text depends on the string matching that parser's
        // format.
        exchangeTime.setText(DateUtils.FORMAT_MINUTE_DATE_TIME.format(DateUtils.sqlDateStringToDate(item.getCreateTime())));
    }
}
