/*
 * Shows a paged list of notices for one fund. getInstance stores the fund code, and initView reads
 * it back, resets page to 0, styles the list container and turns off pull-to-refresh. Each getData
 * call requests one page and appends the results to mData. It then decides whether more pages can
 * load and chooses between the empty and normal state. Tapping an item fetches that notice's full
 * record and opens the detail screen only when its content is not empty.
 */
package tv.aniu.dzlc.fund.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;

import tv.aniu.dzlc.bean.FundNoticeBean;
import tv.aniu.dzlc.bean.FundNoticeData;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.fund.FundNoticeDetailActivity;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.FundDetailNoticeAdapter;
import tv.aniu.dzlc.user.UserManager;

public class FundDetailNoticeFragment extends BaseRecyclerFragment<FundNoticeBean> {

    /**
     * Set in initView from the "id" argument and sent as jjdm in every page request.
     */
    private String fundCode;

    public static FundDetailNoticeFragment getInstance(String fundCode) {
        Bundle bundle = new Bundle();
        bundle.putString("id", fundCode);
        FundDetailNoticeFragment fragment = new FundDetailNoticeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("jjdm", fundCode);
        params.put("infoType", "全部");
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getFundNotice(params)
                .execute(new Callback4Data<FundNoticeData>() {
                    @Override
                    public void onResponse(FundNoticeData noticeData) {
                        super.onResponse(noticeData);
                        // Results are appended, not replaced, so successive pages accumulate in
                        // mData.
                        mData.addAll(noticeData.getDataArray());
                        mAdapter.notifyDataSetChanged();
                        // Loading more stops when totalCount equals page or when the loaded count
                        // reaches totalCount. For example, with totalCount 25, page 0 and 20 items
                        // loaded, both checks differ, so canLoadMore is true. Once all 25 items
                        // are loaded it becomes false.
                        canLoadMore = noticeData.getTotalCount() != page && mData.size() != noticeData.getTotalCount();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // The empty state is shown only when no item has been loaded at all.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<FundNoticeBean> initAdapter() {
        return new FundDetailNoticeAdapter(mContext, mData);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    protected void initView(View root) {
        // super.initView runs first so that mPtrRecyclerView exists before its layout params are
        // read.
        super.initView(root);
        fundCode = getArguments().getString("id");
        page = 0;
        // The cast requires the list's parent to be a LinearLayout. All four margins are set to
        // 10dp.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPtrRecyclerView.getLayoutParams();
        params.bottomMargin = DisplayUtil.dip2px(10.0);
        params.topMargin = DisplayUtil.dip2px(10.0);
        params.leftMargin = DisplayUtil.dip2px(10.0);
        params.rightMargin = DisplayUtil.dip2px(10.0);
        mPtrRecyclerView.setPrtBgDrawable(R.drawable.bg_white_radius_6);
        mPtrRecyclerView.canRefresh = false;
    }

    @Override
    public void onItemClick(View view, int position) {
        String id = mData.get(position).getId();
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getFundNoticeDetail(id)
                .execute(new Callback4Data<FundNoticeBean>() {
                    @Override
                    public void onResponse(FundNoticeBean bean) {
                        super.onResponse(bean);
                        if (TextUtils.isEmpty(bean.getContent())) {
                            toast("暂无公告内容");
                            return;
                        }
                        startActivity(new Intent(mContext, FundNoticeDetailActivity.class)
                                .putExtra("data", bean));
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        toast("暂无公告内容");
                    }
                });
    }
}
