package tv.aniu.dzlc.community.adapter;

import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.ToastUtil;

/**
 * Finishes a delete started by DeleteClickListener, reaching the adapter and position through it.
 */
class DeleteResponseCallback extends Callback4Data<String> {

    private final DeleteClickListener listener;

    DeleteResponseCallback(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String data) {
        super.onResponse(data);
        // Removes the row at the position stored when the delete button was bound.
        // A draft's row is removed only after the server confirms.
        listener.adapter.delete(listener.position);
    }

    @Override
    public void onError(BaseResponse data) {
        super.onError(data);
        // On a draft's error the list is kept and the server message is shown.
        if (listener.draft != null) {
            ToastUtil.showShortText(data.getMsg());
        }
    }

    @Override
    public void onAfter() {
        super.onAfter();
        listener.adapter.closeLoadingDialog();
    }
}
