/*
 * Builds a tab strip of replay pages for one class, with one child list fragment per subclass.
 * getTabs gets the class description either from a hosting ReplayMixPlayActivity or through a
 * searchById request. setViewPager then turns each subclass into a titled
 * LivingAndReplayListChildFragment that carries its ids as arguments. The "classid" argument must
 * be set before initView runs, because both paths read it.
 */
package tv.aniu.dzlc.main.live.livedetail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.TeZhanKeTabsBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.DateUtils;
import tv.aniu.dzlc.common.widget.NoScrollViewPager;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.user.UserManager;

public class LiveAndReplayListFragment extends BaseFragment {
    TabLayout tabLayout;



    private NoScrollViewPager viewPager;



    /**
     * When the host is a ReplayMixPlayActivity, its already-loaded bean is reused and no request
     * is sent; otherwise the class is looked up by classid and the current user's aniuUid.
     */
    private void getTabs() {
        if (activity instanceof ReplayMixPlayActivity) {
            TeZhanKeTabsBean tzkBean = ((ReplayMixPlayActivity) activity).getTzkBean();
            setViewPager(tzkBean, getArguments().getString("classid"));
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("aniuUid", UserManager.getInstance().getAniuUid());
        map.put("id", getArguments().getString("classid"));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).searchById(map).execute(new Callback4Data<TeZhanKeTabsBean>() {
            @Override
            public void onResponse(TeZhanKeTabsBean tzkBean) {
                super.onResponse(tzkBean);
                setViewPager(tzkBean, getArguments().getString("classid"));
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });

    }

    /**
     * Each subclass adds exactly one title, from either the try or the catch, and exactly one
     * fragment, so titles and pages stay matched by index in the adapter.
     */
    private void setViewPager(TeZhanKeTabsBean bean, String classId) {
        String format = DateUtils.FORMAT_MINUTE_DATE_TIME.format(new Date());
        ArrayList<String> tabs = new ArrayList<>();
        ArrayList<Fragment> subfragments = new ArrayList<>();
        for (int i = 0; i < bean.getSubclass().size(); i++) {
            Bundle argu = new Bundle();
            argu.putString("id", bean.getSubclass().get(i).getClassid());
            Fragment fragment = new LivingAndReplayListChildFragment();
            try {
                // The tab title is characters 5 to 10 of the start time plus "回看". For "yyyy-MM-dd
                // HH:mm" that gives "MM-dd回看". A shorter string throws, the error is caught, and
                // this page gets an empty title.
                tabs.add(bean.getSubclass().get(i).getFirstbegintime().substring(5, 10) + "回看");
            } catch (Exception e) {
                e.printStackTrace();
                tabs.add("");
            }
            // Both "id" and "classid" hold the subclass's classid; tabId, productid and prgid come
            // from the same entry, and tag is always empty.
            argu.putString("classid", bean.getSubclass().get(i).getClassid());
            argu.putString("tag", "");
            argu.putString("tabId", bean.getSubclass().get(i).getId());
            argu.putString("productid", bean.getSubclass().get(i).getProductid());
            argu.putString("prgid", bean.getSubclass().get(i).getPrgid());
            fragment.setArguments(argu);
            subfragments.add(fragment);
        }
        TitleViewPagerAdapter adapter = new TitleViewPagerAdapter(getChildFragmentManager(), subfragments, tabs);
        viewPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so switching among nearby
        // tabs does not rebuild their lists.
        viewPager.setOffscreenPageLimit(4);
    }

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_liveandreplaylist;
    }

    @Override
    protected void initView(View view) {
        tabLayout = view.findViewById(R.id.living_tab);
        viewPager = view.findViewById(R.id.living_pager);
        // Linked before any adapter exists; setupWithViewPager listens for adapter changes, so the
        // tabs appear when setViewPager sets the adapter, which may happen only after a network
        // reply.
        tabLayout.setupWithViewPager(viewPager);
        getTabs();
    }

}
