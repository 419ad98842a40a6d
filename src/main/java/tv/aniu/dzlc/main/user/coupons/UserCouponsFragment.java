/*
 * Lists one status bucket of the signed-in user's coupons, with paging and pull-to-refresh. The
 * status code comes from the fragment arguments and is sent with aniuUid, pageNo and pageSize.
 * Page 1 replaces the list and reports the total to the hosting activity, and later pages append.
 * A tap on an unused coupon that is tied to a non-guest product opens the web order page. The
 * adapter receives mData from this fragment.
 */
package tv.aniu.dzlc.main.user.coupons;

import android.os.Bundle;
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
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.user.UserManager;

public class UserCouponsFragment extends BaseRecyclerFragment<UserCouponsBean.CouponsBean> {
    /**
     * These values match the codes UserCouponsActivity passes to getInstance and the statuses
     * UserCouponsAdapter switches on.
     */
    public static final String UN_USER_STATUS = "0";
    public static final String USED_STATUS = "2";
    public static final String DEDUCTION_STATUS = "-1";
    /**
     * Filled in initView from the "status" argument, and read by getData, getFragPos and
     * onItemClick.
     */
    String status;

    /**
     * Always create the fragment through this factory. initView reads the "status" argument
     * without a null check.
     */
    public static UserCouponsFragment getInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        UserCouponsFragment fragment = new UserCouponsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View root) {
        super.initView(root);
        mPtrRecyclerView.setPrtBgColor(R.color.color_F5F5F5_100);
        mPtrRecyclerView.setPadding(0, 0, 0, DisplayUtil.dip2px(10.0));
        status = getArguments().getString("status");
    }

    /**
     * Turns the status into the tab index used by UserCouponsActivity. "0" becomes 1 and then 0,
     * "2" becomes 2 and then 1, "-1" becomes 3 and then 2. Any other code falls back to tab 0. A
     * null status throws.
     */
    private int getFragPos() {
        int pos = 0;
        switch (status) {
            case UN_USER_STATUS:
                pos = 1;
                break;
            case USED_STATUS:
                pos = 2;
                break;
            case DEDUCTION_STATUS:
                pos = 3;
                break;
        }
        switch (pos) {
            case 3:
                return 2;
            case 2:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    protected void getData() {
        Map<String, String> param = new HashMap<>();
        param.put("aniuUid", UserManager.getInstance().getAniuUid());
        param.put("status", status);
        param.put("pageNo", String.valueOf(page));
        param.put("pageSize", String.valueOf(pageSize));

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getUserCoupons(param)
                .execute(new Callback4Data<UserCouponsBean>() {
                    @Override
                    public void onResponse(UserCouponsBean userCouponsBean) {
                        // A missing body or list stops further loading. On page 1 it also empties
                        // the list and reports a total of 0 to the activity tab.
                        if (userCouponsBean == null || userCouponsBean.getList() == null) {
                            canLoadMore = false;
                            if (page == 1) {
                                mData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            if (page == 1 && activity instanceof UserCouponsActivity) {
                                ((UserCouponsActivity) activity).setTabText(getFragPos(), 0);
                            }
                            return;
                        }

                        // Clearing only on page 1 lets later pages append to the rows already
                        // shown.
                        if (page == 1) {
                            mData.clear();
                            if (activity instanceof UserCouponsActivity) {
                                ((UserCouponsActivity) activity).setTabText(getFragPos(), userCouponsBean.getTotal());
                            }
                        }
                        mData.addAll(userCouponsBean.getList());

                        // Loading more stays enabled while the current page is at most the
                        // server's page count. For example, with pages = 2, page 2 still allows
                        // more, and page 3 does not.
                        canLoadMore = page <= userCouponsBean.getPages();
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        mPtrRecyclerView.onRefreshComplete();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }


    @Override
    public void onItemClick(View v, int position) {
        // Only the unused tab reacts to taps. It applies the same guards and builds the same URL
        // as the adapter's use button.
        if (!UN_USER_STATUS.equals(status)) return;

        UserCouponsBean.CouponsBean couponsBean = mData.get(position);
        if (couponsBean.getProductLimit() == null) return;
        if (couponsBean.getProductLimit().isGuestProduct()) return;
        if ("2".equals(couponsBean.getUseScope())) return;

        // As in the adapter, "android/" is appended only to DZ_HOST, never to AN_HOST.
        String s = 2 == AppUtils.appName() ? AppConstant.AN_HOST : AppConstant.DZ_HOST + "android/";
        s = s + "anzt/FillOrder.html?courseType=" + couponsBean.getProductLimit().getCourseType()
                + "&priceId=" + couponsBean.getProductLimit().getPriceId()
                + "&productId=" + couponsBean.getProductLimit().getProductId()
                + "&productType=" + couponsBean.getProductLimit().getProductType();
        IntentUtil.openActivity(mContext, s);
    }

    /**
     * Same flow as the adapter's helper of this name. It fetches product pricing, builds a
     * one-price order map, Base64-encodes its JSON and opens FillOrder with it as the product
     * parameter.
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
                        // With no pricing result, nothing is opened.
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
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<UserCouponsBean.CouponsBean> initAdapter() {
        // The adapter is built over this fragment's mData, which getData fills before each
        // notifyDataSetChanged.
        return new UserCouponsAdapter(mContext, mData);
    }
}
