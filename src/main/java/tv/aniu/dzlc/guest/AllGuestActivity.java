/*
 * Shows the full list of advisors in a pull-to-refresh list and opens an advisor's home page when
 * one is tapped. getAllGuest fetches the list on every onResume, and also on pull-to-refresh
 * through reloadFirstPage. When page is 1 the response replaces mData; otherwise it is appended,
 * and then the empty or normal state is chosen. canLoadMore is cleared after every successful
 * response, and the footer status is set from it.
 */
package tv.aniu.dzlc.guest;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.collection.ArrayMap;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewGuestBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

/**
 * 明星投顾全部
 *
 */
public class AllGuestActivity extends BaseRecyclerActivity<NewGuestBean> {
    /**
     * Left empty because loading is driven by onResume and the refresh listener.
     */
    @Override
    protected void getData() {

    }

    /**
     * Entry point for pull-to-refresh: it resets page to 1 so that getAllGuest's response replaces
     * mData instead of appending to it.
     */
    private void reloadFirstPage() {
        onPreRefresh();
        canLoadMore = true;
        page = 1;
        getAllGuest();
    }

    /**
     * 获取投顾列表
     */
    public void getAllGuest() {
        // With no network no callback will arrive, so the loading dialog and the refresh spinner
        // are closed here.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            closeLoadingDialog();
            mPtrRecyclerView.onRefreshComplete();
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        // Anonymous users send an empty parameter map, and the user id is added only when a user
        // is logged in.
        if (UserManager.getInstance().isLogined()) {
            map.put("userAniuUid", UserManager.getInstance().getAniuUid());
        }
        // WgpFindGuestFragment's request to the same endpoint also uses the "cache_expert" key.
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).askGuestNew(map).execute(new Callback4Data<List<NewGuestBean>>("cache_expert") {
            @Override
            public void onError(@NotNull BaseResponse baseResp) {
                closeLoadingDialog();
                // The dialog is closed before the isFinishing check so that it is dismissed even
                // while the activity closes, and views are touched only after the check.
                if (isFinishing())
                    return;
                mPtrRecyclerView.onRefreshComplete();
                toast(baseResp.getMsg());
            }

            @Override
            public void onResponse(List<NewGuestBean> list) {
                closeLoadingDialog();
                if (isFinishing())
                    return;
                if (list == null)
                    return;
                // Page 1 replaces the list: for example, a refresh that returns 12 advisors leaves
                // exactly 12 items instead of adding them to the old ones.
                if (page == 1)
                    mData.clear();
                mData.addAll(list);
                mAdapter.notifyDataSetChanged();
                setCurrentState(mData.size() == 0 ? mEmptyState : mNormalState);

                // canLoadMore is cleared after every successful response, and the footer status is
                // passed its negation, which is true.
                canLoadMore = false;
                mPtrRecyclerView.onRefreshComplete();
                mPtrRecyclerView.setFooterViewStatus(!canLoadMore);
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<NewGuestBean> initAdapter() {
        return new AllGuestAdapter(this, mData);
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("明星投顾");
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        //设置尾部
        View view = LayoutInflater.from(this).inflate(R.layout.layout_all_guest_foot, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        mPtrRecyclerView.addFooterView(view);

        // Refresh goes through reloadFirstPage so that page is reset before the fetch.
        mPtrRecyclerView.setOnRefreshListener(() -> reloadFirstPage());
    }

    @Override
    public void onItemClick(View view, int position) {
        // The tap position indexes mData directly, and the "guestId" and "uid" keys match those
        // that WgpFindGuestFragment sends to the same guest_home route.
        NewGuestBean bean = mData.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("guestId", bean.getAniuUid());
        bundle.putString("uid", String.valueOf(bean.getId()));
        IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL,
                "guest_home"), bundle);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, including the first one, but page is not
        // reset here.
        getAllGuest();
    }
}
