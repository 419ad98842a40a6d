/*
 * Handles the reply to the ban request sent from BanDialog. On success it removes the banned row
 * at the dialog's position from the school list, on failure it shows the server message, and
 * afterwards it closes the fragment's loading dialog.
 */
package tv.aniu.dzlc.school;

import com.google.gson.Gson;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.ToastUtil;

class BanCallback extends RetrofitCallBack<BaseResponse> {
    final BanDialog banDialog;

    BanCallback(BanDialog banDialog) {
        this.banDialog = banDialog;
    }

    @Override
    public void onResponse(BaseResponse response) {
        banDialog.handler.fragment.mAdapter.removeAt(banDialog.position);
    }

    @Override
    public void onError(BaseResponse response) {
        super.onError(response);
        ToastUtil.showShortText(response.getMsg());
        new Gson().toJson(response);
    }

    @Override
    public void onAfter() {
        banDialog.handler.fragment.closeLoadingDialog();
    }
}
