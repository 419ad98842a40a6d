/*
 * Handles a click on a comment's delete button, holding the outer adapter, the comment and its
 * bind-time position. A logged-in click sends delComment with the comment id and aniuUid and
 * passes itself to DeleteCallback, which uses the adapter and position on return; logged-out users
 * are shown the login screen instead.
 */
package tv.aniu.dzlc.aniutranscripts;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.bean.LiveChatBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

class DeleteClickListener implements View.OnClickListener {
    final ArticleCommentAdapter adapter;
    final LiveChatBean.DataBean bean;
    final int position;

    DeleteClickListener(ArticleCommentAdapter adapter, LiveChatBean.DataBean bean, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(view.getContext());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(bean.getId()));
        params.put("aniuUid", UserManager.getInstance().getAniuUid());
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).delComment(params).execute(new DeleteCallback(this));
    }
}
