/*
 * Builds a discovery screen: a pull-to-refresh layout holds an app bar with a banner and paged
 * navigation shortcuts, above a tab strip whose pages come from a server list of columns. initView
 * wires the views, registers with EventBus, loads the round avatar and starts two independent
 * requests. getHomeTopData fills the banner and the shortcut pager, and getData turns each column
 * name into one child fragment before initViewPager binds the pages to the tabs. The app bar
 * offset listener sets canRefresh, which decides whether a pull may start, and a pull reloads only
 * the visible tab. Login events, logout events and a result from ManageTabsActivity re-run getData
 * and reload the avatar.
 */
package tv.aniu.dzlc.dzcj.dzcjfind;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.aniutranscripts.AniuTranscriptsFragment;
import tv.aniu.dzlc.aniutranscripts.ConcernedAniuTranscriptsFragment;
import tv.aniu.dzlc.bean.DZCJHomeTabsBean;
import tv.aniu.dzlc.bean.HomeTopDataBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.okhttp.response.BaseResponse;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.ptrlib.PtrFrameLayout;
import tv.aniu.dzlc.common.widget.ptrlib.PtrHandler;
import tv.aniu.dzlc.common.widget.ptrlib.header.PtrSimpleHeader;
import tv.aniu.dzlc.dayMsg.DayMsgFragment;
import tv.aniu.dzlc.dzcj.R;
import tv.aniu.dzlc.fastDiscuss.FastDiscussFragment;
import tv.aniu.dzlc.information.InformationFragment;
import tv.aniu.dzlc.information.NewInformationChlidFragment;
import tv.aniu.dzlc.main.adapter.TitleViewPagerAdapter;
import tv.aniu.dzlc.main.managetabs.ManageTabsActivity;
import tv.aniu.dzlc.school.ArticleChildSchoolFragment;
import tv.aniu.dzlc.school.SchoolFragment;
import tv.aniu.dzlc.school.VideoChildSchoolFragment;
import tv.aniu.dzlc.tophome.FindJinGangFragment;
import tv.aniu.dzlc.user.NzUtils;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.weidgt.NoScrollViewPager;

/**
 * Relies on BaseFragment for mContext, isCreateView, closeLoadingDialog, reload and onClick
 * dispatch, all used below.
 */
public class DZCJFindFragment extends BaseFragment {

    /**
     * Its current item index picks the fragment to reload from arrayLisFragment, so the adapter's
     * page order must match that list.
     */
    private NoScrollViewPager viewPager;
    private TabLayout tabLayout;
    /**
     * Holds one fragment per column, in the same order as the titles in stringArrayList; each
     * getData response clears and rebuilds it.
     */
    private ArrayList<BaseFragment> arrayLisFragment = new ArrayList<>();
    private PtrFrameLayout mPtrFrameLayout;
    /**
     * Written by the app bar offset listener and read by checkCanDoRefresh; it starts true so a
     * pull works before the first offset callback.
     */
    private boolean canRefresh = true;

    /**
     * Holds pages of at most eight navigation shortcuts each, built in getHomeTopData.
     */
    private ViewPager jinGangViewPager;

    AppBarLayout appBarLayout;
    ImageView iv_user_icon;

    Banner banner;
    DZCJHomeBannerAdapter dzcjHomeBannerAdapter;
    Drawable placeholderDrawable;//头像

    /**
     * After the first response this field points to the list returned by data.getMyColumn(), not
     * to the ArrayList created here.
     */
    List<DZCJHomeTabsBean.DataBean.ColumnBean> myColumn = new ArrayList<>();
    /**
     * Tab titles, kept index for index with arrayLisFragment.
     */
    ArrayList<String> stringArrayList = new ArrayList<>();

