/*
 * Builds the community home screen as a paged post list from BaseRecyclerActivity, with a header
 * holding hot topics. getData asks for one page of posts and, on page 1, also refreshes the header
 * topics, keeping at most five. The callback replaces or appends mData and then sets the empty or
 * normal state. A PostsRefreshEvent from EventBus resets to page 1 and reloads; registration
 * happens in initView and is undone in onDestroy. Clicks open topic detail, the topic list, the
 * user center (login required) or post detail, and the floating button opens the post editor after
 * a login check.
 */
package tv.aniu.dzlc.community;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.NewPostBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.bean.PostsRefreshEvent;
import tv.aniu.dzlc.bean.TopicBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.community.activity.CommunityTopicActivity;
import tv.aniu.dzlc.community.activity.CommunityUserCenterActivity;
import tv.aniu.dzlc.community.activity.EditPostsActivity;
import tv.aniu.dzlc.community.activity.PostsDetailActivity;
import tv.aniu.dzlc.community.activity.TopicDetailActivity;
import tv.aniu.dzlc.community.adapter.CommunityHotTopicAdapter;
import tv.aniu.dzlc.community.adapter.CommunityMasterAdapter;
import tv.aniu.dzlc.community.adapter.NewPostAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

/**
 * 社区模块首页
 */

public class CommunityActivity extends BaseRecyclerActivity<PostBean> {

    /**
     * hotTopicList is cleared and refilled in place, never replaced, and the topic click handler
     * reads positions from it directly.
     */
    private RecyclerView headTopicRec, headMasterRec;
    private List<String> masterList = new ArrayList<>();
    private List<TopicBean.Topic> hotTopicList = new ArrayList<>();
    private CommunityMasterAdapter masterAdapter;
    private CommunityHotTopicAdapter hotTopicAdapter;

    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_community;
    }

    @Override
    protected void initView() {
        super.initView();
        // EventBus throws when an object registers twice, so registration is guarded in case
        // initView runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setTitleText("社区");
        setRight(R.mipmap.ic_community_user);
        mPtrRecyclerView.setPrtBgColor(R.color.color_F5F5F5_100);
        // The 10dp side padding plus the 10dp item spacing give the cards an even margin.
        mPtrRecyclerView.getRefreshableView().setPadding(DisplayUtil.dip2px(10), 0, DisplayUtil.dip2px(10), 0);
        mPtrRecyclerView.getRefreshableView().addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(10)));
        // The header is inflated without a parent and added to the adapter as a header view, so it
        // scrolls with the posts.
        View headView = LayoutInflater.from(activity).inflate(R.layout.layout_community_main_head, null);
        headTopicRec = headView.findViewById(R.id.community_head_topic);
        headTopicRec.setLayoutManager(new LinearLayoutManager(this));
        headTopicRec.setAdapter(hotTopicAdapter = new CommunityHotTopicAdapter(this, hotTopicList));
        headTopicRec.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(10)));
        hotTopicAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The clicked position indexes hotTopicList, the same list the topic adapter was
                // given.
                startActivity(new Intent(activity, TopicDetailActivity.class)
                        .putExtra("id", hotTopicList.get(position).getId()));
            }
        });
        headView.findViewById(R.id.community_head_topic_more).setOnClickListener(this);
        headMasterRec = headView.findViewById(R.id.community_head_master);
        headMasterRec.setLayoutManager(new LinearLayoutManager(this));
        headMasterRec.setAdapter(masterAdapter = new CommunityMasterAdapter(this, masterList));
        headMasterRec.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(10)));
        headView.findViewById(R.id.community_head_master_more).setOnClickListener(this);
        mAdapter.addHeaderView(headView);
        findViewById(R.id.new_posts_fab_top).setOnClickListener(this::startNewPost);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // super.onClick runs before the double-click guard, so base-class handling still happens
        // on rapid taps.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        final int i = v.getId();
        // The masters "more" id is matched but does nothing. tv_right opens the user center only
        // when logged in; otherwise the login prompt is shown and the method returns.
        if (i == R.id.community_head_topic_more) {
            startActivity(new Intent(this, CommunityTopicActivity.class));
        } else if (i == R.id.community_head_master_more) {

        } else if (i == R.id.tv_right) {
            if (!UserManager.getInstance().isLogined()) {
                LoginManager.getInstance().showLogin(this);
                return;
            }
            startActivity(new Intent(this, CommunityUserCenterActivity.class));
        }
    }

    @Override
    protected BaseRecyclerAdapter<PostBean> initAdapter() {
        return new NewPostAdapter(activity, mData);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void getData() {
        // Header data is refetched only on page 1, so loading more posts does not reload topics.
        if (page == 1) {
            getHotTopic();
            getHotMaster();
        }
        HashMap<String, String> map = new HashMap<>();
        // page and pageSize come from the base class, so each call requests the page the base
        // class is currently on.
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .searchPosts(map)
                .execute(new Callback4Data<NewPostBean>() {
                    @Override
                    public void onResponse(NewPostBean data) {
                        // A null or empty response clears the list only on page 1. On any page it
                        // stops further loading. For example, an empty page 3 keeps the existing
                        // posts and sets canLoadMore to false.
                        if (data == null || data.getContent() == null || data.getContent().isEmpty()) {
                            if (CommunityActivity.this.page == 1) {
                                mData.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            canLoadMore = false;
                            return;
                        }
                        // Page 1 replaces the list and later pages append to it.
                        if (CommunityActivity.this.page == 1) {
                            mData.clear();
                        }
                        mData.addAll(data.getContent());
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                        // The state is chosen from mData after the request finishes, so an empty
                        // list shows the empty state whichever page was asked for.
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }

    private void getHotTopic() {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageNo", "1");
        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .getTopic(map)
                .execute(new Callback4Data<TopicBean>() {
                    @Override
                    public void onResponse(TopicBean data) {
                        super.onResponse(data);
                        if (data != null && data.getContent() != null && !data.getContent().isEmpty()) {
                            hotTopicList.clear();
                            // At most five topics are kept: 8 returned gives the first 5, and 3
                            // returned gives all 3. addAll copies them out of the subList view.
                            hotTopicList.addAll(data.getContent().subList(0, Math.min(5, data.getContent().size())));
                            hotTopicAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void getHotMaster() {

    }

    @Override
    public void onItemClick(View v, int position) {
        PostBean bean = mData.get(position);
        startActivity(new Intent(activity, PostsDetailActivity.class)
                .putExtra("id", bean.getId()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostsRefreshEvent event) {
        // Only events with refresh set trigger a reload. Setting page to 1 makes getData clear the
        // list and refetch the header too.
        if (event.isRefresh()) {
            page = 1;
            getData();
        }
    }

    /**
     * Used as the floating button's click listener. Without a login it only shows the login
     * prompt.
     */
    private void startNewPost(View view) {
        // 发表文章
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        startActivity(new Intent(activity, EditPostsActivity.class));
    }
}
