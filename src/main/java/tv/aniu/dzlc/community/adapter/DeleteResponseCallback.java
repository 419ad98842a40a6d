package tv.aniu.dzlc.community.adapter;

import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;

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
        listener.adapter.delete(listener.position);
    }

    @Override
    public void onAfter() {
        super.onAfter();
        listener.adapter.closeLoadingDialog();
    }
}
