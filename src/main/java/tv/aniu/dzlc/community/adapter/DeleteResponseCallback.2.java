package tv.aniu.dzlc.community.adapter;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.ToastUtil;

class DeleteResponseCallback extends Callback4Data<String> {
    final DeleteClickListener listener;

    DeleteResponseCallback(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String data) {
        super.onResponse(data);
        // The row is removed only after the server confirms. On error the list is kept and the
        // server message is shown.
        listener.adapter.delete(listener.position);
    }

    @Override
    public void onError(BaseResponse data) {
        super.onError(data);
        ToastUtil.showShortText(data.getMsg());
    }
}
