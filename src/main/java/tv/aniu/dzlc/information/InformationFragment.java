/*
 * Runs the main news screen: a header holding a banner carousel and a horizontal recommendation
 * row sits above a paged news list. initView builds the header, wires both header adapters to the
 * bannerList and recommendList fields, and requests the two header feeds. getData then loads the
 * list, first deriving the tag codes from the column list when none are known yet. The header
 * lists are filled in place, so the adapters holding them see new items after
 * notifyDataSetChanged. Taps on the banner, the recommendation row and the list each open a detail
 * page whose URL prefix depends on AppUtils.appName().
 */
package tv.aniu.dzlc.information;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tv.aniu.dzlc.AppConstant;
import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.FindInformationBean;
import tv.aniu.dzlc.bean.InfoColumnBean;
import tv.aniu.dzlc.bean.InformationBannerBean;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.BaseRecyclerFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.util.AppUtils;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.widget.TouchRecyclerView;

/*
 * des:资讯
 */
public class InformationFragment extends BaseRecyclerFragment<FindInformationBean.InfoBean> {

    /**
     * Comma-joined tag codes sent as bqdms. Empty until getColumnData fills it.
     */
    private String bqdms;
    /**
     * These two lists are handed to the header adapters, so they are only cleared and refilled,
     * never replaced.
     */
    protected List<InformationBannerBean.NewsListData> recommendList = new ArrayList<>();
    protected List<InformationBannerBean.NewsListData> bannerList = new ArrayList<>();
    private InfoBannerAdapter bannerAdapter;
    private InfoRecommendAdapter recommendAdapter;

    @Override
    protected BaseRecyclerAdapter<FindInformationBean.InfoBean> initAdapter() {
        return new InformationAdapter(mContext, mData);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mPtrRecyclerView.canRefresh = false;
        // The shimmer placeholder stays until the first page arrives, when the page-1 branch of
        // getListData hides it.
        if (mData == null || mData.size() == 0) {
            mPtrRecyclerView.showShimmerAdapter();
        }
        View headView = LayoutInflater.from(mContext).inflate(R.layout.layout_find_information_head, null);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // initHeadView has to run before getBannerData, because the banner callbacks notify the
        // adapters that initHeadView creates.
        initHeadView(headView);
        mPtrRecyclerView.addHeaderView(headView);
        getBannerData();
    }

    @Override
    protected void getData() {
        // Once bqdms is known, the list is fetched directly. Otherwise the column request builds
        // bqdms and then fetches the list. An empty column result leaves bqdms empty, so the next
        // getData asks for the columns again.
        if (bqdms != null && !bqdms.isEmpty()) {
            getListData();
        } else {
            getColumnData();
        }
    }

