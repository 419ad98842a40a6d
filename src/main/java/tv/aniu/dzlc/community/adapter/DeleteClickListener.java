package tv.aniu.dzlc.community.adapter;

import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.bean.MyCommentBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.user.UserManager;

/**
 * Deletes one comment: it sends the comment id with the current aniuUid, and
 * DeleteResponseCallback then removes the row.
 */
class DeleteClickListener implements View.OnClickListener {
    final MyCommentAdapter adapter;
    final MyCommentBean bean;
    final int position;

    DeleteClickListener(MyCommentAdapter adapter, MyCommentBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The dialog opened here is closed in DeleteResponseCallback.onAfter.
        adapter.loadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(bean.getId()));
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).delComment(map)
                .execute(new DeleteResponseCallback(this));

    }
}
