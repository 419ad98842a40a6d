/*
 * Handles the result of deleting a top-level comment: success asks ArticleCommentAdapter to delete
 * the row at the captured position, and onAfter closes the hosting activity's loading dialog.
 */
package tv.aniu.dzlc.aniutranscripts;

import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;

class DeleteCallback extends Callback4Data<String> {

    final DeleteClickListener listener;

    DeleteCallback(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponse(String obj) {
        super.onResponse(obj);

        listener.adapter.delete(listener.position);
    }


    @Override
    public void onAfter() {
        super.onAfter();
        listener.adapter.closeLoadingDialog();
    }
}
