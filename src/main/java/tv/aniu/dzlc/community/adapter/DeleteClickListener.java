package tv.aniu.dzlc.community.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.bean.MyCommentBean;
import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.user.UserManager;

/**
 * Deletes one comment: it sends the comment id with the current aniuUid, and
 * DeleteResponseCallback then removes the row.
 * Built with a draft instead, it asks the server to delete one draft. The row index is the one
 * captured when the row was bound.
 */
class DeleteClickListener implements View.OnClickListener {
    final BaseRecyclerAdapter<?> adapter;
    final MyCommentBean bean;
    final PostBean draft;
    final int position;

    DeleteClickListener(MyCommentAdapter adapter, MyCommentBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.draft = null;
        this.position = position;
    }

    DeleteClickListener(UserDraftAdapter adapter, PostBean item, int position) {
        this.adapter = adapter;
        this.bean = null;
        this.draft = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (draft != null) {
            // Holds the two request parameters, id and uid.
            Map<String, String> map = new HashMap<>(2);
            map.put("id", draft.getId());
            map.put("uid", UserManager.getInstance().getId() + "");

            RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                    .deletePosts(map)
                    .execute(new DeleteResponseCallback(this));
            return;
        }
        // The dialog opened here is closed in DeleteResponseCallback.onAfter.
        adapter.loadingDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(bean.getId()));
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).delComment(map)
                .execute(new DeleteResponseCallback(this));

    }
}
