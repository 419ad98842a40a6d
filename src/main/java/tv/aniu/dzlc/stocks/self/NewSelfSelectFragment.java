/*
 * Loads the user's stock groups from a getGroup2 request signed with their aniuUid. It gives the
 * ViewPager one SelfStockFragment page per group, titled with the group name. A "refresh"
 * BaseEventBusBean, delivered on the main thread, repeats the load and rebuilds the pages.
 * tabsList holds the last non-empty result; the manage button passes it, with the current page
 * index, to ManageMyStocksActivity. The fragment registers with EventBus in initView and
 * unregisters in onDestroy.
 */
package tv.aniu.dzlc.stocks.self;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.SelfSelectTabsBean;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.okhttp.OkHttpUtils;
import tv.aniu.dzlc.common.http.okhttp.callback.Callback4List;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.util.CollectionUtils;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.managestock.ManageMyStocksActivity;
import tv.aniu.dzlc.user.UserManager;

/**
 * Self-selected stocks tab: one page (a SelfStockFragment) per stock group of the user, reloaded
 * on a "refresh" event. The manage button opens ManageMyStocksActivity with the groups.
 */
public class NewSelfSelectFragment extends BaseFragment {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Starts empty, so the manage button does nothing until a load succeeds. An empty or failed
     * later load leaves the previous list in place.
     */
    private List<SelfSelectTabsBean.DataBean> tabsList = new ArrayList<>();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_new_self_select;
    }

    @Override
    protected void initView(View view) {
        // The check is there because EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.viewPager);
        // Linked before any adapter is set; TabLayout then takes its tabs from each adapter set
        // later, including after a refresh.
        tabLayout.setupWithViewPager(viewPager);
        view.findViewById(R.id.tv_manage).setOnClickListener(v -> {
            if (CollectionUtils.isEmpty(tabsList)) return;
            Intent intent = new Intent(getActivity(), ManageMyStocksActivity.class);
            // The list travels as a Serializable extra, so its runtime type must implement
            // Serializable.
            intent.putExtra("data", (Serializable) tabsList);
            intent.putExtra("index", viewPager.getCurrentItem());
            startActivity(intent);
        });
        loadGroups();
    }

    private void loadGroups() {
        TreeMap<String, String> map = new TreeMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        OkHttpUtils.get().url("https://stockapi2.quotes.example/algoquote-api/api/v2/getGroup2").signNoneParams(map).build().execute(new Callback4List<SelfSelectTabsBean.DataBean>(SelfSelectTabsBean.DataBean.class) {
            @Override
            public void onResponse(List<SelfSelectTabsBean.DataBean> list) {
                // Results that arrive after the host finishes or the fragment detaches are
                // ignored, and so are empty lists. In those cases the existing pages stay.
                if (isHostFinishOrSelfDetach() || CollectionUtils.isEmpty(list)) return;
                tabsList = list;
                initTabs();
            }

            @Override
            public void onError(BaseResponse result) {
            }
        });
    }

    private void initTabs() {
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (SelfSelectTabsBean.DataBean group : tabsList) {
            SelfStockFragment fragment = new SelfStockFragment();
            Bundle bundle = new Bundle();
            // Both values are turned into text with + "", so a null name shows as the text "null".
            bundle.putString("id", group.getId() + "");
            bundle.putString("name", group.getName() + "");
            fragment.setArguments(bundle);
            fragments.add(fragment);
            titles.add(group.getName() + "");
        }
        // Each load installs a new adapter on the child fragment manager, so the page set always
        // matches the latest tabsList.
        viewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), fragments, titles));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(BaseEventBusBean bean) {
        // Events with any other tag are ignored.
        if ("refresh".equals(bean.tag)) {
            loadGroups();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView.
        EventBus.getDefault().unregister(this);
    }
}
