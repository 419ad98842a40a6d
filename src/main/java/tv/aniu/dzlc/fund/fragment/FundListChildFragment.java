/*
 * Shows one fund category as a paged, sortable table: a vertical list of names and codes beside a
 * horizontally scrolling list of values, topped by a row of sort tabs. initView reads the category
 * and user id from the arguments, builds the scroll links, the sort tabs and both lists, then
 * calls getData, which requests one page using the shared fields page, column, direction, type and
 * aniuUid. The response fills both adapters in the same row order. Reaching the bottom posts
 * message 0 to the handler, which fetches the next page only while canLoadMore is set and
 * isLoadData is clear.
 */
package tv.aniu.dzlc.fund.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.aniu.dzlc.bean.FundListNewBean;
import tv.aniu.dzlc.bean.TabTitleBean;
import tv.aniu.dzlc.common.api.FundApi;
import tv.aniu.dzlc.common.base.BaseEventBusBean;
import tv.aniu.dzlc.common.base.BaseFragment;
import tv.aniu.dzlc.common.http.RetrofitHelper;
import tv.aniu.dzlc.common.http.retrofit.callback.Callback4Data;
import tv.aniu.dzlc.common.widget.tonghuashun.CustomHorizontalScrollView;
import tv.aniu.dzlc.fund.R;
import tv.aniu.dzlc.fund.adapter.FundChildContentNewAdapter;
import tv.aniu.dzlc.fund.adapter.FundChildTitleAdapter;
import tv.aniu.dzlc.fund.adapter.FundTypeAdapter;

public class FundListChildFragment extends BaseFragment {

  private CustomHorizontalScrollView typeScroll;
  private CustomHorizontalScrollView contentScroll;
  private RecyclerView typeRec;
  private RecyclerView titleRec;
  private RecyclerView contentRec;
  private FundTypeAdapter typeAdapter;
  private FundChildTitleAdapter titleAdapter;
  private FundChildContentNewAdapter contentAdapter;
  private boolean canLoadMore = true;
  private boolean isLoadData = false;
  private int sumDy = 0;
  private int page = 0;
  private View normalView;
  private View emptyView;
  private String type;
  private String column = "jz";
  private String direction = "1";
  private String aniuUid;

  /**
   * Copies the value table's horizontal offset onto the sort-tab row; the vertical offset is
   * always forced to 0 and the other arguments are ignored.
   */
  private void syncTypeScroll(CustomHorizontalScrollView view, int x, int y, int oldX, int oldy) {
    typeScroll.scrollTo(x, 0);
  }

  /**
   * Mirror of syncTypeScroll: copies the sort-tab row's horizontal offset onto the value table.
   */
  private void syncContentScroll(CustomHorizontalScrollView view, int x, int y, int oldX, int oldy) {
    contentScroll.scrollTo(x, 0);
  }

  /**
   * Tabs with an empty tag cannot sort and are ignored. Any other tab restarts from page 0, sorted
   * by its tag. An isDesc of -1 gives direction "1", which getData sends as DESC; any other isDesc
   * gives "0", sent as ASC.
   */
  private void onTypeTabSelected(int position, TabTitleBean bean) {
    if (TextUtils.isEmpty(bean.tag)) {
      return;
    }
    page = 0;
    column = bean.tag;
    if (bean.isDesc == -1) {
      direction = "1";
    } else {
      direction = "0";
    }
    getData();
  }


  /**
   * Message 0 is a load-more request posted by the scroll listeners. It is dropped when the last
   * response reported no further pages or a request is still in flight, so repeated idle events at
   * the bottom cannot skip pages.
   */
  private Handler handler = new Handler(msg -> {
    if (msg.what == 0) {
      if (!canLoadMore) {
        return false;
      }
      if (isLoadData) {
        return false;
      }
      page++;
      getData();
      return false;
    } else {
      return false;
    }
  });

