/*
 * Shows a paged list of posts from the searchPosts endpoint, filtered by the "title" argument as a
 * topic tag and by an optional keyword. getData builds the query from both and replaces or appends
 * rows depending on page. setSearchText and a PostsRefreshEvent on EventBus both restart loading
 * from page 1. When the isNeedKey argument is true, nothing is requested until a non-empty keyword
 * is set, and the empty state is shown instead. A floating button opens the post editor for
 * logged-in users, carrying the same topic tag.
 */
package tv.aniu.dzlc.community.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewPostBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.bean.PostsRefreshEvent;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.community.activity.EditPostsActivity;
import tv.aniu.dzlc.community.activity.PostsDetailActivity;
import tv.aniu.dzlc.community.adapter.NewPostAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class NewPostFragment extends BaseRecyclerFragment<PostBean> {
    /**
     * Read from the arguments in initView. When true, the list only loads once a keyword is set.
     */
    boolean isNeedKey;

    /**
     * Set through setSearchText; null or empty means no keyword filter.
     */
    private String searchText;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_new_posts;
    }

    @Override
    protected void getData() {
        loadingDialog();
        HashMap<String, String> param = new HashMap<>();
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("title"))) {
            param.put("topicTag", getArguments().getString("title"));
        }
        if (!TextUtils.isEmpty(searchText))
            param.put("keyword", searchText);
        // Checked after the filters are built but before any request. mData is left as it is, and
        // only the state view changes.
        if (isNeedKey && TextUtils.isEmpty(searchText)) {
            closeLoadingDialog();
            setCurrentState(mEmptyState);
            return;
        }
        // page and pageSize come from BaseRecyclerFragment.
        param.put("pageNo", String.valueOf(page));
        param.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchPosts(param).execute(new Callback4Data<NewPostBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onResponse(NewPostBean result) {
                // An empty or null page ends paging; on page 1 the list is cleared.
                if (result == null || result.getContent() == null || result.getContent().isEmpty()) {
                    if (page == 1) {
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    canLoadMore = false;
                    return;
                }
                // Page 1 replaces the list; later pages append to it.
                if (page == 1) mData.clear();
                mData.addAll(result.getContent());
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<PostBean> initAdapter() {
        return new NewPostAdapter(activity, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The guard avoids registering twice if initView runs again for a recreated view.
        // onDestroyView unregisters, so events are handled only while a view exists.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            try {
                // A missing key yields false, which leaves the list unrestricted.
                isNeedKey = getArguments().getBoolean("isNeedKey");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        view.findViewById(R.id.new_posts_fab_top).setOnClickListener(v -> openEditPost(v));
    }


    private void openEditPost(View v) {
        // Guests are shown the login screen and get no editor.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        Intent intent = new Intent(activity, EditPostsActivity.class);
        // Forwards the topic tag so a new post is filed under the same topic as this list.
        if (getArguments() != null && !TextUtils.isEmpty(getArguments().getString("title")))
            intent.putExtra("topicTag", getArguments().getString("title"));
        startActivity(intent);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        PostBean bean = mData.get(position);
        startActivity(new Intent(activity, PostsDetailActivity.class).putExtra("id", bean.getId()));
    }


    /**
     * Delivered on the main thread, so getData can touch views directly. Events whose isRefresh is
     * false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(PostsRefreshEvent event) {
        if (event.isRefresh()) {
            page = 1;
            getData();
        }
    }

    /**
     * Each call reloads page 1 at once. With isNeedKey set, an empty text shows the empty state
     * instead of a request.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
        page = 1;
        getData();

    }
}
