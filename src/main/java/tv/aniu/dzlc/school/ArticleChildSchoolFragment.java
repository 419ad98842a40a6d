/*
 * Shows one tab's articles, fetched page by page from searchInvestments, with automatic load-more
 * and a tap that opens the article's web page. initView builds the list and triggers the first
 * fetch. Load-more and reload both call getNewsList, which reads the shared pageNumber. A good
 * response replaces the list on page 1 and appends on later pages, then advances pageNumber.
 * Reload resets it to 1 first.
 */
package tv.aniu.dzlc.school;

import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.Map;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.ArticleChildSchoolBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.SpaceItemDecoration;
import tv.aniu.dzlc.user.UserManager;

public class ArticleChildSchoolFragment extends BaseFragment {

    RecyclerView recyclerView;
    ArticleListAdapter mAdapter;
    /**
     * Page to request next, sent as pNo: it starts at 1, grows by one after each successful page,
     * and PageInfo2 resets it.
     */
    int pageNumber = 1;
    private PageInfo2 pageInfo = new PageInfo2();
    private String tabName = "";

    @Override
    protected int getContentViewResourceId() {
        return R.layout.view_recyclerview_no_refresh;
    }

    @Override
    protected void initView(View v) {

        // getArguments() must be non-null here; the same arguments also supply the search keyword
        // ("id") in getNewsList.
        tabName = getArguments().getString("name");
        recyclerView = v.findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(7)));
        mAdapter = new ArticleListAdapter();
        // With auto load-more on, scrolling to the end calls the listener below, which fetches the
        // page held in pageNumber.
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        recyclerView.setAdapter(mAdapter);

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        getNewsList();

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // The detail URL depends on the app variant: 2 uses AN_HOST, 1 uses DZ_HOST and
                // any other value WGP_HOST. Each appends the tapped item's id and a trailing #/.
                if (AppUtils.appName() == 2) {
                    IntentUtil.openActivity(mContext, AppConstant.AN_HOST+"dzcj/SSDetail.html?id=" + mAdapter.getData().get(position).getId()+ "#/");

                } else if (AppUtils.appName() == 1) {
                    IntentUtil.openActivity(mContext, AppConstant.DZ_HOST + "/android/SSDetail.html?id=" + mAdapter.getData().get(position).getId()+ "#/");

                } else {
                    IntentUtil.openActivity(mContext, AppConstant.WGP_HOST + "/wgp_vue/collegeDetails.html?id=" + mAdapter.getData().get(position).getId()+ "#/");

                }
            }
        });
    }

    @Override
    public void reload() {
        super.reload();
        // Resetting to page 1 before fetching makes the response replace the list instead of
        // appending to it.
        pageInfo.resetPage();
        getNewsList();
    }

    private void getNewsList() {
        Map<String, String> map = new ArrayMap<>();
        if (UserManager.getInstance().isLogined()) {
            map.put("aniuUid", UserManager.getInstance().getUser().getAniuUid());
        }

        map.put("keyword", getArguments().getString("id"));
        map.put("pNo", pageNumber + "");

        RetrofitHelper.getInstance()
                .getNewApi(AnztApi.class)
                .searchInvestments(map)
                .execute(new Callback4Data<ArticleChildSchoolBean.DataBean>() {
                    @Override
                    public void onResponse(ArticleChildSchoolBean.DataBean data) {

                        // Drops the result if the fragment is gone, so no adapter or view is
                        // touched after detach.
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }

                        // A null body or null content list ends load-more and leaves the list and
                        // page number unchanged.
                        if (data == null || data.getInvestment().getContent() == null) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                            return;
                        }

                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);

                        // isFirstPage checks the page just requested, because pageNumber only
                        // advances at the end of this method.
                        if (pageInfo.isFirstPage()) {
                            mAdapter.setList(data.getInvestment().getContent());
                        } else {
                            mAdapter.addData(data.getInvestment().getContent());
                        }

                        // A page with fewer than 4 items is treated as the last one. For example,
                        // 3 items end load-more, while 4 or more leave it open for the next page.
                        if (data.getInvestment().getContent().size() < 4) {

                            mAdapter.getLoadMoreModule().loadMoreEnd();

                        } else {

                            mAdapter.getLoadMoreModule().loadMoreComplete();

                        }

                        // Advancing only here means a failed or empty request asks for the same
                        // page again next time.
                        pageInfo.nextPage();
                    }

                    @Override
                    public void onAfter() {
                        if (isHostFinishOrSelfDetach()) {
                            return;
                        }
                        closeLoadingDialog();
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        super.onError(response);
                        // Load-more is re-enabled and marked failed so the adapter can offer a
                        // retry, which requests the same page because pageNumber was not advanced.
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        mAdapter.getLoadMoreModule().loadMoreFail();
                        toast( response.getMsg());
                    }
                });

    }


    private void loadMore() {

        getNewsList();

    }

    /**
     * Non-static inner helper that reads and writes the fragment's pageNumber directly, so it
     * holds no page state of its own.
     */
    class PageInfo2 {

        boolean isFirstPage() {

            return pageNumber == 1;
        }

        void nextPage() {
            pageNumber++;
        }

        void resetPage() {
            pageNumber = 1;
        }
    }
}
