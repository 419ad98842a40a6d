/*
 * Completes the second step of inline playback. It takes the play address returned for a content
 * id and plays it in the list row recorded by the originating CcPlayCallback, using that
 * callback's content bean for the title. The steps mirror the direct-address branch of
 * CcPlayCallback.
 */
package tv.aniu.dzlc.school;

import android.view.View;
import android.widget.FrameLayout;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.common.bean.CCContentBean;
import tv.aniu.dzlc.common.bean.VideoUrlBean;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.VideoViewUtils;

import xyz.doikki.videoplayer.controller.IControlComponent;

class CcPlayUrlCallback extends Callback4Data<VideoUrlBean.DataBean> {
    final CcPlayCallback callback;
    final CCContentBean.DataBean contentBean;

    CcPlayUrlCallback(CcPlayCallback callback, CCContentBean.DataBean contentBean) {
        this.callback = callback;
        this.contentBean = contentBean;
    }

    @Override
    public void onResponse(VideoUrlBean.DataBean dataBean) {
        super.onResponse(dataBean);
        callback.fragment.mVideoView.setUrl(dataBean.getPlayurl20());
        callback.fragment.mTitleView.setTitle(contentBean.getTitle());
        View itemView = callback.fragment.mAdapter.getViewByPosition(callback.position, R.id.prepare_view);
        FrameLayout playerContainer = (FrameLayout) callback.fragment.mAdapter.getViewByPosition(callback.position, R.id.player_container);
        // The row may have left the screen while the address was being fetched; then the address
        // and title are set but nothing is attached or started.
        if (itemView == null || playerContainer == null) return;

        callback.fragment.mController.addControlComponent((IControlComponent) itemView, true);
        //移除已有的videoView
        VideoViewUtils.removeViewFormParent(callback.fragment.mVideoView);
        //把videoView添加到item布局中
        playerContainer.addView(callback.fragment.mVideoView, 0);
        //播放之前将VideoView添加到VideoViewManager以便在别的页面也能操作它

        callback.fragment.getVideoViewManager().add(callback.fragment.mVideoView, "list");
        // Starting comes after registration with VideoViewManager. Storing the row lets startPlay
        // ignore a second tap on it and release the player before switching rows.
        callback.fragment.mVideoView.start();
        callback.fragment.mCurPos = callback.position;
    }

    @Override
    public void onError(BaseResponse response) {
        super.onError(response);
    }

    @Override
    public void onAfter() {
        if (callback.fragment.isHostFinishOrSelfDetach()) return;
        callback.fragment.closeLoadingDialog();
    }
}
