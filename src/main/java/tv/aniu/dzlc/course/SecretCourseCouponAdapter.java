/*
 * Binds coupon items into rows of either a page or a dialog list. fromType, fixed at construction,
 * picks the row layout. Each row shows the product picture, name and price. Its buy button checks
 * the item's start and end times against the clock before opening the activity link built from the
 * item's activity and config ids. SecretCourseCouponFragment copies the campaign's times onto each
 * item when it loads them from the network.
 */
package tv.aniu.dzlc.course;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SecretCourseCouponBean;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.ToastUtil;

public class SecretCourseCouponAdapter extends BaseRecyclerAdapter<SecretCourseCouponBean.CouponDetailBean> {
    public static final int FROM_FRAGMENT = 0;
    public static final int FROM_DIALOG = 1;
    /**
     * Any value other than FROM_DIALOG falls back to the page row layout.
     */
    private int fromType = FROM_FRAGMENT;

    public SecretCourseCouponAdapter(Context context, List<SecretCourseCouponBean.CouponDetailBean> dataList, int fromType) {
        super(context, dataList);
        this.fromType = fromType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return fromType == FROM_DIALOG ? R.layout.item_secrse_coupon_dialog : R.layout.item_secrse_coupon;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(RecyclerViewHolder holder, int position, int viewType, SecretCourseCouponBean.CouponDetailBean item) {
        ImageView cover = holder.getView(R.id.item_secret_coupon_cover);
        // A missing or failing picture shows the zhanweitu placeholder instead.
        Glide.with(mContext).load(item.getProductPic()).error(R.mipmap.zhanweitu).into(cover);
        TextView name = holder.getView(R.id.item_secret_coupon_name);
        name.setText(item.getProductName() + "专项优惠");
        TextView price = holder.getView(R.id.item_secret_coupon_price);
        // With a discount of 50 and a deposit of 100 the text reads "50元(可抵100)".
        price.setText(item.getDiscountAmount() + "元" + "(可抵" + item.getDeposit() + ")");
        holder.getView(R.id.item_secret_coupon_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long startTime = item.getStartTime();
                long endTime = item.getEndTime();
                long currentTimeMillis = System.currentTimeMillis();
                // Both bounds are inclusive here: a click at exactly the start or end millisecond
                // still goes through.
                if (startTime > currentTimeMillis || currentTimeMillis > endTime) {
                    ToastUtil.showShortText("活动时间已过");
                    return;
                }
                // The query string is handed to IntentUtil.openActivity, which decides where it
                // leads.
                String param = "activityCode=" + item.getActId() + "&configDetailId=" + item.getConfigDetailId();
                IntentUtil.openActivity(mContext, param);
            }
        });
    }
}
