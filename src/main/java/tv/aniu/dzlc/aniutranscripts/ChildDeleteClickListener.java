/*
 * Handles a click on a reply's delete button. It holds the inner adapter, the reply and its
 * bind-time position, sends delComment with the reply id and the user's aniuUid, and passes itself
 * to ChildDeleteCallback, which reads those fields back when the request returns.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.bean.DZCJReplyBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

class ChildDeleteClickListener implements View.OnClickListener {
    final ArticleCommentAdapter.ChildCommentAdapter childCommentAdapter;
    final DZCJReplyBean bean;
    final int position;

    ChildDeleteClickListener(ArticleCommentAdapter.ChildCommentAdapter childCommentAdapter,
                             DZCJReplyBean bean, int position) {
        this.childCommentAdapter = childCommentAdapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Logged-out users are shown the login screen and no request is sent.
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(view.getContext());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(bean.getId()));
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).delComment(params).execute(new ChildDeleteCallback(this));
    }
}
