package tv.aniu.dzlc.community.adapter;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import tv.aniu.dzlc.bean.PostBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.user.UserManager;

/**
 * Asks the server to delete one draft. The row index is the one captured when the row was bound.
 */
class DeleteClickListener implements View.OnClickListener {

    final UserDraftAdapter adapter;
    final PostBean bean;
    final int position;

    DeleteClickListener(UserDraftAdapter adapter, PostBean item, int position) {
        this.adapter = adapter;
        this.bean = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Holds the two request parameters, id and uid.
        Map<String, String> map = new HashMap<>(2);
        map.put("id", bean.getId());
        map.put("uid", UserManager.getInstance().getId() + "");

        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .deletePosts(map)
                .execute(new DeleteResponseCallback(this));
    }
}
