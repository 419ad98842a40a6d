/*
 * Runs the interest search screen: results in a two-column staggered grid, under a header that
 * holds a horizontal row of live programs and a row of suggested search terms. Each text change in
 * the search box resets to page 1, stores the box text in keyword and calls getData. getData
 * requests a page of 15 and drops any response whose keyword has changed since the request was
 * sent. While the activity is resumed, timeCount refreshes the live row once a minute, while the
 * term row is loaded once in initView. Result taps need login and open InterestDetailActivity.
 */
package tv.aniu.dzlc.interest;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.aniu.dzlc.R;
import tv.aniu.dzlc.bean.AnztDyLivingBean;
import tv.aniu.dzlc.bean.InterestListBean;
import tv.aniu.dzlc.common.BaseApp;
import tv.aniu.dzlc.common.api.AnztApi;
import tv.aniu.dzlc.common.base.BaseRecyclerActivity;
import tv.aniu.dzlc.common.base.BaseRecyclerAdapter;
import tv.aniu.dzlc.common.base.RecyclerViewHolder;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4List;
import tv.aniu.dzlc.common.util.DisplayUtil;
import tv.aniu.dzlc.common.util.IntentUtil;
import tv.aniu.dzlc.common.util.NetworkUtil;
import tv.aniu.dzlc.common.util.TimeCount;
import tv.aniu.dzlc.common.util.ToastUtil;
import tv.aniu.dzlc.common.widget.MyEditText;
import tv.aniu.dzlc.user.UserManager;
import tv.aniu.dzlc.user.login.LoginManager;

public class SearchInterstActivity extends BaseRecyclerActivity<InterestListBean.InterestBean> {
    /**
     * Set from the search box on each text change. getData snapshots it so that a late response
     * for an older keyword can be recognised.
     */
    private String keyword;
    private MyEditText searchEdit; // 输入框

    private boolean isResume = true;
    private BaseRecyclerAdapter guestAdapter;
    /**
     * Backing list handed to guestAdapter; getTeacherList refills it in place and notifies that
     * adapter.
     */
    private List<String> mHeadData = new ArrayList<>();
    private RecyclerView headLivingRec;
    private SearchInterestHeadLivingAdapter headLivingAdapter;

    /**
     * Ticks every 60000 ms, and each tick reloads the live row. The total is Integer.MAX_VALUE ms,
     * about 24.8 days, far longer than the interval. The timer is started in onResume and
     * cancelled in onPause.
     */
    private TimeCount timeCount = new TimeCount(Integer.MAX_VALUE, 60000, new TimeCount.SimpleCountOverListener() {
        @Override
        public void onCountTick(long millisUntilFinished) {
            //每隔一分钟，改变直播列表数据
            judgeShowLiving();
        }
    });


