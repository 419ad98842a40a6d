/*
 * A guest-page variant of the college list. It loads the same type "3" courses, filtered by the
 * guest's uid instead of a keyword. For guests whose code is in a fixed list, it also adds a
 * header RecyclerView of that guest's type "1" courses. Each getData call shows the loading
 * dialog, starts the header request, then starts the main list request. The two requests fill
 * separate lists, and the empty state is chosen only when both lists are empty.
 */
package tv.aniu.dzlc.specialcourse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.bean.ANCourseBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.user.UserManager;

public class AniuGuestSpecialCourseFragment extends AniuCollegeFragment {

    /**
     * The header list. Null means no header has been attached to the current view yet.
     */
    RecyclerView recyclerView;
    /**
     * Shadows the parent's guestId. This value, not the parent's field, is what this class sends
     * as expertUids.
     */
    private String guestId;
    private String code;
    // Guests whose page also shows their special courses as a list header
    private List<String> guestCodeArray = Arrays.asList("A0460619030001", "A0460620040001", "A0460621100003", "A0460620070003", "A0460620040005", "A0460621050001");
    /**
     * Backing list for the header adapter. Each header load replaces its contents instead of
     * appending.
     */
    private ArrayList<ANCourseBean> mSpecialList = new ArrayList<>();

    /**
     * uid and code travel in the arguments Bundle, which Android keeps when the fragment is
     * recreated.
     */
    public static AniuGuestSpecialCourseFragment getInstance(String uid, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putString("code", code);
        AniuGuestSpecialCourseFragment aniuCourseFragment = new AniuGuestSpecialCourseFragment();
        aniuCourseFragment.setArguments(bundle);
        return aniuCourseFragment;
    }

    @Override
    protected void getData() {
        // The header request is started but not awaited, so its result can arrive before or after
        // the main list's.
        loadingDialog();
        getSpecialClass();

        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("types", WU_YUAN_TYPE);
        map.put("expertUids", guestId);
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAnCourseList(map)
                .execute(new Callback4Data<Map<String, List<ANCourseBean>>>() {
            @Override
            public void onResponse(Map<String, List<ANCourseBean>> data) {
                super.onResponse(data);
                if (data != null && !data.isEmpty()) {
                    List<ANCourseBean> wdk = data.get("wyk");
                    if (wdk.isEmpty()) {
                        canLoadMore = false;
                        mAdapter.notifyDataSetChanged();
                        return;
                    }

                    if (page == 1) {
                        mData.clear();
                    }
                    mData.addAll(wdk);
                    mAdapter.notifyDataSetChanged();
                    canLoadMore = true;
                } else {
                    canLoadMore = false;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                // Header courses count too, so a guest who has only header courses still sees the
                // normal state.
                setCurrentState((mData.isEmpty() && mSpecialList.isEmpty()) ? mEmptyState : mNormalState);
                mPtrRecyclerView.onRefreshComplete();
                closeLoadingDialog();
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Arguments are read before super.initView, so guestId and code are already set while the
        // base class sets up the view.
        if (getArguments() != null) {
            guestId = getArguments().getString("uid");
            code = getArguments().getString("code");
        }
        // Reset on every new view, so a header attached to an earlier view is not reused and a new
        // one gets added.
        recyclerView = null;
        super.initView(view);
    }

    private void getSpecialClass() {
        // Guests with no code, or with a code not in guestCodeArray, get no header and no extra
        // request.
        if (TextUtils.isEmpty(code) || !guestCodeArray.contains(code)) {
            return;
        }

        // The header is built and attached once per view. Later calls, such as a refresh or
        // loading more, only reload its data.
        if (recyclerView == null) {
            recyclerView = new RecyclerView(activity);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            recyclerView.setLayoutParams(lp);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(new AniuSpecialCourseAdapter(activity, mSpecialList));
            mPtrRecyclerView.addHeaderView(recyclerView);
        }

        HashMap<String, String> map = new HashMap<>();
        // Always page 1, so the header shows at most pageSize courses and never pages.
        map.put("pageNo", "1");
        map.put("pageSize", String.valueOf(pageSize));
        map.put("types", "1");
        map.put("expertUids", guestId);
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getAnCourseList(map)
                .execute(new Callback4Data<Map<String, List<ANCourseBean>>>() {
            @Override
            public void onResponse(Map<String, List<ANCourseBean>> data) {
                super.onResponse(data);
                // A null body or a missing "tzk" key leaves the current header items untouched.
                List<ANCourseBean> list = data == null ? null : data.get("tzk");
                if (list == null) {
                    return;
                }
                mSpecialList.clear();
                mSpecialList.addAll(list);
                if (recyclerView != null && recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
                mAdapter.notifyDataSetChanged();
            }
        });

    }

}
