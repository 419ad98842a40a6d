/*
 * Receives the content lookup for a row the user tapped and starts inline playback in that row. An
 * id that already holds an http address is played directly. Any other id is sent to a second
 * request, whose CcPlayUrlCallback finishes the same attach-and-start steps. Playback moves the
 * fragment's single shared VideoView into the row's player container and records the row in
 * mCurPos.
 */
package tv.aniu.dzlc.school;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.bean.CCContentBean;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.VideoViewUtils;
import tv.aniu.dzlc.user.UserManager;

import xyz.doikki.videoplayer.controller.IControlComponent;

class CcPlayCallback extends Callback4Data<CCContentBean.DataBean> {
    final SchoolFragment fragment;
    final int position;

    CcPlayCallback(SchoolFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onResponse(CCContentBean.DataBean dataBean) {
        super.onResponse(dataBean);
        // With no content id there is nothing to play or request, so the row is left as it is.
        if (TextUtils.isEmpty(dataBean.getCcContentId())) {
            return;
        }
        ArrayMap<String, String> param2 = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            param2.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }
        if (dataBean.getCcContentId() != null && dataBean.getCcContentId().contains("http")) {
            fragment.mVideoView.setUrl(dataBean.getCcContentId());
            fragment.mTitleView.setTitle(dataBean.getTitle());
            View itemView = fragment.mAdapter.getViewByPosition(position, R.id.prepare_view);
            FrameLayout playerContainer = (FrameLayout) fragment.mAdapter.getViewByPosition(position, R.id.player_container);
            // getViewByPosition gives null when the row is not currently laid out, for example
            // after it scrolled away while the request was in flight, so playback is not started.
            if (itemView == null || playerContainer == null) {
                return;
            }

            // The prepare view doubles as a controller component, so the layout's prepare_view
            // must implement IControlComponent or this cast throws.
            fragment.mController.addControlComponent((IControlComponent) itemView, true);
            //移除已有的videoView
            VideoViewUtils.removeViewFormParent(fragment.mVideoView);
            //把videoView添加到item布局中
            playerContainer.addView(fragment.mVideoView, 0);
            //播放之前将VideoView添加到VideoViewManager以便在别的页面也能操作它

            fragment.getVideoViewManager().add(fragment.mVideoView, "list");
            fragment.mVideoView.start();
            fragment.mCurPos = position;
            return;
        }
        param2.put("videoId", dataBean.getCcContentId());
        param2.put("userId", "YOUR_CC_USER_ID");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getccplayurl(param2)
                .execute(new CcPlayUrlCallback(this, dataBean));
    }

    @Override
    public void onError(BaseResponse response) {
        super.onError(response);
    }

    @Override
    public void onAfter() {
        // Skips UI work when the fragment's host has finished or the fragment is detached, since
        // its views may no longer be usable.
        if (fragment.isHostFinishOrSelfDetach()) return;
        fragment.closeLoadingDialog();
        fragment.mPtrFrameLayout.refreshComplete();
    }
}