    /**
     * Loads the suggested search terms; a null or empty reply leaves the current terms on screen.
     */
    private void getTeacherList() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .searchHaoKanTeacherList().execute(new Callback4List<String>() {
            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onResponse(List<String> list) {
                super.onResponse(list);
                if (list == null || list.isEmpty()) {
                    return;
                }
                mHeadData.clear();
                mHeadData.addAll(list);
                guestAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Fetches the current live programs and puts them into the header row behind the fixed entry.
     * It is called only from the timer tick.
     */
    private void judgeShowLiving() {
        RetrofitHelper.getInstance().getNewApi(AnztApi.class)
                .getAnztDYLivingData().execute(new Callback4List<AnztDyLivingBean>() {

            @Override
            public void onResponse(List<AnztDyLivingBean> data) {
                // 在列表首位插入固定的直播入口
                AnztDyLivingBean anztDyLivingBean = new AnztDyLivingBean();
                // Only the program name is set; the header click handler checks this name to find
                // and remove the fixed entry.
                anztDyLivingBean.setLiveProgramName("示例直播");
                data.add(0, anztDyLivingBean);
                headLivingAdapter.setNewData(data);
            }
        });
    }


    @Override
    protected int getContentViewResourceId() {
        return R.layout.activity_search_haokan;
    }


    @Override
    protected void getData() {
        // Without a network, load-more is switched off and nothing else changes: the list, loading
        // dialog and refresh state stay as they are.
        if (!NetworkUtil.isNetworkAvailable(true)) {
            canLoadMore = false;
            return;
        }

        String text = searchEdit.getText().toString();
        // Captured for each request so the callback can compare it with the keyword at reply time.
        final String requestKeyword = keyword;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(page));
        if (UserManager.getInstance().isLogined()) {
            params.put("aniuUid", UserManager.getInstance().getAniuUid());
        }
        params.put("pageSize", String.valueOf(15));
        // The title is keyword when the box holds text, and empty otherwise. Example: after typing
        // "abc" the title is "abc"; clearing the box sends an empty title.
        params.put("title", TextUtils.isEmpty(text) ? "" : keyword);
        RetrofitHelper.getInstance().getNewApi(AnztApi.class).getInterestList(params).execute(new Callback4Data<InterestListBean>() {
            @Override
            public void onResponse(InterestListBean data) {
                // A response for an older keyword is ignored.
                if (!TextUtils.equals(requestKeyword, keyword)) {
                    return;
                }
                // Page 1 replaces the list and later pages append; a full page of 15 keeps
                // load-more on.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(data.getList());
                mAdapter.notifyDataSetChanged();
                canLoadMore = data.getList().size() >= 15;
            }

            @Override
            public void onAfter() {
                // Runs for stale responses too, so the dialog and refresh indicator close
                // whichever request finishes.
                super.onAfter();
                closeLoadingDialog();
                mPtrRecyclerView.onRefreshComplete();
                // An empty result shows the search_haokan_empty overlay and turns pull-to-refresh
                // off; any results hide the overlay and turn refresh back on.
                if (mData.isEmpty()) {
                    findViewById(R.id.search_haokan_empty).setVisibility(View.VISIBLE);
                    mPtrRecyclerView.canRefresh = false;
                } else {
                    findViewById(R.id.search_haokan_empty).setVisibility(View.GONE);
                    mPtrRecyclerView.canRefresh = true;
                }
            }
        });
    }

    @Override
    protected BaseRecyclerAdapter<InterestListBean.InterestBean> initAdapter() {
        return new SearchFindInterestAdapter(activity, mData);
    }

    @Override
    public RecyclerView.LayoutManager initLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    protected void initView() {
        super.initView();


        // Inflated with no parent; mAdapter receives it as a header view once both of its rows are
        // set up.
        View headView = LayoutInflater.from(activity).inflate(R.layout.layout_search_interest_head_living, null);
        headLivingRec = (RecyclerView) headView.findViewById(R.id.search_haokan_living);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        headLivingRec.setLayoutManager(mLinearLayoutManager);
        headLivingAdapter = new SearchInterestHeadLivingAdapter(activity, null);
        headLivingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 0 is the fixed entry and opens the app's live screen through a URL
                // built from the APPLABEL scheme and the host live.
                if (position == 0) {
                    IntentUtil.openActivity(activity, String.format("%s://%s", BaseApp.Config.APPLABEL, "live"));
                } else {
                    // Other items go out as an implicit intent with action APPLICATION_ID and the
                    // dylivingdetail URI, carrying a copy of the live list.
                    Intent intent = new Intent(BaseApp.Config.APPLICATION_ID);
                    ArrayList<AnztDyLivingBean> data = new ArrayList<>(headLivingAdapter.getData());
                    // If the first entry carries the fixed name, it is removed and the index is
                    // shifted to match. Example: tapping position 3 sends the list without that
                    // entry and index 2.
                    if (data.get(0).getLiveProgramName().equals("示例直播")) {
                        data.remove(0);
                        position--;
                    }
                    intent.setData(Uri.parse("app://dylivingdetail")).putExtra("data", data).putExtra("index", position);
                    PackageManager packageManager = SearchInterstActivity.this.activity.getPackageManager();
                    // The intent is started only if some activity resolves it; otherwise a toast
                    // says the app is not installed.
                    ResolveInfo resolveInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (resolveInfo != null) {
                        SearchInterstActivity.this.activity.startActivity(intent);
                    } else {
                        ToastUtil.showLongText(SearchInterstActivity.this.activity.getString(tv.aniu.dzlc.common.R.string.app_not_install));
                    }
                }
            }
        });
        headLivingRec.setAdapter(headLivingAdapter);
        RecyclerView headRec = (RecyclerView) headView.findViewById(R.id.interest_head_rec);
        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(this);
        mLinearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        headRec.setLayoutManager(mLinearLayoutManager2);

        guestAdapter = new BaseRecyclerAdapter<String>(this, mHeadData) {
            @Override
            public int getItemLayoutId(int viewType) {
                return R.layout.item_interest_head;
            }

            @Override
            public void convert(RecyclerViewHolder holder, int position, int viewType, final String item) {
                TextView mItemText = (TextView) holder.itemView;
                mItemText.setText(item);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) mItemText.getLayoutParams();
                // Every term but the last gets a 14dp right margin, so the row ends flush.
                if (position == getItemCount() - 1) {
                    layoutParams.rightMargin = 0;
                } else {
                    layoutParams.rightMargin = DisplayUtil.dip2px(14);
                }
                mItemText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a term only fills the search box; no request is sent from here.
                        searchEdit.setText(item);
                    }
                });
            }
        };
        headRec.setAdapter(guestAdapter);

        ((TextView) findViewById(R.id.empty_tip)).setText("暂无数据");
        // Returning true consumes every touch on the empty overlay, so its touches go no further.
        findViewById(R.id.search_haokan_empty).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // getData reads this box's text, so it must be assigned before any getData call; the first
        // calls in initView come after it.
        searchEdit = (MyEditText) findViewById(R.id.et_search);
        searchEdit.setHint(R.string.search_haokan_couse);
        findViewById(R.id.activity_header_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each text change restarts the search: load-more back on, page 1, keyword taken from the
        // box, then a new request.
        searchEdit.setOnTextChangedListener(text -> {
            canLoadMore = true;
            page = 1;
            keyword = searchEdit.getText().toString();
            getData();
        });
        mPtrRecyclerView.setBackgroundColor(0xfff4f4f4);
        mPtrRecyclerView.setPadding(DisplayUtil.dip2px(10), 0, DisplayUtil.dip2px(10), 0);
        mAdapter.addHeaderView(headView);

        // The key extra seeds the search box and is empty when absent; getData is then called
        // directly, and the term row is loaded once.
        searchEdit.setText(TextUtils.isEmpty(getIntent().getStringExtra("key")) ? "" : getIntent().getStringExtra("key"));
        getData();
        getTeacherList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The live row refresh runs only while the screen is in the foreground.
        timeCount.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        timeCount.cancel();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (!UserManager.getInstance().isLogined()) {
            LoginManager.getInstance().showLogin(activity);
            return;
        }
        // Same hand-off as the fragment: the loaded list, the tapped index and page + 1 go to the
        // detail screen.
        startActivity(new Intent(activity, InterestDetailActivity.class).putExtra("data", (Serializable) mData).putExtra("page", page + 1).putExtra("index", position));
    }
}
