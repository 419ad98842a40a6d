/*
 * Binds each store product to item_integral_product. The image is loaded through Glide with one
 * shared set of request options, followed by the name and the points price as "兑换比例：…分".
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
import tv.aniu.dzlc.bean.IntegralProductBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.GlideRoundTransform;
import tv.aniu.dzlc.common.util.StringUtil;

/**
 * 积分商城页适配器
 */
public class IntegralProductAdapter extends BaseRecyclerAdapter<IntegralProductBean.ProductBean> {

    /**
     * Built once in the constructor and reused for every cell: center-crop, the same placeholder
     * for loading and failure, high priority, no disk caching, and a GlideRoundTransform(5)
     * transform.
     */
    RequestOptions options;

    public IntegralProductAdapter(Context context, List<IntegralProductBean.ProductBean> data) {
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
        return R.layout.item_integral_product;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int itemType, IntegralProductBean.ProductBean item) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_product_img);

        TextView name = (TextView) holder.getView(R.id.item_product_name);
        TextView price = (TextView) holder.getView(R.id.item_product_price);

        // Glide.with(mContext) ties the load to the context passed in, here the hosting activity.
        // into() also replaces any earlier request on the recycled ImageView.
        Glide.with(mContext).load(item.getProductImg()).apply(options).into(imageView);
        name.setText(item.getProductName());
        price.setText("兑换比例：" + StringUtil.double2String(item.getIntegralCount()) + "分");
    }
}