    @Override
    protected int getContentViewResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        // The header is set as the header view and also added as a UI handler, so it both draws
        // the pull and receives its progress.
        mPtrFrameLayout = rootView.findViewById(R.id.dzcj_find_refresh);
        PtrSimpleHeader header = new PtrSimpleHeader(getContext());
        mPtrFrameLayout.setHeaderView(header);
        mPtrFrameLayout.addPtrUIHandler(header);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A drag while the app bar is even partly collapsed is not taken as a refresh.
                return canRefresh;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The spinner closes after a fixed 1000 ms whether or not the reload has finished;
                // the Handler uses the looper of the thread that called onRefreshBegin.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                }, 1000);
                // The guard avoids get() on an empty list before the first getData response. Only
                // the visible tab reloads; the banner and shortcut area are not fetched again.
                if (arrayLisFragment != null && arrayLisFragment.size() != 0) {
                    arrayLisFragment.get(viewPager.getCurrentItem()).reload();
                }
            }
        });
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.mAppbar);
        ImageView search_icon = (ImageView) rootView.findViewById(R.id.iv_appicon);
        jinGangViewPager = rootView.findViewById(R.id.new_find_jin_gang_pager);
        banner = rootView.findViewById(R.id.dzcjbanner);
        search_icon.setImageResource(R.drawable.home_title_dzcj);

        // EventBus throws when the same subscriber registers twice, so this check keeps a second
        // initView on the same instance from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The same drawable serves as placeholder, error and fallback, so a null avatar and a
        // failed load both show the default icon.
        placeholderDrawable = ContextCompat.getDrawable(mContext, R.drawable.ugc_icon_dzcj);
        iv_user_icon = rootView.findViewById(R.id.iv_user_icon);
        // The same avatar load is repeated in onVisibilityChanged, onEvent and onEventOut.
        Glide.with(mContext)
                .load(UserManager.getInstance().getAvatar())
                .transform(new CircleCrop())
                .placeholder(placeholderDrawable)
                .error(placeholderDrawable)
                .fallback(placeholderDrawable)
                .into(iv_user_icon);

        tabLayout = rootView.findViewById(R.id.new_find_tab);              //关注、说说、资讯、等
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reports each selected tab together with its title text.
                NzUtils.pushAction("UDE_2NWLQOPOA", "发现页", "Tab区", tab.getText().toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The pager gets its adapter only later, in initViewPager, once the column list arrives.
        viewPager = rootView.findViewById(R.id.new_find_pager);

        // initListener dereferences iv_user_icon and appBarLayout, so it must run after both are
        // assigned above.
        initListener(rootView);

        // Both requests are asynchronous and their responses may arrive in either order; each
        // callback's onAfter calls closeLoadingDialog.
        getHomeTopData();               //轮播、金刚区

        getData();                     //板块数据

    }

    //轮播、金刚区
    private void getHomeTopData() {
        HashMap<String, String> param = new HashMap<>();
        param.put("version_number", "4");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getHomeTopData("dzcj", param)
                .execute(new Callback4Data() {
                    @Override
                    public void onResponse(Object response) {
                        // The callback hands over an untyped Object, so the response is cast to
                        // the top-area bean here.
                        bindColumns((HomeTopDataBean.DataBean) response);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    public void bindColumns(HomeTopDataBean.DataBean data) {
                        //轮播绑定
                        dzcjHomeBannerAdapter = new DZCJHomeBannerAdapter(mContext, data.getBanner());
                        // The listener captures data so a click can find the item's position in
                        // data.getBanner().
                        dzcjHomeBannerAdapter.setListener(item -> onBannerClick(data, item));
                        banner.setAdapter(dzcjHomeBannerAdapter);
                        // Lets the banner follow this fragment's lifecycle rather than running on
                        // its own.
                        banner.addBannerLifecycleObserver(DZCJFindFragment.this);
                        banner.setIndicatorNormalColor(mContext.getResources().getColor(tv.aniu.dzlc.R.color.gray_d8d8dc));
                        banner.setIndicatorSelectedColor(mContext.getResources().getColor(tv.aniu.dzlc.R.color.gray_898a94));


                        //金刚区绑定，每页最多8个
                        List<Fragment> fragments = new ArrayList<>();
                        // A null navigation list would throw at size() below; an empty one
                        // produces no pages.
                        List<HomeTopDataBean.DataBean.NaviBean> naviBeans = data.getNavi();
                        int fromIndex = 0;
                        int limit = 8;
                        // Slices the list into pages of eight. With 19 entries the slices are
                        // [0,8), [8,16) and [16,19), giving three pages; the last toIndex is
                        // clamped to size().
                        while (fromIndex < naviBeans.size()) {
                            int toIndex = fromIndex + limit > naviBeans.size() ? naviBeans.size() : fromIndex + limit;
                            // subList is a view backed by naviBeans, so it is copied into its own
                            // list before being given to the page fragment.
                            List<HomeTopDataBean.DataBean.NaviBean> beans = new ArrayList<>(naviBeans.subList(fromIndex, toIndex));
                            FindJinGangFragment jinGangFragment = FindJinGangFragment.getInstance(beans);
                            fragments.add(jinGangFragment);
                            fromIndex += limit;
                        }
                        // Each response installs a new adapter on the child fragment manager,
                        // built from this call's fragments list.
                        jinGangViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return fragments.get(position);
                            }

                            @Override
                            public int getCount() {
                                return fragments.size();
                            }
                        });
                    }

                    private void onBannerClick(HomeTopDataBean.DataBean data, HomeTopDataBean.DataBean.BannerBean item) {
                        // The reported position is indexOf(item), so it is the first equal entry,
                        // or -1 if the item is not in the list.
                        NzUtils.pushAction("UDE_2TJUBSO77", "发现页", "Banner区", String.valueOf(data.getBanner().indexOf(item)), item.getUrlType(), "", item.getUrl());
                        Log.e("轮播图url", item.getUrl());
                        // Items whose urlType is "yuansheng" are only tracked and logged; every
                        // other type opens its url through IntentUtil.
                        if (!item.getUrlType().equals("yuansheng")) {
                            IntentUtil.openActivity(mContext, item.getUrl());
                        }
                    }
                });
    }

    //板块数据
    public void getData() {
        HashMap<String, String> param = new HashMap<>();
        // aniuUid is sent only for a logged-in user; otherwise the request goes out with an empty
        // parameter map.
        if (UserManager.getInstance().isLogined()) {
            param.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchMenus(param)
                .execute(new Callback4Data() {
                    @Override
                    public void onResponse(Object response) {
                        bindColumns((DZCJHomeTabsBean.DataBean) response);
                    }

                    @Override
                    public void onError(BaseResponse errorResponse) {
                        super.onError(errorResponse);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        closeLoadingDialog();
                    }

                    public void bindColumns(DZCJHomeTabsBean.DataBean data) {
                        // Both lists are cleared so the tab pages are rebuilt from scratch; the
                        // old fragment instances are no longer referenced here.
                        myColumn.clear();
                        arrayLisFragment.clear();
                        myColumn = data.getMyColumn();
                        stringArrayList.clear();
                        // The title and the fragment are added in the same pass, so index i of
                        // stringArrayList and of arrayLisFragment both describe column i.
                        for (int i = 0; i < myColumn.size(); i++) {
                            stringArrayList.add(myColumn.get(i).getName());
                            // Switching on a String throws NullPointerException when the value is
                            // null, so every column must have a name.
                            switch (myColumn.get(i).getName()) {
                                //每个case里创建相应的fragment添加到集合里
                                case "关注" : {
                                    ConcernedAniuTranscriptsFragment concernedAniuTranscriptsFragment = new ConcernedAniuTranscriptsFragment();
                                    arrayLisFragment.add(concernedAniuTranscriptsFragment);
                                    break;
                                }
                                case "说说": {
                                    AniuTranscriptsFragment aniuTranscriptsFragment = new AniuTranscriptsFragment();
                                    Bundle dzcj = new Bundle();
                                    dzcj.putString("type","DZCJ");
                                    aniuTranscriptsFragment.setArguments(dzcj);
                                    arrayLisFragment.add(aniuTranscriptsFragment);
                                    break;
                                }
                                case "快评": {
                                    FastDiscussFragment fastDiscussFragment = new FastDiscussFragment();
                                    arrayLisFragment.add(fastDiscussFragment);
                                    break;
                                }
                                //股票基础、能力级别、交易秘籍判断类型频道，进入子频道fragment
                                case "股票基础":
                                case "能力级别":
                                case "交易秘籍":
                                case "选股技巧":
                                case "技术分析":
                                case "基本分析":
                                case "行业分析":
                                case "宏观分析":
                                case "指标公式":
                                case "投资基金":
                                case "债券":
                                case "外汇":
                                case "期权":
                                case "创投":
                                case "贵金属":
                                case "其它":
                                // Article columns pass the column id, turned into a string, and
                                // the column name as the "id" and "name" arguments.
                                case "融资融券": {
                                    ArticleChildSchoolFragment articleChildSchoolFragment = new ArticleChildSchoolFragment();
                                    Bundle articleChildSchoolBundle = new Bundle();
                                    articleChildSchoolBundle.putString("id", myColumn.get(i).getId() + "");
                                    articleChildSchoolBundle.putString("name", myColumn.get(i).getName());
                                    articleChildSchoolFragment.setArguments(articleChildSchoolBundle);
                                    arrayLisFragment.add(articleChildSchoolFragment);
                                    break;
                                }
                                //五元课，股市小技巧，财经小课堂，炒股视频判断类型频道，进入相应子视频频道
                                case "五元课":
                                case "股市小技巧":
                                case "财经小课堂":
                                // Video columns pass "id" and "name" arguments the same way as the
                                // article columns above.
                                case "炒股视频": {
                                    VideoChildSchoolFragment videoChildSchoolFragment = new VideoChildSchoolFragment();
                                    Bundle videoChildSchoolBundle = new Bundle();
                                    videoChildSchoolBundle.putString("id", myColumn.get(i).getId() + "");
                                    videoChildSchoolBundle.putString("name", myColumn.get(i).getName());
                                    videoChildSchoolFragment.setArguments(videoChildSchoolBundle);
                                    arrayLisFragment.add(videoChildSchoolFragment);
                                    break;
                                }
                                //资讯类型：经济、公司、市场、行业、国际、基金、理财、期货
                                case "经济":
                                case "公司":
                                case "市场":
                                case "行业":
                                case "国际":
                                case "基金":
                                case "理财":
                                // News columns pass getBq(), not getId(), under the "id" key.
                                case "期货":{
                                    NewInformationChlidFragment informationChlidFragment = new NewInformationChlidFragment();
                                    Bundle informationBundle = new Bundle();
                                    informationBundle.putString("id", myColumn.get(i).getBq() + "");
                                    informationBundle.putString("name", myColumn.get(i).getName());
                                    informationChlidFragment.setArguments(informationBundle);
                                    arrayLisFragment.add(informationChlidFragment);
                                    break;
                                }
                                case "资讯": {
                                    InformationFragment newInformationFragment = new InformationFragment();
                                    arrayLisFragment.add(newInformationFragment);
                                    break;
                                }
                                case "7x24": {
                                    DayMsgFragment dayMsgFragment = new DayMsgFragment();
                                    arrayLisFragment.add(dayMsgFragment);
                                    break;
                                }
                                // "学园" and any name not listed above both yield a plain
                                // SchoolFragment, so every column gives exactly one page.
                                case "学园": {
                                    SchoolFragment schoolFragment = new SchoolFragment();
                                    arrayLisFragment.add(schoolFragment);
                                    break;
                                }
                                default: {
                                    SchoolFragment schoolFragment = new SchoolFragment();
                                    arrayLisFragment.add(schoolFragment);
                                    break;
                                }
                            }
                        }
                        // Runs only after the loop, so the adapter sees the full, aligned lists.
                        initViewPager();
                    }
                });
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        // A new adapter is built on every call, from the current fragment list and title list.
        viewPager.setAdapter(new TitleViewPagerAdapter(getChildFragmentManager(), arrayLisFragment, stringArrayList));
        tabLayout.setupWithViewPager(viewPager);        //关联tablayout与viewpage
        // Opens on the second tab when there are at least two; for columns [关注, 说说, 资讯] it shows
        // 说说, and with a single column it stays on index 0.
        if (arrayLisFragment.size() > 1) {
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 初始化点击与滚动监听
     */
    private void initListener(View rootView) {
        iv_user_icon.setOnClickListener(this);
        rootView.findViewById(R.id.tv_add).setOnClickListener(this);    //管理栏目
        rootView.findViewById(R.id.search).setOnClickListener(this);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The offset is 0 when fully expanded and nonzero once the app bar collapses at
                // all, so canRefresh is true only at exactly 0.
                canRefresh = Math.abs(i) < 1;
                //展开状态 i=0
                if (Math.abs(i) == 0) {
                    CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) appBarLayout
                            .getLayoutParams();
                    layoutParams.getBehavior();
                }
            }
        });
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        // The super call runs before the fast double-click guard, so it still runs on rapid repeat
        // taps.
        super.onClick(v);
        int id = v.getId();
        if (AppUtils.isFastDoubleClick())
            return;
        if (id == R.id.search) {         //点击进入搜索页面
            // The target is a scheme URL built from BaseApp.Config.APPLABEL and a path name,
            // opened through IntentUtil.
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "search"));
            NzUtils.pushAction("UDE_2QHHCYJXG", "全局", "顶部功能区", "");
        } else if (id == R.id.iv_user_icon) {
            IntentUtil.openActivity(mContext, String.format("%s://%s", BaseApp.Config.APPLABEL, "user_dzcj"));
            NzUtils.pushAction("UDE_2XHAKTKL3", "全局", "顶部功能区", "");
        } else if (id == R.id.tv_add) {
            NzUtils.pushAction("UDE_2WHWCCWQ1", "发现页", "Tab区", "");
            Intent intent = new Intent();
            intent.setClass(mContext, ManageTabsActivity.class);            //跳转管理栏目界面
            // Request code 103 is the one onActivityResult checks for.
            startActivityForResult(intent, 103);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tabs reload only when the column manager returns result code 999 for request 103; any
        // other result leaves the tabs as they are.
        if (requestCode == 103 && resultCode == 999) {
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onVisibilityChanged(boolean isVisibleToUser) {
        super.onVisibilityChanged(isVisibleToUser);
        // isCreateView ensures the views exist before iv_user_icon is used.
        if (isCreateView && isVisibleToUser) {
            Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .fallback(placeholderDrawable)
                    .into(iv_user_icon);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Bundle bundle) {
        // A "userUpdated" action reloads the avatar and the tabs, since the column request depends
        // on the login state.
        String action = bundle.getString("action");
        if ("userUpdated".equals(action)) {
            Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .fallback(placeholderDrawable)
                    .into(iv_user_icon);
            getData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTop(BaseEventBusBean eventBusBean) {
        // Collapsing the app bar also moves its offset off 0, which sets canRefresh to false
        // through the offset listener.
        if ("autoplay".equals(eventBusBean.tag)) {
            appBarLayout.setExpanded(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventOut(BaseEventBusBean event) {
        // A null event is ignored before its tag is read.
        if(event == null){
            return;
        }
        if (event.tag == "out") {
            Glide.with(mContext)
                    .load(UserManager.getInstance().getAvatar())
                    .transform(new CircleCrop())
                    .placeholder(placeholderDrawable)
                    .error(placeholderDrawable)
                    .fallback(placeholderDrawable)
                    .into(iv_user_icon);
            getData();
        }
    }
}