  private void getData() {
    loadingDialog();
    // Set before the request and cleared only in onAfter; while it is true, the handler ignores
    // load-more messages.
    isLoadData = true;

    HashMap<String, String> map = new HashMap<>();
    map.put("pageNo", String.valueOf(page));
    map.put("pageSize", "20");
    map.put("jjlx", type);
    map.put("sortType", column);
    map.put("sortValue", direction.equals("1") ? "DESC" : "ASC");
    if (!TextUtils.isEmpty(aniuUid)) {
      map.put("aniuUid", aniuUid);
    }

    RetrofitHelper.getInstance().getNewApi(FundApi.class)
        .getFundSelectionList(map)
        .execute(new Callback4Data<FundListNewBean>() {
          @Override
          public void onResponse(FundListNewBean bean) {
            super.onResponse(bean);
            // A null or empty page stops further paging and leaves both adapters untouched, so
            // rows already shown stay on screen.
            if (bean == null || bean.getList() == null || bean.getList().isEmpty()) {
              canLoadMore = false;
              return;
            }
            // The name list gets one map per fund in the same order as the value list, so row i on
            // the left always matches row i on the right.
            List<HashMap<String, String>> list = new ArrayList<>();
            for (FundListNewBean.NewFundBean valueBean : bean.getList()) {
              HashMap<String, String> map = new HashMap<>();
              map.put("name", valueBean.getJjmc());
              map.put("code", valueBean.getJjdm());
              map.put("lb2", valueBean.getJjlx());
              list.add(map);
            }
            // The second argument is true only for page 0, which marks a fresh load after a sort
            // change, a user update or the first fetch.
            titleAdapter.setData(list, page == 0);
            contentAdapter.setData(bean.getList(), page == 0);
            // With getPages() returning 3, pages 1 and 2 leave canLoadMore true. After page 3 it
            // becomes false, because 3 < 3 fails.
            canLoadMore = page < bean.getPages();
          }

          @Override
          public void onAfter() {
            super.onAfter();
            isLoadData = false;
            closeLoadingDialog();
            // The empty placeholder is chosen from the value adapter's contents after every
            // request, whether the request succeeded or not.
            if (contentAdapter.isEmpty()) {
              normalView.setVisibility(View.GONE);
              emptyView.setVisibility(View.VISIBLE);
            } else {
              normalView.setVisibility(View.VISIBLE);
              emptyView.setVisibility(View.GONE);
            }
          }
        });
  }

  /**
   * Stores the category and user id as arguments for initView. The title 其他 is rewritten to 其他型
   * before it is stored.
   */
  public static FundListChildFragment getInstance(String type, String aniuUid) {
    FundListChildFragment fragment = new FundListChildFragment();
    Bundle bundle = new Bundle();
    if ("其他".equals(type)) {
      type = "其他型";
    }
    bundle.putString("type", type);
    bundle.putString("aniuUid", aniuUid);
    fragment.setArguments(bundle);
    return fragment;
  }