    private void getColumnData() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInfoColumnData().execute(new Callback4Data<InfoColumnBean>() {
            @Override
            public void onResponse(InfoColumnBean response) {
                StringBuilder sb = new StringBuilder();

                // Codes are gathered in a HashSet, so a code shared by several columns is sent
                // once, and the joined order follows the set's iteration order. For example,
                // columns "a,b" and "b,c" give the set {a, b, c}.
                HashSet<String> strings = new HashSet<>();
                for (InfoColumnBean.ColumnBean bean : response.getList()
                ) {
                    strings.addAll(Arrays.asList(bean.getColumnBq().split(",")));
                }
                for (String str : strings
                ) {
                    sb.append(str).append(",");
                }

                // This drops the trailing comma when at least one code was joined.
                if (sb.length() > 0) {
                    sb.deleteCharAt(sb.length() - 1);
                }
                bqdms = sb.toString();
                getListData();
            }
        });
    }

    private void getListData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("bqdms", bqdms);
        params.put("pNo", String.valueOf(page));
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInfoListData(params).execute(new Callback4Data<FindInformationBean>() {
            @Override
            public void onResponse(FindInformationBean response) {
                if (response == null) {
                    return;
                }
                // Page 1 drops the shimmer and the old rows; later pages append.
                if (page == 1) {
                    mPtrRecyclerView.hideShimmerAdapter();
                    mData.clear();
                }
                mData.addAll(response.getList());
                mAdapter.notifyDataSetChanged();
                setCurrentState(mData.isEmpty() ? mEmptyState : mNormalState);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    private void getBannerData() {
        HashMap<String, String> params = new HashMap<>();
        // Two independent requests both use getInfoBannerData and differ only in columnId: "6"
        // feeds the banner and "7" feeds the recommendation row.
        params.put("columnId", "6");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInfoBannerData(params).execute(new Callback4Data<InformationBannerBean>() {
            @Override
            public void onResponse(InformationBannerBean response) {
                // A missing or empty list keeps the previous banner items. Otherwise at most the
                // first five are copied; for example, eight items keep indexes 0 to 4.
                if (response.getNewsList() != null && response.getNewsList().size() != 0) {
                    bannerList.clear();
                    if (response.getNewsList().size() > 5) {
                        bannerList.addAll(response.getNewsList().subList(0, 5));
                    } else {
                        bannerList.addAll(response.getNewsList());
                    }
                    bannerAdapter.notifyDataSetChanged();
                }
            }
        });
        HashMap<String, String> recommendParams = new HashMap<>();
        recommendParams.put("columnId", "7");
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInfoBannerData(recommendParams).execute(new Callback4Data<InformationBannerBean>() {
            @Override
            public void onResponse(InformationBannerBean response) {
                // Same rule as the banner: keep the old items on an empty reply, otherwise keep at
                // most five.
                if (response.getNewsList() != null && response.getNewsList().size() != 0) {
                    recommendList.clear();
                    if (response.getNewsList().size() > 5) {
                        recommendList.addAll(response.getNewsList().subList(0, 5));
                    } else {
                        recommendList.addAll(response.getNewsList());
                    }
                    recommendAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initHeadView(View headView) {
        Banner banner = headView.findViewById(R.id.find_info_banner);
        // Swiping by the user is turned off, and the lifecycle observer ties the banner to this
        // fragment.
        banner.setUserInputEnabled(false);
        bannerAdapter = new InfoBannerAdapter(mContext, bannerList);
        bannerAdapter.setListener(item -> openNewsDetail(item));
        banner.setAdapter(bannerAdapter);
        banner.addBannerLifecycleObserver(this);
        banner.setBannerGalleryEffect(18, 10);
        banner.setIndicatorNormalColor(mContext.getResources().getColor(R.color.color_D8D8DC_100));
        banner.setIndicatorSelectedColor(mContext.getResources().getColor(R.color.color_898A94_100));
        // The recommendation row scrolls horizontally inside the header.
        TouchRecyclerView recyclerView = headView.findViewById(R.id.find_info_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        recommendAdapter = new InfoRecommendAdapter(mContext, recommendList);
        recommendAdapter.setOnItemClickListener((view, position) -> onRecommendItemClick(view, position));
        recyclerView.setAdapter(recommendAdapter);
    }

    /**
     * Builds the detail URL from getNewsId(). appName() values 1 and 2 have their own prefixes,
     * and every other value uses the WGP_INFORMATION prefix.
     */
    private void openNewsDetail(InformationBannerBean.NewsListData dataBean) {
        String url = null;
        if (AppUtils.appName() == 1) {
            url = AppConstant.DZCJ_INFORMATION + dataBean.getNewsId();
        } else if (AppUtils.appName() == 2) {
            url = AppConstant.ANZT_INFORMATION + dataBean.getNewsId();
        } else {
            url = AppConstant.WGP_INFORMATION + dataBean.getNewsId();
        }
        IntentUtil.openActivity(getContext(), url);
    }


    private void onRecommendItemClick(View view, int position) {
        if (AppUtils.isFastDoubleClick()) {
            //双击事件不做处理
            return;
        }
        // The position indexes recommendList, the same list the recommendation adapter shows. The
        // URL is built the same way as in openNewsDetail.
        InformationBannerBean.NewsListData dataBean = recommendList.get(position);
        String url = null;
        if (AppUtils.appName() == 1) {
            url = AppConstant.DZCJ_INFORMATION + dataBean.getNewsId();
        } else if (AppUtils.appName() == 2) {
            url = AppConstant.ANZT_INFORMATION + dataBean.getNewsId();
        } else {
            url = AppConstant.WGP_INFORMATION + dataBean.getNewsId();
        }
        IntentUtil.openActivity(getContext(), url);
    }

    @Override
    public void onItemClick(View view, int position) {

        // Unlike the header taps, only appName() values 1, 2 and 3 open a page here, and the id
        // comes from the list item's getId().
        if (AppUtils.appName() == 2) {
            IntentUtil.openActivity(mContext, AppConstant.ANZT_INFORMATION + mData.get(position).getId());
        } else if (AppUtils.appName() == 3) {
            IntentUtil.openActivity(mContext, AppConstant.WGP_INFORMATION + mData.get(position).getId());
        } else if (AppUtils.appName() == 1) {
            IntentUtil.openActivity(mContext, AppConstant.DZCJ_INFORMATION + mData.get(position).getId());
        }

    }
}
