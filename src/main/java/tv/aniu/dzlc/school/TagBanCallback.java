/*
 * Handles the reply to a tag ban sent from TagBanDialog. Success removes the list row at the
 * dialog's stored position, failure shows the server message, and afterwards the fragment's
 * loading dialog is closed.
 */
package tv.aniu.dzlc.school;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.ToastUtil;

class TagBanCallback extends RetrofitCallBack<BaseResponse> {
    final TagBanDialog dialog;

    TagBanCallback(TagBanDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResponse(BaseResponse response) {
        dialog.fragment.mAdapter.removeAt(dialog.position);
    }

    @Override
    public void onError(BaseResponse response) {
        super.onError(response);
        ToastUtil.showShortText(response.getMsg());
    }

    @Override
    public void onAfter() {
        dialog.fragment.closeLoadingDialog();
    }
}
