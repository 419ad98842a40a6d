/*
 * Lists a teacher's courses page by page, following the same base-fragment pattern as the album
 * list. initView reads the ids from the getInstance arguments, getData queries the course search
 * endpoint and merges the results into mData, and a tap opens the course detail web page.
 */
package tv.aniu.dzlc.dzcj.guest;

import android.os.Bundle;
import android.view.View;

import java.util.TreeMap;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.AnchorCourse;
import tv.aniu.dzlc.bean.AnchorSSContent;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.IntentUtil;

public class DzcjGuestClassFragment extends BaseRecyclerFragment<AnchorCourse> {

    private String aniuUid;
    private String uid;

    public static DzcjGuestClassFragment getInstance(String aniuUid, String uid) {
        DzcjGuestClassFragment fragment = new DzcjGuestClassFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aniuUid", aniuUid);
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getData() {
        loadingDialog();
        // Unlike the album list, this request also sends aniuUid, covers two product ids at once
        // as "004,008", passes uid as tId, uses the base pageSize and goes through getApi instead
        // of getNewApi.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", aniuUid);
        map.put("productId", "004,008");
        map.put("tId", uid);
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .searchbyteacherNew(map)
                .execute(new Callback4Data<AnchorSSContent<AnchorCourse>>() {
                    @Override
                    public void onResponse(AnchorSSContent<AnchorCourse> anchorSSContent) {
                        // The first page replaces existing rows and later pages append; paging
                        // continues only while a full page comes back.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(anchorSSContent.getContent());
                        mAdapter.notifyDataSetChanged();
                        canLoadMore = anchorSSContent.getContent().size() >= pageSize;
                    }

                    @Override
                    public void onAfter() {
                        // Once the host is finishing or the fragment is detached, the loading
                        // dialog is left alone.
                        if (isHostFinishOrSelfDetach())
                            return;
                        closeLoadingDialog();
                    }
                });

    }

    @Override
    protected BaseRecyclerAdapter<AnchorCourse> initAdapter() {
        return new DzcjGuestClassAdapter(activity, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setBackgroundResource(tv.aniu.dzlc.dzcj.R.color.color_FFFFFF_100);
        // Turns off pull-to-refresh; uid and aniuUid must be read here before getData builds its
        // query.
        mPtrRecyclerView.canRefresh = false;
        aniuUid = getArguments().getString("aniuUid");
        uid = getArguments().getString("uid");
    }

    @Override
    public void onItemClick(View view, int position) {
        // Always uses DZ_HOST, unlike the album list, which picks a host from AppUtils.appName().
        // The course id and its stype go in as query parameters.
        IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/CourseDetail.html?id=" + mData.get(position).getShowId() + "&" +
                "type=" + mData.get(position).getStype());
    }
}
