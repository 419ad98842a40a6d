/*
 * Lists and posts chat comments for the player page as a paged recycler list. One of two factories
 * stores either an id or a start/end time pair, and initView copies them into fields. getData
 * picks the replay-comment query when startTime is set and the id-based question query otherwise.
 * Both requests share page, mData and mAdapter from the base class, replace the list on page 1 and
 * set the empty or normal state when they finish. Tapping the edit or send view opens
 * CommentDialog, whose result is saved through sendComment and shown at the top of the list.
 */
package tv.aniu.dzlc.dkplayer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import java.util.List;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.LiveChatBean.DataBean;
import tv.aniu.dzlc.bean.ReliveChatBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.main.live.NewUgcChatAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.CommentDialog;

public class PlayerChatFragment extends BaseRecyclerFragment<DataBean> {

    /**
     * Null when the fragment is built by the time-range factory; getData then sends no targetId or
     * bizId.
     */
    private String targetId;
    private String startTime, endTime;

    public static PlayerChatFragment getInstance(String id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        PlayerChatFragment playerChatFragment = new PlayerChatFragment();
        playerChatFragment.setArguments(bundle);
        return playerChatFragment;
    }

    public static PlayerChatFragment getInstance(String startTime, String endTime) {
        Bundle bundle = new Bundle();
        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);
        PlayerChatFragment playerChatFragment = new PlayerChatFragment();
        playerChatFragment.setArguments(bundle);
        return playerChatFragment;
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_player_chat;
    }

    @Override
    protected void getData() {
        // Without a network, it only closes the loading dialog and leaves the list and refresh
        // state as they were.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            closeLoadingDialog();
            return;
        }
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("pageNo", String.valueOf(page));
        // Pages hold 50 items; page comes from the base class, and page 1 replaces mData while
        // later pages append to it.
        map.put("pageSize", String.valueOf(50));
        if (!TextUtils.isEmpty(targetId)) {
            map.put("targetId", targetId);
            map.put("bizId", "132");
        }
        if (!TextUtils.isEmpty(startTime)) {
            map.put("startTime", startTime);
            map.put("endTime", endTime);
            // In the replay branch, canLoadMore follows the response's hasNextPage; the question
            // branch never sets canLoadMore.
            RetrofitHelper.getInstance().getApi(AnztApi.class).queryReliveComment(map)
                    .execute(new Callback4Data<ReliveChatBean>() {
                        @Override
                        public void onAfter() {
                            // Returns before touching views when the host is finishing or the
                            // fragment is detached, because the callback can arrive after the page
                            // closes.
                            if (isHostFinishOrSelfDetach()) return;
                            closeLoadingDialog();
                            mPtrRecyclerView.onRefreshComplete();
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        }

                        @Override
                        public void onResponse(ReliveChatBean dataBean) {
                            super.onResponse(dataBean);
                            if (page == 1) mData.clear();
                            mData.addAll(dataBean.getList());
                            mAdapter.notifyDataSetChanged();
                            canLoadMore = dataBean.isHasNextPage();
                        }
                    });
        } else
            RetrofitHelper.getInstance().getApi(AnztApi.class).newqueryQuestion(map)
                    .execute(new Callback4List<DataBean>() {
                        @Override
                        public void onAfter() {
                            if (isHostFinishOrSelfDetach()) return;
                            closeLoadingDialog();
                            mPtrRecyclerView.onRefreshComplete();
                            setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                        }

                        @Override
                        public void onResponse(List<DataBean> dataBean) {
                            super.onResponse(dataBean);
                            if (page == 1) mData.clear();
                            mData.addAll(dataBean);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
    }

    @Override
    protected BaseRecyclerAdapter<DataBean> initAdapter() {
        return new NewUgcChatAdapter(mContext, mData);
    }

    @Override
    protected void initView(View contentView) {
        super.initView(contentView);
        mPtrRecyclerView.setPrtBgColor(R.color.color_FFFFFF_100);
        contentView.findViewById(R.id.player_chat_edit).setOnClickListener(this);
        contentView.findViewById(R.id.player_chat_send).setOnClickListener(this);
        // All three keys are read even though each factory stores only one group; a missing key
        // gives null.
        targetId = getArguments().getString("id");
        startTime = getArguments().getString("startTime");
        endTime = getArguments().getString("endTime");
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Fast repeated taps are ignored, so only one dialog opens.
        if (AppUtils.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.player_chat_send:
            case R.id.player_chat_edit:
                // The edit and send views both open the same dialog, and its three callback values
                // go straight to sendComment.
                CommentDialog commentDialog = new CommentDialog(activity, (content, replyId, messageId) -> {
                    sendComment(content, replyId, messageId);
                });
                commentDialog.show();
                break;
        }
    }

    private void sendComment(final String commentText, String replyId, String messageId) {
        ArrayMap<String, String> commentMap = new ArrayMap<>();
        commentMap.put("uid", "" + UserManager.getInstance().getId());
        commentMap.put("aniuUid", "" + UserManager.getInstance().getAniuUid());
        commentMap.put("msgType", "2");
        commentMap.put("content", commentText);

        // For inner users, the dialog's replyId and messageId are sent as nickName and userAvatar;
        // when either is empty, the user's own nickname or avatar is sent instead.
        if (UserManager.getInstance().getUser().getInnerUser() > 0) {
            commentMap.put("nickName", TextUtils.isEmpty(replyId) ? UserManager.getInstance().getNickname() : replyId);
            commentMap.put("userAvatar", TextUtils.isEmpty(messageId) ? UserManager.getInstance().getAvatar() : messageId);
        }
        commentMap.put("targetId", targetId);
        commentMap.put("bizId", "132");
        // platForm is set only for appName values 1, 2 and 3; any other value sends no platForm
        // key.
        if (AppUtils.appName() == 3) {
            commentMap.put("platForm", "app_wg_anzt");
        } else if (AppUtils.appName() == 1) {
            commentMap.put("platForm", "app_dz_dzcj");
        } else if (AppUtils.appName() == 2) {
            commentMap.put("platForm", "app_anzt_anzt");
        }
        commentMap.put("msgSource", "1");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).save(commentMap)
                .execute(new Callback4Data<DataBean>() {
                    @Override
                    public void onResponse(DataBean data) {
                        super.onResponse(data);
                        toast("评论成功");
                        // The saved comment returned by the server is inserted at index 0, and the
                        // state switches to normal because the list may have been empty before.
                        mData.add(0, data);
                        mAdapter.notifyDataSetChanged();
                        setCurrentState(mNormalState);
                    }
                });
    }
}
