/*
 * Handles the server reply to an unfollow request started by CancelCollectClickListener. On
 * success it removes that listener's row from its adapter. On error it shows the server message as
 * a short toast.
 */
package tv.aniu.dzlc.community.adapter;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.ToastUtil;

class CancelCollectCallback extends Callback4Data<String> {

    final CancelCollectClickListener clickListener;

    CancelCollectCallback(CancelCollectClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        clickListener.adapter.delete(clickListener.position);
    }

    @Override
    public void onError(BaseResponse response) {
        ToastUtil.showShortText(response.getMsg());
    }
}
