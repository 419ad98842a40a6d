/*
 * Shows a paged list of comments, joined with the posts they target: the user's own comments when
 * type is 0, and comments addressed to the user for any other type. getData requests a comment
 * page and adds it to the base class's mData. It then calls getPostsByIds with that page's target
 * ids. The adapter is redrawn only after the posts arrive and are attached. type is read in
 * initAdapter, and getData branches on it; until initAdapter runs, type is 0 and the user's own
 * comments would be queried.
 */
package tv.aniu.dzlc.community.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import tv.aniu.dzlc.bean.CommentMeBean;
import tv.aniu.dzlc.bean.MyCommentBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.community.activity.PostsDetailActivity;
import tv.aniu.dzlc.community.adapter.MyCommentAdapter;
import tv.aniu.dzlc.user.UserManager;

public class MyCommentFragment extends BaseRecyclerFragment<MyCommentBean> {


    /**
     * 0 selects the user's own comments; any other value selects comments to the user.
     */
    private int type;

    public static MyCommentFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        MyCommentFragment fragment = new MyCommentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * ids is a comma-separated list of target ids. Posts are matched back onto every loaded
     * comment, not only the new page. A comment whose post is not returned keeps its current post.
     */
    private void getPostsByIds(String ids) {
        HashMap<String, String> prams = new HashMap<>();
        prams.put("ids", ids);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getPostsByIds(prams).execute(new Callback4List<PostBean>() {
            @Override
            public void onAfter() {
                super.onAfter();
                mPtrRecyclerView.onRefreshComplete();
                closeLoadingDialog();
            }

            @Override
            public void onResponse(List<PostBean> result) {
                super.onResponse(result);
                // Keyed by post id. If the response repeats an id, the later post wins.
                HashMap<Object, PostBean> map = new HashMap<>();
                for (PostBean bean : result) {
                    map.put(bean.getId(), bean);
                }
                // Walks all of mData, so rows from earlier pages are matched again as well.
                for (MyCommentBean bean : mData) {
                    if (map.containsKey(bean.getTargetId())) {
                        bean.setPostBean(map.get(bean.getTargetId()));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void getData() {
        // The dialog is closed in the comment request's onAfter and again after the post lookup.
        loadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        params.put("pageNo", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        if (type == 0) {
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryMyComments(params).execute(new Callback4List<MyCommentBean>() {


                @Override
                public void onAfter() {
                    super.onAfter();
                    closeLoadingDialog();
                    mPtrRecyclerView.onRefreshComplete();
                    setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                }

                @Override
                public void onResponse(List<MyCommentBean> result) {
                    super.onResponse(result);
                    // An empty page stops load-more. On page 1 it also clears old rows so the
                    // empty state can show. No post lookup is made.
                    if (result == null || result.isEmpty()) {
                        canLoadMore = false;
                        if (page == 1) {
                            mData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                        return;
                    }
                    // Rows are added without notifying the adapter. The redraw waits until
                    // getPostsByIds attaches the posts.
                    if (page == 1) mData.clear();
                    mData.addAll(result);
                    // Target ids are joined with commas and the trailing comma is dropped: target
                    // ids 11 and 12 build "11,12," and end as "11,12". The page is non-empty here,
                    // so there is always a character to delete.
                    StringBuilder sb = new StringBuilder();
                    for (MyCommentBean bean : result) {
                        sb.append(bean.getTargetId()).append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    getPostsByIds(sb.toString());
                }
            });
        } else {
            // Comments to the user come wrapped in CommentMeBean. Its list goes through the same
            // steps as the own-comments branch.
            RetrofitHelper.getInstance().getNewApi(AnztApi.class).queryCommentsToMe(params).execute(new Callback4Data<CommentMeBean>() {
                @Override
                public void onResponse(CommentMeBean result) {
                    super.onResponse(result);
                    // A null wrapper or a null list counts as an empty page.
                    if (result == null || result.getList() == null || result.getList().isEmpty()) {
                        canLoadMore = false;
                        if (page == 1) {
                            mData.clear();
                            mAdapter.notifyDataSetChanged();
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                        return;
                    }
                    if (page == 1) mData.clear();
                    mData.addAll(result.getList());
                    StringBuilder sb = new StringBuilder();
                    for (MyCommentBean bean : result.getList()) {
                        sb.append(bean.getTargetId()).append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    getPostsByIds(sb.toString());
                }


                @Override
                public void onAfter() {
                    super.onAfter();
                    closeLoadingDialog();
                    mPtrRecyclerView.onRefreshComplete();
                    setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                }

            });
        }
    }

    @Override
    protected BaseRecyclerAdapter<MyCommentBean> initAdapter() {
        // Read here because getData branches on it. The same value is handed to the adapter.
        type = getArguments().getInt("type");
        return new MyCommentAdapter(activity, mData, type);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Opens the post that the comment targets, not the comment itself.
        startActivity(new Intent(activity, PostsDetailActivity.class).putExtra("id", mData.get(position).getTargetId()));
    }
}
