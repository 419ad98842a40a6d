/*
 * Lists coupon items in a pull-to-refresh recycler page. getInstance supplies a ready list under
 * "data" for display as is. Without arguments, getData requests campaign "1" from the network and
 * keeps its items only while the current time lies strictly inside the campaign's start and end.
 * Before storing each item it stamps those times onto it, so the adapter's buy button can recheck
 * them. Either way the page ends in the empty state when mData holds nothing, and in the normal
 * state otherwise.
 */
package tv.aniu.dzlc.course;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;
import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SecretCourseCouponBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DateUtils;

public class SecretCourseCouponFragment extends BaseRecyclerFragment<SecretCourseCouponBean.CouponDetailBean> {
    public static SecretCourseCouponFragment getInstance(List<SecretCourseCouponBean.CouponDetailBean> dataList) {
        SecretCourseCouponFragment instance = new SecretCourseCouponFragment();
        Bundle bundle = new Bundle();
        // The cast needs a list that is actually Serializable, such as an ArrayList, or it throws
        // ClassCastException.
        bundle.putSerializable("data", (Serializable) dataList);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setPrtBgColor(R.color.color_F5F5F5_100);
        // The empty view is inflated later from its stub, so its text goes through the state layout.
        mStateLayout.setEmptyText("暂无活动");
    }

    @Override
    protected BaseRecyclerAdapter<SecretCourseCouponBean.CouponDetailBean> initAdapter() {
        return new SecretCourseCouponAdapter(mContext, mData, SecretCourseCouponAdapter.FROM_FRAGMENT);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void getData() {
        if (getArguments() == null) {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).getSecretCouponData("1").execute(new Callback4Data<SecretCourseCouponBean>() {
                @Override
                public void onResponse(SecretCourseCouponBean bean) {
                    super.onResponse(bean);
                    // Both campaign times are parsed with the FORMAT_DAY_T pattern and turned into
                    // epoch milliseconds for the range check below.
                    long startTimeStamp = DateUtils.parseDate(DateUtils.FORMAT_DAY_T, bean.getStartTime()).getTimeInMillis();
                    long endTimeStamp = DateUtils.parseDate(DateUtils.FORMAT_DAY_T, bean.getEndTime()).getTimeInMillis();
                    long current = System.currentTimeMillis();
                    // 不在活动时间范围内
                    if (startTimeStamp >= current || current >= endTimeStamp) {
                        return;
                    }

                    // Clearing first keeps a refresh from appending a second copy of the same
                    // coupons.
                    mData.clear();
                    for (SecretCourseCouponBean.CouponDetailBean couponDetailBean : bean.getDetailList()) {
                        // Every item gets the campaign's own window, overwriting whatever times it
                        // carried.
                        couponDetailBean.setStartTime(startTimeStamp);
                        couponDetailBean.setEndTime(endTimeStamp);
                        mData.add(couponDetailBean);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onAfter() {
                    super.onAfter();
                    // The state is chosen after the callback finishes, from whatever mData then
                    // holds, so an out-of-range response with no earlier data shows "暂无活动".
                    setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                }
            });
        } else {
            // getInstance always stores a list under "data"; a null list here would make addAll
            // throw.
            List<SecretCourseCouponBean.CouponDetailBean> dataList = (List<SecretCourseCouponBean.CouponDetailBean>) getArguments().getSerializable("data");
            mData.clear();
            mData.addAll(dataList);
            mAdapter.notifyDataSetChanged();
            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

}
