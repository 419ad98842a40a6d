/*
 * Lists the user's published posts (status "0") page by page, and lets each row's menu edit or
 * delete that post. Editing starts EditPostsActivity for a result, carrying the post id and its
 * row index. onActivityResult then either removes that row or replaces it with the returned
 * PostBean. Deleting calls delPosts and removes the row only after the server answers with
 * success. A plain row tap opens PostsDetailActivity.
 */
package tv.aniu.dzlc.community.activity;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.bean.UserPostBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.community.adapter.NewPostAdapter;
import tv.aniu.dzlc.user.UserManager;

/**
 * Desc:我的帖子
 */
public class UserPostsActivity extends BaseRecyclerActivity<PostBean> {

    /**
     * Tags the edit request so that onActivityResult acts only on results from the editor.
     */
    private int REQUEST_CODE = 10001;

    @Override protected void initView() {
        super.initView();

        setTitleText("我的帖子");
    }

    @Override protected BaseRecyclerAdapter<PostBean> initAdapter() {
        // The adapter passes back the tapped menu view and its row; the view id chooses edit or
        // delete.
        return new NewPostAdapter(this, mData, (v, position) -> {
            if (v.getId()==R.id.dialog_edit){
                Intent intent = new Intent(activity, EditPostsActivity.class);
                // The row index travels to the editor and back, so the result can update this row
                // without a reload.
                intent.putExtra("id",mData.get(position).getId()).putExtra("index",position);
                activity.startActivityForResult(intent, REQUEST_CODE);
            }else if (v.getId()==R.id.dialog_del){
                HashMap<String, String> map = new HashMap<>(2);
                map.put("id", mData.get(position).getId());
                // Deletion identifies the user by the numeric id, while listing uses the aniuUid.
                map.put("uid", String.valueOf(UserManager.getInstance().getId()));
                RetrofitHelper.getInstance().getNewApi(AnztApi.class).delPosts(map)
                        .execute(new Callback4Data<String>() {
                            @Override public void onResponse(String resultBean) {
                                super.onResponse(resultBean);
                                // The row goes away only on success, using the position captured
                                // when the menu was tapped.
                                mAdapter.delete(position);
                                if (mData.isEmpty()) {
                                    setCurrentState(mEmptyState);
                                }
                            }

                            // On failure the row stays in place and the server's message is shown.
                            @Override public void onError(BaseResponse baseResponse) {
                                super.onError(baseResponse);
                                toast(baseResponse.getMsg());
                            }
                        });
            }
        });
    }

    @Override protected void getData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("status", "0");
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getUserPosts(map).execute(new Callback4Data<UserPostBean>() {
            @Override public void onResponse(UserPostBean resultBean) {
                if (resultBean == null || resultBean.getList() == null || resultBean.getList().isEmpty()) {
                    canLoadMore = false;
                    // When a refresh returns nothing, stale rows are cleared so that onAfter
                    // switches to the empty state.
                    if (page == 1) {
                        mData.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    if (page == 1) {
                        mData.clear();
                    }
                    mData.addAll(resultBean.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Runs after onResponse, so the state choice reflects the rows just merged.
            @Override public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    @Override public void onItemClick(View v, int position) {
        PostBean bean = mData.get(position);
        Intent intent = new Intent(activity, PostsDetailActivity.class);
        intent.putExtra("id", bean.getId());
        startActivity(intent);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor leaves the list unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE) {
            // A missing "delete" extra counts as a deletion: an OK result with no extras removes
            // the row.
            boolean deletePosts = data.getBooleanExtra("delete", true);
            // A missing index falls back to 0, the first row.
            int index=data.getIntExtra("index",0);
            if (deletePosts) {
                mAdapter.delete(index);
            } else {
                PostBean postBean = (PostBean) data.getSerializableExtra("posts");
                // The returned post replaces the row at index.
                mData.set(index, postBean);
                // The whole list is redrawn, not just the replaced row.
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
