/*
 * Loads public-class entries page by page from searchStockTips with type "5" into the inherited
 * mData list, which PublicClassAdapter also displays. Each response decides whether paging goes on
 * by setting the footer and the inherited canLoadMore flag. Tapping an entry builds a detail-page
 * URL from its fields and opens it.
 */
package tv.aniu.dzlc.main;

import android.net.Uri;
import android.view.View;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.HomeSearchPublicClass;
import tv.aniu.dzlc.bean.PublicClassContent;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;

public class PublicClassFragment extends BaseRecyclerFragment<PublicClassContent> {

    @Override
    protected void getData() {
        loadingDialog();
        // With no network, the request is never sent and the error handling runs instead, after
        // the loading dialog is already shown.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            handleOnRequestError();
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        // pNo is the page number and pSz the page size, both sent as text.
        map.put("pNo", String.valueOf(page));
        map.put("pSz", String.valueOf(pageSize));
        map.put("type", "5");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchStockTips(map)
                .execute(new Callback4Data<HomeSearchPublicClass>() {
                    @Override
                    public void onAfter() {
                        // Each callback returns early when the host is finishing or the fragment
                        // is detached, so no views are touched afterwards.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        toast(response.getMsg());
                        // The error state appears only if nothing is loaded; a failed later page
                        // leaves the existing rows in place.
                        if (mData.size() == 0) {
                            setCurrentState(mErrorState);
                        }
                    }

                    @Override
                    public void onResponse(HomeSearchPublicClass response) {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        List<PublicClassContent> data = null;
                        // If reading the content throws, data stays null and the response is
                        // handled like an empty page.
                        try {
                            data = response.getContent();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // An empty result ends paging: on a later page the footer shows its end
                        // status, while on page 1 the list is cleared and the footer removed,
                        // which leads to the empty state.
                        if (CollectionUtils.isEmpty(data)) {
                            if (page > 1) {
                                mPtrRecyclerView.setFooterViewStatus(true);
                            } else {
                                mData.clear();
                                mPtrRecyclerView.removeFooterView();
                            }
                            canLoadMore = false;
                        } else {
                            if (page == 1) {
                                mData.clear();
                            }
                            mData.addAll(data);
                            // A full page suggests more may exist, so the footer stays for loading
                            // more; with pageSize 20 and 7 items returned, this is the last page.
                            // If the last page holds exactly pageSize items, the next request
                            // comes back empty and the branch above ends paging.
                            if (data.size() == pageSize) {
                                mPtrRecyclerView.addFooterView();
                            } else {
                                canLoadMore = false;
                                if (page > 1) {
                                    mPtrRecyclerView.setFooterViewStatus(true);
                                } else {
                                    mPtrRecyclerView.removeFooterView();
                                }
                            }
                        }
                        mAdapter.notifyDataSetChanged();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });

    }

    @Override
    protected BaseRecyclerAdapter<PublicClassContent> initAdapter() {
        return new PublicClassAdapter(mContext, mData);
    }


    @Override
    public void onItemClick(View view, int position) {
        PublicClassContent publicClassContent = mData.get(position);
        // The detail URL has fixed type and commentcount parameters, then the entry's id and
        // classid appended as text.
        StringBuilder sb = new StringBuilder(AppConstant.DZ_HOST + "html/video/video_Demand_detail.html").append("?type=11083").append("&commentcount=0");
        sb.append("&content_id=").append(publicClassContent.getId())
                .append("&icon=").append(Uri.encode(publicClassContent.getIconaddress()))
                .append("&cc_content_id=").append(publicClassContent.getClassid())
                .append("&product_id=004");
        IntentUtil.openActivity(mContext, sb.toString());
    }
}
