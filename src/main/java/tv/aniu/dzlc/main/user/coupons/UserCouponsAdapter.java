/*
 * Binds one coupon row: its value, name, type, remark, code, validity dates, status badges and
 * header background. For unused coupons tied to a specific product, it also wires a "use" button
 * that opens the web order page. The status string picks one of three visibility layouts. Every
 * branch sets each badge view, so a recycled holder never keeps state from an earlier row. A
 * private helper can also fetch product pricing and open the order page with a Base64-encoded JSON
 * payload.
 */
package tv.aniu.dzlc.main.user.coupons;

import android.content.Context;
import android.util.Base64;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CouponsProductBean;
import tv.aniu.dzlc.bean.UserCouponsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.StringUtil;

public class UserCouponsAdapter extends BaseRecyclerAdapter<UserCouponsBean.CouponsBean> {

    public UserCouponsAdapter(Context mContext, List<UserCouponsBean.CouponsBean> mData) {
        super(mContext, mData);
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_user_coupons;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final int position, int itemViewType, final UserCouponsBean.CouponsBean coupon) {
        holder.setText(R.id.item_user_coupons_amount, StringUtil.double2String(coupon.getCouponValue()));
        holder.setText(R.id.item_user_coupons_name, coupon.getName());
        // Only preferentialType "1" is shown as "立减券". Any other value, including null, is
        // labelled "满减券".
        holder.setText(R.id.item_user_coupons_type, "1".equals(coupon.getPreferentialType()) ? "立减券" : "满减券");
        holder.setText(R.id.item_user_coupons_remark, coupon.getRemark());
        holder.setText(R.id.item_user_coupons_no, "券编号：" + coupon.getUcCode());

        View headIcon = holder.getView(R.id.item_user_coupons_layout);
        // The button is shown only for scope "3" with a non-null, non-guest product limit. The
        // default branch below reads this flag, and the "2" and "-1" statuses ignore it.
        boolean canUse = "3".equals(coupon.getUseScope())
                && coupon.getProductLimit() != null
                && !coupon.getProductLimit().isGuestProduct();

        int item_user_coupons_use = R.id.item_user_coupons_use;
        // The listener re-reads the coupon captured for this bind. It returns early on a null
        // product limit, a guest product or scope "2", and otherwise builds a FillOrder URL from
        // the product limit's four fields.
        holder.getView(item_user_coupons_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (coupon.getProductLimit() == null) return;
                if (coupon.getProductLimit().isGuestProduct()) return;
                if ("2".equals(coupon.getUseScope())) return;

                // The ternary binds before concatenation. When appName() is 2 the base is AN_HOST
                // alone. Otherwise it is DZ_HOST followed by "android/", and
                // "anzt/FillOrder.html?..." is appended to either.
                String s = 2 == AppUtils.appName() ? AppConstant.AN_HOST : AppConstant.DZ_HOST + "android/";
                s = s + "anzt/FillOrder.html?courseType=" + coupon.getProductLimit().getCourseType()
                        + "&priceId=" + coupon.getProductLimit().getPriceId()
                        + "&productId=" + coupon.getProductLimit().getProductId()
                        + "&productType=" + coupon.getProductLimit().getProductType();
                IntentUtil.openActivity(mContext, s);
            }
        });
        // Each timestamp is cut to its first ten characters, with dashes turned into dots, and the
        // two are joined with "-". A null or shorter string throws.
        holder.setText(R.id.item_user_coupons_time, coupon.getStartTime().substring(0, 10).replaceAll("-", ".")
                + "-" + coupon.getExpireTime().substring(0, 10).replaceAll("-", "."));
        // Status "2" shows the used badge and "-1" the expired badge, and both hide the button and
        // use the grey-style background. A null status throws here, because switching on a null
        // String throws NullPointerException.
        switch (coupon.getStatus()) {
            case "2":
                holder.setViewGone(item_user_coupons_use);
                holder.setViewVisible(R.id.item_user_coupons_used);
                holder.setViewGone(R.id.item_user_coupons_deduction);
                headIcon.setBackgroundResource(R.drawable.bg_user_coupons_2);
                break;
            case "-1":
                holder.setViewGone(item_user_coupons_use);
                holder.setViewGone(R.id.item_user_coupons_used);
                holder.setViewVisible(R.id.item_user_coupons_deduction);
                headIcon.setBackgroundResource(R.drawable.bg_user_coupons_2);
                break;
            default:
                if (canUse) {
                    holder.setViewVisible(item_user_coupons_use);
                } else {
                    holder.setViewGone(item_user_coupons_use);
                }
                holder.setViewGone(R.id.item_user_coupons_used);
                holder.setViewGone(R.id.item_user_coupons_deduction);
                // The header background comes from the use scope: "3" gives bg_user_coupons_3, "2"
                // gives bg_user_coupons_4, and anything else gives bg_user_coupons_1.
                if ("3".equals(coupon.getUseScope())) {
                    headIcon.setBackgroundResource(R.drawable.bg_user_coupons_3);
                } else if ("2".equals(coupon.getUseScope())) {
                    headIcon.setBackgroundResource(R.drawable.bg_user_coupons_4);
                } else {
                    headIcon.setBackgroundResource(R.drawable.bg_user_coupons_1);
                }
                break;
        }
    }

    /**
     * Queries pricing for the product key built as zb + "#" + priceId. It uses the first result to
     * build an order map with a single selected price entry, serializes it to JSON, Base64-encodes
     * it and appends it to the FillOrder URL as the product parameter.
     */
    private void getCouponsProductInfo(final String zb, final String priceId, final String orderType) {
        Map<String, String> params = new HashMap<>();
        params.put("product", zb + "#" + priceId);
        params.put("zb", zb);

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getCouponsProductInfo(params)
                .execute(new Callback4List<CouponsProductBean>() {
                    @Override
                    public void onResponse(List<CouponsProductBean> list) {
                        super.onResponse(list);
                        // A null or empty list opens nothing.
                        if (list == null || list.isEmpty()) return;
                        try {
                            CouponsProductBean bean = list.get(0);
                            Map<String, Object> p = new HashMap<>();
                            p.put("productId", zb + "#" + priceId);
                            p.put("priceId", priceId);
                            p.put("type", "single");
                            p.put("zb", zb);
                            p.put("orderType", orderType);

                            List<Map<String, Object>> prices = new ArrayList<>();
                            Map<String, Object> price = new HashMap<>();
                            price.put("productId", zb);
                            price.put("price", bean.getPrice());
                            // Both price and originPrice take the bean's price, so the order page
                            // is given no discount.
                            price.put("originPrice", bean.getPrice());
                            price.put("priceId", bean.getPriceId());
                            price.put("type", bean.getPriceName());
                            price.put("select", "true");
                            prices.add(price);
                            p.put("prices", prices);

                            String s = AppConstant.AN_HOST + "anzt/FillOrder.html?product=";
                            String product = GsonUtils.toJson(p);
                            product = Base64.encodeToString(product.getBytes(), Base64.DEFAULT);
                            s = s + product;
                            IntentUtil.openActivity(mContext, s);
                        } catch (Exception e) {
                            // Any failure while building the payload is rethrown unchecked inside
                            // the callback instead of being swallowed.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }
}
