/*
 * Searches guests by name and shows the results in a paged list through TeacherAdapter. Every text
 * change resets to page 1 and calls getData, which sends a name search for non-empty text or
 * fetches the default guest list when the text is empty. Both requests report to the single
 * callback4Data, which replaces or appends to mData and updates the footer and canLoadMore. The
 * activity stays registered on EventBus from beforeViews until onDestroy, so a user-update event
 * can reload the list. Tapping a row opens that guest's home page.
 */
package tv.aniu.dzlc.main.user.follow;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.CommentGuestBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.common.util.ImeUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.widget.MyEditText;
import tv.aniu.dzlc.user.UserManager;

public class SearchTeacherActivity extends BaseRecyclerActivity<CommentGuestBean.CommentGuest> {
    private MyEditText searchEdit;
    private String keyword;

    /**
     * This callback is shared by both request kinds. Each of its methods returns early once the
     * activity is finishing, so no views are touched after the screen closes.
     */
    private Callback4Data<CommentGuestBean> callback4Data = new Callback4Data<CommentGuestBean>() {
        @Override
        public void onResponse(CommentGuestBean response) {

            if (SearchTeacherActivity.this.isFinishing()) return;

            // An empty result on page 1 clears the list and removes the footer, which leads to the
            // empty state. On a later page, for example page 3 coming back empty, the existing
            // rows stay and the footer switches to its end status. In either case no more pages
            // are requested.
            if (CollectionUtils.isEmpty(response.getContent())) {

                if (page > 1) {
                    mPtrRecyclerView.setFooterViewStatus(true);
                } else {
                    mData.clear();
                    mPtrRecyclerView.removeFooterView();
                }
                canLoadMore = false;
            } else {
                // Page 1 replaces the list; later pages append to it. A full page of at least
                // pageSize items keeps load-more on and shows the footer. A shorter page ends
                // paging, showing the end footer after page 1 or removing the footer on page 1.
                if (page == 1) mData.clear();
                mData.addAll(response.getContent());
                if (response.getContent().size() >= pageSize) {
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
            // The empty state shows when mData holds nothing; otherwise the normal list shows.
            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
        }

        @Override
        public void onAfter() {
            // The loading dialog is closed and the refresh indicator stopped after both success
            // and failure.
            if (SearchTeacherActivity.this.isFinishing()) return;
            closeLoadingDialog();
            mPtrRecyclerView.onRefreshComplete();
        }

        @Override
        public void onError(@NotNull BaseResponse response) {
            if (SearchTeacherActivity.this.isFinishing()) return;
            toast(response.getMsg());
        }
    };

    @Override
    protected void beforeViews() {
        // The check keeps a repeated call from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) return;
        int status = bundle.getInt("status");
        // A status of 1 in the extras keeps the soft keyboard hidden when the screen opens; with
        // no extras, nothing changes.
        if (status == 1) {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When ImeUtils.hideImeOutside returns true, the touch is consumed and not dispatched to
        // the views.
        return ImeUtils.hideImeOutside(this, event) || super.dispatchTouchEvent(event);
    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_search;
    }

    @Override
    protected void getData() {
        // With no network, paging stops, the footer is removed and the request-error path runs,
        // and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            if (mPtrRecyclerView != null) mPtrRecyclerView.removeFooterView();
            handleOnRequestError();
            return;
        }
        // Requests under the previous keyword, used as the tag, are cancelled before the keyword
        // field may be replaced below.
        RetrofitHelper.getInstance().cancelTag(this.keyword);
        String tText = searchEdit.getText().toString();
        // Only a changed keyword restarts at page 1. The same keyword keeps the current page,
        // which is how load-more fetches the right page.
        if (this.keyword == null || !this.keyword.equals(tText)) {
            this.page = 1;
            this.keyword = tText;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("forapp", "dzcj");
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        // aniuUid is sent only for a logged-in user.
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        if (!TextUtils.isEmpty(tText)) {
            // After the update above, keyword equals tText here, so the name sent is the current
            // text.
            params.put("name", TextUtils.isEmpty(tText) ? "" : keyword);
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchGuestByName(params)
                    .execute(callback4Data);
        } else {
            // Empty text falls back to the default guest list, with the same paging parameters.
            RetrofitHelper.getInstance().getNewApi((AnztApi.class)).getCommentGuest(params)
                    .execute(callback4Data);
        }
    }

    @Override
    protected BaseRecyclerAdapter<CommentGuestBean.CommentGuest> initAdapter() {
        return new TeacherAdapter(this, mData);
    }

    @Override
    protected void initView() {
        super.initView();
        this.searchEdit = (MyEditText) findViewById(R.id.et_search);
        searchEdit.setHint(R.string.search_like_teacher);
        searchEdit.setOnTextChangedListener(SearchTeacherActivity.this::onKeywordChanged);
        // Pull-to-refresh is turned off, so the list reloads only through typing, load-more and
        // the user-update event.
        mPtrRecyclerView.canRefresh = false;

        mStateLayout.setEmptyLayoutRes(R.layout.stub_view_empty);
        mStateLayout.setEmptyText(getString(R.string.null_search_record));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Leaving while no keyword is set skips the exit animation.
        if (TextUtils.isEmpty(keyword)) {
            overridePendingTransition(0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // A user update reloads the list from page 1 with the unchanged keyword.
        if ("userUpdated".equals(bundle.getString("action"))) {
            reload();
        }
    }

    @Override
    protected void onDestroy() {
        // This unregisters the subscriber registered in beforeViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * getData reads the text straight from searchEdit. Resetting page and canLoadMore here makes
     * every text change start a fresh first-page search.
     */
    private void onKeywordChanged(CharSequence keyword) {
        canLoadMore = true;
        page = 1;
        getData();
    }

    @Override
    public void onItemClick(View v, int position) {
        // Opens the guest home through a scheme URI built from BaseApp.Config.APPLABEL and the
        // path guest_home. It passes the guest's aniuuid as guestId and its uid, as text, as uid.
        CommentGuestBean.CommentGuest guestBean = mData.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("guestId", guestBean.getAniuuid());
        bundle.putString("uid", String.valueOf(guestBean.getUid()));
        IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"),
                bundle);
    }
}
