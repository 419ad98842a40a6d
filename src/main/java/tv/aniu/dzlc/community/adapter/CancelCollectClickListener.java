/*
 * Sends an unfollow request when the button on a followed-user row is tapped. Each instance is
 * tied to one adapter, one user and the row position captured at bind time. The request carries
 * the current user's ids and the target's aniuUid. CancelCollectCallback then reads this
 * listener's adapter and position to delete the row.
 */
package tv.aniu.dzlc.community.adapter;

import android.view.View;

import java.util.HashMap;

import tv.aniu.dzlc.bean.CommunityCollectUser;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.user.UserManager;

class CancelCollectClickListener implements View.OnClickListener {

    /**
     * Row index as of binding. The callback passes it to adapter.delete when the request succeeds.
     */
    final int position;
    final CommunityCollectUser user;
    final UserCollectUserAdapter adapter;

    CancelCollectClickListener(UserCollectUserAdapter adapter, CommunityCollectUser user, int position) {
        this.adapter = adapter;
        this.user = user;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> mapPramas = new HashMap<>();
        mapPramas.put("aniuUid", UserManager.getInstance().getAniuUid());
        mapPramas.put("uid", String.valueOf(UserManager.getInstance().getId()));
        mapPramas.put("dataId", user.getAniuUid());
        mapPramas.put("dataType", "666");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .cancelCollect(mapPramas)
                .execute(new CancelCollectCallback(this));
    }
}
