/*
 * Shows the signed-in user's drafts as a paged, pull-to-refresh list, fetched from the same
 * user-posts endpoint as the published list but with status "-1". getData fills the shared mData
 * and then picks the empty or normal screen state. The header label starts as "管理" and is hidden;
 * tapping it switches the adapter into selection mode (label becomes "删除"), and the left label
 * leaves that mode. Tapping a row opens EditPostsActivity for that post's id.
 */
package tv.aniu.dzlc.community.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.bean.UserPostBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.community.adapter.UserDraftAdapter;
import tv.aniu.dzlc.user.UserManager;

/**
 * Desc:草稿箱
 */
public class UserDraftActivity extends BaseRecyclerActivity<PostBean> {

    /**
     * leftTv leaves selection mode; rightTv enters it, and its selected flag records whether the
     * mode is on.
     */
    private TextView leftTv, rightTv;

    @Override protected int getContentViewResourceId() {
        return R.layout.activity_community_user_draft;
    }

    @Override protected void initView() {
        super.initView();

        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        leftTv = findViewById(R.id.tv_left);
        leftTv.setOnClickListener(this);
        rightTv = findViewById(R.id.tv_right);
        rightTv.setText("管理");
        rightTv.setOnClickListener(this);
        rightTv.setVisibility(View.GONE);
    }

    @Override protected BaseRecyclerAdapter<PostBean> initAdapter() {
        return new UserDraftAdapter(this, mData);
    }

    @Override protected void getData() {
        loadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        // Status "-1" selects this list's entries; UserPostsActivity calls the same endpoint with
        // "0".
        map.put("status", "-1");
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(pageSize));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getUserPosts(map).execute(new Callback4Data<UserPostBean>() {
            @Override public void onResponse(UserPostBean resultBean) {
                // An empty or missing page stops further paging; rows already in mData stay, even
                // on page 1.
                if (resultBean == null || resultBean.getList() == null || resultBean.getList().isEmpty()) {
                    canLoadMore = false;
                } else {
                    // Page 1 is a refresh, so earlier rows are replaced rather than appended to.
                    if (page == 1) {
                        mData.clear();
                    }
                    mData.addAll(resultBean.getList());
                    mAdapter.notifyDataSetChanged();
                }
            }

            // Runs after the response handling, so the empty-or-normal choice sees the updated
            // mData.
            @Override public void onAfter() {
                super.onAfter();
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }
        });
    }

    @Override public void onClick(View v) {
        super.onClick(v);
        // The super call comes before the double-click guard, so the base class still handles
        // every click.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_right) {
            // Only the first tap enters selection mode; a tap while already selected does nothing
            // here.
            if (!rightTv.isSelected()) {
                rightTv.setSelected(true);
                rightTv.setText("删除");
                leftTv.setVisibility(View.VISIBLE);
                ((UserDraftAdapter) mAdapter).showSelectImg(true);
                mAdapter.notifyDataSetChanged();
            }
        } else if (id == R.id.tv_left) {
            // Undoes every step of entering the mode, so the next tap on rightTv can enter it
            // again.
            leftTv.setVisibility(View.GONE);
            rightTv.setSelected(false);
            rightTv.setText("管理");
            ((UserDraftAdapter) mAdapter).showSelectImg(false);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens the editor for this draft, keyed by the post id only.
     */
    @Override public void onItemClick(View v, int position) {
        Intent intent = new Intent(this, EditPostsActivity.class);
        intent.putExtra("id", mData.get(position).getId());
        startActivity(intent);
    }
}
