/*
 * Handles the response to an auto-comment request. It turns the BaseResponse back into JSON with
 * Gson and reads it as HomeCommentsBean. When the list is non-empty, it shows a selection dialog
 * tied to the item's id, and that dialog's finish listener later updates the item's comment count.
 */
package tv.aniu.dzlc.aniutranscripts;

import com.google.gson.Gson;

import tv.aniu.dzlc.common.bean.HomeCommentsBean;
import tv.aniu.dzlc.common.bean.TranscriptItemBean;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.RetrofitCallBack;
import tv.aniu.dzlc.common.util.GsonUtils;
import tv.aniu.dzlc.pop.AutoCommentsListDialog;

class AutoCommentsCallback extends RetrofitCallBack<BaseResponse> {
    /**
     * Kept so the finish listener can reach the adapter, the item and the row position.
     */
    final AniuTranscriptsMultipleItemQuickAdapter adapter;
    final TranscriptItemBean bean;
    final int position;

    AutoCommentsCallback(AniuTranscriptsMultipleItemQuickAdapter adapter, TranscriptItemBean item, int positon) {
        this.adapter = adapter;
        this.bean = item;
        this.position = positon;
    }

    @Override
    public void onResponse(BaseResponse response) {
        // This local bean hides the item field of the same name, so this.bean below is the
        // transcript item.
        HomeCommentsBean bean = GsonUtils.getObject(new Gson().toJson(response), HomeCommentsBean.class);
        // When the data is null or empty, no dialog is shown.
        if (bean.getData() != null && bean.getData().size() > 0) {
            AutoCommentsListDialog dialog = new AutoCommentsListDialog(adapter.getContext());
            dialog.setBtnContent("换一组");
            dialog.setTabId("" + this.bean.getId());
            dialog.setList(bean.getData());
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();

            dialog.setOnFinishListener(new AutoCommentsFinishListener(this));
        }
    }

    @Override
    public void onError(BaseResponse response) {
        super.onError(response);
    }

    @Override
    public void onAfter() {
    }
}
