/*
 * The search screen's query step. getData reads the typed keyword. With no keyword it shows the
 * base list. Offline, it puts every result tab into its error state. Otherwise it passes the
 * keyword to the topics tab, posts a "refresh_fund" event and sends one aniuSearch request, whose
 * result goes only to the tab visible when it returns. initViewPagerAdapter builds the six tabs,
 * and getData relies on the fragmentList filled there.
 */
package tv.aniu.dzlc.dzcj;

import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.base.FragmentViewPagerAdapter;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.wintrader.SearchData;
import tv.aniu.dzlc.wintrader.search.BaseSearchActivity;
import tv.aniu.dzlc.wintrader.search.SearchFragment;
import tv.aniu.dzlc.wintrader.search.SearchTopicsFragment;

public class SearchActivity extends BaseSearchActivity {

    @Override
    protected void getData() {

        // With a missing or empty query, the list is shown, onTextEmpty is called and no request
        // is made.
        if (searchEdit == null || searchEdit.length() == 0) {
            mPtrRecyclerView.setVisibility(View.VISIBLE);
            onTextEmpty();
            return;
        }
        mPtrRecyclerView.setVisibility(View.GONE);

        // Offline, every SearchFragment tab gets its error state; the topics tab is left as it was
        // and no request is sent.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            for (int i = 0; i < fragmentList.size(); i++) {
                if (fragmentList.get(i) instanceof SearchFragment) {
                    ((SearchFragment) fragmentList.get(i)).handleOnRequestError();
                }
            }
            return;
        }

        String searchText = searchEdit.getEditableText().toString();
        TreeMap<String, String> params = new TreeMap<>();
        // aniuUid is added only for logged-in users; guests search with the keyword alone.
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("keyword", searchText);

        //传递搜索关键字给社区
        for (int i = 0; i < fragmentList.size(); i++) {
            // The topics tab receives only the keyword, never the aniuSearch result, so it does
            // its own searching.
            if (fragmentList.get(i) instanceof SearchTopicsFragment) {
                ((SearchTopicsFragment) fragmentList.get(i)).setSearchText(searchText);
            }
        }
        //通知基金页刷新数据
        BaseEventBusBean bean = new BaseEventBusBean();
        // Fund results are refreshed through this event rather than through the search response;
        // any subscriber matching the tag "refresh_fund" receives the keyword.
        bean.tag = "refresh_fund";
        bean.content = searchText;
        EventBus.getDefault().post(bean);

        RetrofitHelper.getInstance()
                .getApi(AnztApi.class)
                .aniuSearch(params)
                .execute(new Callback4Data<SearchData>() {
                    @Override
                    public void onResponse(SearchData response) {
                        // A response that arrives after the activity started finishing, or a null
                        // one, is dropped.
                        if (isFinishing() || response == null) {
                            return;
                        }
                        // The response is kept in mRespose, but only the tab current at this
                        // moment is handed it here.
                        mRespose = response;
                        // The keyword passed along is read from searchEdit when the response
                        // arrives, not the one the request was sent with.
                        if (fragmentList.get(mTabStrip.getCurrentItem()) instanceof SearchFragment) {
                            ((SearchFragment) fragmentList.get(mTabStrip.getCurrentItem())).handleRespose(searchEdit.getText().toString(), mRespose);
                        }
                    }

                    @Override
                    public void onError(BaseResponse response) {
                        // Errors only go to the base callback; no tab state changes here.
                        super.onError(response);
                    }
                });
    }

    @Override
    protected FragmentViewPagerAdapter<BaseFragment> initViewPagerAdapter() {
        // Titles pair with fragments by position, so the resource array must list six titles in
        // the order the fragments are added below.
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.dzcj_tab_search));
        // Clearing first means repeated calls rebuild the tab list instead of adding to it.
        fragmentList.clear();
        // The integer given to newInstance sets each of the five result tabs apart; the last tab
        // is the topics fragment.
        fragmentList.add(SearchFragment.newInstance(0, this));
        fragmentList.add(SearchFragment.newInstance(2, this));
        fragmentList.add(SearchFragment.newInstance(3, this));
        fragmentList.add(SearchFragment.newInstance(5, this));
        fragmentList.add(SearchFragment.newInstance(7, this));
        fragmentList.add(new SearchTopicsFragment());
        return new FragmentViewPagerAdapter<>(getSupportFragmentManager(), titles, fragmentList);
    }

}
