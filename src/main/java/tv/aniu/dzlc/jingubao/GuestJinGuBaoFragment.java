/*
 * Pages through the service packages of the user given by guestId. beforeViews reads the id from
 * the arguments. getData sends it with the shared page counter, then onResponse replaces or
 * appends rows and decides whether more pages exist. onAfter then picks the empty or normal state
 * and hides or restores the disclaimer footer. initAdapter builds the footer and keeps it in
 * footView, so onAfter can attach it again after removing it.
 */
package tv.aniu.dzlc.jingubao;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.JinGuBaoBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseQuickSLDAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerSLDFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.IntentUtil;

public class GuestJinGuBaoFragment extends BaseRecyclerSLDFragment<JinGuBaoBean.DataBean> {


    /**
     * Stores guestId in the arguments. beforeViews reads it back from there.
     */
    public static GuestJinGuBaoFragment getInstance(String guestId) {
        GuestJinGuBaoFragment fragment = new GuestJinGuBaoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sent as aniuUid. It stays "" when the fragment has no arguments.
     */
    String guestId = "";

    /**
     * Held outside the adapter because removeAllFooterView drops it from the list, and onAfter has
     * to add the same view back.
     */
    private View footView;

    @Override
    protected void beforeViews() {
        if (getArguments() != null) {
            guestId = getArguments().getString("guestId");
        }
    }

    @Override
    protected void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", guestId);
        params.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryServicePackageByAniuUid(params)
                .execute(new Callback4List<JinGuBaoBean.DataBean>() {


                    @Override
                    public void onAfter() {
                        // This runs after the response handling. With no rows, the footer is
                        // removed so the disclaimer does not sit under the empty state, and it is
                        // added back once rows arrive.
                        super.onAfter();
                        setCurrentState(mAdapter.getData().isEmpty() ? mEmptyState : mNormalState);
                        if (mAdapter.getData().isEmpty()) {
                            mAdapter.removeAllFooterView();
                        } else if (!mAdapter.hasFooterLayout() && footView != null) {
                            mAdapter.addFooterView(footView);
                        }
                    }

                    @Override
                    public void onResponse(List<JinGuBaoBean.DataBean> response) {
                        super.onResponse(response);

                        // Page 1 replaces the list, so a refresh clears the earlier pages. Later
                        // pages append.
                        if (page == 1) {
                            mAdapter.setList(response);
                        } else {
                            mAdapter.addData(response);
                        }
                        // The counter advances after every reply, so the next load-more asks for
                        // the following page.
                        page++;
                        // A short page means the end. 4 rows keep load-more active, while 3 rows
                        // call loadMoreEnd(true), which hides the end-of-list view.
                        if (response.size() < 4) {
                            mAdapter.getLoadMoreModule().loadMoreEnd(true);
                        } else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    protected BaseQuickSLDAdapter initAdapter() {
        GuestJinGuBaoAdapter guestJinGuBaoAdapter = new GuestJinGuBaoAdapter();
        //设置Fragment 结尾提示文字
        footView = LayoutInflater.from(mContext).inflate(R.layout.item_ksxg_yz_foot, null);
        // A white background, so the disclaimer does not take the list's background colour.
        footView.setBackgroundColor(getColor(R.color.color_FFFFFF_100));
        TextView footViewText = footView.findViewById(R.id.foot_view_text);
        footViewText.setText("信息仅供参考，投资风险自负。涉及到的个股不包含交易提示及仓位指导，不做后续跟踪，不构成任何投资建议。历史业绩不代表全部业绩，也不构成对未来收益的保证。投资有风险，入市须谨慎。");

        // Added before any data arrives. onAfter removes it while the list is empty.
        guestJinGuBaoAdapter.addFooterView(footView);
        return guestJinGuBaoAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        JinGuBaoBean.DataBean dataBean = mAdapter.getItem(position);
        // The name is URI-encoded, so special characters cannot break the query. The URL ends with
        // "#/".
        String url = AppConstant.ANZT_JGB + "?packageId=" + dataBean.getPackageId() + "&productName=" + Uri.encode(dataBean.getName()) + "#/";
        IntentUtil.openActivity(activity, url);
    }

}
