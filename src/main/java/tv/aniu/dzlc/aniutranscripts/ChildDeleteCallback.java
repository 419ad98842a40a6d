/*
 * Handles the result of deleting a reply: on success it asks the inner adapter to delete the row
 * at the listener's bind-time position, and in onAfter it closes the hosting activity's loading
 * dialog.
 */
package tv.aniu.dzlc.aniutranscripts;

import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;

class ChildDeleteCallback extends Callback4Data<String> {

    final ChildDeleteClickListener listener;

    ChildDeleteCallback(ChildDeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String obj) {
        super.onResponse(obj);

        listener.childCommentAdapter.delete(listener.position);
    }


    @Override
    public void onAfter() {
        super.onAfter();
        listener.childCommentAdapter.closeLoadingDialog();
    }
}
