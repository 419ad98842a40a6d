/*
 * Shows one tab per stock group, each holding a ManageStocksChildListFragment, and rebuilds all
 * tabs when the group list changes. The list first comes from the activity intent's "data" extra.
 * A "refresh" EventBus event, which the group page posts after create, rename, delete or reorder,
 * triggers a getGroup2 request whose non-empty result replaces the list and reruns initTab. The
 * "index" intent extra picks the tab that is selected.
 */
package tv.aniu.dzlc.managestock;

import android.os.Bundle;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

public class ManageMyStocksFragment extends BaseFragment {
    NoScrollViewPager viewPager;
    TabLayout tabLayout;
    List<SelfSelectTabsBean.DataBean> tabsList;
    ArrayList<String> stringArrayList = new ArrayList<>();
    /**
     * Pages and titles are kept in parallel: entry i of each belongs to group i.
     */
    ArrayList<BaseFragment> arrayLisFragment = new ArrayList<>();

    /**
     * @return 布局资源ID
     */
    @Override
    protected int getContentViewResourceId() {
        return R.layout.frg_manage_mystocks;
    }

    @Override
    protected void initView(View view) {
        // Registration is skipped when already registered; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tab_layout);
        // Linked before any adapter is set; TabLayout follows later adapter changes on the
        // ViewPager, so each new adapter from initTab refills the tabs.
        tabLayout.setupWithViewPager(viewPager);
        tabsList = (List<SelfSelectTabsBean.DataBean>) activity.getIntent().getSerializableExtra("data");
        initTab(tabsList);
    }

    /**
     * A null or empty list leaves the existing tabs as they are. Each child gets the group id and
     * name as strings plus the whole tabsList field, so every page receives all groups.
     */
    private void initTab(List<SelfSelectTabsBean.DataBean> data) {
        if (!CollectionUtils.isEmpty(data)) {
            tabLayout.removeAllTabs();
            arrayLisFragment.clear();
            stringArrayList.clear();
            for (int i = 0; i < data.size(); i++) {
                ManageStocksChildListFragment manageStocksChildListFragment = new ManageStocksChildListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("id", data.get(i).getId() + "");
                bundle.putSerializable("data", (Serializable) tabsList);
                bundle.putString("name", data.get(i).getName() + "");
                manageStocksChildListFragment.setArguments(bundle);
                arrayLisFragment.add(manageStocksChildListFragment);
                stringArrayList.add(data.get(i).getName() + "");
            }
            viewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), arrayLisFragment, stringArrayList));
            // Size minus one keeps every page loaded: with 4 groups the limit is 3. With one group
            // this is 0, which ViewPager raises to its minimum of 1.
            viewPager.setOffscreenPageLimit(data.size() - 1);
            // Defaults to 0 when the extra is missing, and -1 leaves the pager on its first page.
            // ViewPager clamps an index past the last tab. Because each refresh reruns initTab,
            // every reload returns to this tab.
            int index = getActivity().getIntent().getIntExtra("index", 0);
            if (index != -1) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    private void refreshListData() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/getGroup2").signNoneParams(map).build().execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
            @Override
            public void onResponse(List<SelfSelectTabsBean.DataBean> list) {
                // Drops the result if the host is finishing or the fragment is detached, since
                // initTab touches views and the child fragment manager.
                if (isHostFinishOrSelfDetach()) return;
                if (!CollectionUtils.isEmpty(list)) {
                    tabsList = list;
                    initTab(tabsList);
                }
            }

            @Override
            public void onError(BaseResponse result) {
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBusRefresh(BaseEventBusBean baseEventBusBean) {
        if ("refresh".equals(baseEventBusBean.tag)) {
            refreshListData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }
}
