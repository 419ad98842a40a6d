/*
 * Shows a three-column grid of professional users fetched page by page from searchProUsers, and
 * opens a guest home page when one is tapped. The inherited getData is the single loading path: it
 * fills the inherited mData list, which is the same list handed to AddAttentionAdapter, so each
 * callback changes that list in place and then notifies the adapter. Tapping the search field
 * opens a separate search route rather than filtering this list.
 */
package tv.aniu.dzlc.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.TreeMap;

import org.jetbrains.annotations.NotNull;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ProUserBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Content;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;

public class AddAttentionActivity extends BaseRecyclerActivity<ProUserBean.DataBean.ContentBean> {

    @Override
    protected int getContentViewResourceId() {
        return R.layout.layout_add_attention;
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {

        // The search field only navigates: a tap builds the route "<APPLABEL>://search" and opens
        // it, so no text is typed here.
        findViewById(R.id.ss_search_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentUtil.openActivity(activity, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
            }
        });
       // Three users per row; each cell's content comes from AddAttentionAdapter.
       return  new GridLayoutManager(this, 3);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores rapid repeat taps so that one tap opens at most one page.
        if (AppUtils.isFastDoubleClick()) {
            return;
        }
        ProUserBean.DataBean.ContentBean contentBean = mData.get(position);
        // Navigation happens only when appName() returns 1; for any other value the tap does
        // nothing.
        if(AppUtils.appName() == 1){
            Bundle bundle = new Bundle();
            bundle.putString("guestId", contentBean.getAniuuid());
            // The numeric uid is sent as text, so a uid of 42 arrives as "42" next to the aniuuid
            // string.
            bundle.putString("uid", String.valueOf(contentBean.getUid()));
            IntentUtil.openActivity(this, String.format("%s://%s", BaseApp.Config.APPLABEL, "guest_home"), bundle);
        }
    }

    @Override
    protected BaseRecyclerAdapter<ProUserBean.DataBean.ContentBean> initAdapter() {
        return new AddAttentionAdapter(this, mData);
    }

    @Override
    protected void getData() {
        loadingDialog();
        // With no network, the request is never sent and the error handling runs instead, after
        // the loading dialog is already shown.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            handleOnRequestError();
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("forapp", "dzcj");
        // aniuUid is added only for a logged-in user, so anonymous requests carry just forapp and
        // pageNo.
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("pageNo", String.valueOf(page));
        RetrofitHelper.getInstance().getApi(AnztApi.class)
                .searchProUsers(params)
                .execute(new Callback4Content<ProUserBean.DataBean.ContentBean>() {

                    @Override
                    public void onAfter() {
                        // Each callback returns early once the activity is finishing, so no dialog
                        // or view is touched after it closes.
                        if (isFinishing()) {
                            return;
                        }
                        closeLoadingDialog();
                        mPtrRecyclerView.onRefreshComplete();
                    }

                    @Override
                    public void onError(@NotNull BaseResponse response) {
                        if (isFinishing()) {
                            return;
                        }
                        toast(response.getMsg());
                        // The error state replaces the list only when nothing is loaded yet; a
                        // failed later page keeps the rows already shown.
                        if (mData.size() == 0) {
                            setCurrentState(mErrorState);
                        }
                    }

                    @Override
                    public void onResponse(List<ProUserBean.DataBean.ContentBean> response) {
                        if (isFinishing()) {
                            return;
                        }
                        // Page 1 replaces the list and later pages append, so 20 rows plus a
                        // second page of 10 gives 30.
                        if (page == 1) {
                            mData.clear();
                        }
                        mData.addAll(response);
                        mAdapter.notifyDataSetChanged();
                        setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
                    }
                });
    }


}