  private void initContentRec(View parent) {
    titleRec = parent.findViewById(R.id.fund_list_title_recycler);
    titleRec.setLayoutManager(new LinearLayoutManager(mContext));
    titleAdapter = new FundChildTitleAdapter(mContext);
    titleRec.setAdapter(titleAdapter);
    contentRec = parent.findViewById(R.id.fund_list_content_recycler);
    contentRec.setLayoutManager(new LinearLayoutManager(mContext));
    contentAdapter = new FundChildContentNewAdapter(mContext, type);
    contentRec.setAdapter(contentAdapter);
    // Both lists use contentAdapter's item count for the bottom check, because the two adapters
    // always receive the same rows. Each list forwards its scroll to the other only while it is
    // itself dragging or flinging. A list moved by scrollBy stays idle, so its own onScrolled does
    // not echo the offset back.
    titleRec.addOnScrollListener(new RecyclerView.OnScrollListener() {

      @Override
      public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 滑到底部加载更多
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
                + 1 == contentAdapter.getItemCount()) {
          // The 500 ms delay goes through the handler, so the in-flight and last-page checks run
          // when the message arrives.
          handler.sendEmptyMessageDelayed(0, 500);
        }
      }

      @Override
      public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
          contentRec.scrollBy(dx, dy);
        }
      }
    });
    contentRec.addOnScrollListener(new RecyclerView.OnScrollListener() {


      @Override
      public void onScrollStateChanged(@NonNull final RecyclerView recyclerView, final int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // 滑到底部加载更多
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()
                + 1 == contentAdapter.getItemCount()) {
          handler.sendEmptyMessageDelayed(0, 500);
        }
      }

      @Override
      public void onScrolled(@NonNull final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        sumDy += dy;
        if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
          titleRec.scrollBy(dx, dy);
        }
      }
    });
    getData();
  }

  private void initScrollView(View parent) {
    typeScroll = parent.findViewById(R.id.fund_list_type_scrollview);
    contentScroll = parent.findViewById(R.id.fund_list_content_scroll);
    // Each horizontal scroll view pushes its x offset to the other, which keeps the sort-tab row
    // aligned over the value columns.
    contentScroll.setOnCustomScrollChangeListener((text, x, y, oldX, oldy) -> {
      syncTypeScroll(text, x, y, oldX, oldy);
    });
    typeScroll.setOnCustomScrollChangeListener((text, x, y, oldX, oldy) -> {
      syncContentScroll(text, x, y, oldX, oldy);
    });
  }

  /**
   * Builds the sort tabs from two parallel resource arrays, one for display names and one for API
   * sort tags. Each click is routed to onTypeTabSelected.
   */
  private void initTagRec(View parent) {
    typeRec = parent.findViewById(R.id.fund_list_type_tab_recycler);
    typeRec.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    typeAdapter = new FundTypeAdapter(mContext, type);
    typeRec.setAdapter(typeAdapter);
    typeAdapter.setOnItemClickClickListener((pos, text) -> {
      onTypeTabSelected(pos, text);
    });
    List<TabTitleBean> datas = new ArrayList<>();
    String[] typeTitles = getResources().getStringArray(R.array.fund_content_column);
    String[] titlesColumn = getResources().getStringArray(R.array.fund_content_column_tag_new);
    // For 货币型, entries 1 and 2 of both arrays are replaced, so both arrays need at least three
    // entries.
    if ("货币型".equals(type)) {
      typeTitles[1] = "七日年化";
      titlesColumn[1] = "nhsy";
      typeTitles[2] = "每万份收益";
      titlesColumn[2] = "drsy";
    }
    for (int size = typeTitles.length, i = 0; i < size; i++) {
      TabTitleBean bean = new TabTitleBean();
      bean.name = typeTitles[i];
      bean.tag = titlesColumn[i];
      // Sets which tab starts at isDesc -1. For 股票型 and 全部 it is the 估算 column. For every other
      // type it is 净值 or 七日年化. All other tabs start at 0.
      if (type.equals("股票型") || type.equals("全部")) {
        bean.isDesc = typeTitles[i].equals("估算") ? -1 : 0;
      } else {
        bean.isDesc = typeTitles[i].equals("净值") || typeTitles[i].equals("七日年化") ? -1 : 0;
      }
      datas.add(bean);
    }
    typeAdapter.setDatas(datas);
  }

  @Override
  protected int getContentViewResourceId() {
    return R.layout.fragment_fund_list_child;
  }

  @Override
  protected void initView(View parent) {
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // type and aniuUid must be read before initTagRec and initContentRec, because both adapters
    // are built with type.
    type = getArguments().getString("type");
    aniuUid = getArguments().getString("aniuUid");
    initScrollView(parent);
    initTagRec(parent);
    initContentRec(parent);
    // These views are toggled in getData's onAfter.
    normalView = parent.findViewById(R.id.fund_list_content_normal);
    emptyView = parent.findViewById(R.id.fund_list_content_empty);
    getData();
  }

  @Override
  public void onDestroy() {
    // Unregisters from EventBus on destroy, pairing the guarded register in initView.
    super.onDestroy();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(Bundle action) {
    // A user change reloads from page 0 with the current sort.
    if ("userUpdated".equals(action.getString("action"))) {
      page = 0;
      getData();
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventOut(BaseEventBusBean beanEvent) {
    // A bean whose tag is "out" switches this fragment to the base class's empty state.
    if (beanEvent == null) {
      return;
    }
    if (beanEvent.tag.equals("out")) {
      setCurrentState(mEmptyState);
    }
  }
}
