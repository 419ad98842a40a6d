/*
 * Lists a teacher's albums page by page and opens the chosen one. getInstance stores the two ids
 * in the arguments, and initView reads them back. getData then queries the album endpoint for the
 * current page and replaces or extends the shared mData list. A tap requires login, stops VIP
 * albums for users at VIP level 0 with a dialog that leads to recharge, and otherwise opens a play
 * page whose host depends on AppUtils.appName().
 */
package tv.aniu.dzlc.dzcj.guest;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import java.util.TreeMap;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.bean.AnchorAlbum;
import tv.aniu.dzlc.bean.AnchorSSContent;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.pop.NoticeDialog;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class DzcjGuestAlbumFragment extends BaseRecyclerFragment<AnchorAlbum> {

    private String aniuUid;
    private String uid;

    /**
     * Use this rather than the constructor so the ids travel in the arguments bundle and are
     * available again when the fragment is re-created.
     */
    public static DzcjGuestAlbumFragment getInstance(String aniuUid, String uid) {
        DzcjGuestAlbumFragment fragment = new DzcjGuestAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("aniuUid", aniuUid);
        bundle.putString("uid", uid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getData() {
        loadingDialog();
        // The request always asks for ten items, fixes the product to "004" and sends uid as
        // teacherId.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("productId", "004");
        map.put("teacherId", String.valueOf(uid));
        map.put("pageNo", String.valueOf(page));
        map.put("pageSize", String.valueOf(10));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .querybyteacher(map)
                .execute(new Callback4Data<AnchorSSContent<AnchorAlbum>>() {
                    @Override
                    public void onResponse(AnchorSSContent<AnchorAlbum> anchorSSContent) {
                        // Page 1 replaces the list and later pages append, so loading the first
                        // page again does not duplicate rows.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(anchorSSContent.getContent());
                        mAdapter.notifyDataSetChanged();
                        // Paging continues only when this page came back full; for example, with
                        // pageSize 10, a page of 7 items ends it.
                        canLoadMore = anchorSSContent.getContent().size() >= pageSize;
                    }

                    @Override
                    public void onAfter() {
                        // Once the host is finishing or the fragment is detached, the loading
                        // dialog is left alone.
                        if (isHostFinishOrSelfDetach())
                            return;
                        closeLoadingDialog();
                    }
                });
    }

    @Override
    protected BaseRecyclerAdapter<AnchorAlbum> initAdapter() {
        return new DzcjGuestAlbumAdapter(activity, mData);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mPtrRecyclerView.setBackgroundResource(tv.aniu.dzlc.dzcj.R.color.color_FFFFFF_100);
        // Turns off pull-to-refresh. The ids are read here after super.initView, and getData
        // depends on uid being set.
        mPtrRecyclerView.canRefresh = false;
        aniuUid = getArguments().getString("aniuUid");
        uid = getArguments().getString("uid");
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        AnchorAlbum album = mData.get(position);
        // Only albums whose type contains "VIP" are gated. VIP level 0 shows the join dialog and
        // stops; any other level goes on to play.
        if (!TextUtils.isEmpty(album.getType()) && album.getType().contains("VIP")) {
            if (UserManager.getInstance().getVip() == 0) {
                NoticeDialog noticeDialog = new NoticeDialog(mContext);
                noticeDialog.setTitleText(tv.aniu.dzlc.R.string.vip_dzcj);
                noticeDialog.setMessage(tv.aniu.dzlc.R.string.vip_join);
                noticeDialog.setPositiveText(tv.aniu.dzlc.R.string.join_now);
                noticeDialog.setPositiveListener(view1 -> openRechargePage(view1));
                noticeDialog.show();
                return;
            }
        }
        // Value 1 uses DZ_HOST with the android path, 2 uses AN_HOST, and any other value uses
        // WGP_HOST, both with the dzcj path. The title is encoded with Uri.encode so its spaces
        // and symbols do not break the query; the ids are appended as they are.
        if (AppUtils.appName() == 1) {
            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/VideoPlayDetail.html?index=0" +
                    "&ccContentId=" + album.getShowId() + "&prgName=" + Uri.encode(album.getShowTitle()) + "&type=album&aniuUid=" + aniuUid + "&uid=" + uid);
        } else if (AppUtils.appName() == 2) {
            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "dzcj/VideoPlayDetail.html?index=0" +
                    "&ccContentId=" + album.getShowId() + "&prgName=" + Uri.encode(album.getShowTitle()) + "&type=album&aniuUid=" + aniuUid + "&uid=" + uid);
        } else {
            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "dzcj/VideoPlayDetail.html?index=0" +
                    "&ccContentId=" + album.getShowId() + "&prgName=" + Uri.encode(album.getShowTitle()) + "&type=album&aniuUid=" + aniuUid + "&uid=" + uid);
        }
    }

    private void openRechargePage(View v) {
        // The mapping differs from the play page: 1 goes to DZ_HOST, 3 to WGP_HOST, and every
        // other value, 2 included, to AN_HOST.
        if (AppUtils.appName() == 1) {
            IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "android/BlendActivity.html?index=1");
        } else if (AppUtils.appName() == 3) {
            IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "anzt/RechargeUser.html?index=1");
        } else {
            IntentUtil.openActivity(mContext, AppConstant.AN_HOST + "anzt/RechargeUser.html?index=1");
        }
    }
}
